/*
 * Unit checks for two UI components. An EbkButton built from an attribute set takes its text and
 * variant, then moves to the matching disabled style when disabled. A GenericValidator holding two
 * number rules reports the message of the rule an amount breaks.
 */
package android.ebankit.com.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint.ValidationConstraintRelation;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.helpers.ButtonStyle;

@RunWith(ProgramTestRunner.class)
public class EbkComponentsTest {

    @Test
    public void buttonTakesTextAndVariantFromItsAttributes() {
        // Robolectric builds the attribute set that the constructor reads, so the text and the
        // variant value "ghost" take the same path they would take from a layout.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ebkButtonText, "Transfer")
                .addAttribute(R.attr.ebkButtonVariant, "ghost")
                .build();
        EbkButton button = new EbkButton(RuntimeEnvironment.getApplication(), attrs);

        assertEquals("Transfer", button.button.getText().toString());
        // The variant string becomes a ButtonStyle. disable() then moves Ghost to GhostDisabled
        // and also turns off the inner button.
        assertEquals(ButtonStyle.Ghost, button.actualState);
        button.disable();
        assertEquals(ButtonStyle.GhostDisabled, button.actualState);
        assertFalse(button.button.isEnabled());
    }

    @Test
    public void amountRulesRefuseEmptyAndOutOfRangeAmounts() {
        ArrayList<ValidatorConstraint> rules = new ArrayList<>();
        // GreaterThan is strict, so an amount of exactly 0.0 breaks this rule.
        rules.add(new NumberValidationConstraint(ValidationConstraintRelation.GreaterThan, 0.0, "Enter an amount"));
        rules.add(new NumberValidationConstraint(ValidationConstraintRelation.LessThanOrEqual, 500.0, "At most 500"));
        GenericValidator validator = new GenericValidator(rules);

        // An empty amount field is validated as 0.0.
        assertFalse(validator.validate(0.0));
        // 0.0 is not above 500, so the upper rule passes and only the first rule's message is
        // listed.
        assertEquals(Collections.singletonList("Enter an amount"), validator.errorMessages);
        // 750.0 passes the lower rule but breaks LessThanOrEqual 500.0, and the list now holds
        // only this message, so each validate call replaces the earlier messages.
        assertFalse(validator.validate(750.0));
        assertEquals(Collections.singletonList("At most 500"), validator.errorMessages);
        // 120.5 lies inside (0, 500], so both rules pass.
        assertTrue(validator.validate(120.5));
        assertTrue(validator.errorMessages.isEmpty());
    }
}
