package ui.toggle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// Clears the other toggle and flips this one, showing the matching state text.
public final class ToggleOnClickListener implements View.OnClickListener {

    public final ToggleFragment fragment;

    public final ImageView first;

    public final ImageView second;

    public final TextView text;

    /**
     * first is the other toggle and second the clicked one; ToggleFragment passes them in that
     * order.
     */
    public ToggleOnClickListener(ToggleFragment toggleFragment, ImageView imageView, ImageView imageView2, TextView textView) {
        this.fragment = toggleFragment;
        this.first = imageView;
        this.second = imageView2;
        this.text = textView;
    }

    @Override
    public final void onClick(View v) {
        ToggleFragment fragment = this.fragment;
        this.first.setImageResource(2131231320);
        // Clearing secondChecked here keeps at most one of the two flags true after any click.
        fragment.secondChecked = false;
        // firstChecked still holds the state from before this click; it is flipped only at the
        // end.
        if (fragment.firstChecked) {
            second.setImageResource(2131231322);
            text.setVisibility(View.INVISIBLE);
            fragment.notifyValueChanged(Boolean.FALSE);
        } else {
            second.setImageResource(2131231323);
            text.setText(fragment.getResources().getString(2131954494));
            text.setVisibility(View.VISIBLE);
            Boolean selected = Boolean.TRUE;
            fragment.notifyValueChanged(selected);
            fragment.selectedValue = selected;
        }
        fragment.firstChecked = !fragment.firstChecked;
    }
}
