// Stand-in for LiteOrm 1.5.1 (not served by any registry): maps entity classes to tables and creates the tables on first use.
package com.litesuits.orm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class TableManager {
    private final HashMap<Class<?>, Entity> entities = new HashMap<>();
    private final HashSet<String> created = new HashSet<>();
    private SQLiteDatabase checkedDb;

    /** The table of a class, created in db (with the tables of its mappings) when it is not there yet. */
    public synchronized Entity getTable(SQLiteDatabase db, Class<?> type) {
        Entity entity = entities.get(type);
        if (entity == null) {
            entity = new Entity(type);
            entities.put(type, entity);
        }
        if (db != checkedDb) {
            created.clear();
            checkedDb = db;
        }
        if (!created.contains(entity.name)) {
            ArrayList<String> columns = new ArrayList<>();
            for (Field f : entity.columns) {
                String key = entity.autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
                columns.add(f.getName() + " " + sqlType(f.getType()) + (f == entity.key ? key : ""));
            }
            // In this stub, CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so a
            // field added to the class later gets no column. LiteOrm, by contrast, adds the
            // missing columns to a table that already exists.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + entity.name + " (" + String.join(", ", columns) + ")");
            created.add(entity.name);
            for (Field m : entity.mappings) {
                Entity child = getTable(db, m.getType().getComponentType());
                db.execSQL("CREATE TABLE IF NOT EXISTS " + entity.relationTable(child) + " (key1 "
                        + sqlType(entity.key.getType()) + ", key2 " + sqlType(child.key.getType()) + ")");
            }
        }
        return entity;
    }

    /** Called after a table is dropped, so that its next use creates it again. */
    public synchronized void forget(String tableName) {
        created.remove(tableName);
    }

    public static String tableName(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    static String sqlType(Class<?> t) {
        if (t == String.class || t.isEnum() || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        if (t.isPrimitive() || t == Long.class || t == Integer.class || t == Short.class || t == Byte.class
                || t == Boolean.class) {
            return "INTEGER";
        }
        throw new UnsupportedOperationException("no column type for " + t.getName());
    }

    /**
     * One entity class: its table name, its columns (fields of the class and its superclasses,
     * static and transient ones skipped), its key and its @Mapping array fields.
     */
    public static final class Entity {
        public final String name;
        public final Field key;
        /** Numeric key without @PrimaryKey, or @PrimaryKey(AUTO_INCREMENT): 0 means "assign one". */
        public final boolean autoKey;
        public final ArrayList<Field> columns = new ArrayList<>();
        public final ArrayList<Field> mappings = new ArrayList<>();
        private final Constructor<?> constructor;

        Entity(Class<?> type) {
            name = tableName(type);
            ArrayList<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            Field k = null;
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int modifiers = f.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.isAnnotationPresent(Mapping.class)) {
                        // This stub accepts only array fields for @Mapping and throws for any
                        // other type, unlike LiteOrm, which also maps collection fields such as
                        // lists.
                        if (!f.getType().isArray()) {
                            throw new UnsupportedOperationException("only array fields can be mapped: " + f);
                        }
                        mappings.add(f);
                        continue;
                    }
                    columns.add(f);
                    if (f.isAnnotationPresent(PrimaryKey.class)
                            || k == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                        k = f;
                    }
                }
            }
            key = k;
            PrimaryKey primaryKey = k == null ? null : k.getAnnotation(PrimaryKey.class);
            autoKey = primaryKey != null ? primaryKey.value() == PrimaryKey.AssignType.AUTO_INCREMENT
                    : k != null && k.getType() != String.class;
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type.getName() + " needs a constructor without arguments", e);
            }
        }

        /** Name of the table that links this entity's rows to the rows of child (key1 → key2). */
        public String relationTable(Entity child) {
            return name + "__" + child.name;
        }

        public Field column(String columnName) {
            for (Field f : columns) {
                if (f.getName().equals(columnName)) {
                    return f;
                }
            }
            throw new IllegalArgumentException("no column " + columnName + " in " + name);
        }

        /** True when the key is to be assigned by the database on insert. */
        public boolean isNewKey(Object entity) {
            Object id = get(key, entity);
            return autoKey && (id == null || ((Number) id).longValue() == 0);
        }

        public void setKey(Object entity, long id) {
            Class<?> t = key.getType();
            set(key, entity, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        }

        public Object newInstance() {
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Sets the fields from the current row of the cursor (enums are read back by name). */
        public void fill(Cursor cursor, Object entity) {
            for (Field f : columns) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                set(f, entity, read(cursor, i, f.getType()));
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Object read(Cursor c, int i, Class<?> t) {
            if (t == String.class) {
                return c.getString(i);
            }
            if (t.isEnum()) {
                return Enum.valueOf((Class) t, c.getString(i));
            }
            if (t == long.class || t == Long.class) {
                return c.getLong(i);
            }
            if (t == int.class || t == Integer.class) {
                return c.getInt(i);
            }
            if (t == boolean.class || t == Boolean.class) {
                return c.getInt(i) != 0;
            }
            if (t == double.class || t == Double.class) {
                return c.getDouble(i);
            }
            if (t == float.class || t == Float.class) {
                return c.getFloat(i);
            }
            if (t == short.class || t == Short.class) {
                return c.getShort(i);
            }
            if (t == byte.class || t == Byte.class) {
                return (byte) c.getInt(i);
            }
            if (t == char.class || t == Character.class) {
                return c.getString(i).charAt(0);
            }
            return c.getBlob(i);
        }

        public static Object get(Field f, Object entity) {
            try {
                return f.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public static void set(Field f, Object entity, Object value) {
            try {
                f.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
