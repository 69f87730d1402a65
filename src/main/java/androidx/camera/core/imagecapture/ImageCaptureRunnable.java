/*
 * A Runnable that carries an opcode and two untyped slots, and when run casts both slots and
 * passes them to one static method of ProcessingNode, TakePictureManager or TakePictureRequest,
 * chosen by the opcode. Each opcode fixes which types target and argument must hold. A wrong
 * pairing is not caught when the object is built; it fails with a ClassCastException only when run
 * executes.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

public final class ImageCaptureRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;

    /**
     * The caller must pair the opcode with matching slot types, e.g. opcode 2 needs a
     * ProcessingRequest as target and an ImageProxy as argument.
     */
    public ImageCaptureRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                ProcessingNode.e((ProcessingRequest) target, (ImageCaptureException) argument);
                break;
            }
            case 1: {
                ProcessingNode.a((ProcessingNode) target, (ProcessingNode.InputPacket) argument);
                break;
            }
            case 2: {
                ProcessingNode.d((ProcessingRequest) target, (ImageProxy) argument);
                break;
            }
            case 3: {
                ProcessingNode.c((ProcessingRequest) target, (ImageCapture.OutputFileResults) argument);
                break;
            }
            // Unlike every other branch, the TakePictureManager is held in argument and the request
            // in target; the second constructor builds this layout.
            case 4: {
                TakePictureManager.a((TakePictureManager) argument, (ProcessingRequest) target);
                break;
            }
            case 5: {
                TakePictureRequest.b((TakePictureRequest) target, (ImageCapture.OutputFileResults) argument);
                break;
            }
            case 6: {
                TakePictureRequest.a((TakePictureRequest) target, (ImageCaptureException) argument);
                break;
            }
            // Reached by opcode 7 and by every value outside 0 to 6, negatives included, so an
            // unknown opcode still casts target to TakePictureRequest.
            default: {
                TakePictureRequest.c((TakePictureRequest) target, (ImageProxy) argument);
            }
        }
    }

    /**
     * The first parameter is stored in argument and the second in target, the reverse of their
     * order here.
     */
    public ImageCaptureRunnable(TakePictureManager takePictureManager, ProcessingRequest processingRequest) {
        this.opcode = 4;
        this.argument = takePictureManager;
        this.target = processingRequest;
    }
}
