package app.bellatra.browser.main.search.utils

/**
 * What the search screen opens with: the current page's title and URL, and the display name of
 * the engine to search with instead of the chosen one. Empty means not given.
 */
class SearchIntentData(title: String = "", url: String = "", val searchEngine: String = "") {
    /**
     * Both are fixed at construction. An empty string stands for a missing value.
     */
    val titleFromWebPage = title
    val urlFromWebPage = url
}
