/* The program's start under its host (Robolectric), for the README's start command
 * `mvn -B -q test -Dtest=HostRun -Dsurefire.failIfNoSpecifiedTests=false` (surefire does not pick this class up by
 * default): starts the server stand-in, launches the manifest's launcher activity (WelcomeActivity) twice (the first
 * launch with the guide, a later one with the permission request), runs the main looper through the screens' timers,
 * answers as a user would (grants the permissions, taps the guide's button, presses back twice on the main page),
 * saves a PNG of each screen it reaches under target/host/ and prints the texts each shows. */
package stubs.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privenix.hydra.R;
import com.privenix.hydra.ui.MainPageActivity;
import com.privenix.hydra.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostRun {

    private static final StubServer SERVER = StubServer.shared();
    private static final File OUT = new File("target/host");

    static {
        System.setProperty("hydra.baseUrl", SERVER.baseUrl());
    }

    private int shot;

    @Test
    public void run() throws Exception {
        OUT.mkdirs();
        System.out.println("Server stand-in at " + SERVER.baseUrl() + "; screens saved under " + OUT.getAbsolutePath());

        System.out.println("\n######## First launch ########");
        Activity welcome = launch();
        show(welcome, "welcome");
        Activity guide = follow(welcome, 1000);
        show(guide, "guide-page1");
        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(1, false);
        run(300);
        show(guide, "guide-page2");
        guide.findViewById(R.id.tvCoule).performClick();
        Activity main = untilMain(guide);
        pressBackTwice(main);

        System.out.println("\n######## Later launch (guide already seen) ########");
        welcome = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        show(welcome, "welcome-asks-permissions");
        System.out.println("Permissions asked: " + Arrays.toString(request.requestedPermissions) + " -> granted");
        grant(welcome, request);
        untilMain(welcome);
    }

    /** The launcher icon tapped: the manifest's launcher activity. */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** The user taps "allow" for every permission the screen asked for. */
    private static void grant(Activity activity, ShadowActivity.PermissionsRequest request) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog, now answered
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Follows the screens the app opens (the ad counts down by itself) until the main page shows. */
    private Activity untilMain(Activity from) throws Exception {
        Activity current = from;
        while (!(current instanceof MainPageActivity)) {
            current = follow(current, 10000);
            show(current, current.getClass().getSimpleName());
        }
        run(3000);
        show(current, "main-page");
        return current;
    }

    /** Runs the main looper (timers and network answers) until the screen opens another; starts that one. */
    private static Activity follow(Activity activity, long maxMillis) throws Exception {
        long waited = 0;
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            if (waited > maxMillis + 10000) {
                throw new AssertionError(activity.getClass().getSimpleName() + " opened no screen");
            }
            run(100);
            waited += 100;
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(type, next).setup().get();
        run(500);
        return started;
    }

    /** The user presses back twice on the main page: the app closes. */
    private static void pressBackTwice(Activity main) {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        System.out.println("Back pressed twice on the main page: closing = " + main.isFinishing());
    }

    /** Lets the clock run on by millis, with real pauses so that answers from the server arrive. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Saves the screen, with the dialogs shown over it, as a PNG and prints the texts it shows. */
    private void show(Activity activity, String name) throws IOException {
        String file = String.format("%02d-%s", ++shot, name);
        System.out.println("\n== " + file + " (" + activity.getClass().getSimpleName() + ") ==");
        View root = activity.getWindow().getDecorView();
        layOut(root, root.getResources().getDisplayMetrics().widthPixels, root.getResources().getDisplayMetrics().heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        printTexts(root);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && owner(dialog) == activity) {
                System.out.println("  -- dialog --");
                View decor = dialog.getWindow().getDecorView();
                layOut(decor, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawColor(0x66000000);
                int save = canvas.save();
                canvas.translate((bitmap.getWidth() - decor.getWidth()) / 2f, (bitmap.getHeight() - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restoreToCount(save);
                printTexts(decor);
            }
        }
        try (OutputStream out = new FileOutputStream(new File(OUT, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity owner(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** A window not laid out yet (a dialog) is measured within the screen, as the window manager would. */
    private static void layOut(View root, int width, int height) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
    }

    private static void printTexts(View root) {
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
