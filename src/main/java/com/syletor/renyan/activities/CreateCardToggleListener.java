/*
 * Drops the picture from the card being edited. It hides the picture holder, shows the button row,
 * sets the word limit to 280 and redraws the word count. It also marks the card as edited and as
 * having no picture.
 */
package com.syletor.renyan.activities;

import android.view.View;

class CreateCardToggleListener implements View.OnClickListener {
  final CreateCardContentActivity activity;

  CreateCardToggleListener(CreateCardContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.holder.setVisibility(View.GONE);
    activity.buttonHolder.setVisibility(View.VISIBLE);
    activity.wordLimit = 280;
    activity.wordCountText.setText(activity.formatWordCount((int) activity.wordCount));
    activity.hasPicture = false;
    activity.hasEdited = true;
  }
}
