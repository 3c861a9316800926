package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import java.io.IOException;

/**
 * Queries querySinglePrivate with uid, fuid, chatnum and pageNo, in that order.
 */
class MessagesLoader implements f.bg.f_2 {

    final MessageRepository repository;

    final int uid, fuid, chatnum, pageNo;

    MessagesLoader(MessageRepository repository, int uid, int fuid, int chatnum, int pageNo) {
        this.repository = repository;
        this.uid = uid;
        this.fuid = fuid;
        this.chatnum = chatnum;
        this.pageNo = pageNo;
    }

    @Override
    public void call(Object subscriber) {
        f.dz s = (f.dz) subscriber;

        emitResult(s);
    }

    public void emitResult(f.dz<? super Messages> subscriber) {
        try {
            Messages entity = repository.messagesApi.querySinglePrivate(uid, fuid, chatnum, pageNo);
            if (entity != null) {
                // Retried once with the same page after a successful refresh. An expired response
                // that was not refreshed is delivered unchanged.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.querySinglePrivate(uid, fuid, chatnum, pageNo);
                    }
                }
                subscriber.a(entity);
                subscriber.s_();
            } else {
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            // IOException goes to a(e). s_() follows only a non-null response.
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
