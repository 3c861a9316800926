/*
 * Combines two stores for cards: a disk LRU cache and a CardDao. The cache holds one JSON-encoded
 * Cards list under a fixed key in a directory the caller chooses; the DAO handles row-level
 * insert, update, query and delete. saveCards replaces the cached list only when its first card is
 * new, and loadCards reads the list back. Most DAO wrappers do nothing when the DAO is null. A
 * separate "card" preferences file keeps an int under "times" through the static setTimes and
 * getTimes.
 */
package com.syletor.renyan.rylogic.repositories.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syletor.renyan.dbs.dao.CardDao;
import com.syletor.renyan.rylogic.gson.GsonProvider;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CardsCache extends CacheBase {

    public static final String DAILY_CARDS_KEY = "daily_cards";
    public static final String SELECTED_CARDS_KEY = "selected_cards";


    private com.jakewharton.disklrucache.DiskLruCache cache;
    private CardDao cardDao;

    /**
     * dir selects the cache directory, so instances built with different dirs keep separate cached
     * lists under the same key.
     */
    public CardsCache(Context context, String dir) {
        cardDao = new CardDao(context);
        try {
            cache = com.jakewharton.disklrucache.DiskLruCache.open(getDiskCacheDir(context, dir),
                    getAppVersion(), 1, getMaxSize());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveCards(Cards cards) throws IOException {
        try {
            if (cache != null && cards != null) {
                Gson mGson = GsonProvider.getGson();
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(getKey());
                InputStream inputStream = editor.newInputStream(0);
                Cards result;
                //从缓存中读取旧的数据
                if (inputStream != null) {
                    String data = streamToString(inputStream);
                    inputStream.close();
                    result = mGson.fromJson(data, Cards.class);
                } else {
                    result = new Cards();
                    result.setCards(new ArrayList<Cards.CardsEntity>());
                }

                //如果旧数据中不包含新数据的第一个,那么说明是新的数据
                if (!cards.getCards().isEmpty() && !result.getCards().contains(cards.getCards().get(0))) {
                    result.getCards().clear();
                    result.getCards().addAll(cards.getCards());
                    String data = mGson.toJson(result, Cards.class);
                    OutputStream outputStream = editor.newOutputStream(0);
                    outputStream.write(data.getBytes());
                    outputStream.close();
                }
                editor.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the cache failed to open, when nothing has been committed yet, or when an
     * IllegalStateException is caught.
     */
    public Cards loadCards() throws IOException {
        if (cache != null) {
            try {
                com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(getKey());
                Gson mGson = GsonProvider.getGson();
                InputStream inputStream = editor.newInputStream(0);
                if (inputStream != null) {
                    String data = streamToString(inputStream);
                    inputStream.close();
                    editor.commit();
                    return mGson.fromJson(data, Cards.class);
                } else {
                    editor.commit();
                    return null;
                }

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 插入多条数据
     */
    public void insertCards(List<Cards.CardsEntity> cards) {
        if (cardDao != null) {
            cardDao.add(cards);
        }
    }

    /**
     * 插入一条记录
     */
    public void insertCard(Cards.CardsEntity card) {
        if (cardDao != null) {
            cardDao.add(card);
        }
    }

    /**
     * 更新一条数据
     */
    public void updateCard(Cards.CardsEntity card) {
        if (cardDao != null) {
            cardDao.update(card);
        }
    }


    /**
     * 更新列表数据
     */
    public void updateCards(List<Cards.CardsEntity> cards) {
        // Null or empty lists are ignored; otherwise each card goes through updateCard, one DAO
        // call per card.
        if (cards != null && cards.size() > 0) {
            for (Cards.CardsEntity card : cards) {
                updateCard(card);
            }
        }
    }


    /**
     * 按需查询 offset 以及 limit
     */
    public List<Cards.CardsEntity> queryCards(int offset, int limit) {
        // Returns null rather than an empty list for a negative offset, a non-positive limit or a
        // missing DAO. The DAO call takes limit before offset.
        if (offset >= 0 && limit > 0 && cardDao != null) {
            return cardDao.queryForLimit(limit, offset);
        }
        return null;
    }

    public void deleteCard(Cards.CardsEntity card) {
        if (cardDao != null) {
            cardDao.delete(card);
        }
    }

    public void deleteCards(List<Cards.CardsEntity> cards) {
        // Null or empty lists do nothing; otherwise cards are deleted one at a time through
        // deleteCard.
        if (cards != null && cards.size() > 0) {
            for (Cards.CardsEntity card : cards) {
                deleteCard(card);
            }
        }
    }

    public void clearCardsFor(int cid) {
        cardDao.clearCards(cid);
    }

    private int getMaxSize() {
        return 1 * 1024 * 1024;
    }

    private String getKey() {
        return "daily";
    }

    /**
     * 翻牌次数
     */
    public static void setTimes(Context context, int times) {
        // The count is stored in its own "card" preferences file under "times". apply writes
        // asynchronously, and getTimes returns 0 until a value has been set.
        SharedPreferences sp = context.getSharedPreferences("card", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("times", times);
        ed.apply();
    }

    public static int getTimes(Context context) {
        SharedPreferences sp = context.getSharedPreferences("card", Context.MODE_PRIVATE);
        return sp.getInt("times", 0);
    }


}
