package edittext;

import android.ebankit.com.uicomponents.R;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;

/**
 * Help button of an EbkEditTextView: shows an alert with the help text and an OK button that only
 * closes it, as the picker's info button does.
 */
public final class HelpClickListener implements View.OnClickListener {

    public final EbkEditTextView editTextView;
    public final FragmentManager fragmentManager;

    public HelpClickListener(EbkEditTextView editTextView, FragmentManager fragmentManager) {
        this.editTextView = editTextView;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(0);
        AlertTextObject secondaryText = new AlertTextObject(editTextView.getResources().getString(R.string.help));
        secondaryText.gravity = Gravity.CENTER;
        alertDialogFragment.secondaryText = secondaryText;
        alertDialogFragment.firstListener = new AlertButtonObject(editTextView.getResources().getString(R.string.res_ok), () -> {
        });
        alertDialogFragment.show(fragmentManager, "i");
    }
}
