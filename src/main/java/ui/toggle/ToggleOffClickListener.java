/*
 * Handles clicks on the image tracked by secondChecked: it resets the image tracked by
 * firstChecked to state_3, clears firstChecked, then checks or unchecks its own image.
 */
package ui.toggle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.obledor.android.ebankitdemo.R;

// Clears the other toggle and flips this one, showing the matching state text.
public final class ToggleOffClickListener implements View.OnClickListener {

    public final ToggleFragment fragment;

    public final ImageView first;

    public final ImageView second;

    public final TextView text;

    public ToggleOffClickListener(ToggleFragment toggleFragment, ImageView imageView, ImageView imageView2, TextView textView) {
        this.fragment = toggleFragment;
        this.first = imageView;
        this.second = imageView2;
        this.text = textView;
    }

    @Override
    public final void onClick(View v) {
        ToggleFragment fragment = this.fragment;
        first.setImageResource(R.drawable.ic_toggle_state_3);
        fragment.firstChecked = false;
        // Already checked: unchecking shows state_1, reports FALSE and hides the text while
        // keeping its space; selectedValue keeps its last value.
        if (fragment.secondChecked) {
            second.setImageResource(R.drawable.ic_toggle_state_1);
            fragment.notifyValueChanged(Boolean.FALSE);
            text.setVisibility(View.INVISIBLE);
        } else {
            // Becoming checked reports TRUE as the change but stores FALSE in selectedValue, so
            // getStateText then returns "false".
            second.setImageResource(R.drawable.ic_toggle_state_2);
            fragment.notifyValueChanged(Boolean.TRUE);
            fragment.selectedValue = Boolean.FALSE;
            text.setText(fragment.getResources().getString(R.string.toggle_off_text));
            text.setVisibility(View.VISIBLE);
        }
        // Flipped only after the branch, which must read the value from before this click.
        fragment.secondChecked = !fragment.secondChecked;
    }
}
