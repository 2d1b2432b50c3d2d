package com.obledor.android.ebankitdemo.components.buttonsOnBoarding;

/**
 * The step that shows a ButtonsView: told which button was pressed.
 */
public interface ButtonsViewClickInterface {
    void buttonClicked(ButtonsViewUtils.ButtonOption button);
}
