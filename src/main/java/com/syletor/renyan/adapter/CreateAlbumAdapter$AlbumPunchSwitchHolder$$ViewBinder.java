/*
 * Looks up the punch Switch by id and stores it in AlbumPunchSwitchHolder.punchSwitch. Its change
 * listener is attached by the holder itself, and unbind clears the field.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class CreateAlbumAdapter$AlbumPunchSwitchHolder$$ViewBinder<T extends CreateAlbumAdapter.AlbumPunchSwitchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_punch_switch, "field 'punchSwitch'");
    target.punchSwitch = finder.castView(view, R.id.album_punch_switch, "field 'punchSwitch'");
  }

  @Override public void unbind(T target) {
    target.punchSwitch = null;
  }
}
