package app.bellatra.browser.novel.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.bellatra.browser.novel.data.dao.BookChapterDao
import app.bellatra.browser.novel.data.dao.BookDao
import app.bellatra.browser.novel.data.dao.BookSourceDao
import app.bellatra.browser.novel.data.dao.ReadRecordDao
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookChapter
import app.bellatra.browser.novel.data.entities.BookSource
import app.bellatra.browser.novel.data.entities.ReadRecord
import splitties.init.appCtx

/**
 * The reader's database: books, their chapter lists and rules, and the reading history. The
 * schema is written by hand in NovelDatabase_Impl.
 */
@Database(
    entities = [Book::class, BookChapter::class, BookSource::class, ReadRecord::class],
    version = 1,
    exportSchema = false
)
/**
 * Version 1 with no migrations. NovelDatabase_Impl must declare the same version and tables.
 */
abstract class NovelDatabase : RoomDatabase() {
    abstract val bookDao: BookDao
    abstract val bookChapterDao: BookChapterDao
    abstract val bookSourceDao: BookSourceDao
    abstract val readRecordDao: ReadRecordDao
}

/**
 * Built once, on first access, and kept for the life of the process.
 */
private val novelDbLazy = lazy {
    // allowMainThreadQueries lets the DAOs be called on the main thread. Without it, Room throws
    // on such calls.
    Room.databaseBuilder(
        appCtx,
        NovelDatabase::class.java,
        "novel.db"
    ).allowMainThreadQueries().build()
}

// The same database under both names the callers use
val novelDb: NovelDatabase
    /**
     * The JvmName keeps this getter from clashing with the top-level getNovelDb function on the
     * JVM.
     */
    @JvmName("novelDb") get() = novelDbLazy.value

/**
 * This returns the same single instance as novelDb.
 */
fun getNovelDb(): NovelDatabase = novelDbLazy.value
