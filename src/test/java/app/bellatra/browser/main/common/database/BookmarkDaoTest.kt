package app.bellatra.browser.main.common.database

import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkDaoTest {

    /**
     * A getter, so each use asks getZeroBrowserDB again.
     */
    private val dao get() = getZeroBrowserDB().browsingBookmarkDao()

    @Before
    fun setUp() {
        getZeroBrowserDB().clearAllTables()
    }

    @Test
    fun folderTreeAddRenameListAndDeleteWithChildren() {
        // Saved one by one as the add-bookmark dialog saves them (made within the same
        // millisecond): a folder under root, two bookmarks in it, one in root.
        listOf(
            BrowsingBookmark("folder://news", "news", BrowsingBookmark.ROOT, 0),
            BrowsingBookmark("https://a.example/", "A", "folder://news", 0),
            BrowsingBookmark("https://b.example/", "B", "folder://news", 1),
            BrowsingBookmark("https://c.example/", "C", BrowsingBookmark.ROOT, 1),
        ).forEach { dao.insert(it).blockingAwait() }

        // getFolders lists folder rows only, never bookmarks.
        assertEquals(listOf("news"), dao.getFolders().blockingGet().map { it.title })
        // Highest position first.
        assertEquals(listOf("B", "A"), dao.findByFolderId("folder://news").blockingGet().map { it.title })
        // At root, C (position 1) comes before news (position 0).
        assertEquals(listOf("C", "news"), dao.findByFolderId(BrowsingBookmark.ROOT).blockingGet().map { it.title })

        // Rename, as the folder's long-press does: the adapter's item is edited and updated.
        val folder = dao.getFolders().blockingGet().single()
        folder.title = "daily"
        // update changes the existing row in place; single() below proves no second row was added.
        dao.update(folder).blockingAwait()
        assertEquals("daily", dao.getFolders().blockingGet().single().title)

        // A checked folder goes with its bookmarks; a checked bookmark on its own.
        dao.deleteByUrl("folder://news").blockingAwait()
        assertTrue(dao.findByFolderId("folder://news").blockingGet().isEmpty())
        assertEquals(listOf("C"), dao.findByFolderId(BrowsingBookmark.ROOT).blockingGet().map { it.title })
        dao.delete(dao.findByFolderId(BrowsingBookmark.ROOT).blockingGet().single()).blockingAwait()
        assertTrue(dao.findByFolderId(BrowsingBookmark.ROOT).blockingGet().isEmpty())
    }

    @Test
    fun deleteAllEmptiesEveryFolder() {
        // insert takes several rows in one call.
        dao.insert(
            BrowsingBookmark("folder://news", "news", BrowsingBookmark.ROOT, 0),
            BrowsingBookmark("https://a.example/", "A", "folder://news", 0),
        ).blockingAwait()
        // deleteAll removes folders and their contents alike.
        dao.deleteAll().blockingAwait()
        assertTrue(dao.getFolders().blockingGet().isEmpty())
        assertTrue(dao.findByFolderId("folder://news").blockingGet().isEmpty())
    }
}
