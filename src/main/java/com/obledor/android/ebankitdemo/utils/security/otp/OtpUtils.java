/*
 * Builds one styled RadioButton for each OTP delivery option. OtpRadioButtonStyleValues holds the
 * look, either loaded from app resources through a Context or passed in explicitly.
 * createOtpRadioButtonOptions copies that look onto a new button, then applies the option's id,
 * enabled state, default check and label. The method only reads the style object, so one instance
 * can be shared across all buttons of a group.
 */
package com.obledor.android.ebankitdemo.utils.security.otp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.output.manageOtp.OtpType;
import com.obledor.android.ebankitdemo.R;

import androidx.core.content.ContextCompat;

public class OtpUtils {
    public static RadioButton createOtpRadioButtonOptions(Context context, OtpType otpType, OtpRadioButtonStyleValues otpRadioButtonStyleValues) {
        RadioButton radioButton = new RadioButton(context);
        // The delivery type id becomes both the view id and the tag, so a RadioGroup's checked id
        // maps back to the OtpType. These ids must be distinct within one group for the group to
        // track which button is checked.
        radioButton.setId(otpType.getDeliveryTypeId());
        radioButton.setButtonDrawable(otpRadioButtonStyleValues.buttonDrawable);
        radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // minHeight, backgroundColor and textAppearance are Integer fields that are unboxed here
        // and below. A null supplied through the second constructor or a setter therefore throws
        // NullPointerException.
        radioButton.setMinHeight(otpRadioButtonStyleValues.minHeight);
        radioButton.setBackgroundColor(otpRadioButtonStyleValues.backgroundColor);
        radioButton.setBackgroundTintList(otpRadioButtonStyleValues.backgroundStateList);
        radioButton.setButtonTintList(otpRadioButtonStyleValues.buttonTintList);
        radioButton.setTextAppearance(context,otpRadioButtonStyleValues.textAppearance);
        // Inactive options are still shown but cannot be selected.
        radioButton.setEnabled(otpType.getActive());
        // The checked state is set before the button joins a group; RadioGroup takes a checked
        // child as its selection when that child is added.
        radioButton.setChecked(otpType.isDefault());
        radioButton.setText(otpType.getDescription());
        radioButton.setTag(otpType.getDeliveryTypeId());
        return radioButton;
    }

    /**
     * createOtpRadioButtonOptions reads these style values straight from the private fields, which
     * the enclosing class is allowed to do. The getters and setters let callers change a value
     * after construction.
     */
    public static class OtpRadioButtonStyleValues {
        private Drawable buttonDrawable;
        private Integer minHeight;
        private Integer backgroundColor;
        private ColorStateList backgroundStateList;
        private ColorStateList buttonTintList;
        private Integer textAppearance;

        public OtpRadioButtonStyleValues(Context context) {
            // Right-to-left layouts get the _rtl selector. The direction is checked only here at
            // construction, so after a direction change a new instance is needed.
            this.buttonDrawable = CoreApplicationClass.isRtl() ? context.getDrawable(R.drawable.bg_otp_option_button_drawable_selector_rtl) : context.getDrawable(R.drawable.bg_otp_option_button_drawable_selector);
            this.minHeight = context.getResources().getDimensionPixelOffset(R.dimen.max_item_dimen);
            this.backgroundColor = context.getColor(R.color.colorBackground);
            this.backgroundStateList = ContextCompat.getColorStateList(context,R.color.colorOutline);
            this.buttonTintList = ContextCompat.getColorStateList(context,R.color.colorPrimary);
            // Only the style resource id is stored; setTextAppearance applies it to each button.
            this.textAppearance = R.style.AppTheme_MediumText_OnBackground;
        }

        public OtpRadioButtonStyleValues(Drawable buttonDrawable, Integer minHeight, Integer backgroundColor, ColorStateList backgroundStateList, ColorStateList buttonTintList, Integer textAppearance) {
            this.buttonDrawable = buttonDrawable;
            this.minHeight = minHeight;
            this.backgroundColor = backgroundColor;
            this.backgroundStateList = backgroundStateList;
            this.buttonTintList = buttonTintList;
            this.textAppearance = textAppearance;
        }

        public Integer getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(Integer backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public ColorStateList getBackgroundStateList() {
            return backgroundStateList;
        }

        public void setBackgroundStateList(ColorStateList backgroundStateList) {
            this.backgroundStateList = backgroundStateList;
        }

        public Drawable getButtonDrawable() {
            return buttonDrawable;
        }

        public void setButtonDrawable(Drawable buttonDrawable) {
            this.buttonDrawable = buttonDrawable;
        }

        public ColorStateList getButtonTintList() {
            return buttonTintList;
        }

        public void setButtonTintList(ColorStateList buttonTintList) {
            this.buttonTintList = buttonTintList;
        }

        public Integer getMinHeight() {
            return minHeight;
        }

        public void setMinHeight(Integer minHeight) {
            this.minHeight = minHeight;
        }

        public Integer getTextAppearance() {
            return textAppearance;
        }

        public void setTextAppearance(Integer textAppearance) {
            this.textAppearance = textAppearance;
        }
    }

}
