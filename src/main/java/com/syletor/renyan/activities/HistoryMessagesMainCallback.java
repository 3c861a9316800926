/*
 * Main-screen counterpart of the login history import: successful notification batches are handed
 * to saveHistoryMessages.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;

import java.util.List;
import rx.functions.Action1;

class HistoryMessagesMainCallback implements Action1 {

	final MainActivity activity;

	HistoryMessagesMainCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleNotifications((HistoryMessageNotifications) object);
	}

	public void handleNotifications(HistoryMessageNotifications nObj) {
		// Requires errorCode 0 and a non-empty message list; otherwise the result is dropped
		// without any feedback.
		if (nObj.getErrorCode() == 0) {
			List<HistoryMessageNotifications.MessagesEntity> messages = nObj.getMessages();
			if (messages != null && messages.size() > 0) {
				this.activity.saveHistoryMessages(messages);
			}
		}
	}
}
