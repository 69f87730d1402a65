/*
 * Checks that download rows are kept under their download id. Inserting an id that already exists
 * replaces its row instead of adding a new one, delete removes a given row, and a vararg delete of
 * every row empties the table. Results are sorted before comparison, so the test assumes no order
 * from getAll.
 */
package app.bellatra.browser.main.common.database

import app.bellatra.browser.main.common.database.entities.DownloadInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadDaoTest {

    private val dao get() = getZeroBrowserDB().downloadDao()

    @Before
    fun setUp() {
        getZeroBrowserDB().clearAllTables()
    }

    @Test
    fun rowsAreKeptUnderTheDownloadIdAndRemoved() {
        dao.insert(DownloadInfo(11, "a.zip", "http://localhost/a.zip", 1))
        dao.insert(DownloadInfo(12, "b.zip", "http://localhost/b.zip", 2))
        dao.insert(DownloadInfo(13, "c.zip", "http://localhost/c.zip", 3))
        // The same download id again replaces its row.
        dao.insert(DownloadInfo(12, "b2.zip", "http://localhost/b.zip", 4))
        // The row for id 12 now holds b2.zip and 4, while ids 11 and 13 keep their values. Three
        // rows remain, not four.
        assertEquals(
            listOf(DownloadInfo(11, "a.zip", "http://localhost/a.zip", 1), DownloadInfo(12, "b2.zip", "http://localhost/b.zip", 4), DownloadInfo(13, "c.zip", "http://localhost/c.zip", 3)),
            dao.getAll().sortedBy { it.id }
        )

        dao.delete(DownloadInfo(11, "a.zip", "http://localhost/a.zip", 1))
        assertEquals(listOf(12, 13), dao.getAll().map { it.id }.sorted())
        // Spreading the current rows into the vararg delete removes all of them in one call.
        dao.delete(*dao.getAll().toTypedArray())
        assertTrue(dao.getAll().isEmpty())
    }
}
