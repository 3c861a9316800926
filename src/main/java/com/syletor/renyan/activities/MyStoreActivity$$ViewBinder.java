/*
 * Connects MyStoreActivity's layout to its fields and click handlers. bind looks up each required
 * view in source by id, casts it into the matching target field, and for clickable views attaches
 * a debouncing listener that calls the handler on target. unbind only nulls the fields that bind
 * assigned.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class MyStoreActivity$$ViewBinder<T extends MyStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description if the layout has no view
    // with this id, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.no_cards_hint, "field 'mNoCardsHint'");
    target.mNoCardsHint = finder.castView(view, R.id.no_cards_hint, "field 'mNoCardsHint'");
    view = finder.findRequiredView(source, R.id.cards, "field 'mCardsView'");
    target.mCardsView = finder.castView(view, R.id.cards, "field 'mCardsView'");
    view = finder.findRequiredView(source, R.id.choose, "field 'mChoose' and method 'startChoose'");
    target.mChoose = finder.castView(view, R.id.choose, "field 'mChoose'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs startChoose
    // only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.startChoose();
        }
      });
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'delete'");
    target.mDelete = finder.castView(view, R.id.delete, "field 'mDelete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.delete();
        }
      });
    view = finder.findRequiredView(source, R.id.store_album_name, "field 'albumName'");
    target.albumName = finder.castView(view, R.id.store_album_name, "field 'albumName'");
    view = finder.findRequiredView(source, R.id.store_album_cover, "field 'albumCover'");
    target.albumCover = finder.castView(view, R.id.store_album_cover, "field 'albumCover'");
    // The album header is both stored as relativeLayout and made clickable; removeSelectedCards
    // later turns its clickability off when no cards remain.
    view = finder.findRequiredView(source, R.id.album_info_bg, "field 'relativeLayout' and method 'toAlbumsCardsActivity'");
    target.relativeLayout = finder.castView(view, R.id.album_info_bg, "field 'relativeLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toAlbumsCardsActivity();
        }
      });
    // back has a handler but no field, so it receives the clicked view and there is nothing to
    // clear for it in unbind.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mNoCardsHint = null;
    target.mCardsView = null;
    target.mChoose = null;
    target.mDelete = null;
    target.albumName = null;
    target.albumCover = null;
    target.relativeLayout = null;
  }
}
