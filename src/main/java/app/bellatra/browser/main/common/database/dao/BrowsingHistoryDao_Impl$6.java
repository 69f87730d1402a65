package app.bellatra.browser.main.common.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deferred body of deleteAll.
 */
class BrowsingHistoryDao_Impl$6 implements Callable {
    BrowsingHistoryDao_Impl$6(BrowsingHistoryDao_Impl daoImpl) {
        dao = daoImpl;
    }

    @Override
    public final Object call() {
        BrowsingHistoryDao_Impl daoImpl = dao;
        // The shared statement is acquired before use and must be released in every path, or later
        // acquires cannot reuse it.
        SupportSQLiteStatement _stmt = BrowsingHistoryDao_Impl.getDeleteAllStatement(daoImpl).acquire();

        try {
            BrowsingHistoryDao_Impl.getDatabase(daoImpl).beginTransaction();

            try {
                // Runs inside a transaction so the delete either commits fully or not at all.
                _stmt.executeUpdateDelete();
                BrowsingHistoryDao_Impl.getDatabase(daoImpl).setTransactionSuccessful();
            } finally {
                BrowsingHistoryDao_Impl.getDatabase(daoImpl).endTransaction();
            }
        } finally {
            BrowsingHistoryDao_Impl.getDeleteAllStatement(daoImpl).release(_stmt);
        }

        return null;
    }

    final BrowsingHistoryDao_Impl dao;
}
