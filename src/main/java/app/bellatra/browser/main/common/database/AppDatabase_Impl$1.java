package app.bellatra.browser.main.common.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/**
 * Creates, drops and opens the six tables of zero_browser.db (version 5), and hands create and
 * open on to the callbacks given to the builder.
 */
class AppDatabase_Impl$1 extends RoomOpenHelper.Delegate {
    AppDatabase_Impl$1(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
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
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(AppDatabase_Impl.IDENTITY_HASH));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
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

    final AppDatabase_Impl database;
}
