/*
 * Connects CustomPayHolder to the custom-amount alert layout. bind assigns the amount EditText and
 * attaches listener objects, built from this binder and the holder, to the close and confirm
 * buttons; unbind clears editText only. R.id.confirm_button is also the activity's confirm id, so
 * source must be the alert's root view.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class AlbumPayChooseActivity$CustomPayHolder$$ViewBinder<T extends AlbumPayChooseActivity.CustomPayHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.editText = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_view_money_amount, "field 'editText'"), R.id.edit_view_money_amount, "field 'editText'"));
    ((View)finder.findRequiredView(source, R.id.close_button, "method 'closeButtonOnclick'")).setOnClickListener(new AlbumPayChooseCustomPayCloseClickListener(this, target));
    ((View)finder.findRequiredView(source, R.id.confirm_button, "method 'confirmButtonOnclick'")).setOnClickListener(new AlbumPayChooseCustomPayConfirmClickListener(this, target));
  }

  @Override
  public void unbind(T target)
  {
    target.editText = null;
  }
}
