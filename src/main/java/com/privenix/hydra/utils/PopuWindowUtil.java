/*
 * Builds and shows three drop-down popups anchored under a view: a sort list, a place list with
 * two tabs, and a home menu with scan and dial entries. The two static PopupWindow fields hold the
 * popup last created. Each show method first checks its field, so calling it again while that
 * popup is showing dismisses it and returns instead of opening a second one. showSortMenu and
 * showHomePop share sortPopupWindowMenu, so each of them also closes the other. List rows are
 * drawn by the nested SuperAdapter subclasses, and taps and dismissals are passed back through the
 * caller's OnItemClickListener and OnDismissListener.
 */
package com.privenix.hydra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenix.core.base.OnClickListener;
import com.privenix.core.base.OnItemClickListener;
import com.privenix.core.util.DimenUtils;
import com.privenix.hydra.R;
import com.privenix.hydra.bean.station.PlaceListBean;
import com.privenix.hydra.bean.station.SortListBean;
import com.privenix.hydra.zxing.activity.CaptureActivity;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class PopuWindowUtil {

    /**
     * Holds the popup from the latest showSortMenu or showHomePop call; it stays set after
     * dismissal, and only isShowing decides the toggle.
     */
    public static PopupWindow sortPopupWindowMenu;
    /**
     * Holds the popup from the latest showPlaceMenu call and is read the same way.
     */
    public static PopupWindow placePopupWindowMenu;

    /**
     * 排序菜单
     */
    public static void showSortMenu(View parentView, final List<SortListBean> popupData, final OnItemClickListener onItemClickListener, final PopupWindow.OnDismissListener onDismissListener, final Activity activity) {
        // A second call while the menu is open closes it instead of stacking another window.
        if (sortPopupWindowMenu != null && sortPopupWindowMenu.isShowing()) {
            sortPopupWindowMenu.dismiss();
            return;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.popu_window_simple, null);

        // The final true makes the window focusable, but setFocusable(false) below overrides it;
        // with outside touches also off, the menu closes only through a row, the close view or the
        // toggle.
        sortPopupWindowMenu = new PopupWindow(contentView,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopupWindowMenu.setAnimationStyle(R.style.popwin_fade_style);
        sortPopupWindowMenu.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sortPopupWindowMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sortPopupWindowMenu.setFocusable(false);
        sortPopupWindowMenu.setOutsideTouchable(false);
        sortPopupWindowMenu.setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
        // Returning false lets every touch carry on to the popup's normal handling; the other two
        // popups use the same no-op interceptor.
        sortPopupWindowMenu.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // The y offset is the anchor height passed through DimenUtils.px2dip, negated, plus 45;
        // e.g. if that call yields 40, the menu sits 5 below the anchor's bottom edge.
        sortPopupWindowMenu.showAsDropDown(parentView, 0, -DimenUtils.px2dip(activity, parentView.getHeight()) + 45);
        //listView
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        // The adapter marks the chosen row from each bean's isChoosed flag, so the caller's list
        // decides the highlight.
        final SortAdapter adapter = new SortAdapter(activity, popupData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                sortPopupWindowMenu.dismiss();
                // The original id is passed through unchanged here, unlike the place menu, which
                // replaces it with a tab index; the adapter is redrawn after the callback returns.
                onItemClickListener.onItemClick(parent, view, position, id);
                adapter.notifyDataSetChanged();
            }
        });
        //closeWindowView
        View closeWindowView = contentView.findViewById(R.id.closeWindowView);
        closeWindowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sortPopupWindowMenu.dismiss();
            }
        });
        //OnDismissListener
        sortPopupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // onDismissListener is called without a null check, so every caller must pass one;
                // the same holds for the other two popups.
                onDismissListener.onDismiss();
            }
        });
    }

    /**
     * popupData is read by index: entry 0 feeds the nearby tab and entry 1 the district tab, and
     * isLocal says whether the nearby tab is offered. When isLocal is false, entry 0 is listed
     * under the highlighted district label instead.
     */
    public static void showPlaceMenu(View parentView, final List<PlaceListBean> popupData, final OnItemClickListener onItemClickListener, final PopupWindow.OnDismissListener onDismissListener, final Activity activity, boolean isLocal) {
        if (placePopupWindowMenu != null && placePopupWindowMenu.isShowing()) {
            placePopupWindowMenu.dismiss();
            return;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.popu_window_place, null);

        placePopupWindowMenu = new PopupWindow(contentView,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        placePopupWindowMenu.setAnimationStyle(R.style.popwin_fade_style);
        placePopupWindowMenu.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        placePopupWindowMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        placePopupWindowMenu.setFocusable(false);
        placePopupWindowMenu.setOutsideTouchable(false);
        placePopupWindowMenu.setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
        placePopupWindowMenu.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // Uses the same offset rule as the sort menu: the converted anchor height, negated, plus
        // 45.
        placePopupWindowMenu.showAsDropDown(parentView, 0, -DimenUtils.px2dip(activity, parentView.getHeight()) + 45);
        //listView
        final ListView listView = (ListView) contentView.findViewById(R.id.listView);
        final TextView nearbyTextView = (TextView) contentView.findViewById(R.id.nearbyTextView);
        final TextView districtTextView = (TextView) contentView.findViewById(R.id.districtTextView);
        final View nearbyView = contentView.findViewById(R.id.nearbyView);

        // Without a location, the nearby label and its divider view are hidden, leaving only the
        // district label.
        if (isLocal) {//定位成功
            nearbyTextView.setVisibility(View.VISIBLE);
            nearbyView.setVisibility(View.VISIBLE);
        } else {
            nearbyTextView.setVisibility(View.GONE);
            nearbyView.setVisibility(View.GONE);
        }
        nearbyTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping a tab recolors both labels so only the active one uses the main color,
                // then swaps in a new adapter and item listener for that tab's list.
                nearbyTextView.setTextColor(ContextCompat.getColor(activity, R.color.app_main_color));
                districtTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText));
                final PlaceAdapter adapter = new PlaceAdapter(activity, popupData.get(0).getPlaceBeans());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                        placePopupWindowMenu.dismiss();
                        // The id argument is replaced with the tab index, 0 here, so the callback
                        // can tell which popupData entry the position refers to.
                        onItemClickListener.onItemClick(parent, view, position, 0);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        districtTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nearbyTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText));
                districtTextView.setTextColor(ContextCompat.getColor(activity, R.color.app_main_color));
                // With fewer than two entries the district tab only changes colors, and the list
                // already shown stays in place.
                if (popupData.size() > 1) {
                    final PlaceAdapter adapter = new PlaceAdapter(activity, popupData.get(1).getPlaceBeans());
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                            placePopupWindowMenu.dismiss();
                            onItemClickListener.onItemClick(parent, view, position, 1);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        // The first list follows the isChoose flags: entry 0 if it is chosen, else entry 1 if it
        // is chosen; when neither is set, no adapter is attached and the list starts empty.
        // Reaching the else-if needs at least two entries, since get(1) is called.
        if (isLocal) {
            //初始化
            if (popupData.get(0).isChoose()) {
                nearbyTextView.setTextColor(ContextCompat.getColor(activity, R.color.app_main_color));
                districtTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText));
                final PlaceAdapter adapter = new PlaceAdapter(activity, popupData.get(0).getPlaceBeans());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                        placePopupWindowMenu.dismiss();
                        onItemClickListener.onItemClick(parent, view, position, 0);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else if (popupData.get(1).isChoose()) {
                nearbyTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText));
                districtTextView.setTextColor(ContextCompat.getColor(activity, R.color.app_main_color));
                final PlaceAdapter adapter = new PlaceAdapter(activity, popupData.get(1).getPlaceBeans());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                        placePopupWindowMenu.dismiss();
                        onItemClickListener.onItemClick(parent, view, position, 1);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            // Without a location, entry 0 is shown under the highlighted district label and
            // reported as index 0, while a tap on the district label itself loads entry 1 when
            // there is one.
            nearbyTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText));
            districtTextView.setTextColor(ContextCompat.getColor(activity, R.color.app_main_color));
            final PlaceAdapter adapter = new PlaceAdapter(activity, popupData.get(0).getPlaceBeans());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                protected void onItemNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {
                    placePopupWindowMenu.dismiss();
                    onItemClickListener.onItemClick(parent, view, position, 0);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        //closeWindowView
        View closeWindowView = contentView.findViewById(R.id.closeWindowView);
        closeWindowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                placePopupWindowMenu.dismiss();
            }
        });
        //OnDismissListener
        placePopupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissListener.onDismiss();
            }
        });
    }

    /**
     * Shares sortPopupWindowMenu with showSortMenu, so an open sort menu is closed by this call
     * and vice versa; tel is the number put into the dial entry.
     */
    public static void showHomePop(View view, final OnItemClickListener onItemClickListener, final PopupWindow.OnDismissListener onDismissListener, final Activity activity, final String tel) {
        if (sortPopupWindowMenu != null && sortPopupWindowMenu.isShowing()) {
            sortPopupWindowMenu.dismiss();
            return;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.pop_top, null);

        // Unlike the list menus, this one wraps its content width and is focusable and
        // outside-touchable, so a tap elsewhere can close it.
        sortPopupWindowMenu = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopupWindowMenu.setAnimationStyle(R.style.popwin_fade_style);
        sortPopupWindowMenu.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sortPopupWindowMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sortPopupWindowMenu.setFocusable(true);
        sortPopupWindowMenu.setOutsideTouchable(true);
        sortPopupWindowMenu.setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
        sortPopupWindowMenu.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // Uses the same offset rule as the list menus, but with 56 added instead of 45.
        sortPopupWindowMenu.showAsDropDown(view, 0, -DimenUtils.px2dip(activity, view.getHeight()) + 56);
        LinearLayout llTake = (LinearLayout) contentView.findViewById(R.id.llTake);
        LinearLayout llPhone = (LinearLayout) contentView.findViewById(R.id.llPhone);
        llTake.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the scan screen; nothing here dismisses the popup.
                Intent intent = new Intent(activity, CaptureActivity.class);
                activity.startActivity(intent);
            }
        });
        llPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // ACTION_DIAL only fills the dialer with the number and leaves placing the call to
                // the user; tel is appended to tel: as given, with no encoding.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                activity.startActivity(intent);
            }
        });
        //OnDismissListener
        sortPopupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissListener.onDismiss();
            }
        });
    }

    /**
     * Area Adapter
     */
    static class PlaceAdapter extends SuperAdapter<PlaceListBean.PlaceBean> {
        /**
         * Kept to resolve color resources in onBind.
         */
        Context context;

        public PlaceAdapter(Context context, List<PlaceListBean.PlaceBean> items) {
            super(context, items, R.layout.popu_window_place_item);
            this.context = context;
        }

        @Override
        public void onBind(SuperViewHolder superViewHolder, int type, int position, PlaceListBean.PlaceBean placeBean) {
            superViewHolder.setText(R.id.textView, placeBean.getName());
            // Both branches set the color and the check image, so a recycled row never keeps a
            // stale mark from an earlier item.
            if (placeBean.isChoose()) {
                superViewHolder.setTextColor(R.id.textView, ContextCompat.getColor(context,R.color.app_main_color));
                superViewHolder.setVisibility(R.id.chooseImageView, View.VISIBLE);
            } else {
                superViewHolder.setTextColor(R.id.textView,ContextCompat.getColor(context,R.color.colorSecondaryText));
                superViewHolder.setVisibility(R.id.chooseImageView, View.GONE);
            }
        }
    }

    /**
     * Sort Adapter
     */
    static class SortAdapter extends SuperAdapter<SortListBean> {
        /**
         * Kept to resolve color resources in onBind.
         */
        Context context;

        public SortAdapter(Context context, List<SortListBean> items) {
            super(context, items, R.layout.popu_window_simple_item);
            this.context = context;
        }

        @Override
        public void onBind(SuperViewHolder superViewHolder, int type, int position, SortListBean sortListBean) {
            superViewHolder.setText(R.id.textView, sortListBean.getContent());
            // Follows the same rule as PlaceAdapter, keyed on isChoosed, with the bean's content
            // as row text.
            if (sortListBean.isChoosed()) {
                superViewHolder.setTextColor(R.id.textView,ContextCompat.getColor(context,R.color.app_main_color));
                superViewHolder.setVisibility(R.id.chooseImageView, View.VISIBLE);
            } else {
                superViewHolder.setTextColor(R.id.textView,ContextCompat.getColor(context,R.color.colorSecondaryText));
                superViewHolder.setVisibility(R.id.chooseImageView, View.GONE);
            }
        }
    }
}
