// Stand-in for LiteOrm 1.5.1 (not served by any registry): the operations of an entity database.
package com.litesuits.orm.db;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;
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

public interface DataBase {
    LiteOrm cascade();

    LiteOrm single();

    void close();

    SQLiteDatabase createDatabase();

    SQLiteDatabase openOrCreateDatabase(String path, SQLiteDatabase.CursorFactory factory);

    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();

    DataBaseConfig getDataBaseConfig();

    SQLiteHelper getSQLiteHelper();

    TableManager getTableManager();

    SQLStatement createSQLStatement(String sql, Object[] bindArgs);

    boolean execute(SQLiteDatabase db, SQLStatement statement);

    int delete(Class<?> claxx);

    int delete(Class<?> claxx, long start, long end, String orderAscColumn);

    int delete(Class<?> claxx, WhereBuilder where);

    int delete(Object entity);

    int delete(Collection<?> collection);

    int deleteAll(Class<?> claxx);

    boolean dropTable(Object entity);

    boolean dropTable(String tableName);

    int insert(Collection<?> collection);

    int insert(Collection<?> collection, ConflictAlgorithm conflictAlgorithm);

    long insert(Object entity);

    long insert(Object entity, ConflictAlgorithm conflictAlgorithm);

    <E, T> boolean mapping(Collection<E> col1, Collection<T> col2);

    ArrayList<Relation> queryRelation(Class class1, Class class2, List<String> key1List, List<String> key2List);

    <T> ArrayList<T> query(QueryBuilder qb);

    <T> ArrayList<T> query(Class<T> claxx);

    <T> T queryById(long id, Class<T> claxx);

    <T> T queryById(String id, Class<T> claxx);

    long queryCount(QueryBuilder qb);

    long queryCount(Class<?> claxx);

    int save(Collection<?> collection);

    long save(Object entity);

    int update(Object entity);

    int update(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm);

    int update(Object entity, ConflictAlgorithm conflictAlgorithm);

    int update(Collection<?> collection);

    int update(Collection<?> collection, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm);

    int update(Collection<?> collection, ConflictAlgorithm conflictAlgorithm);
}
