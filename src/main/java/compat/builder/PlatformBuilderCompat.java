/*
 * Static one-line forwarders to platform builder and constructor APIs. They cover
 * WindowInsets.Builder inset setters, MediaSession and WindowInsets.Builder creation,
 * ShortcutInfo.Builder settings, and CoordinatorLayout's saveAttributeDataForStyleable. Each
 * method takes the builder or view first and changes it in place, or returns a new object. None
 * keep state.
 */
package compat.builder;

import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class PlatformBuilderCompat {
    /**
     * WindowInsets.Builder setters return the builder, but the result is dropped here; the caller
     * keeps using its own reference.
     */
    public static void applyStableInsets(WindowInsets.Builder to, Insets insets) {
        to.setStableInsets(insets);
    }
    
    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder to, Insets insets) {
        to.setMandatorySystemGestureInsets(insets);
    }
    
    public static void applySystemGestureInsets(WindowInsets.Builder to, Insets insets) {
        to.setSystemGestureInsets(insets);
    }
    
    public static MediaSession createMediaSession(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }
    
    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
    
    /**
     * Copies values from an existing WindowInsets instead of starting empty as
     * createWindowInsetsBuilder does.
     */
    public static WindowInsets.Builder createWindowInsetsBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setShortcutLocusId(ShortcutInfo.Builder to, LocusId id) {
        to.setLocusId(id);
    }

    public static void setShortcutLongLived(ShortcutInfo.Builder to, boolean value) {
        to.setLongLived(value);
    }
    
    public static void setShortcutPersons(ShortcutInfo.Builder to, Person[] persons) {
        to.setPersons(persons);
    }
    
    public static void applyTappableElementInsets(WindowInsets.Builder to, Insets insets) {
        to.setTappableElementInsets(insets);
    }
    
    public static void applyDisplayCutout(WindowInsets.Builder to, DisplayCutout cutout) {
        to.setDisplayCutout(cutout);
    }
    
    public static void saveAttributeData(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attrSet, TypedArray a, int defStyleRes) {
        // Fixes defStyleAttr at 0 and passes the caller's value as defStyleRes, so an argument of
        // 5 becomes the pair (0, 5).
        layout.saveAttributeDataForStyleable(context, attrs, attrSet, a, 0, defStyleRes);
    }
    
    public static void applySystemWindowInsets(WindowInsets.Builder to, Insets insets) {
        to.setSystemWindowInsets(insets);
    }
    
    /**
     * Mirror of saveAttributeData: the caller's value fills defStyleAttr and defStyleRes is fixed
     * at 0, so an argument of 5 becomes the pair (5, 0).
     */
    public static void saveAttributeDataReversed(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attrSet, TypedArray a, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, attrSet, a, defStyleAttr, 0);
    }
    
}
