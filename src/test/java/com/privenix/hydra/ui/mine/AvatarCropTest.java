/*
 * Drives the profile screen's avatar flow under Robolectric. crop opens the person-info row's
 * dialog and answers the album pick with a PNG written into the cache. It then writes a second PNG
 * to the path named by the crop intent's MediaStore.EXTRA_OUTPUT and returns RESULT_OK with no
 * Intent. Both tests call newUser before crop: one waits for the session's head URL to fill and
 * then checks the server profile, the other sets a refused updatePicUrl reply first and checks
 * that the old URL stays.
 */
package com.privenix.hydra.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static com.privenix.hydra.UiSteps.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** R6: the cropped avatar is read from the crop's output file, whether or not the crop answers with an Intent. */
public class AvatarCropTest extends AppTestBase {

    @Test
    public void uploadsTheCropWrittenToItsOutput() throws IOException {
        newUser();
        crop();
        // The wait ends only once AppSession holds a non-empty head URL, so the upload has been
        // handled before the profile's imageUrl is read.
        waitUntil(() -> !AppSession.getHeadUrl().isEmpty());
        assertFalse(call("api/personal/getProfile", null).getAsJsonObject().get("imageUrl").isJsonNull());
    }

    /** An upload the server refuses says so and keeps the avatar the session had. */
    @Test
    public void refusedUploadKeepsTheAvatar() throws IOException {
        newUser();
        // Seeding a known URL gives the final assertEquals a value that a refused upload must
        // leave untouched.
        AppSession.setHeadUrl("http://127.0.0.1/old.png");
        answer("updatePicUrl", "{\"returnState\":\"1\",\"returnMsg\":\"请选择图片\",\"returnData\":null}");
        crop();
        toastShows("请选择图片");
        assertEquals("http://127.0.0.1/old.png", AppSession.getHeadUrl());
    }

    /** On the profile, picks a photo from the album and lets the crop write its output. */
    private static void crop() throws IOException {
        MinePersonInfoActivity activity = Robolectric.buildActivity(MinePersonInfoActivity.class).setup().get();
        activity.findViewById(R.id.rlPersonInfo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv).performClick();
        File picked = new File(activity.getCacheDir(), "picked.png");
        write(picked);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The pick result must be delivered before the next for-result intent is read, because the
        // crop request is only started in answer to it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file is written before the crop result arrives, and that result carries null
        // data, so the screen can only find the cropped image through this file.
        write(new File(output.getPath()));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private static void write(File file) throws IOException {
        // mkdirs makes sure the output path's folder exists; its return value is ignored, so a
        // folder that already exists is fine.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap compressed to PNG at quality 100 gives a small but decodable
            // image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
