package app.bellatra.browser.main.common.database.dao;

import androidx.room.SharedSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;

/**
 * Shared statement that empties the whole search history.
 */
class SearchKeywordDao_Impl$4 extends SharedSQLiteStatement {
    SearchKeywordDao_Impl$4(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_keywords";
    }
}
