/*
 * Packs many deferred calls behind one Runnable type and an integer opcode. The calls cover
 * surface and image processing, future chaining, audio, video, DRM and media-source event
 * dispatchers, QueryInterceptorDatabase calls, a WebView client and a DelayWatcher. A creator
 * stores a target and up to two arguments in final fields, and the object is typically handed to
 * an executor. run later casts those Objects to the types its case expects and forwards them to a
 * static helper.
 */
package androidx.camera.core.processing;

import android.webkit.WebView;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.room.QueryInterceptorDatabase;

import app.bellatra.browser.main.web.client.ZeroBrowserTabWebViewClient;

import cn.hutool.core.io.watch.watchers.DelayWatcher;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.List;

/**
 * Runnable that dispatches on opcode with up to three Object arguments; each case casts target,
 * value and extra to the types its call needs.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; values 11 and above, or negative ones, fall to the DelayWatcher
     * default.
     */
    public final int opcode;
    public final Object target;
    /**
     * Third argument slot, usually passed last; case 2 forwards it uncast as a plain Object.
     */
    public final Object extra;
    /**
     * Second argument slot; for case 1 it holds the request and is passed before target.
     */
    public final Object value;

    /**
     * Dedicated constructor for opcode 1; it keeps the field layout target = processor,
     * extra = completer, value = request that case 1 reads.
     */
    public DispatchRunnable(ImageProcessor.Request request, InternalImageProcessor internalImageProcessor, CallbackToFutureAdapter.Completer completer) {
        this.opcode = 1;
        this.target = internalImageProcessor;
        this.extra = completer;
        this.value = request;
    }

    @Override
    public final void run() {
        // Argument order differs per case, so field positions do not map directly onto parameter
        // order. For example, case 1 passes value, then target, then extra.
        switch (opcode) {
            case 0: {
                DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) target, (ShaderProvider) value, (CallbackToFutureAdapter.Completer) extra);
                break;
            }
            case 1: {
                InternalImageProcessor.a((ImageProcessor.Request) value, (InternalImageProcessor) target, (CallbackToFutureAdapter.Completer) extra);
                break;
            }
            case 2: {
                Util.a((SettableFuture) target, (Runnable) value, extra);
                break;
            }
            case 3: {
                Util.d((ListenableFuture) target, (SettableFuture) value, (AsyncFunction) extra);
                break;
            }
            case 4: {
                // Cases 4 and 7 share the Format plus DecoderReuseEvaluation shape but go to the
                // audio and video dispatchers respectively.
                AudioRendererEventListener.EventDispatcher.j((AudioRendererEventListener.EventDispatcher) target, (Format) value, (DecoderReuseEvaluation) extra);
                break;
            }
            case 5: {
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) value, (Exception) extra);
                break;
            }
            case 6: {
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) value, (MediaLoadData) extra);
                break;
            }
            case 7: {
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) target, (Format) value, (DecoderReuseEvaluation) extra);
                break;
            }
            case 8: {
                // Cases 8 and 9 both take a String value; 8 carries its extra arguments as an
                // Object array and 9 as a List.
                QueryInterceptorDatabase.u((QueryInterceptorDatabase) target, (String) value, (Object[]) extra);
                break;
            }
            case 9: {
                QueryInterceptorDatabase.w((QueryInterceptorDatabase) target, (String) value, (List) extra);
                break;
            }
            case 10: {
                // Here target is the WebView and value is the client instance that the static
                // method receives.
                ZeroBrowserTabWebViewClient.runOnWebView((WebView) target, (ZeroBrowserTabWebViewClient) value, (String) extra);
                break;
            }
            default: {
                // Catch-all for opcode 11 and any other unmatched value; a target of the wrong
                // type throws ClassCastException here.
                DelayWatcher.a((DelayWatcher) target, (Path) value, (WatchEvent) extra);
            }
        }
    }

    /**
     * Usable with any opcode, including 1. Parameters come in the order target, opcode, value,
     * extra, which differs from the field declaration order. Callers must supply objects matching
     * that opcode's casts in run.
     */
    public DispatchRunnable(Object target, int opcode, Object value, Object extra) {
        this.opcode = opcode;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }
}
