/*
 * Static pass-through helpers that build WindowInsetsAnimation and its Bounds and read the SDK
 * extension version for Android R. The class is abstract and has only static members.
 */
package compat.animation;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class AnimationCompat {
    public static int getSdkExtensionVersion30() {
        // Uses API level 30 (R) as the key, so the result is that release's extension level.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
    
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }
    
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
    
    /**
     * Empty body; calling it has no effect.
     */
    public static void noop() {}
}
