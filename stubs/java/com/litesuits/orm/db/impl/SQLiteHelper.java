// Stand-in for LiteOrm 1.5.1 (not served by any registry): opens the database file; tables are made on first use.
package com.litesuits.orm.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    public SQLiteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each entity table is created by TableManager when the entity is first used.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are made from the classes with CREATE TABLE IF NOT EXISTS; nothing to migrate.
    }
}
