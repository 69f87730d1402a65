package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.SearchKeyword;

/**
 * Deletes keyword rows by word alone.
 */
class SearchKeywordDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    SearchKeywordDao_Impl$2(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM `search_keywords` WHERE `word` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, Object arg) {
        SearchKeyword value = (SearchKeyword)arg;
        if (value.getWord() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getWord());
        }
    }
}
