package com.calvatro.gravidasafe.main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calvatro.gravidasafe.common.model.ChatInfo;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.impl.SQLStatement;
import com.litesuits.orm.db.impl.SQLiteHelper;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.litesuits.orm.db.model.Relation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Singleton that hands every DataBase call on to one LiteOrm cascade instance. Until init
 * succeeds, every delegate throws NullPointerException, except closeIfInitialized.
 */
public class DatabaseManager implements DataBase {

    private static DatabaseManager instance = null;
    private static Object lock = new Object();
    private LiteOrm liteOrm;

    public static DatabaseManager getInstance() {
        // Double-checked lazy init; the instance field is not volatile.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public boolean init(Context context, String dbName) {
        // Calling init again replaces the old instance without closing it.
        liteOrm = LiteOrm.newCascadeInstance(context, dbName);
        liteOrm.setDebugged(false);
        // Always true: a null result would already have thrown on the setDebugged line above.
        return liteOrm != null;
    }

    /**
     * Null-safe close, used by AppController.stop. The close() below throws if init never ran.
     */
    public void closeIfInitialized() {
        if (liteOrm != null) {
            liteOrm.close();
        }
    }

    /**
     * 删除所有聊天记录
     */
    public void deleteAllChats() {
        liteOrm.deleteAll(ChatInfo.class);
    }

    @Override
    public LiteOrm cascade() {
        return liteOrm;
    }

    @Override
    public void close() {
        liteOrm.close();
    }

    @Override
    public SQLiteDatabase createDatabase() {
        return liteOrm.createDatabase();
    }

    @Override
    public SQLStatement createSQLStatement(String s, Object[] objects) {
        return liteOrm.createSQLStatement(s, objects);
    }

    @Override
    public int delete(Class<?> aClass) {
        return liteOrm.delete(aClass);
    }

    @Override
    public int delete(Class<?> aClass, long l, long l1, String s) {
        return liteOrm.delete(aClass, l, l1, s);
    }

    @Override
    public int delete(Class<?> aClass, WhereBuilder whereBuilder) {
        return liteOrm.delete(aClass, whereBuilder);
    }

    @Override
    public int delete(Object o) {
        return liteOrm.delete(o);
    }

    @Override
    public int delete(Collection<?> collection) {
        return liteOrm.delete(collection);
    }

    @Override
    public int deleteAll(Class<?> aClass) {
        return liteOrm.deleteAll(aClass);
    }

    @Override
    public boolean dropTable(Object o) {
        return liteOrm.dropTable(o);
    }

    @Override
    public boolean dropTable(String s) {
        return liteOrm.dropTable(s);
    }

    @Override
    public boolean execute(SQLiteDatabase sqLiteDatabase, SQLStatement sqLiteStatement) {
        return liteOrm.execute(sqLiteDatabase, sqLiteStatement);
    }

    @Override
    public DataBaseConfig getDataBaseConfig() {
        return liteOrm.getDataBaseConfig();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return liteOrm.getReadableDatabase();
    }

    @Override
    public SQLiteHelper getSQLiteHelper() {
        return liteOrm.getSQLiteHelper();
    }

    @Override
    public TableManager getTableManager() {
        return liteOrm.getTableManager();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return liteOrm.getWritableDatabase();
    }

    @Override
    public int insert(Collection<?> collection) {
        return liteOrm.insert(collection);
    }

    @Override
    public int insert(Collection<?> collection, ConflictAlgorithm conflictAlgorithm) {
        return liteOrm.insert(collection, conflictAlgorithm);
    }

    @Override
    public long insert(Object o) {
        return liteOrm.insert(o);
    }

    @Override
    public long insert(Object o, ConflictAlgorithm conflictAlgorithm) {
        return liteOrm.insert(o, conflictAlgorithm);
    }

    @Override
    public <E, T> boolean mapping(Collection<E> collection, Collection<T> collection1) {
        return liteOrm.mapping(collection, collection1);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String s, SQLiteDatabase.CursorFactory cursorFactory) {
        return liteOrm.openOrCreateDatabase(s, cursorFactory);
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder tQueryBuilder) {
        return liteOrm.query(tQueryBuilder);
    }

    @Override
    public <T> ArrayList<T> query(Class<T> aClass) {
        return liteOrm.query(aClass);
    }

    @Override
    public <T> T queryById(long l, Class<T> aClass) {
        return liteOrm.queryById(l, aClass);
    }

    @Override
    public <T> T queryById(String s, Class<T> aClass) {
        return liteOrm.queryById(s, aClass);
    }

    @Override
    public long queryCount(QueryBuilder tQueryBuilder) {
        return liteOrm.queryCount(tQueryBuilder);
    }

    @Override
    public long queryCount(Class<?> aClass) {
        return liteOrm.queryCount(aClass);
    }

    @Override
    public ArrayList<Relation> queryRelation(Class mainClass, Class relationClass, List<String> arrayResultField, List<String> arrayAsName) {
        return liteOrm.queryRelation(mainClass, relationClass, arrayResultField, arrayAsName);
    }

    @Override
    public int save(Collection<?> collection) {
        return liteOrm.save(collection);
    }

    @Override
    public long save(Object o) {
        return liteOrm.save(o);
    }

    @Override
    public LiteOrm single() {
        return liteOrm;
    }

    @Override
    public int update(Object o) {
        return liteOrm.update(o);
    }

    @Override
    public int update(Object entity, ColumnsValue cv, ConflictAlgorithm conflict) {
        return liteOrm.update(entity, cv, conflict);
    }

    @Override
    public int update(Object o, ConflictAlgorithm conflictAlgorithm) {
        return liteOrm.update(o, conflictAlgorithm);
    }

    @Override
    public int update(Collection<?> collection) {
        return liteOrm.update(collection);
    }

    @Override
    public int update(Collection<?> c, ColumnsValue cv, ConflictAlgorithm conflict) {
        return liteOrm.update(c, cv, conflict);
    }

    @Override
    public int update(Collection<?> collection, ConflictAlgorithm conflictAlgorithm) {
        return liteOrm.update(collection, conflictAlgorithm);
    }
}
