/*
 * Copies the seven chat-row views out of an inflated row into a ChatItemAdapter.Holder, and clears
 * them again. bind looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it. The quoted field name travels with each lookup, so a missing or
 * mistyped view can be reported by name. unbind sets the same seven fields back to null, so the
 * holder keeps no reference to the row's views.
 */
package com.syletor.renyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatItemAdapter$Holder$$ViewBinder<T extends ChatItemAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so the row layout must contain all seven ids, and left_filler
    // and right_filler must be Space views.
    view = finder.findRequiredView(source, R.id.avatar_other, "field 'avatarOther'");
    target.avatarOther = finder.castView(view, R.id.avatar_other, "field 'avatarOther'");
    view = finder.findRequiredView(source, R.id.avatar_mine, "field 'avatarMine'");
    target.avatarMine = finder.castView(view, R.id.avatar_mine, "field 'avatarMine'");
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.timestamp, "field 'timestamp'");
    view = finder.findRequiredView(source, R.id.chat_content, "field 'chatContent'");
    target.chatContent = finder.castView(view, R.id.chat_content, "field 'chatContent'");
    view = finder.findRequiredView(source, R.id.chat_img, "field 'chatImg'");
    target.chatImg = finder.castView(view, R.id.chat_img, "field 'chatImg'");
    view = finder.findRequiredView(source, R.id.left_filler, "field 'leftFiller'");
    target.leftFiller = finder.castView(view, R.id.left_filler, "field 'leftFiller'");
    view = finder.findRequiredView(source, R.id.right_filler, "field 'rightFiller'");
    target.rightFiller = finder.castView(view, R.id.right_filler, "field 'rightFiller'");
  }

  @Override public void unbind(T target) {
    target.avatarOther = null;
    target.avatarMine = null;
    target.timestamp = null;
    target.chatContent = null;
    target.chatImg = null;
    target.leftFiller = null;
    target.rightFiller = null;
  }
}
