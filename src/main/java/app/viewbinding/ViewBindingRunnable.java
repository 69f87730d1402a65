/*
 * Runnable that calls one of two static ViewBindingProperty methods on a stored property: c for
 * kind 0 and d for every other value, including negatives.
 */
package app.viewbinding;

import app.bellatra.browser.common.utils.viewbindingdelegate.ViewBindingProperty;

public final class ViewBindingRunnable implements Runnable {
    public final int kind;
    public final ViewBindingProperty property;

    public ViewBindingRunnable(ViewBindingProperty property, int kind) {
        this.kind = kind;
        this.property = property;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ViewBindingProperty.c(property);
                break;
            default:
                ViewBindingProperty.d(property);
                break;
        }
    }
}
