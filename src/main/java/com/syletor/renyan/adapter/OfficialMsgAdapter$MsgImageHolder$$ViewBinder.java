/*
 * Binds the single msg_image view of an image grid cell to MsgImageHolder.msgImage and nulls it
 * again on unbind, looking the view up and casting it the same way as the message row's fields.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class OfficialMsgAdapter$MsgImageHolder$$ViewBinder<T extends OfficialMsgAdapter.MsgImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_image, "field 'msgImage'");
    target.msgImage = (ImageView) finder.castView(view, R.id.msg_image, "field 'msgImage'");
  }

  @Override public void unbind(T target) {
    target.msgImage = null;
  }
}
