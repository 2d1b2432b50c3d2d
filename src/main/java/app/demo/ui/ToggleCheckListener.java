/*
 * Bridges the switch's checked-change callback to ToggleFragment.notifyValueChanged, passing only
 * the new checked state; the button argument is ignored.
 */
package app.demo.ui;

import android.widget.CompoundButton;

/**
 * Forwards switch checked-state changes to the fragment.
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ToggleFragment owner;

    public ToggleCheckListener(ToggleFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.notifyValueChanged(isChecked);
    }
}
