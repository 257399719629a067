// Stand-in for LiteOrm 1.5.1 (not served by any registry): base of LiteOrm, closed without a checked exception.
package com.litesuits.orm.db.impl;

import java.io.Closeable;

public abstract class SQLiteClosable implements Closeable {
    @Override
    public abstract void close();
}
