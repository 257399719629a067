// Stand-in for LiteOrm 1.5.1 (not served by any registry): the entity class and WHERE clause of a query.
package com.litesuits.orm.db.assit;

/**
 * Holds only class and WHERE clause; LiteOrm's QueryBuilder also sets columns, order, grouping and
 * limits.
 */
public class QueryBuilder {
    private final Class queryClass;
    private String where;
    private Object[] whereArgs;

    public QueryBuilder(Class queryClass) {
        this.queryClass = queryClass;
    }

    public QueryBuilder where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public QueryBuilder whereAnd(String where, Object[] whereArgs) {
        if (this.where == null) {
            return where(where, whereArgs);
        }
        this.where += " AND " + where;
        this.whereArgs = WhereBuilder.concat(this.whereArgs, whereArgs);
        return this;
    }

    public Class getQueryClass() {
        return queryClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }
}
