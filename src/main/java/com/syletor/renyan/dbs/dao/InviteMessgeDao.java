/*
 * Persists friend-invite messages for each local user in an ORMLite table and reads them back as
 * RxJava Observables. The constructor opens a DBHelper and gets the Dao. Writes go straight to the
 * Dao, except that a PushInfoBean is first mapped to an invite bean through InviteMessageMapHelper
 * before deletion. Queries filter on myid as a string and sort by id descending. They run only
 * when subscribed, emitting one list and completing, or emitting an error. The clear methods run
 * raw SQL deletes, and SQL errors in the non-Rx methods are printed and swallowed.
 */
package com.syletor.renyan.dbs.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.syletor.renyan.dbs.DBHelper;
import com.syletor.renyan.dbs.conversationutil.InviteMessageMapHelper;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.dbs.domain.PushInfoBean;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class InviteMessgeDao {

    /**
     * Null if getDao failed in the constructor; the methods that check it then skip their work.
     */
    Dao<InviteMessageBean, Integer> mDao;

    private InviteMessageMapHelper mMapHelper;

    public InviteMessgeDao(Context context) {
        try {
            DBHelper helper = new DBHelper(context);
            mDao = helper.getDao(InviteMessageBean.class);
            mMapHelper = new InviteMessageMapHelper();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * save invitemessage
     *
     */
    public void add(InviteMessageBean message){
        try {
            if(mDao!=null && message!=null){
                // createOrUpdate inserts when no row has the bean's id, otherwise overwrites that
                // row.
                mDao.createOrUpdate(message);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**update the invite message in database
     */
    public void update(InviteMessageBean message){
        try {
            if(mDao!=null && message!=null){
                // Matches on the bean's id, so nothing changes when no stored row has it.
                mDao.update(message);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /** delete the invite message mapped from a push message
     * @param myid My userid
     * @param bean the push message to delete
     */
    public void delete(int myid,PushInfoBean bean){

        try {
            if(mDao!=null && bean!=null){
                // Dao.delete matches on the id field, so a row is removed only if the mapped
                // bean's id equals a stored row's id.
                mDao.delete(mMapHelper.mapBeanToEntity(myid,bean));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void delete(int myid,InviteMessageBean bean){

        try {
            if(mDao!=null && bean!=null){
                mDao.delete(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Observable<List<InviteMessageBean>> findAll(final int myid){
        // Observable.create defers the query until subscription, so each subscriber re-runs it on
        // the subscribing thread or scheduler.
        return Observable.create(new Observable.OnSubscribe<List<InviteMessageBean>>() {
            @Override
            public void call(Subscriber<? super List<InviteMessageBean>> subscriber) {
                List<InviteMessageBean> list = new ArrayList<>();
                try {
                    if(mDao!=null){
                        QueryBuilder<InviteMessageBean, Integer> queryBuilder = mDao.queryBuilder();
                        queryBuilder.orderBy("id", false);
                        // The user id is compared as text, e.g. myid 7 is matched as "7".
                        queryBuilder.where().eq("myid", myid + "");
                        List<InviteMessageBean> result = queryBuilder.query();
                        if (list != null) {
                            // A user with no invites gets an empty list followed by completion.
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new IOException("网络连接异常,请稍后再试"));
                        }
                    } else {
                        // A missing dao reaches the subscriber as onError instead of being
                        // silently ignored.
                        subscriber.onError(new SQLException("InviteMessageBean dao is not available"));
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    // SQL failures are printed and also forwarded to the subscriber as onError.
                    subscriber.onError(e);
                }

            }
        });
    }

    public Observable<List<InviteMessageBean>> findAllInviteByState(final int myid, final int state){

        return Observable.create(new Observable.OnSubscribe<List<InviteMessageBean>>() {
            @Override
            public void call(Subscriber<? super List<InviteMessageBean>> subscriber) {
                List<InviteMessageBean> list = new ArrayList<>();
                try {
                    if(mDao!=null){
                        QueryBuilder<InviteMessageBean, Integer> queryBuilder = mDao.queryBuilder();
                        queryBuilder.orderBy("id", false);
                        // where() resets the clause, so both conditions share one Where
                        Where<InviteMessageBean, Integer> where = queryBuilder.where();
                        where.eq("myid", myid + "");
                        // Maps state 1 to BEINVITEED, 2 to BEAGREED and 3 to BEREFUSED. Any other
                        // value adds no status condition, so, for example, state 0 returns all of
                        // the user's invites, as findAll does.
                        switch (state){
                            case 1:
                                where.and().eq("status", InviteMessageBean.InviteMesageStatus.BEINVITEED);
                                break;
                            case 2:
                                where.and().eq("status", InviteMessageBean.InviteMesageStatus.BEAGREED);
                                break;
                            case 3:
                                where.and().eq("status", InviteMessageBean.InviteMesageStatus.BEREFUSED);
                                break;
                        }
                        // The query uses the Where built above, because that Where belongs to this
                        // queryBuilder.
                        List<InviteMessageBean> result = queryBuilder.query();
                        if (list != null) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new IOException("网络连接异常,请稍后再试"));
                        }
                    } else {
                        subscriber.onError(new SQLException("InviteMessageBean dao is not available"));
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        });
    }



    public void setAllViewed(List<InviteMessageBean> list) {

    }


    public void clear(){
        try {
            // Empties the invite table for every user.
            mDao.executeRawNoArgs("delete from InviteMessageBean");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void clearByMyID(int myID){
        try {
            // Removes only this user's invites; rows of other users stay.
            mDao.executeRawNoArgs("delete from InviteMessageBean where myid = "+myID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * get unread message count
     */
    public int getUnreadMessagesCount(int userId) {
        // Stays 0 when the dao is missing or the query fails, which looks the same as having
        // nothing pending.
        int count = 0;
        try {

            if(mDao!=null){
                QueryBuilder<InviteMessageBean, Integer> queryBuilder = mDao.queryBuilder();
                // Counts only invites still in BEINVITEED status, e.g. 3 pending plus 2 agreed
                // gives 3.
                queryBuilder.where().eq("myid", userId+"")
                        .and().eq("status", InviteMessageBean.InviteMesageStatus.BEINVITEED);
                List<InviteMessageBean> beanList = queryBuilder.query();
                // The count comes from loading every matching row and taking the list size.
                count = beanList.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return count;
    }
}
