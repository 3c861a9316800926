/*
 * Deletes one item from the long-content editor, taking its position from the view tag. It keeps
 * the position-keyed temps and uploadKeys maps and uploadedCount in step, then refreshes the list.
 */
package com.syletor.renyan.activities;

import android.view.View;

class CreateLongRemoveClickListener implements View.OnClickListener {
  final CreateLongContentActivity activity;

  CreateLongRemoveClickListener(CreateLongContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // the clicked item's position is stored in the view tag
    int index = (Integer) view.getTag();
    if (index < activity.contents.size()) {
      // Because index is an int, this removes the item by position rather than by value.
      activity.contents.remove(index);
      if (activity.temps.containsKey(index)) {
        if (activity.temps.get(index)) {
          // A true temps entry means this item was counted in uploadedCount, so the count drops
          // along with it.
          activity.uploadedCount -= 1;
        }
        activity.temps.remove(index);
      }
      if (activity.uploadKeys.containsKey(index)) {
        activity.uploadKeys.remove(index);
      }
      activity.shiftUploadState(index + 1, -1);
      activity.adapter.notifyDataSetChanged();
    }
  }
}
