/*
 * Synchronous Room DAO for greasy_monkey_script. Insert replaces any row with the same primary
 * key, while update and delete match rows by key and skip rows that are absent.
 */
package app.bellatra.browser.main.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import java.util.ArrayList

@Dao
interface GreasyMonkeyScriptDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg scripts: GreasyMonkeyScript)

    @Update
    fun update(vararg scripts: GreasyMonkeyScript)

    @Delete
    fun delete(vararg scripts: GreasyMonkeyScript)

    @Query("select * from greasy_monkey_script")
    fun getAll(): ArrayList<GreasyMonkeyScript>
}
