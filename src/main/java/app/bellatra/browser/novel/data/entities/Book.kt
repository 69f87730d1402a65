package app.bellatra.browser.novel.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import app.bellatra.browser.novel.data.novelDb
import com.google.gson.Gson

/**
 * A book in the reader. The column order is the one BookDao_Impl binds and reads; `type` is a bit
 * set (8 text, 32 audio, 256 local), `group` too.
 */
@Entity(tableName = "books")
data class Book(
    @PrimaryKey
    var bookUrl: String = "",
    var tocUrl: String = "",
    var origin: String = "",
    var originName: String = "",
    var name: String = "",
    var author: String = "",
    var kind: String? = null,
    var customTag: String? = null,
    var coverUrl: String? = null,
    var customCoverUrl: String? = null,
    var intro: String? = null,
    var customIntro: String? = null,
    var charset: String? = null,
    var type: Int = 0,
    var group: Long = 0,
    var latestChapterTitle: String? = null,
    var latestChapterTime: Long = System.currentTimeMillis(),
    var lastCheckTime: Long = System.currentTimeMillis(),
    var lastCheckCount: Int = 0,
    var totalChapterNum: Int = 0,
    var durChapterTitle: String? = null,
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var durChapterTime: Long = System.currentTimeMillis(),
    var wordCount: String? = null,
    var canUpdate: Boolean = true,
    var order: Int = 0,
    var originOrder: Int = 0,
    var variable: String? = null,
    var readConfig: ReadConfig? = null,
    var syncTime: Long = 0L,
    var firstRead: Boolean = false
) {

    /**
     * Inserts the book, or rewrites its row when one with the same bookUrl is stored.
     */
    fun save() {
        // has returns null, not false, when no row exists, hence the == true check. update
        // rewrites the stored row in place, where insert's REPLACE would delete it and insert it
        // again.
        if (novelDb.bookDao.has(bookUrl) == true) {
            novelDb.bookDao.update(this)
        } else {
            novelDb.bookDao.insert(this)
        }
    }

    /**
     * Reader settings kept for this book alone; null fields follow the global reader settings.
     */
    data class ReadConfig(
        var pageAnim: Int? = null
    )

    /**
     * ReadConfig is stored as JSON text, and a null config stays NULL.
     */
    class Converters {
        private val gson = Gson()

        @TypeConverter
        fun readConfigToString(config: ReadConfig?): String? = config?.let { gson.toJson(it) }

        /**
         * Null or unparseable JSON gives a null config, so the book follows the global reader
         * settings.
         */
        @TypeConverter
        fun stringToReadConfig(json: String?): ReadConfig? =
            runCatching { gson.fromJson(json, ReadConfig::class.java) }.getOrNull()
    }
}
