// Stand-in for LiteOrm 1.5.1 (not served by any registry): SQLite's ON CONFLICT choice for inserts and updates.
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    None(" "), Rollback(" OR ROLLBACK "), Abort(" OR ABORT "), Fail(" OR FAIL "), Ignore(" OR IGNORE "), Replace(" OR REPLACE ");

    private final String algorithm;

    ConflictAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    /** The text that follows INSERT or UPDATE. */
    public String getAlgorithm() {
        return algorithm;
    }
}
