package ui.toggle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// Clears the other toggle and flips this one, showing the matching state text.
public final class ToggleOffClickListener implements View.OnClickListener {

    public final ToggleFragment fragment;

    public final ImageView first;

    public final ImageView second;

    public final TextView text;

    /**
     * Same argument order as ToggleOnClickListener: first is the other toggle, second the clicked
     * one.
     */
    public ToggleOffClickListener(ToggleFragment toggleFragment, ImageView imageView, ImageView imageView2, TextView textView) {
        this.fragment = toggleFragment;
        this.first = imageView;
        this.second = imageView2;
        this.text = textView;
    }

    @Override
    public final void onClick(View v) {
        ToggleFragment fragment = this.fragment;
        first.setImageResource(2131231322);
        fragment.firstChecked = false;
        // secondChecked still holds the state from before this click; it is flipped only at the
        // end.
        if (fragment.secondChecked) {
            second.setImageResource(2131231320);
            fragment.notifyValueChanged(Boolean.FALSE);
            text.setVisibility(View.INVISIBLE);
        } else {
            second.setImageResource(2131231321);
            // The notified value is TRUE whenever this toggle becomes checked, while selectedValue
            // is set to FALSE for this side.
            fragment.notifyValueChanged(Boolean.TRUE);
            fragment.selectedValue = Boolean.FALSE;
            text.setText(fragment.getResources().getString(2131954493));
            text.setVisibility(View.VISIBLE);
        }
        fragment.secondChecked = !fragment.secondChecked;
    }
}
