package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.SearchKeyword;

/**
 * Updates every column of the row whose word equals the entity's word.
 */
class SearchKeywordDao_Impl$3 extends EntityDeletionOrUpdateAdapter {
    SearchKeywordDao_Impl$3(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "UPDATE OR ABORT `search_keywords` SET `word` = ?,`usage` = ?,`lastUseTime` = ? WHERE `word` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, Object arg) {
        SearchKeyword value = (SearchKeyword)arg;
        if (value.getWord() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getWord());
        }

        stmt.bindLong(2, value.getUsage());
        stmt.bindLong(3, value.getLastUseTime());
        // The fourth placeholder is the WHERE key, so the word is bound twice.
        if (value.getWord() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getWord());
        }
    }
}
