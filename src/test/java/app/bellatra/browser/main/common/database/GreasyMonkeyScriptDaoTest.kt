/*
 * Sends one user script through its DAO and back. The three list fields must return unchanged
 * after insert, the enable flag must persist after update, and delete must empty the table.
 * Clearing every table first leaves this script as the only row getAll can return.
 */
package app.bellatra.browser.main.common.database

import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GreasyMonkeyScriptDaoTest {

    private val dao get() = getZeroBrowserDB().greasyMonkeyScriptDao

    @Before
    fun setUp() {
        getZeroBrowserDB().clearAllTables()
    }

    @Test
    fun scriptRowsInsertUpdateDelete() {
        val script = GreasyMonkeyScript(
            id = "s1",
            name = "Dark",
            matches = listOf("https://*.example/*", "http://a.example/"),
            requiresStrList = listOf("https://cdn.example/lib.js"),
            resourcesStrList = listOf("css https://cdn.example/a.css"),
            code = "console.log(1)",
        )
        // The script read back must equal the one inserted, list fields included.
        dao.insert(script)
        assertEquals(listOf(script), dao.getAll())

        // The manager's enable switch saves the changed script.
        script.isEnable = false
        // Only the flag changed, yet the match list must still come back with the same entries in
        // the same order.
        dao.update(script)
        assertFalse(dao.getAll().single().isEnable)
        assertEquals(listOf("https://*.example/*", "http://a.example/"), dao.getAll().single().matches)

        dao.delete(script)
        assertTrue(dao.getAll().isEmpty())
    }
}
