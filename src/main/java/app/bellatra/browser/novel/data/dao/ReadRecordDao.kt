package app.bellatra.browser.novel.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.bellatra.browser.novel.data.entities.ReadRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * History rows are written with REPLACE and deleted by bookUrl.
 */
@Dao
interface ReadRecordDao {

    /**
     * A book read again replaces its row, so the history keeps one row per book.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg readRecord: ReadRecord)

    /**
     * Only bookUrl of each record is used to find the row. Nothing is deleted until the
     * Completable is subscribed.
     */
    @Delete
    fun delete(vararg readRecord: ReadRecord): Completable

    /**
     * Clears the whole history.
     */
    @Query("delete from readRecord")
    fun delete(): Completable

    /**
     * Newest first. The query runs on each subscription, not when this is called.
     */
    @Query("select * from readRecord order by lastRead desc")
    fun getAllReadHistoryByTime(): Single<List<ReadRecord>>
}
