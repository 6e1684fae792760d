/*
 * Builds the schema on first open by running each statement in DbUtil.dbColumn in list order;
 * onUpgrade is empty, so a version change runs no statements on existing databases.
 */
package com.gartavio.gartavio_sdk.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StoreHelper extends SQLiteOpenHelper {
    StoreHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String s : DbUtil.dbColumn) {
            db.execSQL(s);
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
