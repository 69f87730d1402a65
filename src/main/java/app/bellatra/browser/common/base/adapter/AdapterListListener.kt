/*
 * Forwards every current-list change reported by AsyncListDiffer to the adapter's
 * notifyListChanged.
 */
package app.bellatra.browser.common.base.adapter

import androidx.recyclerview.widget.AsyncListDiffer

class AdapterListListener<T>(val adapter: DiffRecyclerAdapter) :
    AsyncListDiffer.ListListener<T> {

    override fun onCurrentListChanged(previousList: MutableList<T>, currentList: MutableList<T>) {
        adapter.notifyListChanged()
    }
}
