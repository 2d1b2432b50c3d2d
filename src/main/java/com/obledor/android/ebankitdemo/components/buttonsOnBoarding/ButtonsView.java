/*
 * Compound view holding four action buttons (continue, cancel, save later, extra) in one
 * container, and reporting taps to a single ButtonsViewClickInterface as a
 * ButtonsViewUtils.ButtonOption value. setButtons decides from a list of action ids which of the
 * first three buttons show, and attaches listener objects that lead back through the static entry
 * points to the private handlers. setExtraButton does the same for the extra button. setButtons
 * hides the container when none of its buttons is shown, and the click interface must be set
 * before any tap arrives, because the handlers call it without a null check.
 */
package com.obledor.android.ebankitdemo.components.buttonsOnBoarding;

import clicklisteners.ContinueButtonClickListener;
import clicklisteners.CancelButtonClickListener;
import clicklisteners.SaveButtonClickListener;
import clicklisteners.FragmentClickListener;

import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class ButtonsView extends LinearLayout
{

    /**
     * Kept from init so hideKeyboardFrom can reach the input method service.
     */
    private Context context;
    private ButtonsViewClickInterface buttonsViewClickInterface;

    private LinearLayout mRootView;
    public View buttonsView;
    public EbkButton confirmButton;
    public EbkButton cancelButton;
    public EbkButton saveLateButton;
    public EbkButton extraButton;


    public ButtonsView(Context context) {
        super(context);
        init(context);
    }

    public ButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns the root passed in, so mRootView is this
        // ButtonsView itself, which is why the LinearLayout cast holds.
        mRootView = (LinearLayout) inflater.inflate(R.layout.buttoms_onboarding_view, this, true);

        buttonsView = mRootView.findViewById(R.id.buttomsOnBoardingView);
        confirmButton = buttonsView.findViewById(R.id.confirmebkButton);
        cancelButton = buttonsView.findViewById(R.id.cancelebkButton);
        saveLateButton = buttonsView.findViewById(R.id.saveLatebkButton);
        extraButton = buttonsView.findViewById(R.id.extraButton);
    }

    private void hideKeyboardFrom(View view) {
        // Uses the clicked view's window token to close the soft keyboard for that window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Entry points used by the button click listener classes.
    public static void onSaveButtonClick(ButtonsView target, View view) {
        target.handleSaveClick(view);
    }

    public static void onExtraButtonClick(ButtonsView target, View view) {
        target.handleExtraClick(view);
    }

    public static void onContinueButtonClick(ButtonsView target, View view) {
        target.handleContinueClick(view);
    }

    public static void onCancelButtonClick(ButtonsView target, View view) {
        target.handleCancelClick(view);
    }

    /**
     * Continue, cancel and save hide the keyboard before notifying; the extra action does not.
     */
    private void handleContinueClick(View view) {
        hideKeyboardFrom(view);
        buttonsViewClickInterface.buttonClicked(ButtonsViewUtils.ButtonOption.CONTINUE);
    }

    private void handleCancelClick(View view) {
        hideKeyboardFrom(view);
        buttonsViewClickInterface.buttonClicked(ButtonsViewUtils.ButtonOption.CANCEL);
    }

    private void handleSaveClick(View view) {
        hideKeyboardFrom(view);
        buttonsViewClickInterface.buttonClicked(ButtonsViewUtils.ButtonOption.SAVE);
    }

    private void handleExtraClick(View view) {
        buttonsViewClickInterface.buttonClicked(ButtonsViewUtils.ButtonOption.EXTRA);
    }

    public void hideButtons() {
        buttonsView.setVisibility(GONE);
    }

    public void setButtonString(String confirmString, String cancelString, String saveLaterString) {
        // The extra button's text is not touched here; setExtraButton sets it.
        confirmButton.setText(confirmString);
        cancelButton.setText(cancelString);
        saveLateButton.setText(saveLaterString);
    }

    public void showButtons() {
        buttonsView.setVisibility(VISIBLE);
    }

    public void hideContinue() {
        confirmButton.setVisibility(GONE);
    }

    public void showContinue() {
        // The container is shown as well, since a visible button inside a hidden container would
        // still not appear. hideContinue leaves the container as it is.
        confirmButton.setVisibility(VISIBLE);
        buttonsView.setVisibility(VISIBLE);
    }

    public void setButtonsViewClickInterface(ButtonsViewClickInterface buttonsViewClickInterface) {
        this.buttonsViewClickInterface = buttonsViewClickInterface;
    }

    public void setExtraButton(String text) {
        extraButton.setText(text);
        extraButton.setVisibility(VISIBLE);
        // setButtons hides the extra button again, so this must be called after setButtons to keep
        // it shown.
        extraButton.setOnClickListener(new FragmentClickListener(0, this));
        buttonsView.setVisibility(VISIBLE);
    }

    public void setButtons(List<Integer> buttonsList,  ButtonsViewClickInterface continueClickInterface) {

        setButtonsViewClickInterface(continueClickInterface);

        boolean showView = false;

        // All four buttons start hidden so each call reflects only the given list. The extra
        // button is never turned on here.
        confirmButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
        saveLateButton.setVisibility(GONE);
        extraButton.setVisibility(GONE);

        if (buttonsList.contains(ProductSubscriptionActionId.CONTINUE.getValue())) {
            confirmButton.setVisibility(VISIBLE);
            confirmButton.setOnClickListener(new ContinueButtonClickListener(0, this));
            showView = true;
        }

        if (buttonsList.contains(ProductSubscriptionActionId.CANCEL.getValue())) {
            cancelButton.setVisibility(VISIBLE);
            cancelButton.setOnClickListener(new CancelButtonClickListener(0, this));
            showView = true;;
        }

        if (buttonsList.contains(ProductSubscriptionActionId.SAVE.getValue())) {
            saveLateButton.setVisibility(VISIBLE);
            saveLateButton.setOnClickListener(new SaveButtonClickListener(0, this));
            showView = true;;
        }

        // Example: a list holding only the continue id leaves the confirm button and the container
        // visible, while an empty list hides the container too.
        buttonsView.setVisibility(showView ? VISIBLE : GONE);
    }

}
