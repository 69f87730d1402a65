/*
 * Runnable that defers one action on a TakePictureManager: opcode 0 calls issueNextRequest, and
 * any other opcode calls the static TakePictureManager.b with the same manager.
 */
package androidx.camera.core.imagecapture;

public final class TakePictureManagerRunnable implements Runnable {
    public final int opcode;
    public final TakePictureManager takePictureManager;

    public TakePictureManagerRunnable(TakePictureManager takePictureManager, int opcode) {
        this.opcode = opcode;
        this.takePictureManager = takePictureManager;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                takePictureManager.issueNextRequest();
                break;
            }
            // Reached for every opcode except 0, including negative values.
            default: {
                TakePictureManager.b(takePictureManager);
            }
        }
    }
}
