/*
 * Shows a bottom-sheet chooser that starts navigation to one point in one of three local map apps.
 * showMap inflates dialog_choose_map, shows it in a BottomDialog that also closes on an outside
 * touch, and wires the tvGaode, tvBaidu and tvTencent rows the same way: an OpenLocalMapUtil
 * install check, then the matching start...Navi call with poiName and latLng's latitude and
 * longitude. The dialog is dismissed only after a navigation call or a tap on cancelTextView; a
 * failed check leaves it open with a bottom toast.
 */
package com.privenix.hydra.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.privenix.core.base.OnClickListener;
import com.privenix.core.util.ToastUtil;
import com.privenix.core.widget.BottomDialog;
import com.privenix.hydra.R;

public class ThirdMapUtil {
    /**
     * latLng is read only when a row is tapped, so it must still be non-null then; latitude is
     * always passed before longitude.
     */
    public static void showMap(final Activity activity,final LatLng latLng,final String poiName){

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_map,null);
        TextView tvGaode = view.findViewById(R.id.tvGaode);
        TextView tvBaidu = view.findViewById(R.id.tvBaidu);
        TextView tvTencent = view.findViewById(R.id.tvTencent);
        TextView cancelTextView = view.findViewById(R.id.cancelTextView);
        // The dialog is final so each click handler created below can dismiss it.
        final BottomDialog dialog = new BottomDialog(activity);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tvGaode.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // When the check fails the dialog stays open, so the user can still pick another
                // app.
                if (!OpenLocalMapUtil.isGdMapInstalled()) {
                    ToastUtil.showToastBottomShort("您尚未安装高德地图或地图版本过低");
                } else {
                    OpenLocalMapUtil.startGaodeNavi(activity, poiName, latLng.latitude, latLng.longitude);
                    dialog.dismiss();
                }
            }
        });
        tvBaidu.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!OpenLocalMapUtil.isBaiduMapInstalled()) {
                    ToastUtil.showToastBottomShort("您尚未安装百度地图或地图版本过低");
                } else {
                    OpenLocalMapUtil.startBaiduNavi(activity, poiName, latLng.latitude, latLng.longitude);
                    dialog.dismiss();
                }
            }
        });

        tvTencent.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!OpenLocalMapUtil.isTencentMapInstalled()) {
                    ToastUtil.showToastBottomShort("您尚未安装腾讯地图或地图版本过低");
                } else {
                    OpenLocalMapUtil.startTencentNavi(activity, poiName, latLng.latitude, latLng.longitude);
                    dialog.dismiss();
                }
            }
        });

        // Cancel only dismisses the dialog; nothing is launched.
        cancelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dialog.dismiss();
            }
        });

    }

}
