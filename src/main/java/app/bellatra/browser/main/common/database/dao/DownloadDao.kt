/*
 * Synchronous Room DAO for download_info. An insert with an existing id replaces that row, and
 * getAll returns the newest createAt first.
 */
package app.bellatra.browser.main.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.bellatra.browser.main.common.database.entities.DownloadInfo
import java.util.ArrayList

@Dao
interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg downloads: DownloadInfo)

    @Delete
    fun delete(vararg downloads: DownloadInfo)

    @Query("select * from download_info order by createAt desc")
    fun getAll(): ArrayList<DownloadInfo>
}
