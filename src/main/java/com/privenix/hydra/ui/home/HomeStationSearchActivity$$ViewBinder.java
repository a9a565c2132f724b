/*
 * Binds the search screen's views and click handlers onto a HomeStationSearchActivity. Each
 * required view is looked up in source by id and cast into its field. The delete, back and search
 * views call target.onClick through a DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind clears only the view fields.
 */
package com.privenix.hydra.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privenix.hydra.R;

public class HomeStationSearchActivity$$ViewBinder<T extends HomeStationSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout lacks the id, so a layout
    // mismatch shows up at bind time.
    view = finder.findRequiredView(source, R.id.searchContentEditText, "field 'searchContentEditText'");
    target.searchContentEditText = finder.castView(view, R.id.searchContentEditText, "field 'searchContentEditText'");
    view = finder.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView' and method 'onClick'");
    target.deleteImageView = finder.castView(view, R.id.deleteImageView, "field 'deleteImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // backImageView and searchTextView have no field; they are looked up only to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.backImageView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on the views; only the target's references are dropped.
    target.searchContentEditText = null;
    target.deleteImageView = null;
    target.listView = null;
  }
}
