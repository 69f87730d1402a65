/*
 * Lists the actions in the browser footer's more menu as an enum nested in a contract interface
 * that declares nothing else.
 */
package app.bellatra.browser.main.web.contract

interface BrowserContract {

    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ordinals of every
     * constant after it.
     */
    enum class FooterMoreMenuOptionEvent {
        ADD_BOOKMARK,
        BOOKMARK,
        NIGHT_MODE,
        SETTINGS,
        SHARE,
        SAVE_WEB,
        HISTORY,
        REFRESH,
        USER_AGENT, // UA切换
        INCOGNITO, // 无痕
        RESOURCE, // 资源嗅探
        DOWNLOAD,
        VIEW_SOURCE,
        FIND_IN_PAGE, // 查找
        COPY_LINK, // 复制链接
        NOVEL,
        DESKTOP, // 电脑模式
        SCRIPT_MANAGE, // 脚本
        BACKGROUND_RUN, // 后台运行
        EXIT, // 退出
    }

}
