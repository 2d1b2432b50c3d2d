/*
 * Handles clicks on the image tracked by firstChecked: it resets the image tracked by
 * secondChecked to state_1, clears secondChecked, then checks or unchecks its own image.
 */
package ui.toggle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.obledor.android.ebankitdemo.R;

// Clears the other toggle and flips this one, showing the matching state text.
public final class ToggleOnClickListener implements View.OnClickListener {

    public final ToggleFragment fragment;

    public final ImageView first;

    public final ImageView second;

    public final TextView text;

    public ToggleOnClickListener(ToggleFragment toggleFragment, ImageView imageView, ImageView imageView2, TextView textView) {
        this.fragment = toggleFragment;
        this.first = imageView;
        this.second = imageView2;
        this.text = textView;
    }

    @Override
    public final void onClick(View v) {
        ToggleFragment fragment = this.fragment;
        this.first.setImageResource(R.drawable.ic_toggle_state_1);
        fragment.secondChecked = false;
        // Already checked: unchecking shows state_3, hides the text and reports FALSE;
        // selectedValue is left as it was.
        if (fragment.firstChecked) {
            second.setImageResource(R.drawable.ic_toggle_state_3);
            text.setVisibility(View.INVISIBLE);
            fragment.notifyValueChanged(Boolean.FALSE);
        } else {
            // Becoming checked shows state_4 and the on text, reports TRUE and stores TRUE, so
            // getStateText returns "true".
            second.setImageResource(R.drawable.ic_toggle_state_4);
            text.setText(fragment.getResources().getString(R.string.toggle_on_text));
            text.setVisibility(View.VISIBLE);
            Boolean selected = Boolean.TRUE;
            fragment.notifyValueChanged(selected);
            fragment.selectedValue = selected;
        }
        // Flipped after the branch so the branch sees the old value: false takes the checking
        // branch, then becomes true.
        fragment.firstChecked = !fragment.firstChecked;
    }
}
