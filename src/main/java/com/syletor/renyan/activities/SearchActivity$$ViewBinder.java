/*
 * Binds SearchActivity's views after its layout is set. The search input, result list, clear
 * button, no-result hint, indicator line and three tab labels go into the activity's fields, and
 * click listeners go on the clear button, the three tabs and back. Every lookup is required, so a
 * missing id fails during bind. Unbinding nulls each stored field but does not remove the
 * listeners.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_content, "field 'mSearchContent'");
    target.mSearchContent = finder.castView(view, R.id.search_content, "field 'mSearchContent'");
    view = finder.findRequiredView(source, R.id.fit_items, "field 'mFitItemsView'");
    target.mFitItemsView = finder.castView(view, R.id.fit_items, "field 'mFitItemsView'");
    // The same view is stored in mDelete and also gets a click listener; the description names
    // both uses for the error message.
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onClickCleanButton'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(new SearchClearClickListener(this, target));
    view = finder.findRequiredView(source, R.id.no_result_hint, "field 'mNoResultHint'");
    target.mNoResultHint = finder.castView(view, R.id.no_result_hint, "field 'mNoResultHint'");
    view = finder.findRequiredView(source, R.id.hint_line, "field 'line'");
    // The indicator line is kept as a plain View, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, R.id.all_button, "field 'allBtn' and method 'onClickNaivgationItem'");
    target.allBtn = finder.castView(view, R.id.all_button, "field 'allBtn'");
    // Each tab gets its own listener class (SearchNavigationClickListener,
    // SearchNavigationTabClickListener, SearchNavigationMenuClickListener), each constructed with
    // this binder and the target.
    view.setOnClickListener(new SearchNavigationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.album_button, "field 'albumBtn' and method 'onClickNaivgationItem'");
    target.albumBtn = finder.castView(view, R.id.album_button, "field 'albumBtn'");
    view.setOnClickListener(new SearchNavigationTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_button, "field 'userBtn' and method 'onClickNaivgationItem'");
    target.userBtn = finder.castView(view, R.id.user_button, "field 'userBtn'");
    view.setOnClickListener(new SearchNavigationMenuClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new SearchBackClickListener(this, target));
  }

  /**
   * Back has no field, so nothing is cleared for it.
   */
  @Override public void unbind(T target) {
    target.mSearchContent = null;
    target.mFitItemsView = null;
    target.mDelete = null;
    target.mNoResultHint = null;
    target.line = null;
    target.allBtn = null;
    target.albumBtn = null;
    target.userBtn = null;
  }
}
