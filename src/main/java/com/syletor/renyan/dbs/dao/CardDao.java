/*
 * Stores cards in a local ORMLite table, converting between the app's CardsEntity and the stored
 * CardBean through CardMapHelper. The constructor opens a DBHelper and gets the bean Dao. If that
 * throws, the fields stay null, and methods that check mDao do nothing or return null. Writes
 * first look up the stored row by cid so that the bean carries that row's id. Reads map beans back
 * to entities. SQL errors are printed and swallowed rather than thrown to callers.
 */
package com.syletor.renyan.dbs.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.syletor.renyan.dbs.DBHelper;
import com.syletor.renyan.dbs.conversationutil.CardMapHelper;
import com.syletor.renyan.dbs.domain.CardBean;
import com.syletor.renyan.rylogic.repositories.entities.Cards.CardsEntity;

import java.sql.SQLException;
import java.util.List;

public class CardDao {


    /**
     * Keyed by the bean's Integer id column, which is separate from the card's cid that every
     * lookup here filters on.
     */
    private Dao<CardBean,Integer> mDao;

    private DBHelper mHelper;

    private CardMapHelper mMapHelper;
    public CardDao(Context context){

        try {
            mHelper = new DBHelper(context);
            mDao = mHelper.getDao(CardBean.class);
            mMapHelper = new CardMapHelper();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * The bean gets the stored row's id by cid, so saving the same card twice leaves one row, with
     * the later values.
     */
    public void add(CardsEntity card){
        try {
            if(mDao!=null &&card!=null){
                mDao.createOrUpdate(mapWithStoredId(card));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * A null or empty list does nothing. Each card does its own lookup and write, so an SQL error
     * on one card is printed and the rest are still saved.
     */
    public void add(List<CardsEntity> cards){
        if(cards!=null && cards.size()>0){
            for (CardsEntity card : cards) {
                add(card);
            }
        }
    }
    public void update(CardsEntity card){
        try {
            if(mDao!=null && card!=null){
                // Unlike add, this never inserts: when no stored row has the cid, the bean keeps
                // id 0 and the update matches on that id.
                mDao.update(mapWithStoredId(card));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void delete(CardsEntity card){
        try {
            if(mDao!=null && card!=null){
                // Deletes the row with the card's cid.
                DeleteBuilder<CardBean,Integer> deleteBuilder = mDao.deleteBuilder();
                deleteBuilder.where().eq("cid",card.getCid());
                deleteBuilder.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean gets the id of the stored row with the same cid, or keeps 0 when none is stored.
     */
    private CardBean mapWithStoredId(CardsEntity card) throws SQLException {
        CardBean bean = mMapHelper.mapEntityToBean(card);
        // queryForFirst takes only the first match, so if several rows share a cid, only one of
        // their ids is reused.
        CardBean stored = mDao.queryBuilder().where().eq("cid",card.getCid()).queryForFirst();
        if(stored!=null){
            bean.setId(stored.getId());
        }
        return bean;
    }

    public CardsEntity findCardByID(int cid){
        if(mDao!=null){
            try {
                QueryBuilder<CardBean,Integer> queryBuilder = mDao.queryBuilder();
                queryBuilder.where().eq("cid",cid);
                CardBean bean = queryBuilder.queryForFirst();
                // Only the first row with this cid is mapped; the method returns null when the dao
                // is missing or the query throws.
                return mMapHelper.mapBeanToEntity(bean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public List<CardsEntity> queryForLimit(int limit,int offset){
        List<CardsEntity> result = null;
        try {
            if(mDao!=null){
                QueryBuilder<CardBean,Integer> queryBuilder = mDao.queryBuilder();
                // Newest ids come first; offset then limit pages through them, e.g. limit 20 with
                // offset 40 returns rows 41 to 60 of that order.
                queryBuilder.orderBy("id", false);
                queryBuilder.offset(Long.valueOf(offset));
                queryBuilder.limit(Long.valueOf(limit));
                List<CardBean> beans =queryBuilder.query();
                result = mMapHelper.mapBeansToEntities(beans);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null rather than an empty list when the dao is missing or the query fails.
        return result;
    }

    /**
     * 清空卡片表
     */
    public void clearCards(int userID){
        try {
            // One raw statement empties the whole cards table.
            mDao.executeRawNoArgs("delete from cards");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
