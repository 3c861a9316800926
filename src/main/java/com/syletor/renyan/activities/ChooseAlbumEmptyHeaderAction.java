package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

/**
 * call casts each value to ResponseHeaderEntity; any other type throws ClassCastException.
 */
class ChooseAlbumEmptyHeaderAction implements f.d.c_2{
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
