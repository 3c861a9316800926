/*
 * Imports history message notifications into the login screen when the request succeeded.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.HistoryMessageNotifications;

import java.util.List;
import rx.functions.Action1;

class HistoryMessagesCallback implements Action1 {

	final LoginActivity activity;

	HistoryMessagesCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object object) {
		handleNotifications((HistoryMessageNotifications) object);
	}

	/**
	 * Success here is errorCode 0, not the retcode 1 used by the other responses. A null or empty
	 * message list is skipped, so importHistoryMessages always receives at least one entry.
	 */
	public void handleNotifications(HistoryMessageNotifications nObj) {
		if (((HistoryMessageNotifications) nObj).getErrorCode() == 0) {
			List<HistoryMessageNotifications.MessagesEntity> messages = ((HistoryMessageNotifications) nObj)
					.getMessages();
			if (messages != null && messages.size() > 0) {
				this.activity.importHistoryMessages(messages);
			}
		}
	}
}
