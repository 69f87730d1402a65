package app.bellatra.browser.main.common.database.dao;

import androidx.room.SharedSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;

/**
 * Shared statement that empties the navigation table.
 */
class WebNavigationDao_Impl$2 extends SharedSQLiteStatement {
    WebNavigationDao_Impl$2(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM web_navigation";
    }
}
