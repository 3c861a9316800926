package com.syletor.renyan.rylogic.repositories.image;

import f.bg;
import f.dz;

import java.io.IOException;

class FileUploadCall implements bg.f_2 {
    final ImageRepository repository;
    final String path;
    final String url;

    FileUploadCall(ImageRepository repository, String path, String url) {
        this.repository = repository;
        this.path = path;
        this.url = url;
    }

    @Override
    public void call(Object obj) {
        emitFileResult((dz<? super Integer>) obj);
    }

    /**
     * putFile returns -1 for any IOException, including an error status from the server. Only
     * statuses below 400 are passed on here.
     */
    public void emitFileResult(dz<? super Integer> subscriber) {
        int status = repository.putFile(path, url);
        if (status == -1) {
            subscriber.a(new IOException());
        } else {
            subscriber.a(status);
            subscriber.s_();
        }
    }
}
