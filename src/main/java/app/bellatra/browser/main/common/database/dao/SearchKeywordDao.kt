/*
 * Room DAO for saved search words, keyed by the word itself. Writes and get run synchronously,
 * while getAll and deleteAll return Rx types that do nothing until subscribed.
 */
package app.bellatra.browser.main.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.bellatra.browser.main.common.database.entities.SearchKeyword
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface SearchKeywordDao {
    /**
     * Saving a word that already exists replaces the whole row, including usage and lastUseTime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg keywords: SearchKeyword)

    @Update
    fun update(vararg keywords: SearchKeyword)

    @Delete
    fun delete(vararg keywords: SearchKeyword)

    @Query("select * from search_keywords")
    fun getAll(): Single<List<SearchKeyword>>

    /**
     * Exact, case-sensitive match on the key; returns null when the word is not stored.
     */
    @Query("select * from search_keywords where word = :keyword")
    fun get(keyword: String): SearchKeyword?

    @Query("delete from search_keywords")
    fun deleteAll() : Completable
}
