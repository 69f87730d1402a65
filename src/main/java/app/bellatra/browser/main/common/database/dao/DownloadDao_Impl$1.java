package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.DownloadInfo;

/**
 * Writes a DownloadInfo, replacing any row with the same id.
 */
class DownloadDao_Impl$1 extends EntityInsertionAdapter {
    DownloadDao_Impl$1(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        // The id is bound as given, so callers choose the key; equal ids overwrite each other.
        return "INSERT OR REPLACE INTO `download_info` (`id`,`name`,`url`,`createAt`) VALUES (?,?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, Object arg) {
        DownloadInfo value = (DownloadInfo)arg;
        // Binding order is id, name, url, createAt, matching the column list.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }

        if (value.getUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getUrl());
        }

        stmt.bindLong(4, value.getCreateAt());
    }
}
