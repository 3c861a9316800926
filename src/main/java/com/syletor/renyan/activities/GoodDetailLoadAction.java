/*
 * RxJava success callback that fills the goods detail screen from a loaded GoodDetail. A retcode
 * of 1 stores the item on the activity, writes name, price and description, shows the pictures,
 * and then either shows recommendations or hides their section; any other retcode only toasts the
 * server message.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.GoodDetail;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class GoodDetailLoadAction implements Action1 {
    final GoodDetailActivity activity;

    GoodDetailLoadAction(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        showDetail((GoodDetail) o);
    }

    public void showDetail(GoodDetail detail) {
        if (detail.getRetcode() == 1) {
            activity.item = detail.getItem();
            activity.name.setText(activity.item.getName());
            // The price is prefixed with ¥, so a price of 99 shows as "¥99".
            activity.price.setText("¥" + activity.item.getPrice());
            activity.description.setText(activity.item.getDesc());
            activity.showImages(activity.item.getPictures());

            // A null or empty recommendation list hides the list, its heading and the gap view
            // together.
            if (detail.getRecommendItems() != null && detail.getRecommendItems().size() > 0) {
                activity.showRecommendations(detail.getRecommendItems());
            } else {
                activity.recyclerView.setVisibility(View.GONE);
                activity.recText.setVisibility(View.GONE);
                activity.gap.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShortToast(detail.getMsg());
        }
    }
}
