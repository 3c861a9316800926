/*
 * Finds the nested RecyclerView in the punch-card row layout and assigns it to the holder's field,
 * failing through the finder if it is absent; unbind clears the reference.
 */
package com.syletor.renyan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class AlbumThumbAdapter$PunchItemCardsHolder$$ViewBinder<T extends AlbumThumbAdapter.PunchItemCardsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
