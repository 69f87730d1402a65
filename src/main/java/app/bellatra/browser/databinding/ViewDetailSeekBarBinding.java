/*
 * Inflates the detail seek bar layout into a parent and binds its title and value texts, plus and
 * reduce icons, and theme seek bar. The five lookups run in order and stop at the first missing
 * ID, which is reported by its resource name in a NullPointerException. When all five are found,
 * the LinearLayout root is exposed through getRoot.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.common.lib.theme.view.ThemeSeekBar;
import app.bellatra.browser.xm.R;

public final class ViewDetailSeekBarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView plusIcon;

    public final AppCompatImageView reduceIcon;

    public final ThemeSeekBar seekBar;

    public final TextView titleText;

    public final TextView valueText;

    private ViewDetailSeekBarBinding(LinearLayout rootView,
            AppCompatImageView plusIcon, AppCompatImageView reduceIcon,
            ThemeSeekBar seekBar, TextView titleText,
            TextView valueText) {
        this.rootView = rootView;
        this.plusIcon = plusIcon;
        this.reduceIcon = reduceIcon;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null because the root is added to it. The root is attached before the
     * five lookups run, so a missing view throws after attachment.
     */
    public static ViewDetailSeekBarBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_detail_seek_bar, parent, false);
        parent.addView(root);
        int id;
        // Each break leaves id set to the view that could not be found.
        missingId: {
            // The order of checks decides which missing ID is reported. With both icons absent,
            // the error names iv_seek_plus because it is checked first.
            id = R.id.iv_seek_plus;
            AppCompatImageView plusIcon = ViewBindings.findChildViewById(root, id);
            if (plusIcon == null) {
                break missingId;
            }
            id = R.id.iv_seek_reduce;
            AppCompatImageView reduceIcon = ViewBindings.findChildViewById(root, id);
            if (reduceIcon == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            ThemeSeekBar seekBar = ViewBindings.findChildViewById(root, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.tv_seek_title;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_seek_value;
            TextView valueText = ViewBindings.findChildViewById(root, id);
            if (valueText == null) {
                break missingId;
            }
            // The LinearLayout cast is the last step, so a root of another type fails with
            // ClassCastException only after all five lookups pass.
            return new ViewDetailSeekBarBinding((LinearLayout) root, plusIcon, reduceIcon, seekBar,
                    titleText, valueText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
