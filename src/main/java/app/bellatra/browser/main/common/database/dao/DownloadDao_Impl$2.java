package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.DownloadInfo;

/**
 * Deletes download rows by id alone.
 */
class DownloadDao_Impl$2 extends EntityDeletionOrUpdateAdapter {
    DownloadDao_Impl$2(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM `download_info` WHERE `id` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, Object arg) {
        // Only the id is bound; name, url and createAt have no effect on which row is deleted.
        stmt.bindLong(1, ((DownloadInfo)arg).getId());
    }
}
