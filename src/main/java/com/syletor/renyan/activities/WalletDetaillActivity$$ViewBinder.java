/*
 * ButterKnife binder for the wallet detail screen: bind finds the required recycler and back
 * views, stores the recycler on the activity and wires back clicks, and unbind clears the stored
 * reference.
 */
package com.syletor.renyan.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class WalletDetaillActivity$$ViewBinder<T extends WalletDetaillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the string names the
    // binding in that error.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new WalletDetaillBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
