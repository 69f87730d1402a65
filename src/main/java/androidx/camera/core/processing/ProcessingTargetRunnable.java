/*
 * Runnable that performs one single-object action on a processing component, picked by opcode.
 * Opcode 0 passes a DefaultSurfaceProcessor to its static f, 1 passes a DeferrableSurface to
 * SettableSurface.d, and anything else passes a SurfaceProcessorNode to SurfaceProcessorNode.b.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

public final class ProcessingTargetRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public ProcessingTargetRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) target);
                break;
            }
            case 1: {
                SettableSurface.d((DeferrableSurface) target);
                break;
            }
            default: {
                SurfaceProcessorNode.b((SurfaceProcessorNode) target);
            }
        }
    }
}
