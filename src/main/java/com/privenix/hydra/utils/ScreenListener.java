package com.privenix.hydra.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听: tells when the screen goes on or off, the user unlocks it, or the home key is pressed.
 */
public class ScreenListener {

    private final Context context;
    private ScreenStateListener screenStateListener;
    private ScreenBroadcastReceiver screenBroadcastReceiver;

    public ScreenListener(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Starts telling {@code listener} about the screen; it keeps listening until {@link #end()}.
     */
    public void begin(ScreenStateListener listener) {
        screenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        context.registerReceiver(screenBroadcastReceiver, filter);
    }

    /** Stops telling the listener given to begin about the screen. */
    public void end() {
        context.unregisterReceiver(screenBroadcastReceiver);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                screenStateListener.onUserPresent();
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                    && "homekey".equals(intent.getStringExtra("reason"))) {
                screenStateListener.onHome();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();

        void onHome();
    }
}
