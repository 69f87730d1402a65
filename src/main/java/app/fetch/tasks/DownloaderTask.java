/*
 * Function0 that runs one of four actions on an untyped target, chosen by kind. The target must be
 * the class that kind expects, or the cast throws ClassCastException.
 */
package app.fetch.tasks;

import com.tonyodev.fetch2.downloader.ParallelFileDownloaderImpl;
import com.tonyodev.fetch2.downloader.SequentialFileDownloaderImpl;
import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2.helper.PriorityListProcessorImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloaderTask implements Function0 {
    public final int kind;
    public final Object target;

    public DownloaderTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return the helper's own result. Kind 2 and default return Unit.
        switch (kind) {
            case 0:
                return ParallelFileDownloaderImpl.b((ParallelFileDownloaderImpl) target);
            case 1:
                return SequentialFileDownloaderImpl.a((SequentialFileDownloaderImpl) target);
            case 2:
                FetchImpl.v((FetchImpl) target);
                return Unit.INSTANCE;
            default:
                PriorityListProcessorImpl processor = (PriorityListProcessorImpl) target;
                // The checks run left to right and stop at the first one that fails. H runs only
                // if z and w both return false, b on the object from v returns true, and n is
                // above 500. For example, n of 500 skips H, while 501 lets it run when the other
                // checks pass.
                if (!PriorityListProcessorImpl.z(processor) && !PriorityListProcessorImpl.w(processor) && PriorityListProcessorImpl.v(processor).b() && PriorityListProcessorImpl.n(processor) > 500L) {
                    processor.H();
                }
                return Unit.INSTANCE;
        }
    }
}
