/*
 * Models bookmark tree nodes as WebPage items that list adapters can tell apart by itemType:
 * bookmarks use 1 and folders use 2. A bookmark entry stores its parent folder and its position.
 * Root is the folder with an empty url and title.
 */
package app.bellatra.browser.main.web.model

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
open class Bookmark(override val url: String, override val title: String, override val itemType: Int) :
    WebPage(url, title), MultiItemEntity {

    @Keep
    data class Entry(
        override val url: String,
        override val title: String,
        val position: Int,
        val folder: Folder,
        override val itemType: Int = TYPE_BOOKMARK
    ) :
        Bookmark(url, title, itemType)

    @Keep
    open class Folder(
        override val url: String,
        override val title: String,
        override val itemType: Int = TYPE_FOLDER
    ) :
        Bookmark(url, title, itemType) {

        /**
         * This data class, unlike Folder, gets value equality on url, title and itemType.
         */
        @Keep
        data class Entry(
            override val url: String,
            override val title: String,
            override val itemType: Int = TYPE_FOLDER
        ) :
            Folder(url, title, itemType)

        object Root : Folder("", "")
    }

    companion object {
        const val TYPE_FOLDER = 2
        const val TYPE_BOOKMARK = 1
    }
}
