/*
 * Handles the server's reply to a card-creation request from the album-choosing screen. It ends
 * the loading state, then either records the new card and starts sharing, or shows the returned
 * message.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.CreateCardResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class ChooseAlbumCreateCardAction implements Action1 {
  final ChooseAlbumActivity activity;

  ChooseAlbumCreateCardAction(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    CreateCardResponseHeaderEntity response = (CreateCardResponseHeaderEntity) value;
    handleCreateCard(response);
  }

  public void handleCreateCard(CreateCardResponseHeaderEntity response) {
    // The loading indicator is hidden before the result is checked, so it goes away on success and
    // on failure alike.
    activity.hideLoading();
    // Retcode 1 is success, and the new card id is stored before shareToCheckedPlatform is called.
    if (response.getRetcode() == 1) {
      activity.cardId = response.getCard().getCid();
      activity.shareToCheckedPlatform();
    } else {
      // On any other retcode the server's message is shown and nothing is shared.
      ToastUtils.showShortToast(response.getMsg());
    }
  }
}
