package app.bellatra.browser.main.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bellatra.browser.main.common.database.dao.BrowsingBookmarkDao;
import app.bellatra.browser.main.common.database.dao.BrowsingBookmarkDao_Impl;
import app.bellatra.browser.main.common.database.dao.BrowsingHistoryDao;
import app.bellatra.browser.main.common.database.dao.BrowsingHistoryDao_Impl;
import app.bellatra.browser.main.common.database.dao.DownloadDao;
import app.bellatra.browser.main.common.database.dao.DownloadDao_Impl;
import app.bellatra.browser.main.common.database.dao.GreasyMonkeyScriptDao;
import app.bellatra.browser.main.common.database.dao.GreasyMonkeyScriptDao_Impl;
import app.bellatra.browser.main.common.database.dao.SearchKeywordDao;
import app.bellatra.browser.main.common.database.dao.SearchKeywordDao_Impl;
import app.bellatra.browser.main.common.database.dao.WebNavigationDao;
import app.bellatra.browser.main.common.database.dao.WebNavigationDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The Room database that Room.databaseBuilder finds by name for AppDatabase. Each DAO is built
 * once, on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
    // Stored in room_master_table; a file holding another hash is refused on open.
    static final String IDENTITY_HASH = "7d2a3c5e9b1f40c6a8e2d4b6f0a1c3e5";

    private volatile SearchKeywordDao searchKeywordDao;
    private volatile BrowsingHistoryDao browsingHistoryDao;
    private volatile BrowsingBookmarkDao browsingBookmarkDao;
    private volatile WebNavigationDao webNavigationDao;
    private volatile GreasyMonkeyScriptDao greasyMonkeyScriptDao;
    private volatile DownloadDao downloadDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new AppDatabase_Impl$1(this, 5), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "search_keywords", "browser_history", "browser_bookmark", "web_navigation", "greasy_monkey_script", "download_info");
    }

    @Override
    public final void clearAllTables() {
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `search_keywords`");
            _db.execSQL("DELETE FROM `browser_history`");
            _db.execSQL("DELETE FROM `browser_bookmark`");
            _db.execSQL("DELETE FROM `web_navigation`");
            _db.execSQL("DELETE FROM `greasy_monkey_script`");
            _db.execSQL("DELETE FROM `download_info`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SearchKeywordDao searchKeywordDao() {
        if (searchKeywordDao == null) {
            synchronized (this) {
                if (searchKeywordDao == null) {
                    searchKeywordDao = new SearchKeywordDao_Impl(this);
                }
            }
        }
        return searchKeywordDao;
    }

    @Override
    public final BrowsingHistoryDao browsingHistoryDao() {
        if (browsingHistoryDao == null) {
            synchronized (this) {
                if (browsingHistoryDao == null) {
                    browsingHistoryDao = new BrowsingHistoryDao_Impl(this);
                }
            }
        }
        return browsingHistoryDao;
    }

    @Override
    public final BrowsingBookmarkDao browsingBookmarkDao() {
        if (browsingBookmarkDao == null) {
            synchronized (this) {
                if (browsingBookmarkDao == null) {
                    browsingBookmarkDao = new BrowsingBookmarkDao_Impl(this);
                }
            }
        }
        return browsingBookmarkDao;
    }

    @Override
    public final WebNavigationDao webNavigationDao() {
        if (webNavigationDao == null) {
            synchronized (this) {
                if (webNavigationDao == null) {
                    webNavigationDao = new WebNavigationDao_Impl(this);
                }
            }
        }
        return webNavigationDao;
    }

    @Override
    public final GreasyMonkeyScriptDao getGreasyMonkeyScriptDao() {
        if (greasyMonkeyScriptDao == null) {
            synchronized (this) {
                if (greasyMonkeyScriptDao == null) {
                    greasyMonkeyScriptDao = new GreasyMonkeyScriptDao_Impl(this);
                }
            }
        }
        return greasyMonkeyScriptDao;
    }

    @Override
    public final DownloadDao downloadDao() {
        if (downloadDao == null) {
            synchronized (this) {
                if (downloadDao == null) {
                    downloadDao = new DownloadDao_Impl(this);
                }
            }
        }
        return downloadDao;
    }

    // Accessors for the open-helper delegate, which cannot reach RoomDatabase's protected members.
    static List<? extends RoomDatabase.Callback> getCallbacks(final AppDatabase_Impl database) {
        return database.mCallbacks;
    }

    static void onDatabaseOpened(final AppDatabase_Impl database, final SupportSQLiteDatabase db) {
        database.mDatabase = db;
        database.internalInitInvalidationTracker(db);
    }
}
