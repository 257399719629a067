// Stand-in for LiteOrm 1.5.1 (not served by any registry): one row of a mapping table (key1 = owner id, key2 = related id).
package com.litesuits.orm.db.model;

public class Relation {
    public String key1;
    public String key2;

    public boolean isOK() {
        return key1 != null && key2 != null;
    }
}
