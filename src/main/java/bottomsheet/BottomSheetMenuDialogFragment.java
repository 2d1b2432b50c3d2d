package bottomsheet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom menu: one row of buttons, one for each BottomSheetItem, each with its icon and label; a click
 * calls the item's listener. Put in a container by a fragment transaction it is a bar of the screen;
 * shown with show() it is a bottom sheet. The items are kept by reference, so changes the caller makes
 * to them before the view is made are drawn.
 */
public class BottomSheetMenuDialogFragment extends BottomSheetDialogFragment {

    private List<BottomSheetItem> items = new ArrayList<>();

    public static BottomSheetMenuDialogFragment newInstance(List<BottomSheetItem> items) {
        BottomSheetMenuDialogFragment fragment = new BottomSheetMenuDialogFragment();
        fragment.items = items;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = Math.round(8 * inflater.getContext().getResources().getDisplayMetrics().density);
        for (final BottomSheetItem item : items) {
            TextView button = new TextView(inflater.getContext());
            button.setText(item.title);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setCompoundDrawablePadding(padding / 2);
            if (item.iconPosition == BottomSheetItem.ICON_POSITION_LEFT) {
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
            } else {
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.icon, 0, 0);
            }
            button.setContentDescription(item.contentDescription != null ? item.contentDescription : item.title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.clickListener != null) {
                        item.clickListener.buttonClicked();
                    }
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return bar;
    }
}
