/*
 * Exercises the search-keyword DAO by replaying the screen's save. That save looks a word up, then
 * either raises its use count and time or inserts it with a count of 1. The test then checks get,
 * getAll, delete and deleteAll. Some calls run directly (get, insert, update, delete) and others
 * return Rx types that are blocked on (getAll, deleteAll).
 */
package app.bellatra.browser.main.common.database

import app.bellatra.browser.main.common.database.entities.SearchKeyword
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchKeywordDaoTest {

    private val dao get() = getZeroBrowserDB().searchKeywordDao()

    @Before
    fun setUp() {
        getZeroBrowserDB().clearAllTables()
    }

    // The search screen's save: a known word counts one more use, a new word is inserted.
    private fun save(key: String, time: Long) {
        val known = dao.get(key)
        if (known != null) {
            known.usage += 1
            known.lastUseTime = time
            dao.update(known)
            return
        }
        dao.insert(SearchKeyword(key, 1, time))
    }

    @Test
    fun saveDeleteAndClear() {
        save("kotlin", 1)
        save("room", 2)
        save("kotlin", 3)

        // "kotlin" was saved at times 1 and 3, so its usage goes 1 to 2 and its lastUseTime ends
        // at 3. "room" stays at usage 1.
        assertEquals(SearchKeyword("kotlin", 2, 3), dao.get("kotlin"))
        // The order of getAll is not asserted here, so the words are compared as a set.
        assertEquals(setOf("kotlin", "room"), dao.getAll().blockingGet().map { it.word }.toSet())

        // The !! holds because "room" was saved above, and delete is given the entity that was
        // just fetched.
        dao.delete(dao.get("room")!!)
        assertNull(dao.get("room"))
        assertEquals(listOf("kotlin"), dao.getAll().blockingGet().map { it.word })

        dao.deleteAll().blockingAwait()
        assertTrue(dao.getAll().blockingGet().isEmpty())
    }
}
