package androidx.camera.core.imagecapture;

/**
 * Runnable that holds one TakePictureManager; opcode 0 issues the next request, and any other
 * value runs the alternate static call.
 */
public final class f implements Runnable {
    public final int a;
    public final TakePictureManager b;

    public f(TakePictureManager takePictureManager, int opcode) {
        this.a = opcode;
        this.b = takePictureManager;
    }

    @Override
    public final void run() {
        int opcode = this.a;
        TakePictureManager takePictureManager = this.b;
        switch (opcode) {
            case 0: {
                takePictureManager.issueNextRequest();
                break;
            }
            default: {
                TakePictureManager.b(takePictureManager);
            }
        }
    }
}
