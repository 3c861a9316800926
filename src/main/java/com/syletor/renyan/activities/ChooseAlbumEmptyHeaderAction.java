/*
 * Accepts a ResponseHeaderEntity from an RxJava stream of the album-choosing screen and passes it
 * to handleResponse. That method's body is empty, so the reply changes nothing on screen.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class ChooseAlbumEmptyHeaderAction implements Action1{
  final ChooseAlbumActivity activity;

  ChooseAlbumEmptyHeaderAction(ChooseAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object value) {
    ResponseHeaderEntity entity = (ResponseHeaderEntity) value;
    handleResponse(entity);
  }

  public void handleResponse(ResponseHeaderEntity entity) {

  }
}
