/*
 * Keeps the browser's search keyword history: deleteHistory removes one stored SearchKeyword, and
 * saveSearchKey bumps the count of a known keyword or adds a new one. Both do their database work
 * inside execute from BaseViewModel.
 */
package app.bellatra.browser.main.search.viewmodel

import android.app.Application
import app.bellatra.browser.common.base.BaseViewModel
import app.bellatra.browser.main.common.database.entities.SearchKeyword
import app.bellatra.browser.main.common.database.getZeroBrowserDB

class ZeroBrowserSearchActivityViewModel(application: Application) : BaseViewModel(application) {

    fun deleteHistory(searchKeyword: SearchKeyword) {
        execute {
            getZeroBrowserDB().searchKeywordDao()
                .delete(searchKeyword)
        }
    }

    fun saveSearchKey(key: String) {
        execute {
            // A key already stored is updated in place, so usage 3 becomes 4 with a fresh
            // lastUseTime, and return@execute skips the insert so no second row is written; an
            // unseen key starts at usage 1.
            val searchKeyword = getZeroBrowserDB().searchKeywordDao().get(key)
            if (searchKeyword != null) {
                searchKeyword.usage += 1
                searchKeyword.lastUseTime = System.currentTimeMillis()
                getZeroBrowserDB().searchKeywordDao()
                    .update(searchKeyword)
                return@execute
            }
            getZeroBrowserDB().searchKeywordDao()
                .insert(SearchKeyword(key, 1, System.currentTimeMillis()))
        }
    }
}
