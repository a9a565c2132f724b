/*
 * Robolectric tests of the profile screen, each logging in through the AppTestBase helpers before
 * building MinePersonInfoActivity, since the screen loads the session's profile once it is set up.
 * The tests drive the screen by tapping views and handing it activity results, then check what the
 * app keeps in AppSession and what the server returns. openProfile holds a test back until that
 * profile has arrived. write puts generated bitmaps on disk so the album pick and the crop step
 * can return real files.
 */
package com.privenix.hydra.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.privenix.core.util.AppSession;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.privenix.hydra.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.privenix.hydra.UiSteps.started;
import static com.privenix.hydra.UiSteps.tap;
import static com.privenix.hydra.UiSteps.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 11 and 14: the profile screen — forced log-out, avatar, and the way to change the password. */
public class MinePersonInfoActivityTest extends AppTestBase {

    /**
     * Builds the screen and waits for the profile to load before returning, so taps made
     * afterwards hit a filled screen; every account opened here is expected to carry the name
     * 测试用户.
     */
    private static MinePersonInfoActivity openProfile(String phone) {
        MinePersonInfoActivity profile = Robolectric.buildActivity(MinePersonInfoActivity.class).setup().get();
        // The first three and last four digits stay: 13800138000 gives 138 + **** + 8000 =
        // 138****8000; a phone shorter than seven characters would make substring throw.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        // The phone field is filled only when the server's answer comes back, hence the wait
        // rather than a direct assertion.
        waitUntil(() -> masked.equals(((TextView) profile.findViewById(R.id.tvPhone)).getText().toString()));
        assertEquals("测试用户", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        return profile;
    }

    /** Job 10: a session the server no longer knows is cleared and the login screen opens. */
    @Test
    public void unknownSessionLogsOut() throws Exception {
        loginAs("13800138000", "123456");
        // Ends this token's session on the server before the screen asks for the profile, so that
        // request meets a session the server no longer knows.
        reply(AppSession.getToken(), "api/login/logout/1", null); // ended elsewhere
        MinePersonInfoActivity profile = Robolectric.buildActivity(MinePersonInfoActivity.class).setup().get();
        started(profile, LoginActivity.class);
        toastShows("登录已失效，请重新登录");
        // The cleared session holds empty strings, not null, in each of the three fields.
        assertEquals("", AppSession.getToken());
        assertEquals("", AppSession.getPassword());
        assertEquals("", AppSession.getUserId());
    }

    /** Job 11: a photo from the album, cropped by the system, is uploaded and becomes the avatar. */
    @Test
    public void albumPhotoBecomesTheAvatar() throws Exception {
        String phone = newAccount("123456");
        loginAs(phone, "123456");
        MinePersonInfoActivity profile = openProfile(phone);
        tap(profile.findViewById(R.id.rlPersonInfo));
        // photo_tv in the chooser dialog is the album choice, which must start an ACTION_PICK for
        // a result.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv));
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Kept in the app's own cache folder so the screen can read it back through a file Uri.
        File photo = new File(profile.getCacheDir(), "photo.png");
        write(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.PNG, photo);
        // Answering the pick makes the screen start the crop request for the picked file, which
        // the next lines catch.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());

        // The system's crop screen writes the 300x300 result where it is asked to.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the crop screen's output itself; at 300x300 it is told apart from the
        // 40x30 album photo once it comes back from the server.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        // getPath works here only because the screen asked for a file Uri as its crop output.
        write(cropped, Bitmap.CompressFormat.JPEG, new File(output.getPath()));
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(output));

        // The avatar address is stored only after the upload succeeds, so a non-empty value marks
        // the end of the upload.
        waitUntil(() -> !AppSession.getHeadUrl().isEmpty());
        // Downloads the stored avatar with a plain client; a width of 300 proves the cropped image
        // was sent, not the original.
        try (InputStream in = new OkHttpClient().newCall(new Request.Builder().url(AppSession.getHeadUrl()).build())
                .execute().body().byteStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(300, uploaded.getWidth());
        }
    }

    /** Job 14: the old password is checked on the phone first; the new one needs 6 characters. */
    @Test
    public void changePasswordAfterTheOldOne() {
        String phone = newAccount("123456");
        loginAs(phone, "123456");
        MinePersonInfoActivity profile = openProfile(phone);
        // The wrong password goes first and the right one second; the dialog must close after
        // either, so only the second try may lead on.
        for (String old : new String[]{"654321", "123456"}) {
            tap(profile.findViewById(R.id.rlPersonChangePassword));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.dialgEditText)).setText(old);
            tap(dialog.findViewById(R.id.submitTextView));
            assertFalse(dialog.isShowing());
        }
        // Only the correct try starts the change screen; its intent is reused to build that screen
        // with the same extras.
        toastShows("原密码不正确");
        Intent change = started(profile, MinePersonChangePasswordActivity.class);

        MinePersonChangePasswordActivity screen = Robolectric.buildActivity(MinePersonChangePasswordActivity.class, change)
                .setup().get();
        EditText password = screen.findViewById(R.id.etName);
        // Five characters leave the button disabled; the sixth character makes it usable.
        password.setText("abc12");
        assertFalse(screen.findViewById(R.id.llLogin).isEnabled());
        password.setText("abc123");
        tap(screen.findViewById(R.id.llLogin));
        toastShows("修改密码成功");
        assertTrue(screen.isFinishing());
        // The session keeps the new password as typed, and the login below confirms the server
        // changed it too.
        assertEquals("abc123", AppSession.getPassword());
        loginAs(phone, "abc123"); // the server takes the new one
    }

    /**
     * mkdirs covers a crop output whose folder does not exist yet; the quality of 90 matters for
     * JPEG only, since PNG ignores it.
     */
    private static void write(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
    }
}
