/*
 * Holds a PickerOptions value and an int mode; Callback declares no methods.
 */
package android.ebankit.com.uicomponents.pickerView;

public final class PickerConfig {

  public interface Callback {

  }

  public PickerOptions options;

  public int mode;

}
