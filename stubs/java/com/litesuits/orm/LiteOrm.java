// Stand-in for LiteOrm 1.5.1 (not served by any registry): entity storage on android.database.sqlite, one table per class.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.TableManager.Entity;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.impl.SQLStatement;
import com.litesuits.orm.db.impl.SQLiteClosable;
import com.litesuits.orm.db.impl.SQLiteHelper;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.litesuits.orm.db.model.Relation;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Rows are entity fields (enums by name, booleans as 0/1); a numeric key left 0 gets the new rowid.
 * A cascade instance also saves, loads and deletes the @Mapping array fields through a link table;
 * a single instance leaves them alone. Both views share one helper, which every call locks.
 */
public abstract class LiteOrm extends SQLiteClosable implements DataBase {
    private static final String TAG = "LiteOrm";
    private final DataBaseConfig config;
    private final SQLiteHelper helper;
    private final TableManager tableManager;
    private final boolean cascading;
    private LiteOrm other;

    private LiteOrm(DataBaseConfig config, SQLiteHelper helper, TableManager tableManager, boolean cascading) {
        this.config = config;
        this.helper = helper;
        this.tableManager = tableManager;
        this.cascading = cascading;
    }

    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        DataBaseConfig config = new DataBaseConfig(context, dbName);
        return new LiteOrm(config, new SQLiteHelper(context, dbName, config.dbVersion), new TableManager(), true) {
        };
    }

    public void setDebugged(boolean debugged) {
        config.debugged = debugged;
    }

    @Override
    public LiteOrm cascade() {
        return cascading ? this : other();
    }

    @Override
    public LiteOrm single() {
        return cascading ? other() : this;
    }

    private synchronized LiteOrm other() {
        if (other == null) {
            other = new LiteOrm(config, helper, tableManager, !cascading) {
            };
            other.other = this;
        }
        return other;
    }

    @Override
    public void close() {
        synchronized (helper) {
            helper.close();
        }
    }

    @Override
    public SQLiteDatabase createDatabase() {
        return getWritableDatabase();
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String path, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(config.context.getDatabasePath(path), factory);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        synchronized (helper) {
            return helper.getReadableDatabase();
        }
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        synchronized (helper) {
            return helper.getWritableDatabase();
        }
    }

    @Override
    public DataBaseConfig getDataBaseConfig() {
        return config;
    }

    @Override
    public SQLiteHelper getSQLiteHelper() {
        return helper;
    }

    @Override
    public TableManager getTableManager() {
        return tableManager;
    }

    @Override
    public SQLStatement createSQLStatement(String sql, Object[] bindArgs) {
        return new SQLStatement(sql, bindArgs);
    }

    @Override
    public boolean execute(SQLiteDatabase db, SQLStatement statement) {
        log(statement.sql, statement.bindArgs);
        return statement.execute(db);
    }

    // ---- writing

    @Override
    public long save(Object entity) {
        return insert(entity, ConflictAlgorithm.Replace);
    }

    @Override
    public int save(Collection<?> collection) {
        return insert(collection, ConflictAlgorithm.Replace);
    }

    @Override
    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.None);
    }

    @Override
    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return run(db -> insertOne(db, entity, conflictAlgorithm));
    }

    @Override
    public int insert(Collection<?> collection) {
        return insert(collection, ConflictAlgorithm.None);
    }

    @Override
    public int insert(Collection<?> collection, ConflictAlgorithm conflictAlgorithm) {
        return run(db -> {
            int count = 0;
            for (Object entity : collection) {
                if (insertOne(db, entity, conflictAlgorithm) != -1) {
                    count++;
                }
            }
            return count;
        });
    }

    @Override
    public int update(Object entity) {
        return update(entity, null, ConflictAlgorithm.None);
    }

    @Override
    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return update(entity, null, conflictAlgorithm);
    }

    @Override
    public int update(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) {
        return update(Collections.singletonList(entity), cvs, conflictAlgorithm);
    }

    @Override
    public int update(Collection<?> collection) {
        return update(collection, null, ConflictAlgorithm.None);
    }

    @Override
    public int update(Collection<?> collection, ConflictAlgorithm conflictAlgorithm) {
        return update(collection, null, conflictAlgorithm);
    }

    /** Updates the rows with the entities' keys: all columns, or those of cvs (values from cvs or the fields). */
    @Override
    public int update(Collection<?> collection, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) {
        return run(db -> {
            int count = 0;
            for (Object entity : collection) {
                Entity t = tableManager.getTable(db, entity.getClass());
                ArrayList<String> sets = new ArrayList<>();
                ArrayList<Object> values = new ArrayList<>();
                for (int i = 0; i < (cvs == null ? t.columns.size() : cvs.columns.length); i++) {
                    Field f = cvs == null ? t.columns.get(i) : t.column(cvs.columns[i]);
                    if (f != t.key) {
                        sets.add(f.getName() + " = ?");
                        values.add(cvs != null && cvs.values != null ? cvs.values[i] : Entity.get(f, entity));
                    }
                }
                values.add(Entity.get(t.key, entity));
                int updated = statement("UPDATE" + conflictAlgorithm.getAlgorithm() + t.name + " SET "
                        + String.join(", ", sets) + " WHERE " + t.key.getName() + " = ?", values.toArray())
                        .execUpdateOrDelete(db);
                if (cascading && cvs == null && updated > 0) {
                    saveMappings(db, t, entity);
                }
                count += updated;
            }
            return count;
        });
    }

    private long insertOne(SQLiteDatabase db, Object entity, ConflictAlgorithm conflictAlgorithm) {
        Entity t = tableManager.getTable(db, entity.getClass());
        boolean newKey = t.key != null && t.isNewKey(entity);
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        for (Field f : t.columns) {
            if (f != t.key || !newKey) {
                columns.add(f.getName());
                values.add(Entity.get(f, entity));
            }
        }
        long rowId = statement("INSERT" + conflictAlgorithm.getAlgorithm() + "INTO " + t.name + " ("
                + String.join(", ", columns) + ") VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?"))
                + ")", values.toArray()).execInsert(db);
        if (newKey && rowId != -1) {
            t.setKey(entity, rowId);
        }
        if (cascading && rowId != -1) {
            saveMappings(db, t, entity);
        }
        return rowId;
    }

    /** Replaces the entity's mapped children: the old ones are unlinked, the current array saved and linked. */
    private void saveMappings(SQLiteDatabase db, Entity t, Object entity) {
        if (t.mappings.isEmpty()) {
            return;
        }
        Object key = Entity.get(t.key, entity);
        unlink(db, t, t.key.getName() + " = ?", new Object[]{key});
        for (Field m : t.mappings) {
            Entity child = tableManager.getTable(db, m.getType().getComponentType());
            Object array = Entity.get(m, entity);
            for (int i = 0; array != null && i < Array.getLength(array); i++) {
                Object item = Array.get(array, i);
                if (item != null && insertOne(db, item, ConflictAlgorithm.Replace) != -1) {
                    statement("INSERT INTO " + t.relationTable(child) + " (key1, key2) VALUES (?, ?)",
                            key, Entity.get(child.key, item)).execInsert(db);
                }
            }
        }
    }

    /** Drops the links of the rows matching where, and the children they own (OneToMany, OneToOne). */
    private void unlink(SQLiteDatabase db, Entity t, String where, Object[] args) {
        String owners = "(SELECT " + t.key.getName() + " FROM " + t.name + (where == null ? "" : " WHERE " + where) + ")";
        for (Field m : t.mappings) {
            Entity child = tableManager.getTable(db, m.getType().getComponentType());
            String relation = t.relationTable(child);
            Mapping.Relation kind = m.getAnnotation(Mapping.class).value();
            if (kind == Mapping.Relation.OneToMany || kind == Mapping.Relation.OneToOne) {
                statement("DELETE FROM " + child.name + " WHERE " + child.key.getName() + " IN (SELECT key2 FROM "
                        + relation + " WHERE key1 IN " + owners + ")", args).execUpdateOrDelete(db);
            }
            statement("DELETE FROM " + relation + " WHERE key1 IN " + owners, args).execUpdateOrDelete(db);
        }
    }

    // ---- deleting

    @Override
    public int delete(Object entity) {
        return delete(Collections.singletonList(entity));
    }

    @Override
    public int delete(Collection<?> collection) {
        return run(db -> {
            int count = 0;
            for (Object entity : collection) {
                Entity t = tableManager.getTable(db, entity.getClass());
                count += deleteWhere(db, t, t.key.getName() + " = ?", new Object[]{Entity.get(t.key, entity)});
            }
            return count;
        });
    }

    @Override
    public int delete(Class<?> claxx) {
        return deleteAll(claxx);
    }

    @Override
    public int deleteAll(Class<?> claxx) {
        return run(db -> deleteWhere(db, tableManager.getTable(db, claxx), null, null));
    }

    @Override
    public int delete(Class<?> claxx, WhereBuilder where) {
        return run(db -> deleteWhere(db, tableManager.getTable(db, claxx), where.getWhere(), where.getWhereArgs()));
    }

    /** Deletes the rows start..end-1 in ascending order of the column (rowid when null). */
    @Override
    public int delete(Class<?> claxx, long start, long end, String orderAscColumn) {
        return run(db -> {
            Entity t = tableManager.getTable(db, claxx);
            return deleteWhere(db, t, "rowid IN (SELECT rowid FROM " + t.name + " ORDER BY "
                    + (orderAscColumn == null ? "rowid" : orderAscColumn) + " LIMIT ? OFFSET ?)", new Object[]{end - start, start});
        });
    }

    private int deleteWhere(SQLiteDatabase db, Entity t, String where, Object[] args) {
        if (cascading) {
            unlink(db, t, where, args);
        }
        return statement("DELETE FROM " + t.name + (where == null ? "" : " WHERE " + where), args).execUpdateOrDelete(db);
    }

    @Override
    public boolean dropTable(Object entity) {
        return dropTable(TableManager.tableName(entity instanceof Class ? (Class<?>) entity : entity.getClass()));
    }

    @Override
    public boolean dropTable(String tableName) {
        return run(db -> {
            boolean dropped = execute(db, new SQLStatement("DROP TABLE " + tableName, null));
            tableManager.forget(tableName);
            return dropped;
        });
    }

    // ---- reading

    @Override
    public <T> ArrayList<T> query(Class<T> claxx) {
        return select(claxx, null, null);
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder qb) {
        return select(qb.getQueryClass(), qb.getWhere(), qb.getWhereArgs());
    }

    @Override
    public <T> T queryById(long id, Class<T> claxx) {
        return queryById(String.valueOf(id), claxx);
    }

    @Override
    public <T> T queryById(String id, Class<T> claxx) {
        Entity t = run(db -> tableManager.getTable(db, claxx));
        ArrayList<T> rows = select(claxx, t.key.getName() + " = ?", new Object[]{id});
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public long queryCount(Class<?> claxx) {
        return count(claxx, null, null);
    }

    @Override
    public long queryCount(QueryBuilder qb) {
        return count(qb.getQueryClass(), qb.getWhere(), qb.getWhereArgs());
    }

    private long count(Class<?> claxx, String where, Object[] args) {
        return run(db -> {
            String sql = "SELECT COUNT(*) FROM " + tableManager.getTable(db, claxx).name + (where == null ? "" : " WHERE " + where);
            log(sql, args);
            return DatabaseUtils.longForQuery(db, sql, strings(args));
        });
    }

    private <T> ArrayList<T> select(Class<?> claxx, String where, Object[] args) {
        return run(db -> {
            Entity t = tableManager.getTable(db, claxx);
            return rows(db, t, "SELECT * FROM " + t.name + (where == null ? "" : " WHERE " + where) + " ORDER BY rowid", args);
        });
    }

    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> rows(SQLiteDatabase db, Entity t, String sql, Object[] args) {
        log(sql, args);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, strings(args))) {
            while (cursor.moveToNext()) {
                T item = (T) t.newInstance();
                t.fill(cursor, item);
                list.add(item);
            }
        }
        for (int i = 0; cascading && i < list.size(); i++) {
            for (Field m : t.mappings) {
                Entity child = tableManager.getTable(db, m.getType().getComponentType());
                ArrayList<Object> items = rows(db, child, "SELECT c.* FROM " + child.name + " c, " + t.relationTable(child)
                        + " r WHERE c." + child.key.getName() + " = r.key2 AND r.key1 = ? ORDER BY r.rowid",
                        new Object[]{Entity.get(t.key, list.get(i))});
                Entity.set(m, list.get(i), items.toArray((Object[]) Array.newInstance(m.getType().getComponentType(), 0)));
            }
        }
        return list;
    }

    /** Links the objects of col2 into the @Mapping arrays of the objects of col1, as the link tables say. */
    @Override
    public <E, T> boolean mapping(Collection<E> col1, Collection<T> col2) {
        return run(db -> {
            boolean mapped = false;
            for (E owner : col1) {
                Entity t = tableManager.getTable(db, owner.getClass());
                for (Field m : t.mappings) {
                    Entity child = tableManager.getTable(db, m.getType().getComponentType());
                    List<String> key = Collections.singletonList(String.valueOf(Entity.get(t.key, owner)));
                    ArrayList<Object> items = new ArrayList<>();
                    for (Relation r : relations(db, t, child, key, null)) {
                        for (T item : col2) {
                            if (m.getType().getComponentType().isInstance(item)
                                    && r.key2.equals(String.valueOf(Entity.get(child.key, item)))) {
                                items.add(item);
                            }
                        }
                    }
                    if (!items.isEmpty()) {
                        Entity.set(m, owner, items.toArray((Object[]) Array.newInstance(m.getType().getComponentType(), 0)));
                        mapped = true;
                    }
                }
            }
            return mapped;
        });
    }

    /** The links from class1's rows to class2's rows; a null list does not filter that side. */
    @Override
    public ArrayList<Relation> queryRelation(Class class1, Class class2, List<String> key1List, List<String> key2List) {
        return run(db -> relations(db, tableManager.getTable(db, class1), tableManager.getTable(db, class2), key1List, key2List));
    }

    private ArrayList<Relation> relations(SQLiteDatabase db, Entity t, Entity child, List<String> key1List, List<String> key2List) {
        ArrayList<Relation> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT key1, key2 FROM " + t.relationTable(child) + " ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                Relation r = new Relation();
                r.key1 = cursor.getString(0);
                r.key2 = cursor.getString(1);
                if ((key1List == null || key1List.contains(r.key1)) && (key2List == null || key2List.contains(r.key2))) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    // ---- plumbing

    private interface Work<R> {
        R run(SQLiteDatabase db);
    }

    /** Runs work in one transaction on the writable database, holding the helper's lock. */
    private <R> R run(Work<R> work) {
        synchronized (helper) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                R result = work.run(db);
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        }
    }

    private SQLStatement statement(String sql, Object... args) {
        log(sql, args);
        return new SQLStatement(sql, args);
    }

    private void log(String sql, Object[] args) {
        if (config.debugged) {
            Log.d(TAG, sql + (args == null ? "" : " " + Arrays.toString(args)));
        }
    }

    private static String[] strings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(SQLStatement.toSql(args[i]));
        }
        return strings;
    }
}
