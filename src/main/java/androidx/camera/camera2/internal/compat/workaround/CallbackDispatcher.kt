/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and a dispatchId, and each override casts target to the type its handler expects, then passes it
 * on with the callback's own arguments. Some overrides ignore dispatchId and always call one
 * handler. Others branch on it and send every id not matched explicitly to a final else branch.
 * The same numbers are reused across interfaces, so an id only has meaning together with the
 * interface the instance is called through.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.palette.graphics.Palette
import androidx.room.rxjava3.RxRoom
import app.bellatra.browser.common.base.BaseFragment
import app.bellatra.browser.common.lib.exception.NoStackTraceException
import app.bellatra.browser.common.lib.permission.PermissionActivity
import app.bellatra.browser.common.lib.permission.RequestPlugins
import app.bellatra.browser.common.lib.qrscan.QRCodeUtils
import app.bellatra.browser.common.lib.qrscan.QrCodeActivity
import app.bellatra.browser.common.utils.FaviconUtils
import app.bellatra.browser.common.utils.RealPathUtil
import app.bellatra.browser.common.utils.SelectImageContract
import app.bellatra.browser.main.download.activity.ZeroBrowserDownloadManagerActivity
import app.bellatra.browser.main.main.helper.ZeroBrowserWindowManager
import app.bellatra.browser.main.main.webnav.WebNavBookmarkFragment
import app.bellatra.browser.main.main.webnav.WebNavBrowserHistoryFragment
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsAdBlockWhitelistActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsScriptManagerActivity
import app.bellatra.browser.main.web.client.TabWebChromeClient
import app.bellatra.browser.novel.ui.book.toc.TocActivity
import cn.hutool.core.bean.BeanUtil
import cn.hutool.core.lang.Editor
import cn.hutool.core.lang.Filter
import cn.hutool.core.lang.Matcher
import cn.hutool.core.util.ArrayUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.common.collect.ImmutableList
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import kotlin.jvm.functions.Function2
import cn.hutool.core.map.TableMap
import java.io.File
import java.io.InputStream
import java.lang.annotation.Annotation
import java.util.concurrent.Callable
import java.util.function.Predicate

/**
 * Shared callback implementation; [dispatchId] selects which handler each callback forwards to,
 * with [target] as the object the handler works on.
 */
class CallbackDispatcher (@JvmField val target: Any, @JvmField val dispatchId: Int):
    InputConnectionCompat.OnCommitContentListener,
    CallbackToFutureAdapter.Resolver<Any?>, Toolbar.OnMenuItemClickListener
    ,OnItemLongClickListener
    ,OnItemClickListener
    ,OnLoadMoreListener
    ,SearchView.OnCloseListener
    ,Function<Any?, Any?>, Palette.PaletteAsyncListener
    ,ActivityResultCallback<Any?>
    , Consumer<CuesWithTiming>
    ,SingleOnSubscribe<Any?>
    ,FragmentResultListener
    ,TrackSelectionUtil.AdaptiveTrackSelectionFactory, Filter<Annotation>, Editor<Any?>, BinarySearchSeeker.SeekTimestampConverter, Matcher<Any?>, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?> {
    // Ignores dispatchId. Target must be a View, and the Boolean from InputConnectionCompat.a is
    // returned unchanged as the listener's answer.
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts);
    }

    // Ignores dispatchId. Target must be a Context and t a CameraX or null, and the result of
    // ProcessCameraProvider.d is returned as is.
    override fun apply(t: Any?): Any? {
        return ProcessCameraProvider.d(target as Context, t as CameraX?);
    }

    // Picks the handler by dispatchId. Ids 0, 1, 2 and 3 each name one class, and any other id,
    // including negatives, falls to YuvToJpegProcessor.a. For example, id 2 with a
    // DeferrableSurface target calls DeferrableSurface.b with the completer. Whatever the handler
    // returns is returned from attachCompleter.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
       return if (dispatchId==0) {
            WaitForRepeatingRequestStart.a(target as WaitForRepeatingRequestStart, completer);
        }else if (dispatchId == 1) {
            CameraRepository.a(target as CameraRepository, completer);
       }else if (dispatchId == 2) {
           DeferrableSurface.b(target as DeferrableSurface, completer);
       }else if (dispatchId == 3) {
           LiveDataObservable.d(target as LiveDataObservable, completer);
       }else {
            YuvToJpegProcessor.a(target as YuvToJpegProcessor, completer);
        }
    }

    // Ignores dispatchId. The palette is handed on to TabWebChromeClient.onPaletteGenerated
    // without a null check.
    override fun onGenerated(palette: Palette?) {
        TabWebChromeClient.onPaletteGenerated(target as TabWebChromeClient, palette);
    }

    // Ignores dispatchId. The microsecond time is converted with the FLAC stream metadata held in
    // target, and the sample number from getSampleNumber is returned.
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs);
    }

    // Ignores dispatchId. Target must be a RandomTrackSelection.Factory, and the ExoTrackSelection
    // that RandomTrackSelection.Factory.a builds from definition is returned.
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory,definition);
    }

    // The two-argument invoke serves ListenerSet.IterationFinishedEvent. It passes the listener,
    // cast to Player.Listener, and the FlagSet to SimpleBasePlayer.Y.
    override fun invoke(listener: Any?, flagSet: FlagSet) {
        SimpleBasePlayer.Y(target as SimpleBasePlayer, listener as Player.Listener?, flagSet);
    }

    // The one-argument invoke serves ListenerSet.Event. Id 8 treats target as Tracks and calls
    // SimpleBasePlayer.h0, and every other id treats target as MediaMetadata and calls f0.
    override fun invoke(listener: Any?) {
        if (dispatchId == 8) {
            SimpleBasePlayer.h0(target as Tracks, listener as Player.Listener?);
        } else {
            SimpleBasePlayer.f0(target as MediaMetadata, listener as Player.Listener?);
        }
    }
    // Target is the Kotlin function of request key and Bundle, and FragmentKt.a receives it with
    // both values unchanged.
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a(target as Function2<String,Bundle,Unit>, requestKey, result);
    }

    // Ignores dispatchId. Target is a MutableSet of String, and t is cast to a nullable String
    // first, so any t that is not a String throws ClassCastException here.
    override fun edit(t: Any?): Any? {
        return BeanUtil.j(target as MutableSet<String>, t as String?);
    }



    // Ids 17, 18 and 23 are handled explicitly, and every other id is treated as a script result.
    override fun onActivityResult(result: Any?) {
        // The request callback runs only when one is registered. The PermissionActivity is
        // finished in either case, whatever result holds.
        if (dispatchId==17) {
            RequestPlugins.getRequestCallback()?.onSettingActivityResult();
            (target as PermissionActivity).finish();
        } else if (dispatchId==18) {
            // This local shadows the field, so the rest of this branch uses target as a
            // QrCodeActivity.
            val target = (target as QrCodeActivity);
            // A null result does nothing: no result is set and the activity is not finished.
            if (result!=null) {
                // A result without a uri returns early, with the same effect as a null result.
                val uri:Uri = (result as SelectImageContract.Result).uri?:return;
                val bytes: ByteArray;
                if (FaviconUtils.isContentScheme(uri)) {
                    // Content-scheme uris are read through the ContentResolver, and a null stream
                    // throws NoStackTraceException with the uri in its message.
                    val inputStream: InputStream = target.getContentResolver().openInputStream(uri)
                        ?: throw NoStackTraceException("打开文件失败\n$uri")
                    // Reads the stream to its end and closes it.
                    bytes = inputStream.use { it.readBytes() }
                } else {
                    // Other uris are resolved to a file path, and a null or empty path throws
                    // NoStackTraceException carrying uri.getPath().
                    val path: String? = RealPathUtil.getRealPath(target, uri)
                    if (path == null || path.length <= 0) {
                        throw NoStackTraceException("获取文件真实地址失败\n" + uri.getPath())
                    }
                    // Reads the whole file into memory in one call.
                    bytes = File(path).readBytes()
                }
                // decodeByteArray returns null for bytes it cannot decode; that counts as no code.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val decodeResult = bitmap?.let { QRCodeUtils.decodeBitmap(it) };
                val resultIntent = Intent()
                // The extra "result" holds null when there is no bitmap or decodeBitmap returns
                // null, but RESULT_OK is still set and the activity still finishes.
                resultIntent.putExtra("result", decodeResult?.f())
                // setResult must come before finish so the result intent reaches the caller.
                target.setResult(Activity.RESULT_OK, resultIntent);
                target.finish();

            }
        } else  if (dispatchId==23) {
            // Id 23 ignores result and only calls refreshGeneralSwitch on the settings activity.
            ZeroBrowserSettingsActivity.refreshGeneralSwitch(target as ZeroBrowserSettingsActivity);
       }else {
            // Every unmatched id lands here. The result must be a String or null, or the cast
            // throws.
            ZeroBrowserSettingsScriptManagerActivity.handleScriptResult(target as ZeroBrowserSettingsScriptManagerActivity, result as String?);
        }
    }

    // Ignores dispatchId. The Callable in target and the emitter are passed together to RxRoom.d.
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        RxRoom.d(target as Callable<Any?>,emitter)
    }

    // Long-click callback. Id 19 goes to the download manager, which is not given the position,
    // and every other id goes to the whitelist activity along with the position.
    override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (dispatchId==19) {
            ZeroBrowserDownloadManagerActivity.onItemLongClicked(target as ZeroBrowserDownloadManagerActivity,adapter, view);
        }else   {
            ZeroBrowserSettingsAdBlockWhitelistActivity.onWhitelistItemLongClick(target as ZeroBrowserSettingsAdBlockWhitelistActivity, adapter, view, position);
        }
    }

    // Id 13 hands each CuesWithTiming to SubtitleExtractor.a. Any other id appends it to the
    // ImmutableList.Builder in target, so the builder keeps cues in arrival order.
    override fun accept(`object`: CuesWithTiming) {
        if (dispatchId==13) {
            SubtitleExtractor.a(target as SubtitleExtractor, `object`);
        }else {
            (target as ImmutableList.Builder<CuesWithTiming>).add(`object`);
        }
    }

    // Ids 0 to 2 choose TableMap.h, TableMap.i and ArrayUtil.c, and every other id uses
    // ArrayUtil.f. Target is passed without a cast, so its expected type is left to the callee.
    override fun match(t: Any?): Boolean {
        return if (dispatchId == 0 ) {
            TableMap.h(target, t)
        } else if (dispatchId == 1){
            TableMap.i(target, t)
        } else if (dispatchId == 2) {
            ArrayUtil.c(target, t)
        } else {
            ArrayUtil.f(target, t)
        }
    }

    override fun onClose(): Boolean {
        TocActivity.onSearchViewClose(target as TocActivity);
        // Returning false tells the SearchView that the close was not consumed, so it goes on with
        // its default close handling.
        return false;
    }


    // Item-click callback. Id 20 goes to the window manager and every other id to the bookmark
    // fragment, with a nullable adapter and view passed on unchecked.
    override fun c(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
         if (dispatchId == 20) {
           ZeroBrowserWindowManager.onWindowItemClick(target as ZeroBrowserWindowManager, adapter, view, position);
        } else {
           WebNavBookmarkFragment.onItemClick(target as WebNavBookmarkFragment, adapter, view, position);
        }
    }

    // Ignores dispatchId. item!! throws NullPointerException on a null item, and the method
    // reports the click as handled by always returning true.
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        (target as BaseFragment<*>).onCompatOptionsItemSelected(item!!);
        return true;
    }

    // Ignores dispatchId. The Java Predicate in target decides the answer, and a null annotation
    // is passed to test as is.
    override fun accept(t: Annotation?): Boolean {
        return (target as Predicate<Annotation>).test(t);
    }

    // Ignores dispatchId. The history fragment in target receives the RefreshLayout whose
    // load-more fired.
    override fun b(refreshLayout: RefreshLayout) {
        WebNavBrowserHistoryFragment.loadMoreHistory(target as WebNavBrowserHistoryFragment, refreshLayout);
    }
}
