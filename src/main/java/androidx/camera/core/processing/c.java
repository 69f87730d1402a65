package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

/**
 * Runnable that takes one argument; opcode 0 and 1 choose specific targets, and every other value
 * runs the SurfaceProcessorNode call.
 */
public final class c implements Runnable {
    public final int a;
    public final Object b;

    public c(Object obj, int opcode) {
        this.a = opcode;
        this.b = obj;
    }

    @Override
    public final void run() {
        int opcode = this.a;
        Object obj = this.b;
        switch (opcode) {
            case 0: {
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) obj);
                break;
            }
            case 1: {
                // The object is cast to DeferrableSurface, not SettableSurface, when passed to the
                // static method.
                SettableSurface.d((DeferrableSurface) obj);
                break;
            }
            default: {
                SurfaceProcessorNode.b((SurfaceProcessorNode) obj);
            }
        }
    }
}
