/*
 * Supplies the concrete database behind AppDatabase. createOpenHelper wraps OpenHelperDelegate in
 * a RoomOpenHelper, so opening the file creates, drops or checks the six tables at version 5.
 * createInvalidationTracker names those same six tables for change observation, and the DAO
 * getters each hand out a single instance. The six table names appear in the tracker,
 * clearAllTables, createAllTables and dropAllTables, and all four lists must stay in step.
 */
package app.bellatra.browser.main.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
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

    /**
     * volatile lets the double-checked getters below publish a fully built DAO: a thread that sees
     * a non-null field without taking the lock also sees the writes made by that DAO's
     * constructor.
     */
    private volatile SearchKeywordDao searchKeywordDao;
    private volatile BrowsingHistoryDao browsingHistoryDao;
    private volatile BrowsingBookmarkDao browsingBookmarkDao;
    private volatile WebNavigationDao webNavigationDao;
    private volatile GreasyMonkeyScriptDao greasyMonkeyScriptDao;
    private volatile DownloadDao downloadDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The identity hash is passed as both the current and the legacy hash, so a file is
        // accepted only when its stored hash equals IDENTITY_HASH. The 5 is the version the helper
        // compares with the file's own version to choose between create, migrate and a plain open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(this, 5), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The helper comes from the factory in the builder configuration, so the SQLite layer can
        // be swapped there without touching this class.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The six names are the
        // tables observers can watch, and a write to any of them notifies the observers registered
        // on that name.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "search_keywords", "browser_history", "browser_bookmark", "web_navigation", "greasy_monkey_script", "download_info");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back, so no
            // table is left half emptied.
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
            // The full checkpoint writes the WAL back into the main file before VACUUM rebuilds it
            // and gives the freed pages back.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // held one. For example, when clearAllTables is called inside an outer transaction,
            // its own transaction nests and endTransaction leaves the outer one open. Only the
            // deletes and the checkpoint then take effect, and the deletes commit with the outer
            // transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SearchKeywordDao searchKeywordDao() {
        // Double-checked creation: the unlocked test keeps later calls free of the lock, and the
        // second test inside the lock stops two threads that both saw null from building two
        // instances. The lock is this database object, which all six getters share.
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

    // Accessors for the open-helper delegate below.
    static List<? extends RoomDatabase.Callback> getCallbacks(final AppDatabase_Impl database) {
        // mCallbacks holds the callbacks added on the builder and may be null, so every loop in
        // the delegate tests it first.
        return database.mCallbacks;
    }

    static void onDatabaseOpened(final AppDatabase_Impl database, final SupportSQLiteDatabase db) {
        database.mDatabase = db;
        database.internalInitInvalidationTracker(db);
    }

    /**
     * Creates, drops and opens the six tables of zero_browser.db (version 5), and hands create and
     * open on to the callbacks given to the builder.
     */
    private static final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(AppDatabase_Impl database, int version) {
            // The version given here is the one RoomOpenHelper writes into a new file and checks
            // on each later open.
            super(version);
            this.database = database;
        }

        @Override
        public final void createAllTables(SupportSQLiteDatabase db) {
            // Each table is followed by a unique index on its key column. IF NOT EXISTS lets each
            // statement pass when the table or index is already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS `search_keywords` (`word` TEXT NOT NULL, `usage` INTEGER NOT NULL, `lastUseTime` INTEGER NOT NULL, PRIMARY KEY(`word`))");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_keywords_word` ON `search_keywords` (`word`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `browser_history` (`url` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitTime` INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_browser_history_id` ON `browser_history` (`id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `browser_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', `folderId` TEXT NOT NULL DEFAULT 'folder://root', `position` INTEGER NOT NULL, `createTime` INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_browser_bookmark_id` ON `browser_bookmark` (`id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `web_navigation` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`url`))");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_web_navigation_url` ON `web_navigation` (`url`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `greasy_monkey_script` (`id` TEXT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `nameSpace` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `updateUrl` TEXT NOT NULL, `installUrl` TEXT NOT NULL, `icon` TEXT NOT NULL, `runAt` TEXT NOT NULL, `version` TEXT NOT NULL, `matches` TEXT NOT NULL, `grants` TEXT NOT NULL, `includes` TEXT NOT NULL, `excludes` TEXT NOT NULL, `storageStr` TEXT NOT NULL, `code` TEXT NOT NULL, `meta` TEXT NOT NULL, `requiresStrList` TEXT NOT NULL, `resourcesStrList` TEXT NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_greasy_monkey_script_id` ON `greasy_monkey_script` (`id`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `createAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_download_info_id` ON `download_info` (`id`)");
            // The master table and its hash row are written after the tables, so a freshly created
            // file carries the hash that the next open checks.
            db.execSQL(RoomMasterTable.CREATE_QUERY);
            db.execSQL(RoomMasterTable.createInsertQuery(AppDatabase_Impl.IDENTITY_HASH));
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase db) {
            // Runs when the file's version has no migration and destructive fallback is allowed.
            // The tables are dropped first, callbacks are then told through
            // onDestructiveMigration, and RoomOpenHelper afterwards calls createAllTables to build
            // the tables again, empty.
            db.execSQL("DROP TABLE IF EXISTS `search_keywords`");
            db.execSQL("DROP TABLE IF EXISTS `browser_history`");
            db.execSQL("DROP TABLE IF EXISTS `browser_bookmark`");
            db.execSQL("DROP TABLE IF EXISTS `web_navigation`");
            db.execSQL("DROP TABLE IF EXISTS `greasy_monkey_script`");
            db.execSQL("DROP TABLE IF EXISTS `download_info`");
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.getCallbacks(database);
            if (_callbacks != null) {
                for (RoomDatabase.Callback _callback : _callbacks) {
                    _callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public final void onCreate(SupportSQLiteDatabase db) {
            // AppDatabase's callback sets the locale here, on the first creation of the file only.
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.getCallbacks(database);
            if (_callbacks != null) {
                for (RoomDatabase.Callback _callback : _callbacks) {
                    _callback.onCreate(db);
                }
            }
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            // The connection is stored and change tracking is prepared before the builder's
            // callbacks run, so their onOpen can already query through this database.
            AppDatabase_Impl.onDatabaseOpened(database, db);
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.getCallbacks(database);
            if (_callbacks != null) {
                for (RoomDatabase.Callback _callback : _callbacks) {
                    _callback.onOpen(db);
                }
            }
        }

        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // There are no migrations, so the tables are always the ones createAllTables made.
            return new RoomOpenHelper.ValidationResult(true, null);
        }

        /**
         * Back-reference through which the delegate reaches mCallbacks and mDatabase via the
         * static accessors.
         */
        final AppDatabase_Impl database;
    }
}
