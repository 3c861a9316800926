/*
 * Fills the six view fields of an invite request row holder from the views with matching ids, and
 * nulls them again on unbind. Any row layout used with this holder must contain avatar, name,
 * bt_accept_add, look_num, flow and tv_from. A missing id makes findRequiredView fail with the
 * quoted field description.
 */
package com.syletor.renyan.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class InviteRequestAdapter$MyInviteHolder$$ViewBinder<T extends InviteRequestAdapter.MyInviteHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.bt_accept_add, "field 'bt_accept'");
    target.bt_accept = finder.castView(view, R.id.bt_accept_add, "field 'bt_accept'");
    view = finder.findRequiredView(source, R.id.look_num, "field 'view'");
    target.view = finder.castView(view, R.id.look_num, "field 'view'");
    view = finder.findRequiredView(source, R.id.flow, "field 'flow'");
    target.flow = finder.castView(view, R.id.flow, "field 'flow'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'from'");
    target.from = finder.castView(view, R.id.tv_from, "field 'from'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.bt_accept = null;
    target.view = null;
    target.flow = null;
    target.from = null;
  }
}
