/*
 * Connects PayMethodSelectHolder to the pay-method alert. bind assigns walletText and attaches
 * click listeners to the back button and the wallet and WeChat containers, each built from this
 * binder and the holder. unbind clears walletText only, and the listeners remain on their views.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class AlbumPayChooseActivity$PayMethodSelectHolder$$ViewBinder<T extends AlbumPayChooseActivity.PayMethodSelectHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.walletText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.wallet_text, "field 'walletText'"), R.id.wallet_text, "field 'walletText'"));
    ((View)finder.findRequiredView(source, R.id.back_button, "method 'backButtonClicked'")).setOnClickListener(new AlbumPayChoosePayMethodBackClickListener(this, target));
    ((View)finder.findRequiredView(source, R.id.wallet_container, "method 'walletButtonClicked'")).setOnClickListener(new AlbumPayChoosePayMethodWalletClickListener(this, target));
    ((View)finder.findRequiredView(source, R.id.wechat_container, "method 'wechatButtonClicked'")).setOnClickListener(new AlbumPayChoosePayMethodWechatClickListener(this, target));
  }

  @Override
  public void unbind(T target)
  {
    target.walletText = null;
  }
}
