package app.bellatra.browser.main.common.database.dao;

import app.bellatra.browser.main.common.database.entities.BrowsingHistory;

import java.util.concurrent.Callable;

/**
 * Deferred body of delete; it runs on whichever thread subscribes.
 */
class BrowsingHistoryDao_Impl$5 implements Callable {
    BrowsingHistoryDao_Impl$5(BrowsingHistoryDao_Impl daoImpl, BrowsingHistory[] browsingHistories) {
        dao = daoImpl;
        this.browsingHistories = browsingHistories;
    }

    @Override
    public final Object call() {
        BrowsingHistoryDao_Impl daoImpl = dao;
        // All deletes commit together; if one fails, the transaction is rolled back and the
        // Completable errors.
        BrowsingHistoryDao_Impl.getDatabase(daoImpl).beginTransaction();

        try {
            BrowsingHistoryDao_Impl.getDeleteOrUpdateAdapter(daoImpl).handleMultiple(browsingHistories);
            BrowsingHistoryDao_Impl.getDatabase(daoImpl).setTransactionSuccessful();
        } finally {
            BrowsingHistoryDao_Impl.getDatabase(daoImpl).endTransaction();
        }

        // Completable ignores the result, so null is enough.
        return null;
    }

    final BrowsingHistoryDao_Impl dao;
    final BrowsingHistory[] browsingHistories;
}
