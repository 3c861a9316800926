package com.syletor.renyan.model;

import f.bg;
import f.k.m;
import f.k.o;

public class RxBus {


    private static RxBus mInstance;

    private final o<Object, Object> subject;

    /**
     * Lazy singleton. The constructor is public, and any other instance has its own separate event
     * stream.
     */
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
        this.subject = new m<>(f.k.e_2.I());
    }

    public void post(Object o) {
        subject.a(o);
    }

    public <T extends BaseModel> bg<T> toObservable(final Class<T> type) {
        // Only events for which type.isInstance holds pass ClassFilter.
        return subject.j(new ClassFilter(this, type)).a(type);
    }
}
