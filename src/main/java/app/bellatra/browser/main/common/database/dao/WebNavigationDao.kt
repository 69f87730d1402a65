/*
 * Synchronous Room DAO for web_navigation. Insert silently skips any row that breaks a unique
 * constraint instead of overwriting it, and getAll orders rows by position, lowest first.
 */
package app.bellatra.browser.main.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.bellatra.browser.main.common.database.entities.WebNavigation
import java.util.ArrayList

@Dao
interface WebNavigationDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg navigations: WebNavigation)

    @Query("select * from web_navigation order by position asc")
    fun getAll(): ArrayList<WebNavigation>

    @Query("delete from web_navigation")
    fun deleteAll()
}
