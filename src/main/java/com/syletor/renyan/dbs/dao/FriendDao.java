package com.syletor.renyan.dbs.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.syletor.renyan.dbs.DBHelper;
import com.syletor.renyan.dbs.conversationutil.FriendMapHelper;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;
import com.syletor.renyan.rylogic.repositories.entities.Friends.FriendPag;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class FriendDao {



	private DBHelper mHelper;

	Dao<FriendBean, Integer> mDao;

	private FriendMapHelper mMapHelper;
	
	/**
	 * If getDao throws, mDao stays null and the methods that check it become no-ops.
	 */
	public FriendDao(Context context) {
		try {
			mHelper = new DBHelper(context);
			mDao = mHelper.getDao(FriendBean.class);
			mMapHelper = new FriendMapHelper();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
     
     /**add friend to database
     * @param (int myid,Friendpag pag) My userid and friendpag
     */
     public void add(int myid,FriendPag pag){
		if (mDao != null && pag != null) {
			FriendBean bean = mMapHelper.mapEntityToBean(myid, pag);
			add(bean);
		}
     }

	public void add(FriendBean bean){
		try {
			if (mDao != null && bean != null) {
				mDao.createOrUpdate(bean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**replace my friends in database with the given list
	 * @param list friend list
	 * @return Observable<List<FriendBean>>  Return list
	 */
	public Observable<List<FriendBean>> add(final int myid , final List<FriendBean> list){
		// This delete runs as soon as add is called, not on subscribe. Old rows for myid are gone
		// even if the Observable is never subscribed.
		clearByMyID(myid);
		return Observable.create(new Observable.OnSubscribe<List<FriendBean>>() {
			@Override
			public void call(Subscriber<? super List<FriendBean>> subscriber) {
				// Each bean is saved by createOrUpdate. A null or empty list still emits that same
				// list, then completes.
				if(list!=null && list.size()>0){
					for (int i=0;i<list.size();i++){
						add(list.get(i));
					}
				}
				subscriber.onNext(list);
				subscriber.onCompleted();
			}
		});
	}

	/**add the friend from an invite message to database
	 * @param myid My userid
	 * @param bean the invitemessagebean to map to a friend
	 */
	 public void add(int myid,InviteMessageBean bean){
		try {
			if (mDao != null && bean != null) {
				mDao.createOrUpdate(mMapHelper.mapBeanToEntity(myid, bean));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
     }
	

     /** edit someone's info in database
     * @param myid My userid
     * @param pag edited item
     */
     public void update(int myid,FriendPag pag){
		try {
			if (mDao != null && pag != null) {
				mDao.update(mMapHelper.mapEntityToBean(myid,pag));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
     }
     
     /**delete friend from database if it is stored
    * @param bean the item which need to be deleted
    */
    public void delete(int myid,FriendBean bean){
		try {
			if (mDao != null && bean != null) {
				// The bean's id is the primary key. Nothing is deleted unless a row with that id
				// exists.
				if (mDao.queryForId(bean.getId()) != null) {
					mDao.delete(bean);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }

    
    /**get all my friends in database, newest first
	 * @param myId My userid
	 * @return Observable<List<FriendBean>>  Return list
     */
    public Observable<List<FriendBean>> findAll(final int myId){
			// The query runs again for every subscriber, on the subscribing thread, unless a
			// scheduler is applied.
			return Observable.create(new Observable.OnSubscribe<List<FriendBean>>() {
				@Override
				public void call(Subscriber<? super List<FriendBean>> subscriber) {
					try {
						if(mDao!=null){
							QueryBuilder<FriendBean, Integer> queryBuilder = mDao.queryBuilder();
							// Descending id gives the most recently stored friends first.
							queryBuilder.orderBy("id", false);
							// myid is compared as text, built from the int.
							queryBuilder.where().eq("myid", myId + "");
							List<FriendBean> list = queryBuilder.query();
							if (list != null) {
								subscriber.onNext(list);
								subscriber.onCompleted();
							} else {
								subscriber.onError(new IOException("网络连接异常,请稍后再试"));
							}
						} else {
							subscriber.onError(new SQLException("FriendBean dao is not available"));
						}
					} catch (SQLException e) {
						e.printStackTrace();
						subscriber.onError(e);
					}

				}
			});

    }

	public void clear(){
		try {
			// Removes the friends of every user, not just one.
			mDao.executeRawNoArgs("delete from friendbean");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void clearByMyID(int myID){
		try {
			// myID is an int, so the concatenated SQL only ever holds a numeric literal.
			mDao.executeRawNoArgs("delete from friendbean where myid = "+myID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteByUserId(int myid,int uid ){
		try {
			// Removes only rows linking this myid to this uid. Rows of other owners are kept.
			mDao.executeRawNoArgs("delete from friendbean where myid = " + myid +" and uid= "+uid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True if at least one row pairs uid with myid. False when there is no DAO or the query
	 * throws.
	 */
	public boolean isMyFriend(int myid,int uid){
		try {
			if(mDao!=null){
				QueryBuilder<FriendBean,Integer> queryBuilder = mDao.queryBuilder();
				queryBuilder.where().eq("uid",uid).and().eq("myid",myid);
				FriendBean bean = queryBuilder.queryForFirst();
				return bean!=null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

}
