/*
 * Hands out process-wide sequential ids as strings, starting at "0".
 */
package app.bellatra.browser.main.main.helper

internal object WindowIncrementor {
    private var counter: Int = 0
    fun getAndIncrement(): String {
        return (counter++).toString()
    }

}
