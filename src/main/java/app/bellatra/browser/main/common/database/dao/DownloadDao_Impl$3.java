package app.bellatra.browser.main.common.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.bellatra.browser.main.common.database.AppDatabase;
import app.bellatra.browser.main.common.database.entities.DownloadInfo;

/**
 * Full-row update keyed on the entity's id.
 */
class DownloadDao_Impl$3 extends EntityDeletionOrUpdateAdapter {
    DownloadDao_Impl$3(AppDatabase database) {
        super(database);
    }

    @Override
    protected final String createQuery() {
        // OR ABORT fails this statement on a constraint violation instead of replacing rows.
        return "UPDATE OR ABORT `download_info` SET `id` = ?,`name` = ?,`url` = ?,`createAt` = ? WHERE `id` = ?";
    }

    @Override
    protected final void bind(SupportSQLiteStatement stmt, Object arg) {
        DownloadInfo value = (DownloadInfo)arg;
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
        // The fifth placeholder repeats the id for the WHERE clause, so the row to change is found
        // by its own id.
        stmt.bindLong(5, value.getId());
    }
}
