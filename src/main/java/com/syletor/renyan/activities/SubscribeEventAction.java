/*
 * Event callback that keeps the follow button in step with follow changes made elsewhere. It acts
 * only when the event carries an album whose id matches the one shown.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.model.AlbumModel;
import rx.functions.Action1;

 class SubscribeEventAction implements Action1 {
    final AlbumCardsActivity activity;

    SubscribeEventAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        onSubscribeChanged((AlbumModel) event);
    }

    public void onSubscribeChanged(AlbumModel model) {
        if (model.album != null) {
            // Requires activity.album to be loaded already; before that, this comparison throws on
            // null.
            if (activity.album.getAid() == model.album.getAid()) {
                activity.isSubscribed = model.album.getSubscribe() == 1;
                activity.updateFollowButton(activity.isSubscribed);
            }
        }
    }
}
