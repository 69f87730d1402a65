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
 * Runnable that dispatches on opcode with up to three Object arguments; each case casts c, d and b
 * to the types its target needs.
 */
public final class a_2 implements Runnable {
    public final int a;
    public final Object c;
    public final Object b;
    public final Object d;

    /**
     * Dedicated constructor for opcode 1; it keeps the field layout c = processor, b = completer,
     * d = request that case 1 reads.
     */
    public a_2(ImageProcessor.Request request, InternalImageProcessor internalImageProcessor, CallbackToFutureAdapter.Completer completer) {
        this.a = 1;
        this.c = internalImageProcessor;
        this.b = completer;
        this.d = request;
    }

    @Override
    public final void run() {
        int opcode = this.a;
        Object extra = this.b;
        Object value = this.d;
        Object target = this.c;
        // Casts are checked only at run time, so the opcode must match how the fields were filled
        // in.
        switch (opcode) {
            case 0: {
                DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) target, (ShaderProvider) value, (CallbackToFutureAdapter.Completer) extra);
                break;
            }
            case 1: {
                InternalImageProcessor internalImageProcessor = (InternalImageProcessor) target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) extra;
                InternalImageProcessor.a((ImageProcessor.Request) value, internalImageProcessor, completer);
                break;
            }
            case 2: {
                // Here target is a SettableFuture, value a Runnable, and extra is passed through
                // with no cast.
                Util.a((SettableFuture) target, (Runnable) value, extra);
                break;
            }
            case 3: {
                Util.d((ListenableFuture) target, (SettableFuture) value, (AsyncFunction) extra);
                break;
            }
            case 4: {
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
                // Cases 8 and 9 share one target; an Object[] argument array selects u and a List
                // selects w.
                QueryInterceptorDatabase.u((QueryInterceptorDatabase) target, (String) value, (Object[]) extra);
                break;
            }
            case 9: {
                QueryInterceptorDatabase.w((QueryInterceptorDatabase) target, (String) value, (List) extra);
                break;
            }
            case 10: {
                ZeroBrowserTabWebViewClient.runOnWebView((WebView) target, (ZeroBrowserTabWebViewClient) value, (String) extra);
                break;
            }
            // Reached by opcode 11 and by any value not listed above.
            default: {
                DelayWatcher.a((DelayWatcher) target, (Path) value, (WatchEvent) extra);
            }
        }
    }

    /**
     * General constructor; note the argument order (target, opcode, value, extra) differs from the
     * order the fields are declared in.
     */
    public a_2(Object target, int opcode, Object value, Object extra) {
        this.a = opcode;
        this.c = target;
        this.d = value;
        this.b = extra;
    }
}
