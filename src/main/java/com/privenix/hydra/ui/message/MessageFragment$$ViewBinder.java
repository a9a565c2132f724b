/*
 * Binds MessageFragment's list and empty-state text to the views with the same ids. unbind clears
 * them.
 */
package com.privenix.hydra.ui.message;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.privenix.hydra.R;

/**
 * ButterKnife finds this binder through the fragment's class name plus $$ViewBinder;
 * MessageFragment.onDestroyView triggers unbind through ButterKnife.unbind(this).
 */
public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either id makes bind fail with the quoted
    // field name in its message.
    view = finder.findRequiredView(source, R.id.messageListView, "field 'messageListView'");
    target.messageListView = finder.castView(view, R.id.messageListView, "field 'messageListView'");
    view = finder.findRequiredView(source, R.id.noDataTextView, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.noDataTextView, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    // After this, both fields stay null until the next bind.
    target.messageListView = null;
    target.noDataTextView = null;
  }
}
