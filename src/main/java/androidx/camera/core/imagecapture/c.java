package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

/**
 * One Runnable that serves several call sites; the opcode chooses which static target runs, and
 * the two Object fields are cast to whatever that branch expects.
 */
public final class c implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public c(int opcode, Object target, Object param2) {
        this.a = opcode;
        this.b = target;
        this.c = param2;
    }

    @Override
    public final void run() {
        int opcode = this.a;
        Object param2 = this.c;
        Object target = this.b;
        // A wrong opcode/argument pairing only fails here, at run time, as a ClassCastException.
        switch (opcode) {
            case 0: {
                ProcessingNode.e((ProcessingRequest) target, (ImageCaptureException) param2);
                break;
            }
            case 1: {
                ProcessingNode.a((ProcessingNode) target, (ProcessingNode.InputPacket) param2);
                break;
            }
            case 2: {
                ProcessingNode.d((ProcessingRequest) target, (ImageProxy) param2);
                break;
            }
            case 3: {
                ProcessingNode.c((ProcessingRequest) target, (ImageCapture.OutputFileResults) param2);
                break;
            }
            // Unlike every other branch, the TakePictureManager is held in c and the request in b;
            // the second constructor builds this layout.
            case 4: {
                TakePictureManager.a((TakePictureManager) param2, (ProcessingRequest) target);
                break;
            }
            case 5: {
                TakePictureRequest.b((TakePictureRequest) target, (ImageCapture.OutputFileResults) param2);
                break;
            }
            case 6: {
                TakePictureRequest.a((TakePictureRequest) target, (ImageCaptureException) param2);
                break;
            }
            // Every opcode not listed, including values above 6, falls through to this call.
            default: {
                TakePictureRequest.c((TakePictureRequest) target, (ImageProxy) param2);
            }
        }
    }

    /**
     * Fixes the opcode at 4 and stores the fields in the swapped order that case 4 reads.
     */
    public c(TakePictureManager takePictureManager, ProcessingRequest processingRequest) {
        this.a = 4;
        this.c = takePictureManager;
        this.b = processingRequest;
    }
}
