/*
 * RxJava filter used by RxBus: call returns Boolean true only for instances of type, including
 * subclasses, and false for null.
 */
package com.syletor.renyan.model;

import rx.functions.Func1;

class ClassFilter implements Func1 {

    final RxBus bus;
    final Class type;

    ClassFilter(RxBus bus, Class type) {
        this.bus = bus;
        this.type = type;
    }

    @Override
    public Object call(Object object) {
        return matches(object);
    }

    public Boolean matches(Object object) {
        return type.isInstance(object);
    }
}
