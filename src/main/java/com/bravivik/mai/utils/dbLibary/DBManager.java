/*
 * Wraps the shared database helper in read and write operations. The instance methods insert,
 * replace, update or delete one row by _id, each inside its own transaction, and query reads the
 * client info table. The static methods keep a single ad record in the ad table: insetAd saves it
 * through insertOrReplace, and getAdDataList reads it back. Instance methods lock on the DBManager
 * object and static methods lock on the class, so the two groups do not block each other.
 */
package com.bravivik.mai.utils.dbLibary;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.main.bean.Ad;
import com.bravivik.mai.utils.LogUtils;

public class DBManager {

    /**
     * Built once, when the class loads, from the application context, so every caller shares one
     * open helper.
     */
    private static BraviVikDbHelper braviVikDbHelper = BraviVikDbHelper.getInstance(BaseApplication.getInstance());


    /**
     * Marking the transaction successful right after the insert makes endTransaction commit it.
     * "dv" is passed as SQLite's null-column hack for empty values.
     */
    public synchronized void insert(ContentValues values, String tableName) {
        SQLiteDatabase db = braviVikDbHelper.getWritableDatabase();
        db.beginTransaction();
        db.insert(tableName, "dv", values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    public synchronized void replace(ContentValues values, String tableName) {
        SQLiteDatabase db = braviVikDbHelper.getWritableDatabase();
        db.beginTransaction();
        db.replace(tableName, "dv", values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public synchronized void update(ContentValues values, int id, String tableName) {
        SQLiteDatabase db = braviVikDbHelper.getWritableDatabase();
        db.beginTransaction();
        db.update(tableName, values, "_id=?", new String[]{String.valueOf(id)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public synchronized void delete(int id, String tableName) {
        SQLiteDatabase db = braviVikDbHelper.getWritableDatabase();
        db.beginTransaction();
        db.delete(tableName, "_id=?", new String[]{String.valueOf(id)});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Runs a DISTINCT query, so duplicate rows come back once. The cursor is returned open, and
     * the caller must close it.
     */
    public synchronized Cursor query(String[] columns, String where, String[] whereValue) {

        SQLiteDatabase db = braviVikDbHelper.getReadableDatabase();
        Cursor cursor = db.query(true, "laundry_c_info_table", columns, where, whereValue, null, null, null, null);

        return cursor;
    }


    /**
     * Writes only end, url and androidimg to the row with _id 1. Other columns of an existing row
     * keep their values.
     */
    public synchronized static void insetAd(Ad ad) {

        ContentValues values = new ContentValues();
        values.put("end", ad.getEnd());
        values.put("url", ad.getUrl());
        values.put("androidimg", ad.getAndroidimg());

        insertOrReplace(values, 1, "adver_table");
        LogUtils.d("插入成功");

    }


    /**
     * Every row overwrites the same Ad, so the last row read wins. An empty table or a caught
     * exception returns an Ad this method never filled.
     */
    public synchronized static Ad getAdDataList() {

        Ad ad=new Ad();

        try {
            SQLiteDatabase database = braviVikDbHelper.getReadableDatabase();
            String sql = "select * from adver_table ";
            Cursor cursor = database.rawQuery(sql, null);

                while (cursor.moveToNext()) {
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
     * Updates first and inserts only when no row matched. Both steps run in one transaction, so a
     * failure skips setTransactionSuccessful and the finally block rolls back.
     */
    public synchronized static void insertOrReplace(ContentValues values, int id, String tableName) {
        try {
            SQLiteDatabase db = braviVikDbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                int update = db.updateWithOnConflict(tableName, values, "_id=?", new String[]{String.valueOf(id)}, SQLiteDatabase.CONFLICT_REPLACE);

                if (update <= 0) {
                    // No row had this _id, so SQLite picks the new row's id, because values
                    // carries no _id.
                    db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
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
