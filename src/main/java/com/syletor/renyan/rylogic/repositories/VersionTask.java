/*
 * Fetches the current Version when subscribed, logs its new-version string under the
 * version_from_net tag, then emits it once and completes. Unlike the account tasks, a null reply
 * produces an IOException with a fixed message instead of networkError(). Only IOException is
 * caught; it is printed and forwarded to onError.
 */
package com.syletor.renyan.rylogic.repositories;

import android.util.Log;

import com.syletor.renyan.rylogic.repositories.entities.Version;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class VersionTask implements Observable.OnSubscribe<Version> {
    final VersionRepository repository;

    VersionTask(VersionRepository repositoryArg) {
        this.repository = repositoryArg;
    }

    public void call(Subscriber<? super Version> subscriber) {
        try {
            Version version = this.repository.versionApi.fetchVersion();
            if (version != null) {
                // Refetches only when the session had expired and the refresh returned true. A null
                // second result is reported like a null first one.
                if (this.repository.isSessionExpired(version) && this.repository.refreshUserIfExpired()) {
                    version = this.repository.versionApi.fetchVersion();
                    if (version == null) {
                        subscriber.onError(new IOException("无返回"));
                        return;
                    }
                }
                // Logging happens before onNext, so when a retry took place it shows the Version
                // fetched the second time.
                Log.i("version_from_net", version.getVersion().getNewVersion());
                subscriber.onNext(version);
                subscriber.onCompleted();
                return;
            }
            subscriber.onError(new IOException("无返回"));
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
