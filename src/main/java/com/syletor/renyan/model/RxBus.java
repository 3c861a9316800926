/*
 * A process-wide event bus over one serialized PublishSubject. post pushes any object to the
 * current subscribers, and toObservable narrows the stream to one BaseModel subtype through
 * ClassFilter and casts it. Subscribers see only events posted after they subscribe.
 */
package com.syletor.renyan.model;

import rx.Observable;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subjects.PublishSubject;

public class RxBus {


    private static RxBus mInstance;

    private final Subject<Object, Object> subject;

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public RxBus() {
        this.subject = new SerializedSubject<>(PublishSubject.create());
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T extends BaseModel> Observable<T> toObservable(final Class<T> type) {
        return subject.filter(new ClassFilter(this, type)).cast(type);
    }
}
