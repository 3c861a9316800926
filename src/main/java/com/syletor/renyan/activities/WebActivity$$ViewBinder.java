/*
 * ButterKnife binder for the web screen: it stores the title, web view and share button on the
 * activity and attaches the share and back listeners; unbind clears the three stored views.
 */
package com.syletor.renyan.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syletor.renyan.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    // The share button is both a stored field and a click target, so one lookup serves both the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onShare'");
    target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
    view.setOnClickListener(new WebShareClickListener(this, target));
    // The back view is bound only for its click, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new WebBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.webView = null;
    target.shareBtn = null;
  }
}
