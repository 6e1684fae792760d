/*
 * Opens the app's one SQLite database lazily and shares a single writable handle; StoreHelper runs
 * the static table statements when the file is first created.
 */
package com.gartavio.gartavio_sdk.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbUtil {

    private static final int DBVersion = 1;
    private static final String DB_MAIN = "obbetro.db";
    public static List<String> dbColumn;
    public static SQLiteDatabase mkDb = null;

    static {
        dbColumn = new ArrayList<>();
        dbColumn.add("CREATE TABLE IF NOT EXISTS search_history(id integer primary key autoincrement, search varchar(100))");
    }

    /**
     * Synchronized so that concurrent first calls build only one handle; a handle found closed is
     * reopened.
     */
    public synchronized static SQLiteDatabase getDb(Context context) {
        if (mkDb == null || !mkDb.isOpen()) {
            mkDb = new StoreHelper(context, DB_MAIN, DBVersion).getWritableDatabase();
        }
        return mkDb;
    }

}
