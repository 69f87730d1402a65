/*
 * Keeps the user's navigation list and a recommended list in memory for the web page. The user
 * list is filled from the database or, when the table has no rows, from the settings JSON, which
 * is then written to the database. addWebNav and removeWebNav edit a copy and pass it to
 * updateWebNavList, which replaces memory at once, rewrites the whole table on a one-thread IO
 * context, and can post "update_web_navigation_list". Both lists are CopyOnWriteArrayList, so
 * readers such as containsUrl iterate a snapshot while another thread replaces the contents.
 */
package app.bellatra.browser.main.main.webnav

import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.utils.fromJsonArray
import app.bellatra.browser.main.common.database.entities.WebNavigation
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * Web页 -- 管理网址导航列表
 */
object WebNavManager {

    private val navigations = CopyOnWriteArrayList<WebNavigation>()
    val webNavList get() = navigations

    private val recommendations = CopyOnWriteArrayList<WebNavigation>()
    val recommendList: CopyOnWriteArrayList<WebNavigation>
        get() = recommendations

    /** Saves run one at a time, in the order they were asked for. */
    private val saveContext = Dispatchers.IO.limitedParallelism(1)


    /**
     * 加载导航栏 -- 自定义的网址导航，用户存储在数据库，可以删除，可以添加
     * @param appSettings JSONObject
     */
    fun initWebNav(appSettings: JSONObject) {
        Coroutine.async {
                val navList = arrayListOf<WebNavigation>()

                // 首先从数据库获取
                val dbList = getZeroBrowserDB().webNavigationDao().getAll()
                // Saved rows take precedence, and the settings list seeds the table only when it
                // has no rows.
                if (!dbList.isNullOrEmpty()) {
                    navList.addAll(dbList)
                    return@async navList
                }
                // 为空的话从配置对象获取
                val jsonArray = appSettings.optJSONArray("webNavigationShow")
                if (jsonArray != null) {
                    // getOrThrow rethrows a parse failure inside this block rather than giving an
                    // empty list.
                    val webNavigations = jsonArray.toString().fromJsonArray<WebNavigation>().getOrThrow()
                    if (webNavigations.isNullOrEmpty()){
                        return@async navList
                    }
                    // Positions follow the JSON order, with 0 for the first entry, and are set
                    // before the rows are inserted.
                    webNavigations.forEachIndexed { index, webNavigation ->
                        webNavigation.position = index
                    }
                    getZeroBrowserDB().webNavigationDao().insert(*webNavigations.toTypedArray())
                    navList.addAll(webNavigations)
                }

                return@async navList
            }
            .onSuccess {
                // An empty result keeps the current in-memory list and sends no event.
                if (!it.isNullOrEmpty()) {
                    navigations.clear()
                    navigations.addAll(it)
                    LiveEventBus.get<Boolean>("update_web_navigation_list").post(true)
                }
            }
        // 推荐
        try {
            // This runs at once on the calling thread, not after the async load. A missing key
            // keeps the old recommendations. A parse failure is caught below and also keeps them,
            // since clear only runs after parsing succeeds.
            appSettings.optJSONArray("webNavigationRecommend")?.let {
                val recommendations = it.toString()
                    .fromJsonArray<WebNavigation>().getOrThrow()
                this.recommendations.clear()
                this.recommendations.addAll(recommendations)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 是否已经包含了一个网址
     * @param url String
     * @return Boolean
     */
    fun containsUrl(url: String): Boolean {
        if (navigations.isEmpty()) {
            return false
        }
        navigations.forEach {
            if (it.url.removeSuffix("/") == url.removeSuffix("/")) {
                return true
            }
        }

        return false
    }

    /**
     * 添加一个网址到自定义列表
     * @param webNavigation WebNavigation
     */
    fun addWebNav(webNavigation: WebNavigation) {
        val webNavigations = mutableListOf<WebNavigation>()
        webNavigations.addAll(navigations)
        webNavigations.add(webNavigation)
        // The cast holds because mutableListOf returns an ArrayList on the JVM.
        updateWebNavList(webNavigations as ArrayList<WebNavigation>, true)
    }

    /**
     * 从自定义列表删除一个网址
     * @param url String
     */
    fun removeWebNav(url: String) {
        val webNavigations = mutableListOf<WebNavigation>()
        webNavigations.addAll(navigations)
        // Every entry that matches under the same trailing-slash rule as containsUrl is removed.
        // If nothing matches, the table is still rewritten.
        webNavigations.removeIf { it.url.removeSuffix("/") == url.removeSuffix("/") }
        updateWebNavList(webNavigations as ArrayList<WebNavigation>, true)
    }

    /**
     * 给数据库和本地表添加新的自定义导航表
     * @param navList ArrayList<WebNavigation>
     * @param sendEvent Boolean 是否通知Web页更新Ui
     */
    fun updateWebNavList(navList: ArrayList<WebNavigation>, sendEvent: Boolean) {
        // Memory is updated at once, so a second change made before this save ends starts from
        // this list and not from the one before it.
        navigations.clear()
        navigations.addAll(navList)
        // The elements are the same objects held in navigations, so the renumbered positions show
        // in memory too. The single-thread context keeps two quick saves from interleaving their
        // delete and insert.
        Coroutine.async(context = saveContext) {
                navList.forEachIndexed { index, webNavigation ->
                    webNavigation.position = index
                }
                getZeroBrowserDB().webNavigationDao().deleteAll()
                getZeroBrowserDB().webNavigationDao().insert(*navList.toTypedArray())
            }
            .onSuccess {
                // The event is sent only after the delete and insert have finished.
                if (sendEvent) {
                    LiveEventBus.get<Boolean>("update_web_navigation_list").post(true)
                }
            }
    }
}
