package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.User;
import com.syletor.renyan.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * A platform sign-in: the user is stored; a first sign-in uploads the platform pictures of
 * pathList as the user's picture before going on, a later one goes on at once.
 */
class EnterPublishSuccessListener implements Action1 {
    final EnterActivity activity;
    final List<String> pathList;

    EnterPublishSuccessListener(EnterActivity activity, List<String> pathList) {
        this.activity = activity;
        this.pathList = pathList;
    }

    @Override
    public void call(Object user) {
        handleUser((User) user);
    }

    public void handleUser(User user) {
        if (user.getRetcode() == 1) {
            activity.accountRepository.saveUser(activity, user);
            if (user.getIsFirstLogin() == 1) {
                activity.uploadImages(pathList, user.getUser().getUid());
            } else {
                activity.refreshAll(user.getUser().getUid());
            }
        } else {
            activity.hideLoading();
            ToastUtils.showShortToast(user.getMsg());
        }
    }
}
