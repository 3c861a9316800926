/*
 * Connects AlbumPayChooseActivity's layout to its fields and click handlers. bind looks up each
 * required view in source, casts it to the field's widget type and assigns it to target. Clickable
 * views also get a listener object built from this binder and the target. unbind clears only the
 * five view fields, so the listeners already set on views stay attached.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class AlbumPayChooseActivity$$ViewBinder<T extends AlbumPayChooseActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.gridView = ((GridView)finder.castView((View)finder.findRequiredView(source, R.id.grid_view_money, "field 'gridView'"), R.id.grid_view_money, "field 'gridView'"));
    // The mask, custom-amount and pay-method views are each fetched once as a plain View, so one
    // instance both fills the field and receives the click listener; the description string names
    // both uses.
    View maskView = (View)finder.findRequiredView(source, R.id.notop_screen_mask, "field 'noTopMask' and method 'onNoTopScreenMaskClick'");
    target.noTopMask = ((FrameLayout)finder.castView(maskView, R.id.notop_screen_mask, "field 'noTopMask'"));
    maskView.setOnClickListener(new AlbumPayChooseNoTopMaskClickListener(this, target));
    View customMoneyView = (View)finder.findRequiredView(source, R.id.custom_amount, "field 'customMoney' and method 'onCustomMoneyClick'");
    target.customMoney = ((TextView)finder.castView(customMoneyView, R.id.custom_amount, "field 'customMoney'"));
    customMoneyView.setOnClickListener(new AlbumPayChooseCustomMoneyClickListener(this, target));
    View payMethodView = (View)finder.findRequiredView(source, R.id.select_pay_method, "field 'payMethodButton' and method 'onPayMethodSelectClick'");
    target.payMethodButton = ((Button)finder.castView(payMethodView, R.id.select_pay_method, "field 'payMethodButton'"));
    payMethodView.setOnClickListener(new AlbumPayChoosePayMethodClickListener(this, target));
    // noTopContainer has no click handler; it only hosts the alert panels the activity adds to it
    // later.
    target.noTopContainer = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.notop_screen_mask_alert_container, "field 'noTopContainer'"), R.id.notop_screen_mask_alert_container, "field 'noTopContainer'"));
    ((View)finder.findRequiredView(source, R.id.back, "method 'onBackClick'")).setOnClickListener(new AlbumPayChooseBackClickListener(this, target));
    ((View)finder.findRequiredView(source, R.id.confirm_button, "method 'onConfirmClick'")).setOnClickListener(new AlbumPayChooseConfirmClickListener(this, target));
  }

  /**
   * Only fields are nulled here; the back and confirm buttons were never stored, so there is
   * nothing to clear for them.
   */
  @Override
  public void unbind(T target)
  {
    target.gridView = null;
    target.noTopMask = null;
    target.customMoney = null;
    target.payMethodButton = null;
    target.noTopContainer = null;
  }
}
