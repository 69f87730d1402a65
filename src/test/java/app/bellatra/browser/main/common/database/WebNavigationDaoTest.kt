package app.bellatra.browser.main.common.database

import app.bellatra.browser.main.common.database.entities.WebNavigation
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebNavigationDaoTest {

    private val dao get() = getZeroBrowserDB().webNavigationDao()

    @Before
    fun setUp() {
        getZeroBrowserDB().clearAllTables()
    }

    // As WebNavManager saves the tiles: numbered in list order, the table emptied, then refilled.
    private fun save(urls: List<String>) {
        // Positions are set after the tiles are built, from their index in the list.
        val navList = urls.map { WebNavigation(it, it, "", 0) }
        navList.forEachIndexed { index, webNavigation -> webNavigation.position = index }
        // The table is emptied first so that removed tiles do not stay behind when the list is
        // written again.
        dao.deleteAll()
        dao.insert(*navList.toTypedArray())
    }

    @Test
    fun tilesKeepTheirOrder() {
        save(listOf("https://c.example/", "https://a.example/", "https://b.example/"))
        assertEquals(
            listOf("https://c.example/", "https://a.example/", "https://b.example/"),
            dao.getAll().map { it.url }
        )

        // Dragging the last tile to the front and removing one is saved the same way.
        save(listOf("https://b.example/", "https://c.example/"))
        assertEquals(listOf("https://b.example/", "https://c.example/"), dao.getAll().map { it.url })
        // After a save, positions count from 0 again with no gaps.
        assertEquals(listOf(0, 1), dao.getAll().map { it.position })
    }
}
