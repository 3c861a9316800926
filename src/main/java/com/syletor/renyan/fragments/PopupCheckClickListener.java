/*
 * Click handler for the statistics popup's check button that dismisses the popup and opens the
 * detail view for the first card in the list.
 */
package com.syletor.renyan.fragments;

import android.view.View;
import android.widget.PopupWindow;

class PopupCheckClickListener implements View.OnClickListener {

  final StatisticPopupAction owner;
  final PopupWindow popup;

  PopupCheckClickListener(StatisticPopupAction owner, PopupWindow popup) {
    this.owner = owner;
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    popup.dismiss();
    // Takes the view at adapter position 0, which is null if that item is not laid out.
    View view = owner.fragment.layoutManager.findViewByPosition(0);
    owner.fragment.startCardDetail(view, 0);
  }
}
