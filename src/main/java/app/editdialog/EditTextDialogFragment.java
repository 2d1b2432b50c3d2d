/*
 * Shows a modal dialog that asks the user for one text value, with a title, an optional message
 * and confirm and cancel buttons. newInstance packs the settings into the argument Bundle,
 * onCreate unpacks them into the public fields, and onCreateView applies those fields to the
 * inflated views and wires the two buttons. onStart then gives the window a transparent background
 * and turns off cancelling. The validator and filters are not stored in the arguments, so they
 * must be assigned directly after newInstance and before the view is created, and a recreated
 * fragment starts without them.
 */
package app.editdialog;

import android.app.Dialog;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obledor.android.ebankitdemo.Private.messages.MultiActionClickListener;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.ClickRouter;
import com.obledor.android.ebankitdemo.R;

import java.io.Serializable;

import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

public class EditTextDialogFragment extends DialogFragment {

    public TextView titleView, messageView;
    public EbkEditTextView inputView;
    public EbkButton confirmButton, cancelButton;

    /**
     * Filled from the arguments in onCreate; a null value leaves the layout's own text in place.
     */
    public String title, message, floatingLabel, errorLabel, confirmText, cancelText;
    public EbkEditText.InputType inputType;
    /**
     * Not carried in the argument Bundle; a caller sets these fields on the instance before
     * onCreateView runs.
     */
    public InputFilter[] filters;
    public GenericValidator validator;

    /**
     * Must be Serializable because it travels in the Bundle through putSerializable, so any object
     * it holds must be serializable too when the Bundle is written out.
     */
    public ConfirmListener listener;

    private final static String TITLE_TEXT_TAG = "TITLE_TEXT_TAG";
    private final static String MESSAGE_TEXT_TAG = "MESSAGE_TEXT_TAG";
    private final static String CUSTOM_EDIT_TEXT_TYPE_TAG = "CUSTOM_EDIT_TEXT_TYPE_TAG";
    private final static String FLOATING_LABEL_TEXT_TAG = "FLOATING_LABEL_TEXT_TAG";
    private final static String ERROR_LABEL_TEXT_TAG = "ERROR_LABEL_TEXT_TAG";
    private final static String CONFIRM_BUTTON_TEXT_TAG = "CONFIRM_BUTTON_TEXT_TAG";
    private final static String CANCEL_BUTTON_TEXT_TAG = "CANCEL_BUTTON_TEXT_TAG";
    private final static String CONFIRM_INTERFACE_TAG = "CONFIRM_INTERFACE_TAG";

    public interface ConfirmListener extends Serializable {
        void onConfirm(String data);
        void onCancel();
    }

    /**
     * inputType must not be null because its value field is read while building the Bundle; every
     * String argument may be null and then keeps the layout default.
     */
    public static EditTextDialogFragment newInstance(EbkEditText.InputType inputType,
                                                     String title, String message,
                                                     String floatingLabel, String errorLabel,
                                                     String confirmButtonText, String cancelButtonText,
                                                     ConfirmListener listener) {

        EditTextDialogFragment fragment = new EditTextDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_TEXT_TAG, title);
        args.putString(MESSAGE_TEXT_TAG, message);
        // Stored as its int value and turned back into the enum with fromValue in onCreate.
        args.putInt(CUSTOM_EDIT_TEXT_TYPE_TAG, inputType.value);
        args.putString(FLOATING_LABEL_TEXT_TAG, floatingLabel);
        args.putString(ERROR_LABEL_TEXT_TAG, errorLabel);
        args.putString(CONFIRM_BUTTON_TEXT_TAG, confirmButtonText);
        args.putString(CANCEL_BUTTON_TEXT_TAG, cancelButtonText);
        args.putSerializable(CONFIRM_INTERFACE_TAG, listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fragment dismisses itself and every field stays null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.getString(TITLE_TEXT_TAG)!=null)
                title = args.getString(TITLE_TEXT_TAG);
            if (args.getString(MESSAGE_TEXT_TAG)!=null)
                message = args.getString(MESSAGE_TEXT_TAG);
            // getInt yields 0 when the key is missing; onCreateView dismisses the dialog if this
            // ends up null.
            inputType = EbkEditText.InputType.fromValue(args.getInt(CUSTOM_EDIT_TEXT_TYPE_TAG));
            if (args.getString(FLOATING_LABEL_TEXT_TAG)!=null)
                floatingLabel = args.getString(FLOATING_LABEL_TEXT_TAG);
            if (args.getString(ERROR_LABEL_TEXT_TAG)!=null)
                errorLabel = args.getString(ERROR_LABEL_TEXT_TAG);
            if (args.getString(CONFIRM_BUTTON_TEXT_TAG)!=null)
                confirmText = args.getString(CONFIRM_BUTTON_TEXT_TAG);
            if (args.getString(CANCEL_BUTTON_TEXT_TAG)!=null)
                cancelText = args.getString(CANCEL_BUTTON_TEXT_TAG);
            // Null when no listener was passed.
            listener = (ConfirmListener)args.getSerializable(CONFIRM_INTERFACE_TAG);
        } else dismiss();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature only works before the dialog's content is set, which is why it runs here;
        // dropping the title bar leaves the layout's own title view as the only header.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.edit_text_dialog_fragment, container, false);

        titleView = v.findViewById(R.id.editTextDialogTitle);
        messageView = v.findViewById(R.id.editTextDialogMessage);
        inputView = v.findViewById(R.id.editTextDialogInputExt);
        confirmButton = v.findViewById(R.id.editTextDialogButton);
        cancelButton = v.findViewById(R.id.editTextDialogCancel);

        // A null input type stops setup: the dialog is dismissed and the unconfigured view is
        // returned so the framework still gets a view.
        if (inputType != null)
            inputView.setInputType(inputType);
        else {
            dismiss();
            return v;
        }

        if (title != null) {
            titleView.setText(title);
        }
        // GONE rather than INVISIBLE, so an absent message takes up no space.
        if (message != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }else messageView.setVisibility(View.GONE);

        if (floatingLabel != null) inputView.setLabelText(floatingLabel);
        if (errorLabel != null) inputView.setErrorMessage(errorLabel);
        if (confirmText != null) confirmButton.setText(confirmText);
        if (cancelText != null) cancelButton.setText(cancelText);
        if (validator != null) inputView.setGenericValidator(validator);
        if (filters != null) inputView.setFilters(filters);

        // Each button's clicks go to a shared listener class that is given this fragment and an
        // integer code, 3 for confirm and 4 for cancel.
        confirmButton.setOnClickListener(new MultiActionClickListener(this, 3));
        cancelButton.setOnClickListener(new ClickRouter(4,this));

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // Both getDialog and getWindow can return null, so each is checked before use.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Replaces the default window frame with a transparent one, so only the inflated
                // layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Turns off dismissal by the back key and by touches outside, leaving the two
                // buttons as the way to close it; this step is skipped when there is no window.
                dialog.setCancelable(false);
            }
        }

    }

}
