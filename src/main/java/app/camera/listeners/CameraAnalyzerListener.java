/*
 * Adapts a BaseCameraScan to two callbacks, light-sensor events and CameraX image analysis, by
 * forwarding each one to a static BaseCameraScan method together with the held scan.
 */
package app.camera.listeners;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.king.camera.scan.BaseCameraScan;
import com.king.camera.scan.manager.AmbientLightManager;

public final class CameraAnalyzerListener implements AmbientLightManager.OnLightSensorEventListener, ImageAnalysis.Analyzer {
    public final BaseCameraScan scan;

    public CameraAnalyzerListener(BaseCameraScan scan) {
        this.scan = scan;
    }

    @Override
    public final void a(float lux, boolean state) {
        BaseCameraScan.c(this.scan, state);
    }

    @Override
    public final void analyze(ImageProxy proxy) {
        // The proxy is not closed here. CameraX holds back further frames until each ImageProxy is
        // closed, so it must be closed somewhere along the path through d.
        BaseCameraScan.d(this.scan, proxy);
    }
}
