/*
 * Keeps a short search history in the search_history table. addValue removes any earlier copy of
 * the term, cuts the table to its four newest rows once it holds five or more, and then inserts
 * the term, so at most five remain; queryValues returns them newest first. Each method takes its
 * database from DbUtil.getDb.
 */
package com.gartavio.gartavio_sdk.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class HistoryUtil {

    public final static String SEARCH_HISTORY_TABLE = "search_history";
    private static final int SUM = 5;


    /**
     * An exception is logged and returns whatever was read before it, often an empty list.
     */
    public static List<String> queryValues(Context context) {
        List<String> values = new ArrayList<>();
        try {
            SQLiteDatabase db = DbUtil.getDb(context);
            Cursor cursor = db.rawQuery("SELECT search FROM " + SEARCH_HISTORY_TABLE + " order by id DESC", null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(0));
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }

        return values;
    }

    public static void addValue(Context context, String term) {
        SQLiteDatabase db = DbUtil.getDb(context);
        try {
            //查存不存再相同元素，有就删掉，再添加
            Cursor cursor = db.rawQuery("SELECT id FROM " + SEARCH_HISTORY_TABLE + " where search = ?", new String[]{String.valueOf(term)});
            if (cursor.getCount() > 0) {
                db.execSQL("delete from " + SEARCH_HISTORY_TABLE + " where search = ?", new Object[]{String.valueOf(term)});
            }
            // Example: with ids 8,7,6,5,4 left after the duplicate delete, position 4 holds id 4,
            // so rows with id 4 or lower go and four remain before the insert.
            cursor = db.rawQuery("SELECT id, search FROM " + SEARCH_HISTORY_TABLE + " order by id DESC", null);
            if (cursor.getCount() >= SUM) {  //判断是否已有5条记录
                if (cursor.moveToPosition(SUM - 1)) {//因为从0开始，第5条记录位置是4
                    db.execSQL("delete from " + SEARCH_HISTORY_TABLE + " where id <= '" + cursor.getString(0) + "'"); //删除第5条及以后的所有记录
                }
            }

            // AUTOINCREMENT gives the new row an id above every earlier one, which is what places
            // the term first in queryValues.
            db.execSQL("insert into " + SEARCH_HISTORY_TABLE + " (search) values(?)", new Object[]{String.valueOf(term)});

            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * Unlike the other methods here, this one does not catch exceptions; they reach the caller.
     */
    public static void deleteValues(Context context) {
        SQLiteDatabase db = DbUtil.getDb(context);
        db.execSQL("delete from " + SEARCH_HISTORY_TABLE);
    }

    /**
     * Removes every row equal to term, then applies the same trim as addValue, so a table still
     * holding five or more rows keeps only its four newest.
     */
    public static void deleteItemValues(Context context, String term) {
        SQLiteDatabase db = DbUtil.getDb(context);
        try {
            //查存不存再相同元素，有就删掉
            Cursor cursor = db.rawQuery("SELECT id FROM " + SEARCH_HISTORY_TABLE + " where search = ?", new String[]{String.valueOf(term)});
            if (cursor.getCount() > 0) {
                db.execSQL("delete from " + SEARCH_HISTORY_TABLE + " where search = ?", new Object[]{String.valueOf(term)});
            }
            cursor = db.rawQuery("SELECT id, search FROM " + SEARCH_HISTORY_TABLE + " order by id DESC", null);
            if (cursor.getCount() >= SUM) {  //判断是否已有5条记录
                if (cursor.moveToPosition(SUM - 1)) {//因为从0开始，第5条记录位置是4
                    db.execSQL("delete from " + SEARCH_HISTORY_TABLE + " where id <= '" + cursor.getString(0) + "'"); //删除第5条及以后的所有记录
                }
            }
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }


}
