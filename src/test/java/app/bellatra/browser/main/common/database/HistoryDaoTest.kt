/*
 * Checks the browsing-history DAO against tables that are cleared before each test. Rows are
 * inserted with id 0 and read back through getPage(limit, offset). The assertions expect the
 * last-inserted row, which also has the latest visit time, to come first. One test pages through
 * 250 rows in steps of 100, and the other deletes one fetched row and then all rows.
 */
package app.bellatra.browser.main.common.database

import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryDaoTest {

    private val dao get() = getZeroBrowserDB().browsingHistoryDao()

    @Before
    fun setUp() {
        // The exact row counts below assume an empty table, so every table is cleared before each
        // test.
        getZeroBrowserDB().clearAllTables()
    }

    // As the web page records a visit: id 0, so the table gives each row its own id.
    private fun visit(n: Int) = BrowsingHistory("https://site$n.example/", "page $n", 0, 1_000L + n)

    @Test
    fun pagesComeNewestFirstAtTheirOffsets() {
        (1..250).forEach { dao.insert(visit(it)) }

        val first = dao.getPage(100, 0).blockingGet()
        assertEquals(100, first.size)
        // With 250 rows, limit 100 and offset 0, the newest-first order gives page 250 down to
        // page 151.
        assertEquals("page 250", first.first().title)
        assertEquals("page 151", first.last().title)
        // The next pull-up asks from the number of rows already shown.
        val second = dao.getPage(100, first.size).blockingGet()
        assertEquals("page 150", second.first().title)
        // Offset 200 leaves 250 - 200 = 50 rows, ending at page 1. Offset 250 is past the end and
        // gives an empty list, not an error.
        val last = dao.getPage(100, 200).blockingGet()
        assertEquals(50, last.size)
        assertEquals("page 1", last.last().title)
        assertTrue(dao.getPage(100, 250).blockingGet().isEmpty())
    }

    @Test
    fun deleteRemovesOneRowAndDeleteAllClears() {
        (1..3).forEach { dao.insert(visit(it)) }
        val rows = dao.getPage(100, 0).blockingGet()
        // Three distinct ids show that each id-0 insert got its own generated id.
        assertEquals(3, rows.map { it.id }.toSet().size)

        // In newest-first order rows[1] is page 2, so deleting it leaves pages 3 and 1.
        dao.delete(rows[1]).blockingAwait()
        assertEquals(listOf("page 3", "page 1"), dao.getPage(100, 0).blockingGet().map { it.title })

        dao.deleteAll().blockingAwait()
        assertTrue(dao.getPage(100, 0).blockingGet().isEmpty())
    }
}
