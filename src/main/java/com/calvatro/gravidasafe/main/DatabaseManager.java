/*
 * Lets the rest of the app use one LiteOrm database through LiteOrm's own DataBase interface,
 * obtained from DatabaseManager.getInstance(). init opens the named database in cascade mode with
 * debug output off. Every interface method forwards its arguments unchanged to that LiteOrm and
 * returns its result. On top of this, closeIfInitialized serves shutdown, which AppController.stop
 * uses, and deleteAllChats clears stored ChatInfo rows.
 */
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
    /**
     * Set only by init and null until then, which is the state closeIfInitialized checks for.
     */
    private LiteOrm liteOrm;

    /**
     * Double-checked creation under lock; the constructor does no work, so no database is opened
     * until init is called.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any forwarding method; dbName names the database LiteOrm opens through the
     * given context.
     */
    public boolean init(Context context, String dbName) {
        liteOrm = LiteOrm.newCascadeInstance(context, dbName);
        // setDebugged(false) turns off LiteOrm's debug logging for this instance.
        liteOrm.setDebugged(false);
        return liteOrm != null;
    }

    /**
     * Does nothing if init never ran, so shutdown code can call it without knowing whether the
     * database was opened.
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
        // Goes through the cascade instance and discards the row count that deleteAll returns.
        liteOrm.deleteAll(ChatInfo.class);
    }

    /**
     * cascade and single both return the same cascade-mode instance, so callers asking for single
     * mode still get cascade behaviour.
     */
    @Override
    public LiteOrm cascade() {
        return liteOrm;
    }

    @Override
    public void close() {
        // Does no null check; shutdown code uses closeIfInitialized instead.
        liteOrm.close();
    }

    @Override
    public SQLiteDatabase createDatabase() {
        return liteOrm.createDatabase();
    }

    @Override
    public SQLStatement createSQLStatement(String sql, Object[] bindArgs) {
        return liteOrm.createSQLStatement(sql, bindArgs);
    }

    @Override
    public int delete(Class<?> entityClass) {
        // Each delete overload returns LiteOrm's count unchanged; this class adds no checks or
        // wrapping.
        return liteOrm.delete(entityClass);
    }

    @Override
    public int delete(Class<?> entityClass, long start, long end, String orderAscColumn) {
        return liteOrm.delete(entityClass, start, end, orderAscColumn);
    }

    @Override
    public int delete(Class<?> entityClass, WhereBuilder whereBuilder) {
        return liteOrm.delete(entityClass, whereBuilder);
    }

    @Override
    public int delete(Object entity) {
        return liteOrm.delete(entity);
    }

    @Override
    public int delete(Collection<?> collection) {
        return liteOrm.delete(collection);
    }

    @Override
    public int deleteAll(Class<?> entityClass) {
        return liteOrm.deleteAll(entityClass);
    }

    @Override
    public boolean dropTable(Object entity) {
        return liteOrm.dropTable(entity);
    }

    @Override
    public boolean dropTable(String tableName) {
        return liteOrm.dropTable(tableName);
    }

    @Override
    public boolean execute(SQLiteDatabase sqLiteDatabase, SQLStatement statement) {
        return liteOrm.execute(sqLiteDatabase, statement);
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
        // Insert, save and update results are passed back exactly as LiteOrm reports them,
        // including its conflict handling when a ConflictAlgorithm is given.
        return liteOrm.insert(collection);
    }

    @Override
    public int insert(Collection<?> collection, ConflictAlgorithm conflictAlgorithm) {
        return liteOrm.insert(collection, conflictAlgorithm);
    }

    @Override
    public long insert(Object entity) {
        return liteOrm.insert(entity);
    }

    @Override
    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return liteOrm.insert(entity, conflictAlgorithm);
    }

    @Override
    public <E, T> boolean mapping(Collection<E> collection, Collection<T> related) {
        return liteOrm.mapping(collection, related);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String path, SQLiteDatabase.CursorFactory cursorFactory) {
        return liteOrm.openOrCreateDatabase(path, cursorFactory);
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder queryBuilder) {
        // Query results come straight from LiteOrm; this class keeps no cache.
        return liteOrm.query(queryBuilder);
    }

    @Override
    public <T> ArrayList<T> query(Class<T> entityClass) {
        return liteOrm.query(entityClass);
    }

    @Override
    public <T> T queryById(long id, Class<T> entityClass) {
        return liteOrm.queryById(id, entityClass);
    }

    @Override
    public <T> T queryById(String id, Class<T> entityClass) {
        return liteOrm.queryById(id, entityClass);
    }

    @Override
    public long queryCount(QueryBuilder queryBuilder) {
        return liteOrm.queryCount(queryBuilder);
    }

    @Override
    public long queryCount(Class<?> entityClass) {
        return liteOrm.queryCount(entityClass);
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
    public long save(Object entity) {
        return liteOrm.save(entity);
    }

    /**
     * Returns the same cascade instance as cascade(), not a separate single-mode LiteOrm.
     */
    @Override
    public LiteOrm single() {
        return liteOrm;
    }

    @Override
    public int update(Object entity) {
        return liteOrm.update(entity);
    }

    @Override
    public int update(Object entity, ColumnsValue cv, ConflictAlgorithm conflict) {
        return liteOrm.update(entity, cv, conflict);
    }

    @Override
    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return liteOrm.update(entity, conflictAlgorithm);
    }

    @Override
    public int update(Collection<?> collection) {
        return liteOrm.update(collection);
    }

    @Override
    public int update(Collection<?> collection, ColumnsValue cv, ConflictAlgorithm conflict) {
        return liteOrm.update(collection, cv, conflict);
    }

    @Override
    public int update(Collection<?> collection, ConflictAlgorithm conflictAlgorithm) {
        return liteOrm.update(collection, conflictAlgorithm);
    }
}
