/*
 * Sets up the app's SQLite database through ORMLite and hands out one cached Dao per entity class.
 * On first creation it builds the CardBean, FriendBean and InviteMessageBean tables. On a version
 * upgrade it builds only the FriendBean and InviteMessageBean tables. getDao fills a map keyed by
 * class simple name, and close() empties that map so later calls build fresh Daos.
 */
package com.syletor.renyan.dbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableUtils;
import com.syletor.renyan.dbs.domain.CardBean;
import com.syletor.renyan.dbs.domain.FriendBean;
import com.syletor.renyan.dbs.domain.InviteMessageBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DBHelper extends OrmLiteSqliteOpenHelper {
    /**
     * 数据库名称
     */
    private static final String DB_NAME = "_DB_Reyan";
    /**
     * 数据库version
     */
    private static final int DB_VERSION = 2;
    /**
     * 数据表集合
     */
    private Map<String, Dao> mDaoMap = new HashMap<>();
    /**
     * Assigned in onCreate from the connection source's special connection.
     */
    private DatabaseConnection mConn;

    public DBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public DBHelper(Context context) {
        // DB_VERSION is 2, so a database already stored with a lower version goes through
        // onUpgrade instead of onCreate.
        this(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 创建数据库
     *
     * @param db               数据库
     * @param connectionSource source
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // The tables are created in order, so a failure in one createTable skips the ones after
        // it; the SQLException is printed, not rethrown.
        try {
            mConn = connectionSource.getSpecialConnection();
            //创建CardBean数据表
            TableUtils.createTable(connectionSource, CardBean.class);
            //创建FriendBean数据表(FriendBean:列表封装对象)
            TableUtils.createTable(connectionSource, FriendBean.class);
            //创建InviteMessage数据表
            TableUtils.createTable(connectionSource, InviteMessageBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据库
     *
     * @param db               db
     * @param connectionSource source
     * @param oldVersion       old version
     * @param newVersion       new version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Runs for any oldVersion/newVersion pair without checking them, and leaves the CardBean
        // table and its rows untouched; errors are printed only.
        try {
            //创建FriendBean数据表(FriendBean:列表封装对象)
            TableUtils.createTable(connectionSource, FriendBean.class);
            //创建InviteMessage数据表
            TableUtils.createTable(connectionSource, InviteMessageBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 目的是获取数据库访问的唯一对象
     *
     * @param className 实体类名称
     * @return 返回实体类的数据操作对象
     * @throws SQLException 异常
     */
    @Override
    public Dao getDao(Class className) throws SQLException {
        Dao dao;
        // The cache key is the simple name, so two entity classes with the same simple name in
        // different packages share one entry and get the first class's Dao.
        String dataName = className.getSimpleName();
        //根据每一个classname 对应一个唯一的 Dao 操作对象
        if (!mDaoMap.containsKey(dataName)) {
            // The first request for a class builds the Dao through the ORMLite parent and stores
            // it; every later request for the same name returns that stored instance.
            dao = super.getDao(className);
            mDaoMap.put(dataName, dao);
        } else {
            dao = mDaoMap.get(dataName);
        }
        return dao;
    }

    /**
     * 关闭数据库连接
     */
    @Override
    public void close() {
        // The parent closes the connection source first.
        super.close();

        for (String key : mDaoMap.keySet()) {
            Dao dao = mDaoMap.get(key);
        }
        // Emptying the map means a getDao call after close() builds a new Dao rather than
        // returning one made before the close.
        mDaoMap.clear();
    }
}
