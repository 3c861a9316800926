/*
 * Connects PayActivity's fields and click handlers to views in a source hierarchy. bind looks up
 * each required view by resource id and casts it into the matching field of the target. It also
 * attaches listener objects that receive this binder and the target. unbind sets the same five
 * fields back to null but leaves the three click listeners on their views.
 */
package com.syletor.renyan.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_image_view, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar_image_view, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.grid_view_money, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view_money, "field 'gridView'");
    // The mask is both a stored field and a click target, so one lookup feeds both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.notop_screen_mask, "field 'noTopMask' and method 'onNoTopScreenMaskClick'");
    target.noTopMask = finder.castView(view, R.id.notop_screen_mask, "field 'noTopMask'");
    view.setOnClickListener(new PayNoTopScreenMaskClickListener(this, target));
    view = finder.findRequiredView(source, R.id.notop_screen_mask_alert_container, "field 'noTopContainer'");
    target.noTopContainer = finder.castView(view, R.id.notop_screen_mask_alert_container, "field 'noTopContainer'");
    // custom_money and back are looked up only to attach listeners, and no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.custom_money, "method 'onCustomMoneyClick'");
    view.setOnClickListener(new PayCustomMoneyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.back, "method 'onBace'");
    view.setOnClickListener(new PayBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.nickName = null;
    target.gridView = null;
    target.noTopMask = null;
    target.noTopContainer = null;
  }
}
