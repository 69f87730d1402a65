package app.bellatra.browser.main.web.ssl

/**
 * Implement this interface to provide a storage solution for the user's behavior
 * when encountering an SSL-related error.
 */
interface SslWarningPreferences {
    /**
     * Base behaviors supported by preferences.
     */
    enum class Behavior {
        /**
         * A null return from recallBehaviorForDomain means no choice was made, which is distinct
         * from both values.
         */
        PROCEED, CANCEL
    }

    /**
     * @param url Recall behavior for the domain found in this URL (if any).
     * @return Based on the URL, return the behavior saved in the app.
     */
    fun recallBehaviorForDomain(url: String?): Behavior?

    /**
     * @param url Record behavior for the domain in this URL.
     * @param behavior Whether or not to proceed through all SSL errors or not.
     */
    fun rememberBehaviorForDomain(url: String, behavior: Behavior)
}
