/*
 * Shows a centred modal dialog that lists the coupons just claimed. The constructor only stores
 * the activity and the list. showDialog inflates the layout and shows the dialog, makes it
 * non-cancelable, and then fills in the title, the two click handlers and the list adapter. Last,
 * limitListHeight sizes the list from its measured rows, so at most MAX_VISIBLE_ROWS show without
 * scrolling.
 */
package com.privenix.hydra.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privenix.core.base.OnClickListener;
import com.privenix.hydra.R;
import com.privenix.hydra.adapter.welfare.GetWelfareListAdapter;
import com.privenix.hydra.bean.welfare.CouponBean;
import com.privenix.hydra.ui.mine.MineCouponActivity;

import java.util.List;

/**
 * 领券成功弹框: "恭喜您获得N张优惠券" with the coupons just claimed; the bottom row opens my coupons.
 * Only the close icon or that row closes it.
 */
public class WelfareDialogUtil {

    /** The list shows at most this many rows at once; more scroll. */
    private static final int MAX_VISIBLE_ROWS = 3;

    private final Activity activity;
    private final List<CouponBean> coupons;

    public WelfareDialogUtil(Activity activity, List<CouponBean> coupons) {
        this.activity = activity;
        this.coupons = coupons;
    }

    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_notice_image, null);
        final AlertDialog alert = new AlertDialog.Builder(activity, R.style.dialog).setView(view).create();
        alert.show();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        Window dialogWindow = alert.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        ListView list = (ListView) view.findViewById(R.id.list);
        LinearLayout myCouponsRow = (LinearLayout) view.findViewById(R.id.ll_3);
        // The count comes from the list size; for example, two coupons give "恭喜您获得2张优惠券".
        dialogTitle.setText("恭喜您获得" + coupons.size() + "张优惠券");
        myCouponsRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissing before startActivity means the dialog is already gone when the coupon
                // page opens.
                alert.dismiss();
                activity.startActivity(new Intent(activity, MineCouponActivity.class));
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                alert.dismiss();
            }
        });
        list.setAdapter(new GetWelfareListAdapter(activity, coupons));
        // Must run after setAdapter, because limitListHeight reads the adapter to measure the
        // rows.
        limitListHeight(list);
    }

    /** Makes the list as high as its first rows, up to MAX_VISIBLE_ROWS of them. */
    private static void limitListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // For example, five coupons give 3 rows and an empty list gives 0, which leaves the height
        // at 0.
        int rows = Math.min(adapter.getCount(), MAX_VISIBLE_ROWS);
        int height = 0;
        for (int i = 0; i < rows; i++) {
            // Passing null as the convertView builds a fresh row to measure. measure(0, 0) passes
            // UNSPECIFIED specs, so each row takes its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows; for example, 3 rows of 120 px with 2 px dividers give
        // 360 + 4 = 364. The max keeps the divider term at 0 when there are no rows.
        params.height = height + listView.getDividerHeight() * Math.max(rows - 1, 0);
        listView.setLayoutParams(params);
    }
}
