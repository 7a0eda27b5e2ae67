/*
 * Creates and upgrades the app's single SQLite database. getInstance hands out one shared helper.
 * When the database file is first made, onCreate builds the ad table and the client info table.
 * onUpgrade then steps version by version through a switch of per-version migration methods.
 */
package com.bravivik.mai.utils.dbLibary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.LogUtils;

public class BraviVikDbHelper extends SQLiteOpenHelper {

    private static BraviVikDbHelper instance = null;

    /**
     * The outer null test skips the lock once the helper exists. The inner test keeps two threads
     * that both saw null from building two helpers. The context from the first call is the one
     * passed on.
     */
    public static BraviVikDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BraviVikDbHelper.class) {
                if (instance == null) {
                    instance = new BraviVikDbHelper(context);
                }
            }
        }
        return instance;
    }

    private BraviVikDbHelper(Context context) {
        // Arguments are the database file name, the default cursor factory and schema version 1.
        // Raising this number makes Android call onUpgrade on databases already on the device.
        super(context, "laundryBoy.db", null, 1);
    }


    /**
     * 当第一次创建数据库的时候，执行该方法，一般将创建表等初始化操作放在该方法中执行.重写onCreate方法，调用execSQL方法创建表
     *
     * @param db 执行SQL语句工具
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        String createSql1 = "create table IF NOT EXISTS adver_table" +
                "(_id integer primary key autoincrement," +
                "end  TEXT," +
                "title  TEXT," +
                "url  TEXT," +
                "typeid  TEXT," +
                "androidimg  TEXT," +
                "flag TEXT)";

        db.execSQL(createSql1);
        db.execSQL(AppUtils.CREATE_CLIENT_INFO_TABLE_SQL);

        LogUtils.d("创建数据库==版本号是====" + db.getVersion());

        // Old and new are both 1, so the upgrade loop runs zero times here.
        onUpgrade(db, 1, 1);
    }


    /**
     * 当数据库版本更新的时候，会执行该方法
     *
     * @param db         执行SQL语句工具
     * @param oldVersion 原来的版本号（用户当前版本号）
     * @param newVersion 新版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        LogUtils.d("升级数据库======" + db.getVersion() + "  oldVersion==" + oldVersion + "   newVersion==" + newVersion);

        // Each pass handles the version being left. Going from 1 to 3 visits 1, which has no case,
        // then 2, which calls upgradeToVersion2.
        for (; oldVersion < newVersion; ++oldVersion) {
            switch (oldVersion) {
                case 2:
                    upgradeToVersion2(db);
                    break;
                case 3:
                    upgradeToVersion3(db);
                    break;
                default:
                    break;
            }
        }
    }


    private void upgradeToVersion2(SQLiteDatabase db) {
    }

    private void upgradeToVersion3(SQLiteDatabase db) {

    }
}
