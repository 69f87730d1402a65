package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.BrowsingHistory;

/**
 * Writes a BrowsingHistory row, replacing any row with a clashing key.
 */
class BrowsingHistoryDao_Impl$1 extends EntityInsertionAdapter {
    BrowsingHistoryDao_Impl$1(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid; any other id replaces
        // that row.
        return "INSERT OR REPLACE INTO `browser_history` (`id`,`url`,`title`,`visitTime`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, Object arg) {
        BrowsingHistory value = (BrowsingHistory)arg;
        // Placeholder order must match the column list above: id, url, title, visitTime.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getUrl());
        }

        if (value.getTitle() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getTitle());
        }

        stmt.bindLong(4, value.getVisitTime());
    }
}
