/*
 * Wraps a CheckBox and an error row, both inflated into this LinearLayout and set up from XML
 * attributes or setters. Text and text-appearance values are kept in fields and copied to the
 * child views. A StateAttributeSource adds extra drawable states so the widget's drawables can
 * reflect a validation state. showError switches to the error state and shows the error row.
 */
package android.ebankit.com.uicomponents.checkBox;

import app.ui.helpers.StateAttributeSource;
import app.ui.helpers.DisplayUtils;
import app.ui.helpers.ValidationState;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.ebankit.com.uicomponents.R;


public class EbkCheckBox extends LinearLayout {
    /**
     * Source of extra drawable states; null means only the default states are used.
     */
    public StateAttributeSource state;
    public final AttributeSet attributes;
    public final Context context;
    public String checkBoxText;
    public int checkBoxTextAppearance;
    public String errorText;
    public int errorTextAppearance;
    public String contentDescription;

    public final CheckBox checkBox;
    public final LinearLayout errorContainer;
    public final TextView errorView;

    public EbkCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributes = attrs;
        this.state = null;


        // With attachToRoot true the layout's views are added under this view, and root is this
        // view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.ebk_check_box, this, true);
        checkBox = root.findViewById(R.id.ebk_check_box_check);
        errorContainer = root.findViewById(R.id.ebk_check_box_error_container);
        errorView = root.findViewById(R.id.ebk_check_box_error_text);

        if (attrs != null) {
            getAttributesFromXmlAndStoreLocally();

            // The checkbox text becomes the description when only the text is given.
            if (contentDescription == null && checkBoxText != null) {
                contentDescription = checkBoxText;
            }
        }

        applyTextAppearance();
        checkBox.setText(checkBoxText);
        errorView.setText(errorText);

        // The delegate is set only if accessibility is on when the view is created.
        if (DisplayUtils.isAccessibilityEnabled(context))
            checkBox.setAccessibilityDelegate(new CheckBoxAccessibilityDelegate(this));

        // state is still null here, so no extra drawable states are added yet.
        this.refreshDrawableState();
    }

    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray a = this.context.obtainStyledAttributes(this.attributes, R.styleable.EbkCheckBox);

        checkBoxText = a.getString(R.styleable.EbkCheckBox_ebkCheckBoxText);
        // Resource ids default to 0, which applyTextAppearance treats as unset.
        checkBoxTextAppearance = a.getResourceId(R.styleable.EbkCheckBox_ebkCheckBoxTextAppearance, 0);
        errorText = a.getString(R.styleable.EbkCheckBox_ebkCheckBoxErrorText);
        errorTextAppearance = a.getResourceId(R.styleable.EbkCheckBox_ebkCheckBoxErrorTextAppearance, 0);
        contentDescription = a.getString(R.styleable.EbkCheckBox_ebkCheckBoxContentDescription);
        a.recycle();

    }

    public final void applyTextAppearance() {
        if (checkBoxTextAppearance != 0) {
            // TextView.setTextAppearance(int) needs API level 23 or later.
            checkBox.setTextAppearance(checkBoxTextAppearance);
        }

        if (errorTextAppearance != 0) {
            errorView.setTextAppearance(errorTextAppearance);
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Space for the state's attributes is reserved first, because mergeDrawableStates copies
        // into the unused trailing slots of the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + (state != null ? state.getStateAttributes().length : 0));

        if (state != null) {
            View.mergeDrawableStates(drawableState, state.getStateAttributes());
        }

        return drawableState;
    }

    public void setActualState(StateAttributeSource state) {
        this.state = state;
        // refreshDrawableState makes onCreateDrawableState run again with the new state.
        this.refreshDrawableState();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        errorView.setText(errorText);
    }

    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
        checkBox.setText(checkBoxText);
    }

    public void setErrorTextStyle(int errorTextStyle) {
        this.errorTextAppearance = errorTextStyle;
        applyTextAppearance();
    }

    public void setCheckBoxTextStyle(int checkBoxTextAppearance) {
        this.checkBoxTextAppearance = checkBoxTextAppearance;
        applyTextAppearance();
    }

    public void setContentDescription(String contentDescription) {
        // Only the field changes; no child view's description is updated here.
        this.contentDescription = contentDescription;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public final void showError() {
        // ValidationState.Error becomes the source of extra drawable states on the refresh below.
        state = ValidationState.Error;
        errorContainer.setVisibility(View.VISIBLE);
        this.refreshDrawableState();
    }

    public String getErrorText() {
        return errorText;
    }
}
