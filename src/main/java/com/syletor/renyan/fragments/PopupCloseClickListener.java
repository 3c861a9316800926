/*
 * Click handler for the statistics popup's close button that dismisses the popup.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseClickListener implements View.OnClickListener {

  final StatisticPopupAction owner;
  final PopupWindow popup;

  PopupCloseClickListener(StatisticPopupAction owner, PopupWindow popup) {
    this.owner = owner;
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    popup.dismiss();
  }
}
