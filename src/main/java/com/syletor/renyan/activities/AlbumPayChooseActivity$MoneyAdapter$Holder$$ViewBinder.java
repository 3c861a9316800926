/*
 * Binds a grid cell's Holder: bind assigns the TextView with id text inside the cell view to
 * target.text, and unbind sets it back to null.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class AlbumPayChooseActivity$MoneyAdapter$Holder$$ViewBinder<T extends AlbumPayChooseActivity.MoneyAdapter.Holder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.text = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'"));
  }

  @Override
  public void unbind(T target)
  {
    target.text = null;
  }
}
