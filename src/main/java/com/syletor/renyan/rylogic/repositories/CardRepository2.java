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

/**
 * 卡片存储仓库
 */
public class CardRepository2 extends BaseRepository {
    CardsCache cardCache;
    CardRepository remoteService;

    public CardRepository2() {
        super();
        remoteService = new CardRepository(this);
    }

    public void updateCard(int userId, String imgName, int tagId, int tagCount, int themeId, int themeColor) {
        remoteService.spreadCard(userId, imgName, tagId, tagCount, themeId, themeColor);
    }

    public void saveSelectedCards(Cards cards, Context context) {
        if (cardCache == null) {
            cardCache = new CardsCache(context.getApplicationContext(), "selected_cards");
        }
        new CardSaveThread(this,
                cards).start();
    }

    public Cards loadSelectedCards(Context context) {
        if (cardCache == null) {
            cardCache = new CardsCache(context.getApplicationContext(), "selected_cards");
        }
        try {
            return cardCache.loadCards();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveDailyCards(List<Cards.CardsEntity> cardsEntityList, Context context) {
        if (cardCache == null) {
            cardCache = new CardsCache(context.getApplicationContext(), "daily_cards");
        }
        new CacheSaveThread(this,
                cardsEntityList).start();
    }

    public void cacheDailyCards(List<Cards.CardsEntity> cardsEntityList, Context context) {
        if (cardCache == null) {
            cardCache = new CardsCache(context.getApplicationContext(), "daily_cards");
        }
        cardCache.insertCards(cardsEntityList);
    }

    /**
     * 删除相应id的卡片。
     */
    public void deleteCards(Context context, int cardId) {
        if (cardCache == null) {
            cardCache = new CardsCache(context.getApplicationContext(), "daily_cards");
        }
        cardCache.clearCardsFor(cardId);
        cardCache = new CardsCache(context.getApplicationContext(), "selected_cards");
        cardCache.clearCardsFor(cardId);
    }

    public f.bg<List<Cards.CardsEntity>> getDailyCards(int count, int userId, Context context) {
        if (cardCache == null) {
            cardCache = new CardsCache(context.getApplicationContext(), "daily_cards");
        }
        return f.bg.a(new CacheQuerySubscriber(this, userId, count));
    }

    public f.bg<CreateCardResponseHeaderEntity> createCard(Cards.CardsEntity entity) {
        return f.bg.a(new CreateCardSubscriber(this, entity));
    }

    public f.bg<ResponseHeaderEntity> editCard(Cards.CardsEntity entity) {
        return f.bg.a(new CardEntitySubscriber(this, entity));
    }

    public f.bg<Goods> getGoods(int page, int pageSize) {
        return f.bg.a(new GoodsSubscriber(this, page, pageSize));
    }

    public f.bg<com.google.a.y> getGoodsJson(int pageSize, int pageIndex, int types) {
        return f.bg.a(new FetchJsonWithRetry(this, pageSize, pageIndex, types));
    }

    public f.bg<GoodDetail> getGoodDetail(int id) {
        return f.bg.a(new FetchGoodDetail(this, id));
    }

    public f.bg<Cards> getCardsPage(int size, int userId, int pageIndex, int pageSize, boolean division) {
        return f.bg.a(new FetchCards(this, size, userId, pageIndex, pageSize, division));
    }

    public f.bg<Cards> getCardsByRange(int size, int offset, int limit) {
        return f.bg.a(new CardsLoader(this, size, offset, limit));
    }


    public f.bg<Cards> getCardsById(int cardId) {
        return f.bg.a(new CardByIdSubscriber(this, cardId));
    }

    public f.bg<UnReadCount> getUnReadCount(int userId) {
        return f.bg.a(new UnReadCountSubscriber(this, userId));
    }

    public f.bg<Statistic> getStatistic(int userId) {
        return f.bg.a(new StatisticSubscriber(this, userId));
    }

    public f.bg<Cards> getFavoriteCards(int userId, int pageIndex, int pageSize) {
        return f.bg.a(new CardPageSubscriber(this, userId, pageIndex, pageSize));
    }

    public f.bg<Cards> getRecommendCards(int userId) {
        return f.bg.a(new CardSubscriber(this, userId));

    }

    public f.bg<ResponseHeaderEntity> deleteCard(int cardId) {
        return f.bg.a(new ResponseHeaderSubscriber(this, cardId));
    }

    public f.bg<ResponseHeaderEntity> uploadCards(List<Cards.CardsEntity> cardsEntityList) {
        return f.bg.a(new CardIdsHeaderSubscriber(this, cardsEntityList));
    }

    public f.bg<ResponseHeaderEntity> likeCard(int cardId, int userId) {
        return f.bg.a(new HeaderPairSubscriber(this, cardId, userId));
    }

    public f.bg<ResponseHeaderEntity> unlikeCard(int cardId, int userId) {
        return f.bg.a(new HeaderPairQuerySubscriber(this, cardId, userId));
    }

    public f.bg<ResponseHeaderEntity> reportCard(int cardId, int userId) {
        return f.bg.a(new HeaderPairUpdateSubscriber(this, cardId, userId));
    }

    public f.bg<ResponseHeaderEntity> sortCards(int userId, List<Cards.CardsEntity> cardsEntityList) {
        return f.bg.a(new BatchHeaderSubscriber(this, cardsEntityList, userId));
    }

    public f.bg<Cards> getUserCards(int userId) {
        return f.bg.a(new CardFallbackSubscriber(this, userId));
    }

    public f.bg<ResponseHeaderEntity> commentCard(int cardId, String userId, int index, int page, int commentCount, int pageSize) {
        return f.bg.a(new HeaderQuerySubscriber(this, cardId, userId, index, page, commentCount, pageSize));
    }

    public f.bg<Cards> getCardDetail(int cardId) {
        return f.bg.a(new CardItemSubscriber(this, cardId));
    }

    public f.bg<Cards> getCardsForUser(int userId, int pageIndex, int pageSize) {
        return f.bg.a(new CardPageQuerySubscriber(this, userId, pageIndex, pageSize));
    }

    public f.bg<Cards> getRandomCard() {
        return f.bg.a(new LatestCardsSubscriber(this));
    }

    public f.bg<Cards> getTopCards(int limit, int offset, int count) {
        return f.bg.a(new CardQuerySubscriber(this, limit, offset, count));
    }

    public f.bg<ResponseHeaderEntity> shareCard(int userId, int cardId) {
        return f.bg.a(new HeaderItemSubscriber(this, userId, cardId));
    }

    public f.bg<Integer> uploadImage(File file, String filename) {
        return f.bg.a(new FileSaveSubscriber(this, file, filename));
    }
}
