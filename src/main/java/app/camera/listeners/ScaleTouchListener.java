/*
 * Routes a View's touch events to BaseCameraScan.e together with a scale gesture detector, so
 * pinch handling runs through the scan object.
 */
package app.camera.listeners;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.king.camera.scan.BaseCameraScan;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final BaseCameraScan scanner;
    public final ScaleGestureDetector scaleDetector;

    public ScaleTouchListener(BaseCameraScan scanner, ScaleGestureDetector scaleDetector) {
        this.scanner = scanner;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The boolean from e is returned unchanged. Android treats true as the event being
        // consumed, and that decides whether later events of the same gesture reach this listener.
        return BaseCameraScan.e(this.scanner, this.scaleDetector, event);
    }
}
