/*
 * Builds the one AppDatabase on first access, registering its callback and allowing main-thread
 * queries.
 */
package app.bellatra.browser.main.common.database

import androidx.room.Room
import splitties.init.appCtx

private val zeroBrowserDBLazy = lazy {
    Room.databaseBuilder(
        appCtx,
        AppDatabase::class.java,
        "zero_browser.db"
    ).allowMainThreadQueries().addCallback(
        AppDatabase.getDbCallback()
    ).build()
}

fun getZeroBrowserDB(): AppDatabase = zeroBrowserDBLazy.value
