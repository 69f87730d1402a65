/*
 * Holds a book source's key, its name and its three rule groups, and turns each group into JSON
 * text for storage and back again. The getters return the groups as stored, or null when a group
 * is absent. Each Converters instance keeps one Gson. Writing accepts any rule object, while
 * reading chooses the target class by column.
 */
package app.bellatra.browser.novel.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.bellatra.browser.novel.data.entities.rule.BookInfoRule
import app.bellatra.browser.novel.data.entities.rule.ContentRule
import app.bellatra.browser.novel.data.entities.rule.TocRule
import com.google.gson.Gson

/**
 * A set of rules that reads books from a site. Read mode parses the generic one from
 * assets/defaultData/GeneralBookSource.json and stores a copy per book, keyed by the book's url.
 */
@Entity(tableName = "book_sources")
@TypeConverters(BookSource.Converters::class)
data class BookSource(
    @PrimaryKey
    var bookSourceUrl: String = "",
    var bookSourceName: String = "",
    var ruleBookInfo: BookInfoRule? = null,
    var ruleToc: TocRule? = null,
    var ruleContent: ContentRule? = null
) {

    fun getBookInfoRule(): BookInfoRule? = ruleBookInfo

    fun getTocRule(): TocRule? = ruleToc

    fun getContentRule(): ContentRule? = ruleContent

    class Converters {
        private val gson = Gson()

        /**
         * Null stays null, so the column stores NULL; any other rule becomes its Gson JSON.
         */
        @TypeConverter
        fun ruleToString(rule: Any?): String? = rule?.let { gson.toJson(it) }

        /**
         * Gson returns null for null input, and runCatching turns a parse error into null, so a
         * stored rule that cannot be parsed reads as missing rather than throwing.
         */
        @TypeConverter
        fun stringToBookInfoRule(json: String?): BookInfoRule? =
            runCatching { gson.fromJson(json, BookInfoRule::class.java) }.getOrNull()

        @TypeConverter
        fun stringToTocRule(json: String?): TocRule? =
            runCatching { gson.fromJson(json, TocRule::class.java) }.getOrNull()

        @TypeConverter
        fun stringToContentRule(json: String?): ContentRule? =
            runCatching { gson.fromJson(json, ContentRule::class.java) }.getOrNull()
    }
}
