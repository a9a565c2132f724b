/* Replacement for the ParallaxBackLayout library (com.github.anzewei.parallaxbacklayout, not served by any
 * registry): the annotation that marks an activity as closable by a swipe from its edge. The swipe-back gesture
 * is a visual effect only and is not done here: nothing reads the annotation, activities close by back key or
 * their own buttons. */
package com.github.anzewei.parallaxbacklayout;

/**
 * 标记可侧滑返回的 Activity。
 */
public @interface ParallaxBack {

    /** The edge the swipe starts from. */
    Edge edge() default Edge.LEFT;

    enum Edge {
        LEFT
    }
}
