/*
 * Looks up the search activity's views by id and stores three of them in its fields. It also wires
 * the delete, back and search views to the activity's single onClick(View), which switches on the
 * view id. unbind clears only the stored fields.
 */
package com.privenix.hydra.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

public class HomeSearchActivity$$ViewBinder<T extends com.privenix.hydra.ui.home.HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchContentEditText, "field 'searchContentEditText'");
    target.searchContentEditText = (EditText) finder.castView(view, R.id.searchContentEditText, "field 'searchContentEditText'");
    view = finder.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView' and method 'onClick'");
    target.deleteImageView = (ImageView) finder.castView(view, R.id.deleteImageView, "field 'deleteImageView'");
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so rapid taps reach onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    // The back and search views are not stored in any field; only their click listeners are set.
    view = finder.findRequiredView(source, R.id.backImageView, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.searchTextView, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay attached to the views after this.
    target.searchContentEditText = null;
    target.deleteImageView = null;
    target.listView = null;
  }
}
