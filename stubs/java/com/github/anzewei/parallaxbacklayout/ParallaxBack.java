/* Replacement for the ParallaxBackLayout library (com.github.anzewei.parallaxbacklayout, not served by any
 * registry): the annotation that marks an activity as closable by a swipe from its edge. The swipe-back gesture
 * itself is a visual effect and is not done here (see ParallaxHelper); the annotation is kept at run time. */
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记可侧滑返回的 Activity。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {

    /** The edge the swipe starts from. */
    Edge edge() default Edge.LEFT;

    enum Edge {
        LEFT
    }
}
