// Stand-in for LiteOrm 1.5.1 (not served by any registry): one SQL text with its bind arguments.
package com.litesuits.orm.db.impl;

import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.io.Serializable;

public class SQLStatement implements Serializable {
    public String sql;
    public Object[] bindArgs;

    public SQLStatement(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    /** The stored form of a value: enums by name, booleans as 1/0, chars as text. */
    public static Object toSql(Object value) {
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    private SQLiteStatement compile(SQLiteDatabase db) {
        SQLiteStatement statement = db.compileStatement(sql);
        if (bindArgs != null) {
            for (int i = 0; i < bindArgs.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, toSql(bindArgs[i]));
            }
        }
        return statement;
    }

    /** Returns the new row id, or -1 when no row was inserted. */
    public long execInsert(SQLiteDatabase db) {
        try (SQLiteStatement statement = compile(db)) {
            return statement.executeInsert();
        }
    }

    public int execUpdateOrDelete(SQLiteDatabase db) {
        try (SQLiteStatement statement = compile(db)) {
            return statement.executeUpdateDelete();
        }
    }

    /** Runs a statement that returns no rows; false when SQLite rejects it. */
    public boolean execute(SQLiteDatabase db) {
        try (SQLiteStatement statement = compile(db)) {
            statement.execute();
            return true;
        } catch (SQLException e) {
            Log.e("LiteOrm", sql, e);
            return false;
        }
    }
}
