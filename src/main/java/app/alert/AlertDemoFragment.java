/*
 * Demo screen whose buttons each open the alert dialog in a different configuration. onCreateView
 * builds a placeholder drawable and two button objects whose actions show toasts, then hands them
 * to one click listener per demo button. showAlert configures the dialog by assigning its public
 * fields directly before calling show, because the dialog reads those fields only when it creates
 * its view.
 */
package app.alert;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.obledor.android.ebankitdemo.R;

public class AlertDemoFragment extends Fragment {
    /**
     * Index 0 gives dialogType 1, which has no default title, so the given title shows. A null
     * drawable keeps the icon hidden, and a null button object hides that button.
     */
    public final void showAlert(String title, String message, AlertButtonObject alertButtonObject, AlertButtonObject alertButtonObject2, Drawable drawable) {
        AlertDialogFragment alertDialogFragmentNewInstance = AlertDialogFragment.newInstance(0);
        if (drawable != null) {
            alertDialogFragmentNewInstance.icon = drawable;
            alertDialogFragmentNewInstance.hasIcon = true;
        }
        // Any non-null text object makes the title view visible, whatever string title holds.
        alertDialogFragmentNewInstance.primaryText = new AlertTextObject(title);
        // secondaryText is always non-null here, so the message view stays visible even when message
        // is null.
        alertDialogFragmentNewInstance.secondaryText = new AlertTextObject(message);
        alertDialogFragmentNewInstance.firstListener = alertButtonObject;
        alertDialogFragmentNewInstance.secondListener = alertButtonObject2;
        // The dialog is shown through the child fragment manager under tag "i", so it belongs to
        // this fragment rather than directly to the activity.
        alertDialogFragmentNewInstance.show(getChildFragmentManager(), "i");
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_alert_demo, viewGroup, false);
        // The same drawable instance goes to every listener below that takes one.
        Drawable drawable = getResources().getDrawable(R.drawable.placeholder_image);
        // Type 0 on both listeners selects the toast actions, which cast fragment to
        // AlertDemoFragment.
        ToastButtonListener toastButtonListener = new ToastButtonListener(this, 0);
        SecondButtonListener secondButtonListener = new SecondButtonListener(this, 0);
        // Both button objects are created once and reused by every demo listener that takes them,
        // so all demo dialogs show the same labels and run the same actions.
        AlertButtonObject alertButtonObject = new AlertButtonObject("first button", toastButtonListener);
        AlertButtonObject alertButtonObject2 = new AlertButtonObject("second button", secondButtonListener);
        ((EbkButton) viewInflate.findViewById(R.id.showIconAlertButton)).setOnClickListener(new ShowIconAlertClickListener(this, alertButtonObject, alertButtonObject2, drawable));
        ((EbkButton) viewInflate.findViewById(R.id.showIconAlertVariantButton)).setOnClickListener(new ShowIconAlertVariantClickListener(this, alertButtonObject, alertButtonObject2, drawable));
        ((EbkButton) viewInflate.findViewById(R.id.showIconSingleButtonAlertButton)).setOnClickListener(new ShowIconSingleButtonAlertClickListener(this, alertButtonObject, drawable));
        ((EbkButton) viewInflate.findViewById(R.id.showTwoButtonAlertButton)).setOnClickListener(new ShowTwoButtonAlertClickListener(this, alertButtonObject, alertButtonObject2));
        ((EbkButton) viewInflate.findViewById(R.id.showSingleButtonAlertButton)).setOnClickListener(new ShowSingleButtonAlertClickListener(this, alertButtonObject));
        ((EbkButton) viewInflate.findViewById(R.id.showTwoButtonAlertVariantButton)).setOnClickListener(new ShowTwoButtonAlertVariantClickListener(this, alertButtonObject, alertButtonObject2));
        ((EbkButton) viewInflate.findViewById(R.id.showSingleButtonAlertVariantButton)).setOnClickListener(new ShowSingleButtonAlertVariantClickListener(this, alertButtonObject));
        return viewInflate;
    }
}
