/*
 * Builds an EbkEditTextView as a password field with its toggle turned on through attributes. Each
 * click on the toggle flips passwordVisible and switches the inner EbkEditText between
 * passwordString and the plain anyString input type.
 */
package android.ebankit.com.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class EbkEditTextViewPasswordTest {

    @Test
    public void passwordToggleShowsAndHidesThePassword() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ebkEtvInputType, "passwordString")
                .addAttribute(R.attr.ebkEtvPasswordToggleEnabled, "true")
                .build();
        EbkEditTextView field = new EbkEditTextView(RuntimeEnvironment.getApplication(), attrs);
        // With the toggle attribute set to true, the button is visible as soon as the field is
        // built, and the password starts hidden.
        assertEquals(View.VISIBLE, field.passwordToggleButton.getVisibility());

        field.passwordToggleButton.performClick();
        assertTrue(field.passwordVisible);
        assertEquals(EbkEditText.InputType.anyString, field.editText.editTextInputType);

        // A second click restores the password type, so the toggle switches both ways.
        field.passwordToggleButton.performClick();
        assertFalse(field.passwordVisible);
        assertEquals(EbkEditText.InputType.passwordString, field.editText.editTextInputType);
    }
}
