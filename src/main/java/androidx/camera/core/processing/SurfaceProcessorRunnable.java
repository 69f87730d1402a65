/*
 * Runnable holding an opcode and two Object arguments, used to run one two-argument static helper
 * later, for example from an executor. run casts first and second to the types the chosen case
 * needs, calls the helper, and returns at once. The fields are final, so the object carries no
 * changing state.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceProcessorRunnable implements Runnable {
    public final int opcode;
    /**
     * Type depends on opcode: SurfaceOutputImpl for 0, DefaultSurfaceProcessor for 1 and 2,
     * SurfaceProcessorWithExecutor for 3 and above.
     */
    public final Object first;
    /**
     * An AtomicReference for 0, a SurfaceRequest for 2 and 3, and a SurfaceOutput for 1 and any
     * other value.
     */
    public final Object second;

    /**
     * Unlike the sibling runnables, the opcode comes first in the parameter list.
     */
    public SurfaceProcessorRunnable(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (opcode) {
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
            default:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) first, (SurfaceOutput) second);
                return;
        }
    }
}
