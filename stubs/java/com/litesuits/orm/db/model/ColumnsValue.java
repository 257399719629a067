// Stand-in for LiteOrm 1.5.1 (not served by any registry): the columns an update writes, with optional values.
package com.litesuits.orm.db.model;

public class ColumnsValue {
    public String[] columns;
    /** When null, the values are read from the entity's fields. */
    public Object[] values;

    public ColumnsValue(String[] columns) {
        this.columns = columns;
    }

    public ColumnsValue(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }
}
