/*
 * Connects HomeFragment's fields to the views of its inflated layout and routes their clicks. bind
 * looks up each id in the source view through the finder. It casts the view to the field's type
 * and stores it in the target. For ids that have a click handler, it attaches a debouncing
 * listener that passes the clicked view to onViewClicked, which switches on the view id. unbind
 * clears the same fields, so bind must run after the layout is inflated, and the fields must not
 * be read after unbind.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The type bound T lets one binder serve HomeFragment or any subclass, since the fields and
 * onViewClicked are reached through T.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws, naming the field or method from its description string, when the
   * id is missing from source, so every id listed here must exist in the layout passed in. The one
   * local view is reused for each lookup so that each listener is attached to the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCurrentcity, "field 'tvCurrentcity' and method 'onViewClicked'");
    target.tvCurrentcity = finder.castView(view, R.id.tvCurrentcity, "field 'tvCurrentcity'");
    // A debouncing listener drops a click that arrives while an earlier click on any such listener
    // is still being handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchContentEditText, "field 'searchContentEditText' and method 'onViewClicked'");
    target.searchContentEditText = finder.castView(view, R.id.searchContentEditText, "field 'searchContentEditText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole banner view gets a click listener too, but onViewClicked has no case for this id,
    // so a tap on it only passes through the switch; image taps are handled by the listener that
    // setBanner installs.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner' and method 'onViewClicked'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as these three get a field but no listener.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTemperature, "field 'tvTemperature'");
    target.tvTemperature = finder.castView(view, R.id.tvTemperature, "field 'tvTemperature'");
    view = finder.findRequiredView(source, R.id.tvSituation, "field 'tvSituation'");
    target.tvSituation = finder.castView(view, R.id.tvSituation, "field 'tvSituation'");
    // Each view that is both a field and a click target gets its field assigned before its
    // listener is attached, so the field is set even if attaching the listener fails.
    view = finder.findRequiredView(source, R.id.tvVehicleappointment, "field 'tvVehicleappointment' and method 'onViewClicked'");
    target.tvVehicleappointment = finder.castView(view, R.id.tvVehicleappointment, "field 'tvVehicleappointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAutomobileinsurance, "field 'tvAutomobileinsurance' and method 'onViewClicked'");
    target.tvAutomobileinsurance = finder.castView(view, R.id.tvAutomobileinsurance, "field 'tvAutomobileinsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvList_1, "field 'tvList1'");
    target.tvList1 = finder.castView(view, R.id.tvList_1, "field 'tvList1'");
    view = finder.findRequiredView(source, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.noDataLinearLayout, "field 'noDataLinearLayout'");
    view = finder.findRequiredView(source, R.id.lvLocalstation, "field 'lvLocalstation'");
    target.lvLocalstation = finder.castView(view, R.id.lvLocalstation, "field 'lvLocalstation'");
    view = finder.findRequiredView(source, R.id.tvList_2, "field 'tvList2'");
    target.tvList2 = finder.castView(view, R.id.tvList_2, "field 'tvList2'");
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.noDataLinearLayout_1, "field 'noDataLinearLayout1'");
    target.noDataLinearLayout1 = finder.castView(view, R.id.noDataLinearLayout_1, "field 'noDataLinearLayout1'");
    view = finder.findRequiredView(source, R.id.lvLocalinformation, "field 'lvLocalinformation'");
    target.lvLocalinformation = finder.castView(view, R.id.lvLocalinformation, "field 'lvLocalinformation'");
    view = finder.findRequiredView(source, R.id.mainScrollView, "field 'mainScrollView'");
    target.mainScrollView = finder.castView(view, R.id.mainScrollView, "field 'mainScrollView'");
    // The floating button's field is needed because HomeFragment changes its label, background and
    // clickability at runtime.
    view = finder.findRequiredView(source, R.id.tvSuspensionframe, "field 'tvSuspensionframe' and method 'onViewClicked'");
    target.tvSuspensionframe = finder.castView(view, R.id.tvSuspensionframe, "field 'tvSuspensionframe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChooseCity, "field 'tvChooseCity' and method 'onViewClicked'");
    target.tvChooseCity = finder.castView(view, R.id.tvChooseCity, "field 'tvChooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvChooseCity_1, "field 'tvChooseCity1' and method 'onViewClicked'");
    target.tvChooseCity1 = finder.castView(view, R.id.tvChooseCity_1, "field 'tvChooseCity1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCar, "field 'llCar'");
    target.llCar = finder.castView(view, R.id.llCar, "field 'llCar'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.ivLoding, "field 'ivLoding'");
    target.ivLoding = finder.castView(view, R.id.ivLoding, "field 'ivLoding'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    // tvOil has a click handler but no field, so it is looked up only to attach the listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvOil, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the target drops its references to the bound views.
   * HomeFragment calls this through ButterKnife.unbind in onDestroyView. The listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvCurrentcity = null;
    target.searchContentEditText = null;
    target.ivMore = null;
    target.banner = null;
    target.tvTime = null;
    target.tvTemperature = null;
    target.tvSituation = null;
    target.tvVehicleappointment = null;
    target.tvAutomobileinsurance = null;
    target.tvList1 = null;
    target.noDataLinearLayout = null;
    target.lvLocalstation = null;
    target.tvList2 = null;
    target.tvAll = null;
    target.noDataLinearLayout1 = null;
    target.lvLocalinformation = null;
    target.mainScrollView = null;
    target.tvSuspensionframe = null;
    target.tvChooseCity = null;
    target.tvChooseCity1 = null;
    target.llCar = null;
    target.llInfo = null;
    target.ivLoding = null;
    target.smartRefresh = null;
  }
}
