// Stand-in for LiteOrm 1.5.1 (not served by any registry): the WHERE clause of a delete.
package com.litesuits.orm.db.assit;

/**
 * Builds only AND-joined clauses; LiteOrm's WhereBuilder also offers OR, equality and IN helpers.
 */
public class WhereBuilder {
    private final Class tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public WhereBuilder and(String where, Object[] whereArgs) {
        if (this.where == null) {
            return where(where, whereArgs);
        }
        this.where += " AND " + where;
        this.whereArgs = concat(this.whereArgs, whereArgs);
        return this;
    }

    public Class getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }

    static Object[] concat(Object[] a, Object[] b) {
        if (a == null || b == null) {
            return a == null ? b : a;
        }
        Object[] all = new Object[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
