/*
 * Supplies the class a response is parsed into and receives the outcome.
 */
package com.syletor.renyan.rylogic.http.callback;

public abstract class ResultCallback<T> {
    public abstract Class<T> getType();

    public abstract void onError(Exception e);

    public abstract void onSuccess(Object o);
}
