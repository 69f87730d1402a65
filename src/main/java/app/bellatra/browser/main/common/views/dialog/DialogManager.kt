/*
 * Builds and shows the browser's dialogs through the XDialog builders: each function sets a
 * layout, gravity, screen-width ratio and outside-tap behaviour, fills the views in an
 * OnBindViewListener once the dialog view exists, registers the clickable ids and routes those
 * clicks to the caller's lambdas, DialogItem actions or direct side effects before dismissing.
 * Results leave in three ways: caller callbacks, writes to ZeroBrowserSettings, and LiveEventBus
 * posts on string keys that other screens observe. List dialogs use XListDialog with an
 * XBaseAdapter over the rows and an item-click listener. The object keeps no state between calls;
 * each function builds a fresh builder and reads settings only at bind or click time.
 */
package app.bellatra.browser.main.common.views.dialog

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.App
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.bussiness.gm.GreasyMonkey
import app.bellatra.browser.common.bussiness.gm.GreasyMonkeyUtils
import app.bellatra.browser.common.bussiness.privacy.PrivacyManager
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.utils.IntentUtils
import app.bellatra.browser.common.utils.clipboardText
import app.bellatra.browser.common.utils.copyToClipboard
import app.bellatra.browser.common.utils.hide
import app.bellatra.browser.common.utils.hideKeyboard
import app.bellatra.browser.common.utils.postDelayed
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ZeroBrowserMoreMenuDialogBinding
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import app.bellatra.browser.main.common.views.AutoCompleteTextView
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.main.useragent.BaseUserAgent
import app.bellatra.browser.main.main.useragent.PCUserAgent
import app.bellatra.browser.main.main.webnav.ZeroBrowserWebNavDialog
import app.bellatra.browser.main.search.engine.BaseSearchEngine
import app.bellatra.browser.main.search.utils.SearchEngineProvider
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsGeneralSettingsActivity
import app.bellatra.browser.main.web.activity.ZeroBrowserWebActivity
import app.bellatra.browser.main.web.contract.BrowserContract.FooterMoreMenuOptionEvent
import app.bellatra.browser.main.web.utils.SchemeHelper
import app.bellatra.browser.main.web.utils.WebViewUtils
import app.bellatra.browser.xm.R
import com.cl.xdialog.XDialog
import com.cl.xdialog.base.BindViewHolder
import com.cl.xdialog.base.XBaseAdapter
import com.cl.xdialog.list.XListDialog
import com.cl.xdialog.listener.OnAdapterItemClickListener
import com.cl.xdialog.listener.OnBindViewListener
import com.cl.xdialog.listener.OnViewClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import splitties.init.appCtx

/**
 * Stateless holder of the dialog factories; each function creates, configures and shows its own
 * builder, so two calls give two independent dialogs.
 */
object DialogManager {

    /**
     * 显示添加书签对话框
     */
    fun showAddBookmarkDialog(
        activity: FragmentActivity,
        currentTitle: String,
        currentUrl: String,
        folderList: List<String>,
        onConfirm: (String, String, String) -> Unit
    ) {
        // The dialog is attached through the activity's support fragment manager, so the activity
        // must be able to commit fragments when this runs.
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_dialog_edit_bookmark)
        builder.setCancelableOutside(true)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        // Runs when the dialog view is created and pre-fills the form from the arguments; the
        // click listener later reads the same fields back.
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val titleEditText = viewHolder.getView<EditText>(R.id.bookmark_title)
                val urlEditText = viewHolder.getView<EditText>(R.id.bookmark_url)
                val folderEditText = viewHolder.getView<AutoCompleteTextView>(R.id.bookmark_folder)
                
                titleEditText?.setText(currentTitle)
                urlEditText?.setText(currentUrl)
                // The folder field starts empty and offers the names in folderList as suggestions
                // instead of a preselected folder.
                folderEditText?.setText("")
                
                // setFilterValues hands the existing folder names to the custom
                // AutoCompleteTextView, so a new name typed here reaches onConfirm unchanged.
                folderEditText?.setFilterValues(folderList)
            }
        })
        // Only views whose ids are registered here reach onViewClick; any other view in the layout
        // is not routed to the listener.
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        // The fields are looked up again from the holder at click time, so any
                        // edits the user made are what gets read.
                        val titleEditText = viewHolder?.getView<EditText>(R.id.bookmark_title)
                        val urlEditText = viewHolder?.getView<EditText>(R.id.bookmark_url)
                        val folderEditText = viewHolder?.getView<AutoCompleteTextView>(R.id.bookmark_folder)
                        
                        // The keyboard is hidden before the dialog closes so it does not stay open
                        // over the page.
                        folderEditText?.hideKeyboard()
                        
                        // Calling toString on a nullable Editable: a missing view gives the text
                        // null, while an empty field gives an empty string.
                        val title = titleEditText?.text.toString()
                        val url = urlEditText?.text.toString()
                        val folder = folderEditText?.text.toString()
                        
                        // onConfirm receives its three strings in the order title, url, folder;
                        // the dialog closes only after the callback returns.
                        onConfirm(title, url, folder)
                        dialog?.dismiss()
                    }
                    R.id.common_dialog_negative -> dialog?.dismiss()
                }
            }
        })
        builder.create().show()
    }

    /**
     * 显示添加脚本对话框
     */
    fun showAddScriptDialog(activity: FragmentActivity, callback: (String) -> Unit) {
        // The script address is typed into the common edit dialog; its OK button reuses the
        // delete-all confirm label.
        showEditTextDialog(
            activity,
            activity.getString(R.string.zero_browser_settings_script_add_title),
            "",
            "",
            activity.getString(R.string.zero_browser_list_delete_all_ok),
            activity.getString(R.string.zero_browser_list_delete_all_cancel),
            callback
        )
    }

    /**
     * 显示添加网页导航对话框
     */
    fun showAddWebNavigationDialog(activity: FragmentActivity) {
        // Full-screen-width panel anchored to the bottom, sliding in, with a fixed height; tapping
        // outside does not close it, so the close button or back is the way out.
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_web_navigation_dialog)
        builder.setCancelableOutside(false)
        builder.setScreenWidthAspect(activity, 1.0f)
        builder.setFixedHeight(activity)
        builder.setGravity(Gravity.BOTTOM)
        builder.setBottomSlideAnimation()
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                // A new navigation fragment is created on each bind and placed in the dialog's
                // child fragment manager, so it lives and dies with the dialog.
                val webNavFragment = ZeroBrowserWebNavDialog()
                viewHolder.getDialog()?.childFragmentManager?.beginTransaction()?.apply {
                    // commitNowAllowingStateLoss adds the fragment synchronously while the view is
                    // being bound and does not throw if the state has already been saved.
                    add(R.id.fl_main_content, webNavFragment)
                }?.commitNowAllowingStateLoss()
            }
        })
        builder.setClickIds(R.id.close)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.close -> dialog?.dismiss()
                }
            }
        })
        // An instance of WebNavigationDismissListener is notified whenever this panel is
        // dismissed, whether through the close button or otherwise.
        builder.setOnDismissListener(WebNavigationDismissListener())
        builder.create().show()
    }

    /**
     * 显示HTTP认证对话框
     */
    fun showAuthRequestDialog(
        activity: FragmentActivity,
        realm: String,
        onConfirm: (String, String) -> Unit,
        onCancel: () -> Unit
    ) {
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_dialog_auth_request)
        builder.setCancelableOutside(true)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                // The title and the positive button share the sign-in label; the realm from the
                // server is formatted into label_realm for the line under the title.
                viewHolder.getView<TextView>(R.id.common_dialog_title)
                    ?.text = activity.getString(R.string.title_sign_in)
                viewHolder.getView<TextView>(R.id.auth_request_realm_textview)
                    ?.text = activity.getString(R.string.label_realm, realm)
                viewHolder.getView<TextView>(R.id.common_dialog_positive)
                    ?.text = activity.getString(R.string.title_sign_in)
            }
        })
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        // Both credentials are read as plain TextView text at click time and
                        // passed to onConfirm as username then password.
                        val username = viewHolder?.getView<TextView>(R.id.auth_request_username_edittext)?.text.toString()
                        val password = viewHolder?.getView<TextView>(R.id.auth_request_password_edittext)?.text.toString()
                        onConfirm(username, password)
                        dialog?.dismiss()
                    }
                    R.id.common_dialog_negative -> {
                        // In this code only the negative button calls onCancel; the callback runs
                        // before the dialog is dismissed.
                        onCancel()
                        dialog?.dismiss()
                    }
                }
            }
        })
        builder.create().show()
    }

    /**
     * 显示通用编辑对话框
     */
    fun showEditTextDialog(
        activity: FragmentActivity,
        title: String?,
        hint: String?,
        text: String?,
        positiveText: String?,
        negativeText: String?,
        callback: (String) -> Unit
    ) {
        // Captured by both listeners: set when the view is bound and read on the positive click;
        // if binding never ran it stays null and the callback gets an empty string.
        var editText: EditText? = null
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_dialog_common_edit)
        builder.setCancelableOutside(true)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val titleTextView = viewHolder.getView<TextView>(R.id.common_dialog_title)
                editText = viewHolder.getView<EditText>(R.id.common_dialog_edit_text)
                val positiveButton = viewHolder.getView<TextView>(R.id.common_dialog_positive)
                val negativeButton = viewHolder.getView<TextView>(R.id.common_dialog_negative)
                
                titleTextView?.text = title
                editText?.hint = hint
                // Text is only set when non-empty, so for null or empty input the hint stays
                // visible in the field.
                if (!text.isNullOrEmpty()) {
                    editText?.setText(text)
                }
                // Button labels come straight from the arguments; a null label leaves the button
                // without text.
                positiveButton?.text = positiveText
                negativeButton?.text = negativeText
            }
        })
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        // Reads the field's current text; a missing field turns into an empty
                        // string instead of skipping the callback.
                        val result = editText?.text?.toString() ?: ""
                        callback(result)
                        dialog?.dismiss()
                    }
                    R.id.common_dialog_negative -> {
                        dialog?.dismiss()
                    }
                }
            }
        })
        builder.create().show()
    }

    /**
     * 显示底部更多菜单对话框
     */
    fun showFooterMenuDialog(
        activity: FragmentActivity,
        onSelect: (FooterMoreMenuOptionEvent) -> Unit
    ) {
        // Each row of the menu and the event it sends.
        val menuEvents = mapOf(
            R.id.zero_browser_more_menu_add_bookmark to FooterMoreMenuOptionEvent.ADD_BOOKMARK,
            R.id.zero_browser_more_menu_bookmark to FooterMoreMenuOptionEvent.BOOKMARK,
            R.id.zero_browser_more_menu_history to FooterMoreMenuOptionEvent.HISTORY,
            R.id.zero_browser_more_menu_download to FooterMoreMenuOptionEvent.DOWNLOAD,
            R.id.zero_browser_more_menu_refresh to FooterMoreMenuOptionEvent.REFRESH,
            R.id.zero_browser_more_menu_share to FooterMoreMenuOptionEvent.SHARE,
            R.id.zero_browser_more_menu_copy_link to FooterMoreMenuOptionEvent.COPY_LINK,
            R.id.zero_browser_more_menu_settings to FooterMoreMenuOptionEvent.SETTINGS,
            R.id.zero_browser_more_menu_useragent to FooterMoreMenuOptionEvent.USER_AGENT,
            R.id.zero_browser_more_menu_script_mange to FooterMoreMenuOptionEvent.SCRIPT_MANAGE,
            R.id.zero_browser_more_menu_desk_mode to FooterMoreMenuOptionEvent.DESKTOP,
            R.id.zero_browser_more_menu_incognito to FooterMoreMenuOptionEvent.INCOGNITO,
            R.id.zero_browser_more_menu_background_run to FooterMoreMenuOptionEvent.BACKGROUND_RUN
        )
        // Full-width bottom sheet that slides up and closes on an outside tap.
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_more_menu_dialog)
        builder.setCancelableOutside(true)
        builder.setScreenWidthAspect(activity, 1.0f)
        builder.setGravity(Gravity.BOTTOM)
        builder.setBottomSlideAnimation()
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                // View binding is attached to the dialog's root view so the mode labels can be
                // reached by name.
                val binding = ZeroBrowserMoreMenuDialogBinding.bind(viewHolder.itemView)
                // The modes that are on show their label in the selected colour.
                val selectedColor = ContextCompat.getColor(activity, R.color.md_blue_800)
                // Desktop mode counts as on when the stored user agent id equals the id of a fresh
                // PCUserAgent; the other two flags are read directly from settings.
                if (ZeroBrowserSettings.userAgentId == PCUserAgent().id) {
                    binding.deskModeText.setTextColor(selectedColor)
                }
                if (ZeroBrowserSettings.isIncognito) {
                    binding.incognitoText.setTextColor(selectedColor)
                }
                if (ZeroBrowserSettings.isBackgroundRun) {
                    binding.backgroundRunText.setTextColor(selectedColor)
                }
            }
        })
        // Every key of menuEvents is spread into the vararg of clickable ids, so adding a row to
        // the map also makes it clickable; rows missing from the map never reach the listener.
        builder.setClickIds(*menuEvents.keys.toIntArray())
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                // A view id with no mapped event leaves the method early, so the menu stays open
                // and onSelect is not called.
                val event = view?.let { menuEvents[it.id] } ?: return
                // The menu closes before the chosen action runs, so the action can open its own
                // screen or dialog.
                dialog?.dismiss()
                onSelect(event)
            }
        })
        builder.create().show()
    }

    /**
     * 显示Greasy Monkey脚本点击对话框
     */
    fun showGreasyMonkeyScriptClickDialog(
        activity: FragmentActivity,
        script: GreasyMonkeyScript
    ) {
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_dialog_script_manager_item_click)
        builder.setCancelableOutside(true)
        builder.setGravity(Gravity.CENTER)
        // A smaller dialog, 60 percent of the screen width, listing the actions for one script.
        builder.setScreenWidthAspect(activity, 0.6f)
        builder.setClickIds(
            R.id.dialog_item_copy,
            R.id.dialog_item_open,
            R.id.dialog_item_delete,
            R.id.dialog_item_update,
            R.id.dialog_item_share
        )
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.dialog_item_copy -> {
                        // The system clipboard is taken from the application context, then the
                        // script's download address is copied and a toast confirms it.
                        val clipboard = appCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.copyToClipboard(script.downloadUrl)
                        activity.showToast(R.string.message_link_copied)
                    }
                    R.id.dialog_item_open -> {
                        // The current activity is finished first; 200 ms later the address is
                        // posted on open_web_page_url for whichever screen is listening to open
                        // it.
                        activity.finish()
                        postDelayed({
                            // numeric ids point to the script's page, anything else falls back to the download url
                            val openUrl = runCatching {
                                script.id.toLong()
                                "https://greasyfork.org/scripts/${script.id}"
                            }.getOrElse { script.downloadUrl }
                            LiveEventBus.get<String>("open_web_page_url").post(openUrl)
                        }, 200L)
                    }
                    R.id.dialog_item_delete -> {
                        // The delete runs through Coroutine.async; the success toast and the list
                        // refresh are posted from its onFinally block on
                        // update_greasy_monkey_script_list.
                        Coroutine.async {
                            GreasyMonkey.delete(script)
                        }.onFinally(null) {
                            activity.showToast(R.string.zero_browser_dialog_script_item_click_delete_success)
                            LiveEventBus.get<Boolean>("update_greasy_monkey_script_list").post(true)
                        }
                    }
                    R.id.dialog_item_update -> {
                        // Update starts a fresh install from the script's updateUrl rather than
                        // its downloadUrl.
                        GreasyMonkey.install(script.updateUrl)
                    }
                    R.id.dialog_item_share -> {
                        // Shares the download address with an empty second argument through
                        // IntentUtils.
                        IntentUtils.share(activity, script.downloadUrl, "")
                    }
                }
                // Every option closes the dialog after its action starts; the delayed open and the
                // async delete carry on after it is gone.
                dialog?.dismiss()
            }
        })
        builder.create().show()
    }

    /**
     * 显示链接检测对话框
     */
    fun showLinkDetectDialog(
        activity: ZeroBrowserBaseActivity<*, *>,
        callback: GreasyMonkeyLinkDetectDialogCallback? = null,
        greasyMonkeyOnly: Boolean = false
    ) {
        // Nothing is offered while the privacy dialog is on screen, so the two dialogs never
        // stack.
        if (PrivacyManager.isDialogVisible()) return
        
        // An app-wide flag on App.instance can switch link detection off entirely.
        if (App.instance.isLinkDetectDialogHidden) return
        
        // The candidate link is whatever text is currently on the clipboard.
        val url = activity.clipboardText() 
        // Only http or https addresses pass URLUtil.isNetworkUrl; empty clipboards and other
        // schemes return quietly.
        if (url.isNullOrEmpty() || !URLUtil.isNetworkUrl(url)) return
        // A link equal to the last one offered is skipped, so the same clipboard content does not
        // raise the dialog twice in a row.
        if (url == ZeroBrowserSettings.lastSaveLink) return
        // Decides which text and which positive action the dialog gets: install for script links,
        // the callback for everything else.
        val isGreasyMonkeyURL = GreasyMonkeyUtils.isInstallableUrl(url)
        
        // With greasyMonkeyOnly set, ordinary links are ignored and only installable script links
        // go on.
        if (greasyMonkeyOnly && !isGreasyMonkeyURL) return
        
        // The link is recorded before the dialog is shown, so even closing it without a choice
        // stops it from being offered again by the check above.
        ZeroBrowserSettings.lastSaveLink = url
        
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_common_dialog)
        builder.setCancelableOutside(true)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val contentTextView = viewHolder.getView<TextView>(R.id.common_dialog_content)
                val positiveTextView = viewHolder.getView<TextView>(R.id.common_dialog_positive)
                
                // Script links get the install wording; any other link gets the general open-link
                // wording on both the message and the button.
                if (isGreasyMonkeyURL) {
                    contentTextView?.text = activity.getString(
                            R.string.zero_browser_common_greasy_monkey_link_detect_dialog_content
                        )
                    positiveTextView?.text = activity.getString(
                            R.string.zero_browser_common_greasy_monkey_link_detect_dialog_ok
                        )
                } else {
                    contentTextView?.text = activity.getString(
                            R.string.zero_browser_common_link_detect_dialog_content
                        )
                    positiveTextView?.text = activity.getString(
                            R.string.zero_browser_common_link_detect_dialog_ok
                        )
                }
            }
        })
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        // The dialog closes first, then the link is either installed as a script
                        // or handed to the callback; with no callback the ordinary link case does
                        // nothing further.
                        dialog?.dismiss()
                        if (isGreasyMonkeyURL) {
                            GreasyMonkey.install(url)
                        } else {
                            callback?.onLinkDetected(url)
                        }
                    }
                    R.id.common_dialog_negative -> {
                        dialog?.dismiss()
                    }
                }
            }
        })
        builder.create().show()
    }

    /**
     * 显示列表对话框
     */
    fun showListDialog(
        activity: FragmentActivity,
        title: String,
        vararg items: DialogItem
    ) {
        // Hidden items are dropped before the adapter is built, so the list and its clicks only
        // ever see items whose isVisible is true.
        val visibleItems = ArrayList<DialogItem>().apply {
            items.forEach { item ->
                if (item.isVisible) {
                    add(item)
                }
            }
        }

        // XListDialog supplies its own header and list layout; only the header title is bound here
        // and the rows come from the adapter below.
        val builder = XListDialog.Builder(activity.supportFragmentManager)
        builder.setGravity(Gravity.CENTER)
        builder.setLayoutManager(LinearLayoutManager(activity))
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val titleTextView = viewHolder.getView<TextView>(R.id.dialog_list_title)
                titleTextView?.text = title
                // An empty title hides the header view rather than showing a blank line.
                if (title.isEmpty()) {
                    titleTextView?.hide()
                }
            }
        })
        builder.setAdapter(object : XBaseAdapter<DialogItem>(R.layout.zero_browser_dilaog_list_text_item, visibleItems) {
            override fun onBind(holder: BindViewHolder?, dialogItem: DialogItem) {
                val itemText = holder?.getView<TextView>(R.id.dialog_list_item_text)
                // A textRes of 0 means no string resource, so the item's literal text is shown
                // instead.
                if (dialogItem.textRes != 0) {
                    itemText?.text = appCtx.getString(dialogItem.textRes)
                } else {
                    itemText?.text = dialogItem.text
                }
                // The row layout's icon slot is always hidden in this list.
                holder?.getView<ImageView>(R.id.dialog_list_item_icon)?.hide()
                // Selected items are marked with blue text and a visible check image; unselected
                // rows keep the layout's defaults.
                if (dialogItem.isSelected) {
                    val itemSelected = holder?.getView<ImageView>(R.id.dialog_list_item_selected)
                    itemText?.setTextColor(ContextCompat.getColor(activity, R.color.md_blue_800))
                    itemSelected?.show()
                }
            }
        })
        builder.setOnAdapterItemClickListener(object : OnAdapterItemClickListener<DialogItem> {
            override fun onItemClick(item: DialogItem, dialog: XDialog?) {
                // The item's action runs before the dialog is dismissed, so it runs with the list
                // still on screen.
                item.performAction()
                dialog?.dismiss()
            }
        })
        builder.create().show()
    }

    /**
     * 显示正负按钮对话框
     */
    fun showPositiveNegativeDialog(
        activity: FragmentActivity,
        positiveItem: DialogItem,
        negativeItem: DialogItem,
        title: String,
        message: String
    ): XDialog {
        // Shared layout with the link and update dialogs; title, message and both button labels
        // are filled at bind time.
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_common_dialog)
        builder.setCancelableOutside(true)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val titleTextView = viewHolder.getView<TextView>(R.id.common_dialog_title)
                val contentTextView = viewHolder.getView<TextView>(R.id.common_dialog_content)
                val positiveTextView = viewHolder.getView<TextView>(R.id.common_dialog_positive)
                val negativeTextView = viewHolder.getView<TextView>(R.id.common_dialog_negative)
                
                titleTextView?.text = title
                contentTextView?.text = message
                // Button labels are read from textRes, so both items must carry a valid string
                // resource id; their text field is not used here.
                positiveTextView?.text = activity.getString(positiveItem.textRes)
                negativeTextView?.text = activity.getString(negativeItem.textRes)
            }
        })
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        positiveItem.performAction()
                        dialog?.dismiss()
                    }
                    R.id.common_dialog_negative -> {
                        negativeItem.performAction()
                        dialog?.dismiss()
                    }
                }
            }
        })
        // The created dialog is shown and returned so the caller can keep a handle and dismiss it
        // later.
        return builder.create().apply { show() }
    }

    /**
     * 显示正负按钮对话框（使用字符串资源ID）
     */
    fun showPositiveNegativeDialogByRes(
        activity: FragmentActivity,
        titleRes: Int,
        contentRes: Int,
        positiveItem: DialogItem,
        negativeItem: DialogItem
    ) {
        // Resolves both string resources with the activity and delegates; the dialog returned by
        // the delegate is discarded.
        val title = activity.getString(titleRes)
        val content = activity.getString(contentRes)
        showPositiveNegativeDialog(activity, positiveItem, negativeItem, title, content)
    }

    /**
     * 显示更新对话框
     */
    fun showUpdateDialog(
        activity: FragmentActivity,
        leftItem: DialogItem?,
        rightItem: DialogItem,
        title: String,
        message: String
    ) {
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_common_dialog)
        // An outside tap does not close this dialog, so the user has to press one of its buttons.
        builder.setCancelableOutside(false)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val titleTextView = viewHolder.getView<TextView>(R.id.common_dialog_title)
                val contentTextView = viewHolder.getView<TextView>(R.id.common_dialog_content)
                val positiveTextView = viewHolder.getView<TextView>(R.id.common_dialog_positive)
                val negativeTextView = viewHolder.getView<TextView>(R.id.common_dialog_negative)
                
                // Without a left item the negative button is hidden, leaving a single-button
                // dialog.
                if (leftItem != null) {
                    negativeTextView?.text = activity.getString(leftItem.textRes)
                } else {
                    negativeTextView?.hide()
                }
                titleTextView?.text = title
                contentTextView?.text = message
                positiveTextView?.text = activity.getString(rightItem.textRes)
            }
        })
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        rightItem.performAction()
                        dialog?.dismiss()
                    }
                    R.id.common_dialog_negative -> {
                        // Safe call: with no left item there is no action, and the button is
                        // hidden anyway.
                        leftItem?.performAction()
                        dialog?.dismiss()
                    }
                }
            }
        })
        builder.create().show()
    }

    /**
     * 显示隐私对话框
     */
    fun showPrivacyDialog(
        activity: ZeroBrowserMainActivity,
        callback: PrivacyManager.IPrivacyDialogCallback
    ): XDialog {
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_privacy_dialog)
        builder.setCancelableOutside(false)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val contentTextView = viewHolder.getView<TextView>(R.id.common_dialog_content)
                // LinkMovementMethod must be set on the TextView for the ClickableSpans below to
                // receive taps.
                contentTextView?.movementMethod = LinkMovementMethod.getInstance()
                if (contentTextView != null) {
                    val contentString = activity.getString(R.string.zero_browser_app_first_launch_dialog_content)
                    val spannableString = SpannableString(contentString)
                    
                    val privacyHint = appCtx.getString(R.string.zero_browser_app_first_launch_dialog_privacy_hint)
                    // Each link is found by searching for its hint text inside the full message;
                    // for a hint 6 characters long starting at index 10, its spans cover 10 up to
                    // 16.
                    val privacyStartIndex = contentString.indexOf(privacyHint)
                    val privacyEndIndex = privacyStartIndex + privacyHint.length
                    // The same range gets an underline and a clickable span, so the linked words
                    // look and act like a link.
                    spannableString.setSpan(UnderlineSpan(), privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            if (view is TextView) {
                                // Clearing the highlight colour stops the TextView from drawing a
                                // tap background over the link.
                                view.highlightColor = Color.TRANSPARENT
                            }
                            val intent = Intent(activity, ZeroBrowserWebActivity::class.java)
                            // The web screen is started with the new-task flag and receives its
                            // title and address through the two string extras.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(
                                "zero_browser_web_title",
                                appCtx.getString(R.string.zero_browser_settings_privacy_policy)
                            )
                            intent.putExtra(
                                "zero_browser_web_url",
                                SchemeHelper.privacyPolicyScheme
                            )
                            activity.startActivity(intent)
                        }
                        
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Draws the link in plain blue with no background or shadow, on top of
                            // the default link styling from the superclass.
                            ds.color = Color.BLUE
                            ds.bgColor = Color.TRANSPARENT
                            ds.clearShadowLayer()
                        }
                    }, privacyStartIndex, privacyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    
                    // Same treatment for the user agreement hint, opening the agreement address
                    // instead of the privacy policy.
                    val protocolHint = appCtx.getString(R.string.zero_browser_app_first_launch_dialog_protocol_hint)
                    val protocolStartIndex = contentString.indexOf(protocolHint)
                    val protocolEndIndex = protocolStartIndex + protocolHint.length
                    spannableString.setSpan(UnderlineSpan(), protocolStartIndex, protocolEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            if (view is TextView) {
                                view.highlightColor = Color.TRANSPARENT
                            }
                            val intent = Intent(activity, ZeroBrowserWebActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(
                                "zero_browser_web_title",
                                appCtx.getString(R.string.zero_browser_settings_user_agreement)
                            )
                            intent.putExtra(
                                "zero_browser_web_url",
                                SchemeHelper.userAgreementScheme
                            )
                            activity.startActivity(intent)
                        }
                        
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.BLUE
                            ds.bgColor = Color.TRANSPARENT
                            ds.clearShadowLayer()
                        }
                    }, protocolStartIndex, protocolEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    
                    contentTextView.text = spannableString
                }
            }
        })
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        // The dialog closes before either callback runs, so onAgree or onDecline
                        // may show other screens or finish the activity.
                        dialog?.dismiss()
                        callback.onAgree()
                    }
                    R.id.common_dialog_negative -> {
                        dialog?.dismiss()
                        callback.onDecline()
                    }
                }
            }
        })
        // setCancelable(false) also blocks the back key, which together with the outside-tap
        // setting means the user must choose agree or decline.
        return builder.create().apply {
            setCancelable(false)
            show()
        }
    }

    /**
     * 显示SSL错误警告对话框
     */
    fun showSslErrorDialog(
        activity: FragmentActivity,
        message: String?,
        onConfirm: (Boolean) -> Unit,
        onCancel: (Boolean) -> Unit
    ) {
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_dialog_ssl_warning)
        builder.setCancelableOutside(true)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                viewHolder.getView<TextView>(R.id.common_dialog_title)
                    ?.text = activity.getString(R.string.title_warning)
                viewHolder.getView<TextView>(R.id.common_dialog_content)
                    ?.text = message
                viewHolder.getView<TextView>(R.id.common_dialog_positive)
                    ?.text = activity.getString(R.string.action_yes)
                viewHolder.getView<TextView>(R.id.common_dialog_negative)
                    ?.text = activity.getString(R.string.action_no)
            }
        })
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                // The don't-ask-again checkbox is read on every click and its state is passed to
                // whichever lambda runs; a missing checkbox counts as unchecked.
                val checkbox = viewHolder?.getView<CheckBox>(R.id.checkBoxDontAskAgain)
                val isChecked = checkbox?.isChecked ?: false
                
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        onConfirm(isChecked)
                        dialog?.dismiss()
                    }
                    R.id.common_dialog_negative -> {
                        onCancel(isChecked)
                        dialog?.dismiss()
                    }
                }
            }
        })
        builder.create().show()
    }

    /**
     * 显示切换搜索引擎对话框
     */
    fun showSwitchSearchEngineDialog(activity: FragmentActivity) {
        // Engines come from SearchEngineProvider in provider order; that order is the list order.
        val engineList = SearchEngineProvider.getEngines()
        
        val builder = XListDialog.Builder(activity.supportFragmentManager)
        // Full-width list anchored to the bottom of the screen.
        builder.setGravity(Gravity.BOTTOM)
        builder.setScreenWidthAspect(activity, 1f)
        builder.setLayoutManager(LinearLayoutManager(activity))
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val dialogTitle = viewHolder.getView<TextView>(R.id.dialog_list_title)
                dialogTitle?.text = activity.getString(R.string.zero_browser_list_dialog_title_search_engine)
            }
        })
        builder.setAdapter(object : XBaseAdapter<BaseSearchEngine>(R.layout.zero_browser_dilaog_list_search_engine_item, engineList) {
            override fun onBind(holder: BindViewHolder?, engine: BaseSearchEngine) {
                val itemText = holder?.getView<TextView>(R.id.dialog_list_item_text)
                val itemName = activity.getString(engine.nameRes)
                itemText?.text = itemName
                
                val itemIcon = holder?.getView<ImageView>(R.id.dialog_list_item_icon)
                itemIcon?.setImageResource(engine.iconRes)
                
                // The stored choice is the localized engine name, so the current row is found by
                // comparing strings from nameRes in the current locale.
                if (ZeroBrowserSettings.searchChoice == itemName) {
                    itemText?.setTextColor(ContextCompat.getColor(activity, R.color.md_blue_800))
                    val itemSelected = holder?.getView<ImageView>(R.id.dialog_list_item_selected)
                    itemSelected?.show()
                }
            }
        })
        builder.setOnAdapterItemClickListener(object : OnAdapterItemClickListener<BaseSearchEngine> {
            override fun onItemClick(engine: BaseSearchEngine, dialog: XDialog?) {
                val engineName = activity.getString(engine.nameRes)
                // The choice is saved as the display name and update_search_engine is posted so
                // listeners reload the engine before the dialog closes.
                ZeroBrowserSettings.searchChoice = engineName
                LiveEventBus.get<Boolean>("update_search_engine").post(true)
                dialog?.dismiss()
            }
        })
        builder.create().show()
    }

    /**
     * 显示文本大小选择器对话框
     */
    fun showTextSizePickerDialog(
        activity: ZeroBrowserSettingsGeneralSettingsActivity
    ) {
        val builder = XDialog.Builder(activity.supportFragmentManager)
        builder.setLayoutRes(R.layout.zero_browser_dialog_text_size_picker)
        builder.setCancelableOutside(true)
        builder.setGravity(Gravity.CENTER)
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val titleTextView = viewHolder.getView<TextView>(R.id.common_dialog_title)
                val contentTextView = viewHolder.getView<TextView>(R.id.common_dialog_content)
                
                titleTextView?.text = activity.getString(R.string.title_text_size)
                contentTextView?.text = activity.getString(
                    R.string.zero_browser_settings_general_settings_web_text_size_example
                )
                
                val textSeekBar = viewHolder.getView<SeekBar>(R.id.text_size_seekbar)
                // The listener resizes the preview text as the bar moves; without a content view
                // no listener is attached.
                textSeekBar?.setOnSeekBarChangeListener(
                    contentTextView?.let { TextSeekBarListener(it) }
                )
                // Six positions, 0 to 5; the listener is attached before max and progress are set
                // so the starting position also resizes the preview.
                textSeekBar?.setMax(5)
                // the stored size level runs opposite to the seek bar position
                textSeekBar?.setProgress(5 - ZeroBrowserSettings.textSizeNum)
            }
        })
        builder.setClickIds(R.id.common_dialog_positive, R.id.common_dialog_negative)
        builder.setOnViewClickListener(object : OnViewClickListener {
            override fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?) {
                when (view?.id) {
                    R.id.common_dialog_positive -> {
                        val seekBar = viewHolder?.getView<SeekBar>(R.id.text_size_seekbar)
                        seekBar?.let {
                            // The inverse of the mapping used when binding: progress 4 saves
                            // textSizeNum 1, and progress 0 saves 5; cancel saves nothing.
                            ZeroBrowserSettings.textSizeNum = 5 - it.progress
                        }
                        dialog?.dismiss()
                    }
                    R.id.common_dialog_negative -> {
                        dialog?.dismiss()
                    }
                }
            }
        })
        builder.create().show()
    }

    /**
     * 显示User-Agent配置对话框
     */
    fun showUAModeConfigDialog(activity: FragmentActivity) {
        // Options come from WebViewUtils in list order; each row shows its name, icon and whether
        // it is the stored choice.
        val userAgentList = WebViewUtils.getUserAgentList()
        
        val builder = XListDialog.Builder(activity.supportFragmentManager)
        builder.setGravity(Gravity.CENTER)
        builder.setLayoutManager(LinearLayoutManager(activity))
        builder.setScreenWidthAspect(activity, 0.8f)
        builder.setOnBindViewListener(object : OnBindViewListener {
            override fun bindView(viewHolder: BindViewHolder) {
                val dialogTitle = viewHolder.getView<TextView>(R.id.dialog_list_title)
                dialogTitle?.text = activity.getString(R.string.zero_browser_list_dialog_title_set_browser_tag)
            }
        })
        builder.setAdapter(object : XBaseAdapter<BaseUserAgent>(R.layout.zero_browser_dilaog_list_text_item, userAgentList) {
            override fun onBind(holder: BindViewHolder?, userAgent: BaseUserAgent) {
                val itemText = holder?.getView<TextView>(R.id.dialog_list_item_text)
                itemText?.text = appCtx.getString(userAgent.nameRes)
                
                val itemIcon = holder?.getView<ImageView>(R.id.dialog_list_item_icon)
                itemIcon?.setImageResource(userAgent.iconRes)
                
                // The current mode is found by comparing ids, so changing a mode's name does not
                // affect which row is marked.
                if (ZeroBrowserSettings.userAgentId == userAgent.id) {
                    itemText?.setTextColor(ContextCompat.getColor(activity, R.color.md_blue_800))
                    val itemSelected = holder?.getView<ImageView>(R.id.dialog_list_item_selected)
                    itemSelected?.show()
                }
            }
        })
        builder.setOnAdapterItemClickListener(object : OnAdapterItemClickListener<BaseUserAgent> {
            override fun onItemClick(userAgent: BaseUserAgent, dialog: XDialog?) {
                // The new id is saved and also posted on update_user_agent so open pages can pick
                // it up without reading settings.
                ZeroBrowserSettings.userAgentId = userAgent.id
                LiveEventBus.get<String>("update_user_agent").post(userAgent.id)
                dialog?.dismiss()
            }
        })
        builder.create().show()
    }

    /**
     * GreasyMonkey链接检测回调接口
     */
    interface GreasyMonkeyLinkDetectDialogCallback {
        /**
         * Implemented by the caller of showLinkDetectDialog; it receives ordinary clipboard links
         * the user accepts, never script links.
         */
        fun onLinkDetected(link: String)
    }

    /**
     * 文本大小滑动条监听器
     */
    class TextSeekBarListener(private val textView: TextView) : SeekBar.OnSeekBarChangeListener {
        /**
         * Maps seek bar positions to preview sizes in sp: 0 gives 10, 1 gives 14, 3 gives 22, 4
         * gives 26, 5 gives 30, and position 2 or any other value gives 18.
         */
        override fun onProgressChanged(view: SeekBar, progress: Int, fromUser: Boolean) {
            val textSize = when (progress) {
                0 -> 10f
                1 -> 14f
                3 -> 22f
                4 -> 26f
                5 -> 30f
                else -> 18f
            }
            textView.textSize = textSize
        }
        
        /**
         * Touch start and stop need no handling; only position changes resize the preview.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
