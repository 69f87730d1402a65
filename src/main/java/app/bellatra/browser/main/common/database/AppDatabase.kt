/*
 * Declares the Room database with six entity tables and one DAO per table; Room generates the
 * implementation. The schema is version 5, no schema file is exported, and neither this class nor
 * the builder in getZeroBrowserDB adds migrations. Changing an entity without a matching migration
 * therefore makes Room fail when it opens an older file.
 */
package app.bellatra.browser.main.common.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bellatra.browser.main.common.database.dao.BrowsingBookmarkDao
import app.bellatra.browser.main.common.database.dao.BrowsingHistoryDao
import app.bellatra.browser.main.common.database.dao.DownloadDao
import app.bellatra.browser.main.common.database.dao.GreasyMonkeyScriptDao
import app.bellatra.browser.main.common.database.dao.SearchKeywordDao
import app.bellatra.browser.main.common.database.dao.WebNavigationDao
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.main.common.database.entities.DownloadInfo
import app.bellatra.browser.main.common.database.entities.SearchKeyword
import app.bellatra.browser.main.common.database.entities.WebNavigation
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import java.util.Locale

@Database(
    entities = [SearchKeyword::class, BrowsingHistory::class,
                BrowsingBookmark::class, WebNavigation::class,
                GreasyMonkeyScript::class, DownloadInfo::class],
    version = 5,
    exportSchema = false,
    autoMigrations = [
    ]
    )
abstract class AppDatabase : RoomDatabase() {
    abstract fun searchKeywordDao() : SearchKeywordDao
    abstract fun browsingHistoryDao(): BrowsingHistoryDao
    abstract fun browsingBookmarkDao(): BrowsingBookmarkDao
    abstract fun webNavigationDao(): WebNavigationDao
    /**
     * This is a property rather than a function, but Room implements its getter the same way it
     * implements the DAO functions.
     */
    abstract val greasyMonkeyScriptDao : GreasyMonkeyScriptDao
    abstract fun downloadDao() : DownloadDao

    companion object{
        private val dbCallback = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
            }

            // This runs only when the database file is first created, so the Chinese locale used
            // for localized collation applies to new installs and never to existing files.
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.setLocale(Locale.CHINESE)
            }
        }

        fun getDbCallback() = dbCallback
    }

}
