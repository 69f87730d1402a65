package app.bellatra.browser.main.common.database.dao;

import androidx.room.SharedSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;

/**
 * Shared statement that empties the whole history table.
 */
class BrowsingHistoryDao_Impl$4 extends SharedSQLiteStatement {
    BrowsingHistoryDao_Impl$4(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every row is removed.
        return "DELETE FROM browser_history";
    }
}
