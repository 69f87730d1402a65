/*
 * Runnable bound to one SettableSurface: opcode 0 calls decrementUseCount, and any other opcode
 * calls the static SettableSurface.c on it.
 */
package androidx.camera.core.processing;

public final class SettableSurfaceRunnable implements Runnable {
    public final int opcode;
    public final SettableSurface settableSurface;

    public SettableSurfaceRunnable(SettableSurface settableSurface, int opcode) {
        this.opcode = opcode;
        this.settableSurface = settableSurface;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                settableSurface.decrementUseCount();
                break;
            }
            // Reached for every opcode except 0.
            default: {
                SettableSurface.c(settableSurface);
            }
        }
    }
}
