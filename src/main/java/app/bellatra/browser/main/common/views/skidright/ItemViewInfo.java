/*
 * Mutable holder pairing a left edge in pixels with a scale factor, built by
 * SkidRightLayoutManager.layoutItems for each visible card before its view is placed.
 */
package app.bellatra.browser.main.common.views.skidright;

public class ItemViewInfo {
    private int left;
    private float scale;

    public ItemViewInfo(int left, float scale) {
        this.left = left;
        this.scale = scale;
    }

    public final float getScale() {
        return scale;
    }

    public final int getLeft() {
        return left;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setLeft(int left) {
        this.left = left;
    }
}
