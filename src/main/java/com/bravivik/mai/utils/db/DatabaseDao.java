/*
 * Provides synchronized read and write helpers over the shared laundryBoy.db helper. Instance
 * methods each run one insert, replace, update or delete inside their own transaction, and
 * queryInfo reads the client info table. The static methods keep the advertisement in adver_table
 * through upsert and read it back with queryAd. Instance methods lock on the DAO object and static
 * methods lock on the class, so the two groups do not exclude each other.
 */
package com.bravivik.mai.utils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.main.bean.Ad;
import com.bravivik.mai.utils.LogUtils;

public class DatabaseDao {


    /**
     * One helper for the whole process, created when the class loads; every method opens its
     * database through it.
     */
    private static LaundryDbHelper dbHelper = LaundryDbHelper.getInstance(BaseApplication.getInstance());

    /**
     * Inserts within its own transaction; "dv" is the column SQLite fills with NULL when values is
     * empty, since an insert must name at least one column.
     */
    public synchronized void insert(ContentValues values, String tableName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        // 执行添加记录的操作
        db.insert(tableName, "dv", values);
        // 设置此次事务成功
        db.setTransactionSuccessful();
        // 结束事务
        db.endTransaction();
    }

    public synchronized void replace(ContentValues values, String tableName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        // 执行替换记录的操作
        db.replace(tableName, "dv", values);
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    /**
     * Matches rows by the _id column, e.g. id 5 gives where _id=? with argument "5", so any table
     * passed here needs that column.
     */
    public synchronized void update(ContentValues values, int id, String tableName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        // 执行更新记录的操作
        db.update(tableName, values, BaseColumns._ID + "=?", new String[]{String.valueOf(id)});
        // 设置此次事务成功
        db.setTransactionSuccessful();
        // 结束事务
        db.endTransaction();
    }

    public synchronized void delete(int id, String tableName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        db.delete(tableName, BaseColumns._ID + "=?", new String[]{String.valueOf(id)});
        // 设置此次事务成功
        db.setTransactionSuccessful();
        // 结束事务
        db.endTransaction();
    }

    /**
     * Distinct query on laundry_c_info_table; the returned cursor stays open and the caller must
     * close it.
     */
    public synchronized Cursor queryInfo(String[] selectItems, String conditionItem, String[] conditionValue) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return db.query(true, "laundry_c_info_table", selectItems, conditionItem, conditionValue, null, null, null, null);
    }


    /**
     * Stores the end, url and androidimg values by upserting the adver_table row whose _id is 1;
     * on update, the row's other columns keep their values.
     */
    public static synchronized void insertAd(Ad ad) {
        ContentValues values = new ContentValues();
        values.put("end", ad.getEnd());
        values.put("url", ad.getUrl());
        values.put("androidimg", ad.getAndroidimg());
        DatabaseDao.upsert(values, 1, "adver_table");
        LogUtils.debug("插入成功");
    }


    // 查询广告表，返回最后一行的数据
    public static synchronized Ad queryAd() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        Ad ad = new Ad();
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from adver_table ", null);
            // 查询并获得游标
            while (cursor.moveToNext()) {
                // Each row overwrites the fields, so the last row read wins; an empty table or a
                // failing query returns the Ad as it was first built.
                ad.setEnd(cursor.getString(cursor.getColumnIndex("end")));
                ad.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                ad.setAndroidimg(cursor.getString(cursor.getColumnIndex("androidimg")));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Updates the row with the given _id and, if none matched, inserts cv, whose _id comes from cv
     * or else from the table. Both steps share one transaction, so a failure rolls back and is
     * only printed, never thrown.
     */
    public static synchronized void upsert(ContentValues cv, int id, String tableName) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            try {
                int rowCount = db.updateWithOnConflict(tableName, cv, BaseColumns._ID + "=?", new String[]{String.valueOf(id)}, SQLiteDatabase.CONFLICT_REPLACE);
                if (rowCount <= 0) {
                    db.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
