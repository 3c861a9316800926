/*
 * Handles the server reply to an unsubscribe request on the card detail screen. With retcode 1 it
 * clears isSubscribe, shows a toast, and posts the current card's album on RxBus with subscribe
 * set to 0. Any other code shows the server's message instead.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.model.AlbumModel;
import com.syletor.renyan.model.RxBus;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class CardUnsubscribeSuccessAction implements Action1 {
  final CommonCardsDetailActivity activity;

  CardUnsubscribeSuccessAction(CommonCardsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object o) {
    handleUnsubscribeResult((ResponseHeaderEntity) o);
  }

  public void handleUnsubscribeResult(ResponseHeaderEntity entity) {
    if (entity.getRetcode() == 1) {
      activity.isSubscribe = false;
      ToastUtils.showShortToast("取消关注成功");
      // The album comes from the pager's current item, so cards and the pager position must still
      // match when the reply arrives.
      Cards.CardsEntity cardEntity = activity.cards.get(activity.mCardsPager.getCurrentItem());
      AlbumModel albumModel = new AlbumModel();
      albumModel.album = cardEntity.getAlbum();
      albumModel.album.setSubscribe(0);
      RxBus.getInstance().post(albumModel);
    } else {
      ToastUtils.showShortToast(entity.getMsg());
    }
  }
}
