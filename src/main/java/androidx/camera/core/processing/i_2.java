package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that dispatches on opcode with two arguments; first is always cast as the receiver-like
 * object and second as the payload.
 */
public final class i_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public i_2(int opcode, Object first, Object second) {
        this.a = opcode;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        int opcode = this.a;
        Object second = this.c;
        Object first = this.b;
        switch (opcode) {
            // Each case returns at once, so no case falls through into the next.
            case 0:
                SurfaceOutputImpl.a((SurfaceOutputImpl) first, (AtomicReference) second);
                return;
            case 1:
                DefaultSurfaceProcessor.a((DefaultSurfaceProcessor) first, (SurfaceOutput) second);
                return;
            case 2:
                DefaultSurfaceProcessor.c((DefaultSurfaceProcessor) first, (SurfaceRequest) second);
                return;
            case 3:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) first, (SurfaceRequest) second);
                return;
            // Opcode 4, and any value not listed, goes to SurfaceProcessorWithExecutor.b with a
            // SurfaceOutput.
            default:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) first, (SurfaceOutput) second);
                return;
        }
    }
}
