package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.SearchKeyword;

/**
 * Writes a SearchKeyword, replacing the row of the same word.
 */
class SearchKeywordDao_Impl$1 extends EntityInsertionAdapter {
    SearchKeywordDao_Impl$1(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `search_keywords` (`word`,`usage`,`lastUseTime`) VALUES (?,?,?)";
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
    }
}
