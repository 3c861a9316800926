/*
 * Finds the ListView with id list in a ConversationListFragment's layout, stores it in
 * conversationListView, and clears that field again on unbind.
 */
package com.syletor.renyan.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class ConversationListFragment$$ViewBinder<T extends ConversationListFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'conversationListView'");
    target.conversationListView = finder.castView(view, R.id.list, "field 'conversationListView'");
  }

  @Override public void unbind(T target) {
    target.conversationListView = null;
  }
}
