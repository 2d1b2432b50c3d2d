package com.obledor.android.ebankitdemo.components.buttonsOnBoarding;

/**
 * What ButtonsView reports when one of its buttons is pressed.
 */
public final class ButtonsViewUtils {

    private ButtonsViewUtils() {
    }

    public enum ButtonOption {
        CONTINUE,
        CANCEL,
        SAVE,
        EXTRA
    }
}
