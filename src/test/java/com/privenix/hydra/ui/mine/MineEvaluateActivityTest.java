/*
 * Tests reviewing an order end to end on Robolectric. An order made by OrderSetup.inspected is
 * opened, the review screen is built from the detail's for-result intent, and its result is fed
 * back to the detail. pickPhotos taps the grid's last cell, chooses the album, grants storage if
 * asked and answers GalleryPickActivity with PNG files as ClipData. The other tests read a seeded
 * review for account 13800138000, list and delete a new user's review, and check that a refused
 * refresh ends.
 */
package com.privenix.hydra.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privenix.core.widget.imagewatcher.ImageWatcher;
import com.privenix.core.widget.imagewatcher.MessagePicturesLayout;
import com.privenix.hydra.AppTestBase;
import com.privenix.hydra.R;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static com.privenix.hydra.ui.mine.OrderSetup.inspected;
import static com.privenix.hydra.ui.mine.OrderSetup.order;
import static com.privenix.hydra.ui.mine.OrderSetup.review;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 50, 51, 53 and 65: reviewing an order with photos, seeing the review, my reviews, photos full screen. */
public class MineEvaluateActivityTest extends AppTestBase {

    /** Job 50: stars, text and two photos from the album (opened once storage is granted); the detail then offers 查看评价. */
    @Test
    public void reviewsAFinishedOrderWithPhotos() throws IOException {
        newUser();
        JsonObject order = inspected(addVehicle("京F10001"));
        MineOrderInfoActivity detail = start(MineOrderInfoActivity.class, extras("id", order.get("id").getAsString()));
        waitUntil(() -> text(detail, R.id.evaluateTextView).equals("评价"));
        detail.findViewById(R.id.evaluateTextView).performClick();
        Intent evaluate = shadowOf(detail).getNextStartedActivityForResult().intent;
        MineEvaluateActivity activity = Robolectric.buildActivity(MineEvaluateActivity.class, evaluate).setup().get();
        waitUntil(() -> text(activity, R.id.orderNumTextView).equals(order.get("orderNum").getAsString()));

        ((RatingBar) activity.findViewById(R.id.evaluateRateRatingBar)).setRating(2);
        ((EditText) activity.findViewById(R.id.content)).setText("检测很快");
        GridView grid = (GridView) activity.findViewById(R.id.myGridView);
        pickPhotos(activity, grid, 2);
        // After two photos the adapter holds three items.
        assertEquals(3, grid.getAdapter().getCount());

        activity.findViewById(R.id.evaluateTextView).performClick();
        // Submitting finishes the review screen; its toast and the stored comment are checked
        // afterwards.
        waitUntil(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject review = call("api/stationOrder/getOrderComments?orderId="
                + order.get("id").getAsString(), null).getAsJsonObject();
        assertEquals("3", review.get("rate").getAsString());
        assertEquals("检测很快", review.get("content").getAsString());
        // imageUrls holds one entry for each of the two photos picked.
        assertEquals(2, review.getAsJsonArray("imageUrls").size());

        // The review screen's result code and intent are passed back to the detail by hand, and
        // the detail must then change its button to 查看评价.
        shadowOf(detail).receiveResult(evaluate, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        waitUntil(() -> text(detail, R.id.evaluateTextView).equals("查看评价"));
    }

    /** Job 50's rules: the text is required, at most three photos, and a storage refusal sends the user to settings. */
    @Test
    public void reviewRules() throws IOException {
        newUser();
        JsonObject order = inspected(addVehicle("京F20001"));
        MineEvaluateActivity activity = start(MineEvaluateActivity.class, extras("id", order.get("id").getAsString()));
        waitUntil(() -> text(activity, R.id.orderNumTextView).equals(order.get("orderNum").getAsString()));

        ((EditText) activity.findViewById(R.id.content)).setText("   ");
        activity.findViewById(R.id.evaluateTextView).performClick();
        settle();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals("0", order(order.get("id").getAsString()).get("hasComments").getAsString());

        GridView grid = (GridView) activity.findViewById(R.id.myGridView);
        pickPhotos(activity, grid, 4);
        // Four photos are offered, but the adapter still holds three items.
        assertEquals(3, grid.getAdapter().getCount());
        // The number of shown dialogs is compared before and after the tap: with the grid full,
        // tapping position 2 opens no photo dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Storage is denied and a rationale turned on first. Deleting the photo at position 0 then
        // frees a slot, so the tap at position 2 opens the photo dialog again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.delete_image_view).performClick();
        settle();
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv).performClick();
        // With storage denied and the rationale set, choosing the album ends in the settings toast
        // instead of the picker.
        assertEquals("请在 设置-应用管理 中开启此应用的储存授权。", ShadowToast.getTextOfLatestToast());
    }

    /** Job 51 and 65: my review with the station's reply; its photo opens full screen and a tap closes it. */
    @Test
    public void showsMyReviewAndItsPhotos() {
        // This fixed account's data holds review id 2, with its content, the station's reply and a
        // rating of 4.
        loginAs("13800138000", "123456");
        Activity activity = start(MineEvaluateInfoActivity.class, extras("id", "2"));
        waitUntil(() -> text(activity, R.id.contentTextView).equals("环境不错，价格合理。"));
        assertEquals("北京朝阳汽车检测中心", text(activity, R.id.titleTextView));
        assertEquals("谢谢您的评价。", text(activity, R.id.reply));
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.commentAverageRateRatingBar)).getRating(), 0);

        MessagePicturesLayout photos = (MessagePicturesLayout) activity.findViewById(R.id.replyImagePicturesLayout);
        assertEquals(View.VISIBLE, photos.getVisibility());
        photos.getChildAt(0).performClick();
        android.view.ViewGroup content = (android.view.ViewGroup) activity.findViewById(android.R.id.content);
        // The full-screen viewer is taken to be the last child added to the content frame after
        // the photo tap.
        ImageWatcher watcher = (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        settle();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) watcher.getChildAt(0);
        // The pager's first page is tapped only after settle, and that tap must hide the viewer.
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, watcher.getVisibility());
    }

    /** Job 53: my reviews; a row opens the review, a long press deletes it. */
    @Test
    public void listsAndDeletesMyReviews() {
        newUser();
        JsonObject order = inspected(addVehicle("京F30001"));
        review(order, "服务周到");
        MineMyEvaluateListActivity activity = Robolectric.buildActivity(MineMyEvaluateListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("服务周到", ((TextView) row.findViewById(R.id.evaluate_content)).getText().toString());
        // Tapping the row must start the review screen with the order's id as "id".
        list.performItemClick(row, 0, 0);
        assertEquals(order.get("id").getAsString(), shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除此条评价?", ((TextView) dialog.findViewById(R.id.dialogContentTextView)).getText().toString());
        dialog.findViewById(R.id.submitTextView).performClick();
        // The no-data view marks the delete as done. hasComments then reads "2", unlike the "0" of
        // the never-reviewed order in reviewRules.
        waitUntil(() -> activity.findViewById(R.id.noDataLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, list.getCount());
        assertEquals("2", order(order.get("id").getAsString()).get("hasComments").getAsString());
    }

    /** Job 53: a refresh the server refuses shows its message and the list stops refreshing. */
    @Test
    public void refusedRefreshEnds() {
        newUser();
        MineMyEvaluateListActivity activity = Robolectric.buildActivity(MineMyEvaluateListActivity.class).setup().get();
        // The first load finishes before the refusal is set, so only the drag's reload receives
        // it.
        network();
        answer("getMyCommentsList", "{\"returnState\":\"1\",\"returnMsg\":\"失败\",\"returnData\":null}");
        drag(activity.findViewById(R.id.smartRefresh), 100, 600);
        network();
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.findViewById(R.id.listView).getTranslationY(), 0);
    }

    /**
     * Taps the grid's add cell, chooses the album, grants storage when asked, and hands the picker this many new
     * photos as the system gallery would.
     */
    private static void pickPhotos(MineEvaluateActivity activity, GridView grid, int count) throws IOException {
        settle();
        // The grid's last child is taken to be the add cell.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv).performClick();
        // A permission request is recorded only when storage was not already granted; in that case
        // the grant is applied and the screen's callback is called with that request's code.
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), open.getComponent().getClassName());
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, open).setup().get();
        ClipData clip = null;
        // Writes photo0 up to photo(count-1) as 4 by 4 PNGs. The first file starts the ClipData
        // through newRawUri with an empty label and each later file is added as an item, so a
        // count of 2 gives a clip with two items.
        for (int i = 0; i < count; i++) {
            File file = new File(activity.getCacheDir(), "photo" + i + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // The result goes to the picker's own for-result intent, as the system gallery would
        // answer; the picker then passes the photos to the review screen, whose grid must no
        // longer be empty.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        assertFalse(grid.getAdapter().isEmpty());
        settle();
    }
}
