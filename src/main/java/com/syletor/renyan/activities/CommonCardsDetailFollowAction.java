/*
 * Handles a follow request's reply on the card detail screen. On success it marks the activity
 * subscribed and posts the current card's album, flagged subscribed, on RxBus. Any other reply
 * shows a toast.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.model.AlbumModel;
import com.syletor.renyan.model.RxBus;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CommonCardsDetailFollowAction implements Action1{
  final CommonCardsDetailActivity activity;

  CommonCardsDetailFollowAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    ResponseHeaderEntity response = (ResponseHeaderEntity) value;
    handleFollow(response);
  }

  public void handleFollow(ResponseHeaderEntity response) {
    // The loading indicator is hidden first, so it goes away whichever branch runs.
    activity.hideLoading();
    if (response.getRetcode() == 1) {
      activity.isSubscribe = true;
      // The album is taken from the card at the pager's current position, so the pager must still
      // show the card that was followed.
      Cards.CardsEntity card = activity.cards.get(activity.mCardsPager.getCurrentItem());
      AlbumModel albumModel = new AlbumModel();
      albumModel.album = card.getAlbum();
      // The card's album object is changed in place before being posted, so RxBus subscribers and
      // the card itself see subscribe set to 1.
      albumModel.album.setSubscribe(1);
      RxBus.getInstance().post(albumModel);
      ToastUtils.showShortToast("关注成功");
    } else if (response.getErrorCode() == 1201) {
      ToastUtils.showShortToast("已经关注过该言集");
    } else {
      ToastUtils.showShortToast(response.getMsg());
    }
  }
}
