package com.syletor.renyan.rylogic.dbs;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.syletor.renyan.dbs.DBHelper;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

import java.sql.SQLException;
import java.util.List;

/**
 * Wraps the ORMLite Dao for CardBean. SQLExceptions are printed and swallowed. If getDao fails,
 * mDao and mMapHelper stay null, and every method that checks mDao does nothing.
 */
public class CardDao {

    private Dao<CardBean, Integer> mDao;
    private DBHelper mHelper;
    private CardMapHelper mMapHelper;

    public CardDao(Context context) {
        try {
            mHelper = new DBHelper(context);
            mDao = mHelper.getDao(CardBean.class);
            mMapHelper = new CardMapHelper();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * add a single entity
     * @param card card entity
     */
    public void add(Cards.CardsEntity card) {
        try {
            if(mDao != null && card != null){
                // A card whose cid is already stored replaces the stored row and keeps its id.
                mDao.createOrUpdate(mapWithStoredId(card));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * add a collection of entities
     * @param cards entity collection
     */
    public void add(List<Cards.CardsEntity> cards) {
        // Null or empty does nothing. Each card is written separately, so an SQLException on one
        // is printed and the others are still written.
        if (cards != null && cards.size() > 0) {
            for (Cards.CardsEntity card:cards) {
                add(card);
            }
        }
    }

    /**
     * update a single entity
     * @param card card entity
     */
    public void update(Cards.CardsEntity card) {
        try {
            if(mDao != null && card != null){
                mDao.update(mapWithStoredId(card));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * delete a single entity
     * @param card entity
     */
    public void delete(Cards.CardsEntity card) {
        try {
            if(mDao != null && card != null){
                DeleteBuilder<CardBean, Integer> builder = mDao.deleteBuilder();
                builder.where().eq("cid", card.getCid());
                builder.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * query a single card
     * @param cardID card id
     * @return card entity
     */
    public Cards.CardsEntity findCardByID(int cardID) {
        try {
            if(mDao != null){
                QueryBuilder<CardBean, Integer> builder = mDao.queryBuilder();
                // Looks up by the cid column and takes the first match. Returns null when no row
                // matches or the query fails.
                builder.where().eq("cid", cardID);
                CardBean card = builder.queryForFirst();
                if(card != null){
                    Cards.CardsEntity cardEntity;
                    cardEntity = mMapHelper.mapBeanToEntity(card);
                    return cardEntity;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * query cards by limit number and offset in the order of id
     * @param limit limit on the number of items returned
     * @param offset offset position
     * @return a collection of entities
     */
    public List<Cards.CardsEntity> queryForLimit(int limit, int offset) {
        List<Cards.CardsEntity> cardEntities = null;
        try {
            if(mDao != null){
                QueryBuilder<CardBean, Integer> builder = mDao.queryBuilder();
                // Newest id first, with offset rows skipped. For example, limit 10 and offset 20
                // return the 21st to 30th newest rows. Returns null when mDao is null or the query
                // fails.
                builder.orderBy("id", false);
                builder.offset(Long.valueOf(offset));
                builder.limit(Long.valueOf(limit));
                List<CardBean> cards = builder.query();
                cardEntities = mMapHelper.mapBeansToEntities(cards);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cardEntities;
    }

    /**
     * The bean gets the id of the stored row with the same cid, or keeps 0 when none is stored.
     */
    private CardBean mapWithStoredId(Cards.CardsEntity card) throws SQLException {
        CardBean cardBean = mMapHelper.mapEntityToBean(card);
        CardBean stored = mDao.queryBuilder().where().eq("cid", card.getCid()).queryForFirst();
        if (stored != null) {
            cardBean.setId(stored.getId());
        }
        return cardBean;
    }

    public void clearCards(int maxSize){
        try {
            // Deletes every row in cards.
            mDao.executeRawNoArgs("delete from cards");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
