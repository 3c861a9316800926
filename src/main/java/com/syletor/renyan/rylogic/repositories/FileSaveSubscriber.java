/*
 * When subscribed, writes string content to a file through a new ImageRepository's putFileContents
 * and emits the returned code. A code of -1 is reported as networkError(), and any other code is
 * emitted and then completed. Any exception is printed and forwarded to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.image.ImageRepository;

import java.io.File;
import rx.Observable;
import rx.Subscriber;

class FileSaveSubscriber implements Observable.OnSubscribe {
  final CardRepository2 repository;

  final File file;
  final String content;

  FileSaveSubscriber(CardRepository2 repository, File file, String content) {
    this.repository = repository;
    this.file = file;
    this.content = content;
  }

  @Override
  public void call(Object subscriber) {
    load((Subscriber<? super Integer>) subscriber);
  }

  public void load(Subscriber<? super Integer> subscriber) {
    try {
      // A new ImageRepository is made for each subscription.
      ImageRepository imageRepository = new ImageRepository();
      int code = imageRepository.putFileContents(file, content);
      if (code != -1) {
        subscriber.onNext(code);
        subscriber.onCompleted();
      } else {
        subscriber.onError(repository.networkError());
      }
    } catch (Exception e) {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
