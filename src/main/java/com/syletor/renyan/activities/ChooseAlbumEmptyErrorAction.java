package com.syletor.renyan.activities;

/**
 * call expects a Throwable; any other value throws ClassCastException.
 */
class ChooseAlbumEmptyErrorAction implements f.d.c_2{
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
