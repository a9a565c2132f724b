/* Replacement for the GalleryPick library (com.yancy.gallerypick, not served by any registry): opens the
 * system's image picker or camera through GalleryPickActivity, which hands the chosen photos, copied to local
 * files, to the config's IHandlerCallBack. */
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.yancy.gallerypick.activity.GalleryPickActivity;

/**
 * 选图入口。
 */
public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig galleryConfig;

    private GalleryPick() {
    }

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    /** Opens the album, or the camera if the config says isOpenCamera. */
    public void open(Activity activity) {
        galleryConfig.getIHandlerCallBack().onStart();
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }

    /** Takes one photo with the camera. */
    public void openCamera(Activity activity) {
        galleryConfig.getBuilder().isOpenCamera(true);
        open(activity);
    }
}
