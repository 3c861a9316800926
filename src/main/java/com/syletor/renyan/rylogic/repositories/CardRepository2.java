/*
 * Groups card operations behind one object. It holds two lazily built local caches, for selected
 * cards and daily cards, and a remote CardRepository whose calls are exposed as Observables. Each
 * local method first points the shared cardCache field at the cache it needs and then acts on it,
 * so cardCache names the cache used by the most recent local call. saveSelectedCards starts a
 * CardSaveThread that reads cardCache when the thread runs. Load, insert and delete work runs on
 * the caller's thread.
 */
package com.syletor.renyan.rylogic.repositories;

import android.content.Context;

import com.syletor.renyan.rylogic.repositories.api.CardRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.CreateCardResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.GoodDetail;
import com.syletor.renyan.rylogic.repositories.entities.Goods;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.Statistic;
import com.syletor.renyan.rylogic.repositories.entities.UnReadCount;
import com.syletor.renyan.rylogic.repositories.local.CardsCache;

import java.io.File;
import java.io.IOException;
import java.util.List;
import rx.Observable;

/**
 * 卡片存储仓库
 */
public class CardRepository2 extends BaseRepository {
    /**
     * Package-visible so that CardSaveThread can read it. Every local method reassigns it, so it
     * is not tied to one cache.
     */
    CardsCache cardCache;
    private CardsCache selectedCardsCache;
    private CardsCache dailyCardsCache;
    /**
     * Built in the constructor with this repository passed in. updateCard calls it directly.
     */
    CardRepository remoteService;

    public CardRepository2() {
        super();
        // The base constructor has already created the UserRepository used for token refresh by
        // the time this runs.
        remoteService = new CardRepository(this);
    }

    /**
     * Created on first use from the application context, so the cache keeps no reference to the
     * Activity passed in. Later calls ignore the context argument. dailyCache works the same way.
     */
    private CardsCache selectedCache(Context context) {
        if (selectedCardsCache == null) {
            selectedCardsCache = new CardsCache(context.getApplicationContext(), "selected_cards");
        }
        return selectedCardsCache;
    }

    private CardsCache dailyCache(Context context) {
        if (dailyCardsCache == null) {
            dailyCardsCache = new CardsCache(context.getApplicationContext(), "daily_cards");
        }
        return dailyCardsCache;
    }

    /**
     * Calls spreadCard directly, with no Observable wrapper and nothing returned to the caller.
     */
    public void updateCard(int userId, String imgName, int tagId, int tagCount, int themeId, int themeColor) {
        remoteService.spreadCard(userId, imgName, tagId, tagCount, themeId, themeColor);
    }

    public void saveSelectedCards(Cards cards, Context context) {
        cardCache = selectedCache(context);
        new CardSaveThread(this,
                cards).start();
    }

    /**
     * Returns null when the cache read throws IOException, so callers receive null instead of an
     * error.
     */
    public Cards loadSelectedCards(Context context) {
        cardCache = selectedCache(context);
        try {
            return cardCache.loadCards();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveDailyCards(List<Cards.CardsEntity> cardsEntityList, Context context) {
        cardCache = dailyCache(context);
        // The list goes to a CacheSaveThread that is started at once; this call does not wait for
        // it.
        new CacheSaveThread(this,
                cardsEntityList).start();
    }

    public void cacheDailyCards(List<Cards.CardsEntity> cardsEntityList, Context context) {
        cardCache = dailyCache(context);
        // Inserts on the calling thread and blocks until insertCards returns.
        cardCache.insertCards(cardsEntityList);
    }

    /**
     * 删除相应id的卡片。
     */
    public void deleteCards(Context context, int cardId) {
        // Clears the id first from the daily cache and then from the selected cache, which leaves
        // cardCache pointing at the selected one.
        cardCache = dailyCache(context);
        cardCache.clearCardsFor(cardId);
        cardCache = selectedCache(context);
        cardCache.clearCardsFor(cardId);
    }

    public Observable<List<Cards.CardsEntity>> getDailyCards(int count, int userId, Context context) {
        // cardCache is switched to the daily cache when this method is called, before anything
        // subscribes to the returned Observable.
        cardCache = dailyCache(context);
        return Observable.create(new CacheQuerySubscriber(this, userId, count));
    }

    /**
     * This and every factory method below wrap an OnSubscribe source in Observable.create. Nothing
     * is sent until subscription, and each new subscriber runs the source again.
     */
    public Observable<CreateCardResponseHeaderEntity> createCard(Cards.CardsEntity entity) {
        return Observable.create(new CreateCardSubscriber(this, entity));
    }

    public Observable<ResponseHeaderEntity> editCard(Cards.CardsEntity entity) {
        return Observable.create(new CardEntitySubscriber(this, entity));
    }

    public Observable<Goods> getGoods(int page, int pageSize) {
        return Observable.create(new GoodsSubscriber(this, page, pageSize));
    }

    public Observable<com.google.gson.JsonObject> getGoodsJson(int pageSize, int pageIndex, int types) {
        return Observable.create(new FetchJsonWithRetry(this, pageSize, pageIndex, types));
    }

    public Observable<GoodDetail> getGoodDetail(int id) {
        return Observable.create(new FetchGoodDetail(this, id));
    }

    public Observable<Cards> getCardsPage(int size, int userId, int pageIndex, int pageSize, boolean division) {
        return Observable.create(new FetchCards(this, size, userId, pageIndex, pageSize, division));
    }

    public Observable<Cards> getCardsByRange(int size, int offset, int limit) {
        return Observable.create(new CardsLoader(this, size, offset, limit));
    }


    public Observable<Cards> getCardsById(int cardId) {
        return Observable.create(new CardByIdSubscriber(this, cardId));
    }

    public Observable<UnReadCount> getUnReadCount(int userId) {
        return Observable.create(new UnReadCountSubscriber(this, userId));
    }

    public Observable<Statistic> getStatistic(int userId) {
        return Observable.create(new StatisticSubscriber(this, userId));
    }

    public Observable<Cards> getFavoriteCards(int userId, int pageIndex, int pageSize) {
        return Observable.create(new CardPageSubscriber(this, userId, pageIndex, pageSize));
    }

    public Observable<Cards> getRecommendCards(int userId) {
        return Observable.create(new CardSubscriber(this, userId));

    }

    public Observable<ResponseHeaderEntity> deleteCard(int cardId) {
        return Observable.create(new ResponseHeaderSubscriber(this, cardId));
    }

    public Observable<ResponseHeaderEntity> uploadCards(List<Cards.CardsEntity> cardsEntityList) {
        return Observable.create(new CardIdsHeaderSubscriber(this, cardsEntityList));
    }

    public Observable<ResponseHeaderEntity> likeCard(int cardId, int userId) {
        return Observable.create(new HeaderPairSubscriber(this, cardId, userId));
    }

    public Observable<ResponseHeaderEntity> unlikeCard(int cardId, int userId) {
        return Observable.create(new HeaderPairQuerySubscriber(this, cardId, userId));
    }

    public Observable<ResponseHeaderEntity> reportCard(int cardId, int userId) {
        return Observable.create(new HeaderPairUpdateSubscriber(this, cardId, userId));
    }

    public Observable<ResponseHeaderEntity> sortCards(int userId, List<Cards.CardsEntity> cardsEntityList) {
        return Observable.create(new BatchHeaderSubscriber(this, cardsEntityList, userId));
    }

    public Observable<Cards> getUserCards(int userId) {
        return Observable.create(new CardFallbackSubscriber(this, userId));
    }

    public Observable<ResponseHeaderEntity> commentCard(int cardId, String userId, int index, int page, int commentCount, int pageSize) {
        return Observable.create(new HeaderQuerySubscriber(this, cardId, userId, index, page, commentCount, pageSize));
    }

    public Observable<Cards> getCardDetail(int cardId) {
        return Observable.create(new CardItemSubscriber(this, cardId));
    }

    public Observable<Cards> getCardsForUser(int userId, int pageIndex, int pageSize) {
        return Observable.create(new CardPageQuerySubscriber(this, userId, pageIndex, pageSize));
    }

    public Observable<Cards> getRandomCard() {
        return Observable.create(new LatestCardsSubscriber(this));
    }

    public Observable<Cards> getTopCards(int limit, int offset, int count) {
        return Observable.create(new CardQuerySubscriber(this, limit, offset, count));
    }

    public Observable<ResponseHeaderEntity> shareCard(int userId, int cardId) {
        return Observable.create(new HeaderItemSubscriber(this, userId, cardId));
    }

    /**
     * Cards of a punch-card tag, limit at a time after lastCid (-1 for the first page).
     */
    public Observable<Cards> getTagCards(int tagId, int limit, int lastCid) {
        return Observable.create(new TagCardsLoader(this, tagId, limit, lastCid));
    }

    public Observable<Integer> uploadImage(File file, String filename) {
        return Observable.create(new FileSaveSubscriber(this, file, filename));
    }
}
