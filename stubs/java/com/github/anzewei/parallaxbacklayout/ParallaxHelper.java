/* Plain stand-in for the ParallaxBackLayout library's helper (com.github.anzewei.parallaxbacklayout, not served
 * by any registry). The real helper, registered as the Application's activity lifecycle callbacks, wraps every
 * @ParallaxBack activity so that a swipe from the left edge slides it away with a parallax effect. That gesture
 * is a visual effect only; here every callback does nothing and activities close by back key or their own
 * buttons. */
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 侧滑返回的生命周期回调（占位，不做侧滑）。
 */
public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {

    private static final ParallaxHelper INSTANCE = new ParallaxHelper();

    private ParallaxHelper() {
    }

    public static ParallaxHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
