package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.WebNavigation;

/**
 * Writes a WebNavigation row; a url already stored is skipped.
 */
class WebNavigationDao_Impl$1 extends EntityInsertionAdapter {
    WebNavigationDao_Impl$1(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR IGNORE INTO `web_navigation` (`url`,`title`,`imageUrl`,`position`) VALUES (?,?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, Object arg) {
        WebNavigation value = (WebNavigation)arg;
        if (value.getUrl() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getUrl());
        }

        if (value.getTitle() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getTitle());
        }

        if (value.getImageUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getImageUrl());
        }

        stmt.bindLong(4, value.getPosition());
    }
}
