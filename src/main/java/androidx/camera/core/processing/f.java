package androidx.camera.core.processing;

/**
 * Runnable bound to a single SettableSurface; opcode 0 decrements its use count and any other
 * value runs the static c call.
 */
public final class f implements Runnable {
    public final int a;
    public final SettableSurface b;

    public f(SettableSurface settableSurface, int opcode) {
        this.a = opcode;
        this.b = settableSurface;
    }

    @Override
    public final void run() {
        int opcode = this.a;
        SettableSurface settableSurface = this.b;
        switch (opcode) {
            case 0: {
                settableSurface.decrementUseCount();
                break;
            }
            default: {
                SettableSurface.c(settableSurface);
            }
        }
    }
}
