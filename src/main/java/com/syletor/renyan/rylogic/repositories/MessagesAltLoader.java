package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.Messages;

import java.io.IOException;

/**
 * Queries querySingleReplySysmessage, passing the fields in uid, fuid, chatnum, pageNo order.
 */
class MessagesAltLoader implements f.bg.f_2 {

    final MessageRepository repository;

    final int uid, fuid, chatnum, pageNo;

    MessagesAltLoader(MessageRepository repository, int uid, int fuid, int chatnum, int pageNo) {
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
            Messages entity = repository.messagesApi.querySingleReplySysmessage(uid, fuid, chatnum, pageNo);
            if (entity != null) {
                // At most one retry, and only when refreshUserIfExpired returns true.
                if (repository.isSessionExpired(entity)) {
                    if (repository.refreshUserIfExpired()) {
                        entity = repository.messagesApi.querySingleReplySysmessage(uid, fuid, chatnum, pageNo);
                    }
                }
                subscriber.a(entity);
                subscriber.s_();
            } else {
                // A null response delivers networkError() through a(...) without s_(). IOException
                // is handled the same way below.
                subscriber.a(repository.networkError());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
