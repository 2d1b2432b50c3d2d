package app.ui.helpers;

import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * What the app's dialog fragments run as they start (onStart): touches on the dialog's own window reach the
 * activity that shows it as user interaction, as PickerDialogFragment does with WindowCallbackWrapper, so the
 * signed-in session's inactivity timer (PrivateActivityWithNavigation.onUserInteraction) counts them. The dialogs
 * call it under several names; all are this one set-up. With wrapAgain false, a window whose callback already
 * reports to the activity (a dialog started a second time) keeps it.
 */
public final class DialogFragmentHelper {

    private DialogFragmentHelper() {
    }

    public static void prepareDialog(FragmentManager fragmentManager, DialogFragment dialog, boolean wrapAgain) {
        FragmentActivity host = dialog.getActivity();
        Window window = dialog.getDialog() == null ? null : dialog.getDialog().getWindow();
        if (host == null || window == null || (!wrapAgain && window.getCallback() instanceof WindowCallbackWrapper)) {
            return;
        }
        window.setCallback(new WindowCallbackWrapper(window.getCallback(), host));
    }

    public static void handleDialogStart(FragmentManager fragmentManager, DialogFragment dialog, boolean wrapAgain) {
        prepareDialog(fragmentManager, dialog, wrapAgain);
    }

    public static void setUp(FragmentManager fragmentManager, DialogFragment dialog, boolean wrapAgain) {
        prepareDialog(fragmentManager, dialog, wrapAgain);
    }

    public static void onDialogStart(FragmentManager fragmentManager, DialogFragment dialog, boolean wrapAgain) {
        prepareDialog(fragmentManager, dialog, wrapAgain);
    }

    public static void attach(FragmentManager fragmentManager, DialogFragment dialog, boolean wrapAgain) {
        prepareDialog(fragmentManager, dialog, wrapAgain);
    }
}
