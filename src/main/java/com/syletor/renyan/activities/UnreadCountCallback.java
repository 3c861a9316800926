/*
 * Shows the unread-count hint on the main screen.
 */
package com.syletor.renyan.activities;

import android.view.View;

import com.syletor.renyan.rylogic.repositories.entities.UnReadCount;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class UnreadCountCallback implements Action1 {

	final MainActivity activity;

	UnreadCountCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleUnreadCount((UnReadCount) object);
	}

	public void handleUnreadCount(UnReadCount count) {
		// Retcode 1 with a positive count makes the hint visible with the number as its text, so 5
		// becomes "5". A count of 0 leaves the hint untouched, and other codes toast the server
		// message.
		if (count.getRetcode() == 1) {
            if (count.getCount() > 0) {
                activity.unreadHint.setVisibility(View.VISIBLE);
                String countStr =  count.getCount() + "";
                activity.unreadHint.setText(countStr);
            }
        } else {
			ToastUtils.showShortToast(count.getMsg());
        }
	}
}
