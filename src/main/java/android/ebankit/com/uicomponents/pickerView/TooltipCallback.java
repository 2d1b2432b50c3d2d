/*
 * Button callback for the tooltip alert; buttonClicked runs no code.
 */
package android.ebankit.com.uicomponents.pickerView;

import app.alert.ButtonClickListener;

public final class TooltipCallback implements ButtonClickListener {

  @Override
  public void buttonClicked() {

  }
}
