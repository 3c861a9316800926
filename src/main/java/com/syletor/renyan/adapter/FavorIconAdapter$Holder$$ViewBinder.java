/*
 * Binds a subscription row holder's album name, user name list and expand switcher views, and
 * clears those three fields on unbind.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class FavorIconAdapter$Holder$$ViewBinder<T extends FavorIconAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.albumName = finder.castView((View) finder.findRequiredView(source, R.id.album_name, "field 'albumName'"), R.id.album_name, "field 'albumName'");
    target.userName = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    // The switcher is required like the other views, so a layout without it fails binding with the
    // quoted field name.
    target.switcher = finder.castView((View) finder.findRequiredView(source, R.id.switcher, "field 'switcher'"), R.id.switcher, "field 'switcher'");
  }

  @Override
  public void unbind(T target) {
    target.albumName = null;
    target.userName = null;
    target.switcher = null;
  }
}
