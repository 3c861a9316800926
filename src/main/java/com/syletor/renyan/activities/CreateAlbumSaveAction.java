/*
 * Handles the server reply after an album is saved. It hides loading and shows the server message.
 * On success it records the aid and then finishes the screen, prompts to share, or starts a
 * payment. On failure it restores the cover kept in originalCover.
 */
package com.syletor.renyan.activities;

import com.pingplusplus.android.Pingpp;
import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CreateAlbumSaveAction implements Action1 {
  final CreateAlbumActivity activity;

  CreateAlbumSaveAction(CreateAlbumActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    handleAidResult((AidHeader) o);
  }

  public void handleAidResult(AidHeader aidHeader) {
    activity.hideLoading();
    ToastUtils.showShortToast(aidHeader.getMsg());
    if (aidHeader.success()) {
      activity.aid = aidHeader.getAid();
      // The album counts as free unless both cash and channel are non-zero. For example, cash 5
      // with channel 0 still takes the free path.
      if (activity.album.getCash() == 0 || activity.album.getChannel() == 0) {
        if (activity.album.getType() == 0) {
          activity.finish();
        } else {
          activity.showSharePrompt();
        }
      } else {
        // paid album: start the payment with the charge returned by the server
        String extraInfo = aidHeader.getExtraInfo();
        Pingpp.createPayment(activity, extraInfo);
      }
    } else {
      if (activity.originalCover != null && !activity.originalCover.equals("")) {
        activity.album.setCover(activity.originalCover);
      }
    }
  }
}
