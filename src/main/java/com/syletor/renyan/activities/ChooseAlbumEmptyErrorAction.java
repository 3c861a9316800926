/*
 * Receives an error from an RxJava stream of the album-choosing screen and passes it to
 * handleError, whose body is empty.
 */
package com.syletor.renyan.activities;

import rx.functions.Action1;

class ChooseAlbumEmptyErrorAction implements Action1{
  final ChooseAlbumActivity activity;

  ChooseAlbumEmptyErrorAction(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    Throwable e = (Throwable) value;
    handleError(e);
  }

  public void handleError(Throwable e) {
  }
}
