/*
 * Appends each received page of albums to the punch fragment's list and refreshes the adapter. A
 * retcode of 1 marks success; any other value shows the response message as a toast.
 */
package com.syletor.renyan.fragments;

import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.util.ToastUtils;
import rx.functions.Action1;

class PunchAlbumsSubscriber implements Action1 {
  final PunchFragment fragment;

  PunchAlbumsSubscriber(PunchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    addAlbums((Albums) o);
  }

  public void addAlbums(Albums albums) {
    if (albums.getRetcode() == 1) {
      if (albums.getAlbums().size() > 0) {
        // hasMore is only ever set true here, so an empty page leaves its earlier value in place.
        fragment.hasMore = true;
      }
      fragment.albums.addAll(albums.getAlbums());
      fragment.adapter.notifyDataSetChanged();
      // The page counter advances on every successful response, including an empty one.
      ++fragment.page;
    } else {
      ToastUtils.showShortToast(albums.getMsg());
    }
  }
}
