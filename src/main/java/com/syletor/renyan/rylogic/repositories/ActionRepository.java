/*
 * Wraps report and feedback posts in lazy RxJava observables. Each method only stores its
 * arguments in a request object. That object calls the shared ReportNet client when subscribed.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.ReportNet;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.Observable;

public class ActionRepository extends BaseRepository {
    /**
     * The request objects in this package reach this client through the repository reference they
     * hold, so it stays package-visible.
     */
    ReportNet api = new ReportNet();

    /**
     * Arguments go in order to PostActionWithStrings: message becomes its first string and image
     * its second, both sent to postReport.
     */
    public Observable<ResponseHeaderEntity> postAction(int type, int id, String message, String image) {
        return Observable.create(new PostActionWithStrings(this, type, id, message, image));
    }

    /**
     * The id goes into the request's type field, which becomes the first argument of postFeedback.
     */
    public Observable<ResponseHeaderEntity> postActionByName(int id, String name) {
        return Observable.create(new PostActionWithString(this, id, name));
    }
}
