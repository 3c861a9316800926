/*
 * Receives the classification tags and merges them into the fragment through updateTags,
 * refreshing the card adapter only when that reports a change. It then loads cards for tags still
 * lacking them, unless the detail screen is open. Failures go to the fragment's handleError, and a
 * non-1 retcode shows the server message.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.ClassTag;
import com.syletor.renyan.util.ToastUtils;

import rx.Subscriber;

// 拉取分类标签的监听器
class ClassTagSubscriber extends Subscriber<ClassTag> {
    private final ClassTagFragment fragment;

    ClassTagSubscriber(ClassTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.handleError(e);
    }

    @Override
    public void onNext(ClassTag result) {
        if (result.getRetcode() == 1) {
            boolean updated = fragment.updateTags(result.getClassificationTags());
            if (updated) {
                fragment.cardAdapter.notifyDataSetChanged();
            }
            if (!fragment.isDetailOpen) {
                //未打开详情页时才加载缺少的卡片
                fragment.loadMissingCards();
            }
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
