/*
 * On click, shows an alert dialog with centered "Tooltip" text and one OK button, using the given
 * fragment manager. The picker is used only to reach resources for the button label. The button's
 * TooltipCallback has an empty body.
 */
package android.ebankit.com.uicomponents.pickerView;

import android.ebankit.com.uicomponents.R;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;

public final class InfoClickListener implements View.OnClickListener {

  public final FragmentManager fragmentManager;
  public final EbkPickerView picker;

  public InfoClickListener(EbkPickerView picker,
      FragmentManager fragmentManager) {
    this.picker = picker;
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void onClick(View v) {
    TooltipCallback tooltipCallback = new TooltipCallback();
    AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(0);
    AlertTextObject secondaryText = new AlertTextObject("Tooltip");
    secondaryText.gravity = Gravity.CENTER;
    alertDialogFragment.secondaryText = secondaryText;
    alertDialogFragment.firstListener = new AlertButtonObject(picker.getResources().getString(R.string.res_ok), tooltipCallback);
    // The dialog is added under the tag "i".
    alertDialogFragment.show(fragmentManager, "i");
  }


}
