/*
 * Wraps one inflated Button in a LinearLayout and controls its look through custom drawable
 * states. The constructor reads the ebkButton XML attributes and applies background, text and text
 * appearance to the inner button. It then resolves a style from the variant and the enabled flag.
 * enable and disable resolve the style again, and onCreateDrawableState merges that style's state
 * attributes into this view's drawable state, adding state_pressed while pressed is set. The
 * setters pass their values to the inner button.
 */
package android.ebankit.com.uicomponents.button;

import app.ui.helpers.ButtonStyle;
import app.ui.helpers.StateAttributeSource;

import android.content.Context;
import android.content.res.TypedArray;
import android.ebankit.com.uicomponents.R;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import app.alert.IntArrayUtils;


import java.io.Serializable;

public class EbkButton extends LinearLayout implements Serializable {

    public final transient Context context;
    public final transient AttributeSet attributes;
    /**
     * Style whose state attributes are merged into the drawable state; while it is null, only
     * state_pressed can be added.
     */
    public StateAttributeSource actualState;
    public final transient Button button;
    /**
     * Read only in onCreateDrawableState, so refreshDrawableState must run after a change before
     * the new value shows.
     */
    public boolean pressed;

    /**
     * Zero-based variant index read from XML, defaulting to 0; resolveState turns it into a style.
     */
    public int variant;
    public int backgroundResId;
    public String text;
    public int textAppearanceResId;

    public EbkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributes = attrs;
        this.actualState = null;

        LayoutInflater.from(context).inflate(R.layout.button_add_item, this, true);
        button = findViewById(R.id.add_item_button);

        // Without an AttributeSet the fields keep 0 and null, so the three blocks below leave the
        // inflated button as it is.
        if (attributes != null) {
            getAttributesFromXmlAndStoreLocally();
        }

        if (backgroundResId != 0) {
            button.setBackground(context.getDrawable(backgroundResId));
        }

        if (this.text != null && !this.text.isEmpty()) {
            button.setText(this.text);
        }

        if (textAppearanceResId != 0) {
            button.setTextAppearance(textAppearanceResId);
        }

        button.setOnTouchListener(new ButtonTouchListener(this));

        // The refresh comes after actualState is set because onCreateDrawableState reads it.
        actualState = resolveState(true);
        refreshDrawableState();
    }

    private void getAttributesFromXmlAndStoreLocally() {
        TypedArray a = context.obtainStyledAttributes(attributes, R.styleable.EbkButton);
        variant = a.getInt(R.styleable.EbkButton_ebkButtonVariant, 0);
        backgroundResId = a.getResourceId(R.styleable.EbkButton_ebkButtonBackground, 0);
        text = a.getString(R.styleable.EbkButton_ebkButtonText);
        textAppearanceResId = a.getResourceId(R.styleable.EbkButton_ebkButtonTextAppearance, 0);
        a.recycle();
    }

    public final void disable() {
        actualState = resolveState(false);
        button.setEnabled(false);
        refreshDrawableState();
    }

    public final void enable() {
        actualState = resolveState(true);
        button.setEnabled(true);
        refreshDrawableState();
    }

    /**
     * The variant is matched first, and then isEnabled chooses between the enabled and disabled
     * switch. A zero-based result outside 0 to 2 falls to ButtonStyle.Default in both branches.
     */
    public final ButtonStyle resolveState(boolean isEnabled) {
        // Find the variant constant whose ordinal matches the XML value; the first constant is the fallback.
        int condition = 1;
        // condition keeps its starting value of 1 when no value in the loop matches variant.
        for (int value : IntArrayUtils.copyOfPrefix(3)) {
            if (IntArrayUtils.toZeroBased(value) == variant) {
                condition = value;
                break;
            }
        }

        if (isEnabled) {
            switch (IntArrayUtils.toZeroBased(condition)) {
                case 0:  return ButtonStyle.Primary;
                case 1: return ButtonStyle.Secondary;
                case 2:  return ButtonStyle.Ghost;
                default:  return ButtonStyle.Default;
            }
        } else {
            switch (IntArrayUtils.toZeroBased(condition)) {
                case 0:  return ButtonStyle.PrimaryDisabled;
                case 1: return ButtonStyle.SecondaryDisabled;
                case 2:  return ButtonStyle.GhostDisabled;
                default:  return ButtonStyle.Default;
            }
        }


    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        int[] states;
        if (actualState != null) {
            // Room is reserved for extraSpace, for each state attribute of actualState, and for
            // one more slot when pressed is set. For example, extraSpace 0 with two style
            // attributes and pressed true asks super for three extra slots.
            states = super.onCreateDrawableState(pressed ? extraSpace + actualState.getStateAttributes().length + 1 : extraSpace + actualState.getStateAttributes().length);
            mergeDrawableStates(states, (actualState).getStateAttributes());
        } else {
            states = super.onCreateDrawableState(pressed ? extraSpace + 1 : extraSpace);
        }

        // state_pressed goes into the slot reserved above, after the style attributes.
        if (pressed) mergeDrawableStates(states, new int[]{android.R.attr.state_pressed});
        return states;
    }

    /**
     * Replaces the style and refreshes right away; a later enable or disable overwrites it with
     * the resolved style.
     */
    public void setActualState(StateAttributeSource actualState) {
        this.actualState = actualState;
        refreshDrawableState();
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        button.setContentDescription(contentDescription);
    }

    public void setMaxLines(int maxlines) {
        button.setMaxLines(maxlines);
    }

    /**
     * The listener is registered on the inner button, which also carries the touch listener, and
     * not on this layout.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    /**
     * Uses the overload that takes a Context, whereas the constructor calls the single-argument
     * form.
     */
    public void setTextAppearance(int resId) {
        button.setTextAppearance(context, resId);
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        button.setTypeface(typeface);
    }
}
