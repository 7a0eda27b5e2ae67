/*
 * Opens the version 1 database laundryBoy.db through a lazily created singleton. On first open it
 * creates the advertisement and client info tables, and on upgrade it walks through the version
 * steps.
 */
package com.bravivik.mai.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.LogUtils;

public class LaundryDbHelper extends SQLiteOpenHelper {

    private static LaundryDbHelper instance = null;

    /**
     * Double-checked creation; the context is used only on the first call, and later calls return
     * the existing helper.
     */
    public static LaundryDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LaundryDbHelper.class) {
                if (instance == null) {
                    instance = new LaundryDbHelper(context);
                }
            }
        }
        return instance;
    }

    private LaundryDbHelper(Context context) {
        // CursorFactory设置为null,使用系统默认的工厂类
        super(context,"laundryBoy.db",null,1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表
	        db.execSQL("create table IF NOT EXISTS adver_table(" +
                    "_id integer primary key autoincrement,"+
                    "end  TEXT," +
                    "title  TEXT," +
                    "url  TEXT," +
                    "typeid  TEXT," +
                    "androidimg  TEXT," +
                    "flag TEXT)");
        db.execSQL(AppUtils.CREATE_CLIENT_INFO_TABLE_SQL);
        LogUtils.debug("创建数据库==版本号是===="+db.getVersion());

        // Runs the upgrade walk from 1 to 1, which performs no step.
        onUpgrade(db,1,1);
    }

    private void upgradeToVersion3(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.debug("升级数据库======"+db.getVersion()+"  oldVersion=="+oldVersion+"   newVersion=="+newVersion);
        // Runs one step per version passed: from 2 to 4, i is 2 then 3, calling upgradeToVersion2
        // then upgradeToVersion3; other values of i do nothing.
        for (int i = oldVersion; i < newVersion; ++i) {
            switch (i) {
                case 2:
                    upgradeToVersion2(db);
                    break;
                case 3:
                    upgradeToVersion3(db);
                    break;
            }
        }
    }

    private void upgradeToVersion2(SQLiteDatabase db) {




    }



}
