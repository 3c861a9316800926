package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.entities.GoodDetail;

import java.io.IOException;

/**
 * Fetches a {@link GoodDetail} and emits it to the subscriber.
 */
class FetchGoodDetail implements f.bg.f_2<GoodDetail> {
    final CardRepository2 repository;
    final int goodId;

    FetchGoodDetail(CardRepository2 repository, int goodId) {
        this.repository = repository;
        this.goodId = goodId;
    }

    @Override
    public void call(f.dz<? super GoodDetail> subscriber) {
        fetchGoodDetailAndEmit(subscriber);
    }

    public void fetchGoodDetailAndEmit(f.dz<? super GoodDetail> subscriber) {
        try {
            GoodDetail goodDetail = repository.remoteService.getGoodDetail(goodId);
            // refreshUserIfExpired runs only when isSessionExpired is true. The request is then
            // repeated at most once with the same goodId.
            if (repository.isSessionExpired(goodDetail) && repository.refreshUserIfExpired()) {
                goodDetail = repository.remoteService.getGoodDetail(goodId);
            }
            // The retried reply is passed on as it is, even if it still counts as expired.
            subscriber.a(goodDetail);
            subscriber.s_();
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.a(e);
        }
    }
}
