package app.bellatra.browser.main.common.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deferred body of deleteAll.
 */
class SearchKeywordDao_Impl$5 implements Callable {
    SearchKeywordDao_Impl$5(SearchKeywordDao_Impl daoImpl) {
        dao = daoImpl;
    }

    @Override
    public final Object call() {
        SearchKeywordDao_Impl daoImpl = dao;
        SupportSQLiteStatement _stmt = SearchKeywordDao_Impl.getDeleteAllStatement(daoImpl).acquire();

        try {
            SearchKeywordDao_Impl.getDatabase(daoImpl).beginTransaction();

            try {
                _stmt.executeUpdateDelete();
                SearchKeywordDao_Impl.getDatabase(daoImpl).setTransactionSuccessful();
            } finally {
                SearchKeywordDao_Impl.getDatabase(daoImpl).endTransaction();
            }
        } finally {
            // The shared statement is released on every path so the next acquire can reuse it.
            SearchKeywordDao_Impl.getDeleteAllStatement(daoImpl).release(_stmt);
        }

        return null;
    }

    final SearchKeywordDao_Impl dao;
}
