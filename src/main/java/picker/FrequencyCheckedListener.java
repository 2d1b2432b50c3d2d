/*
 * Shows the fields of the chosen schedule mode on the owning fragment when the radio selection
 * changes. The repeat count and end date fields are hidden in both modes;
 * FrequencySelectionListener shows them later, based on the repeat choice.
 */
package picker;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Switches the visible fields between the one-time and the recurring mode.
 */
public final class FrequencyCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final FrequencyFragment owner;

    public FrequencyCheckedListener(FrequencyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final FrequencyFragment fragment = this.owner;

        if (fragment.recurringButton.getId() == checkedId) {
            fragment.startDatePicker.setVisibility(View.GONE);
            fragment.frequencyPicker.setVisibility(View.VISIBLE);
            fragment.dateFromPicker.setVisibility(View.VISIBLE);
            fragment.repeatPicker.setVisibility(View.VISIBLE);
            fragment.numberInput.setVisibility(View.GONE);
            fragment.endDatePicker.setVisibility(View.GONE);

            // Entering recurring mode resets the start date to today in the fragment's configured
            // time zone.
            fragment.dateFromPicker.setSelectedDate(fragment.getTodayInTimeZone());
        } else {
            // An id that matches neither button changes nothing.
            if (fragment.oneTimeButton.getId() == checkedId) {
                fragment.startDatePicker.setVisibility(View.VISIBLE);
                fragment.frequencyPicker.setVisibility(View.GONE);
                fragment.dateFromPicker.setVisibility(View.GONE);
                fragment.repeatPicker.setVisibility(View.GONE);
                fragment.numberInput.setVisibility(View.GONE);
                fragment.endDatePicker.setVisibility(View.GONE);
            }
        }

    }

}
