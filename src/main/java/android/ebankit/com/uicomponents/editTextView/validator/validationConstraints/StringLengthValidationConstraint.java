/*
 * Compares the character count of a text with a set length under one of the constraint relations;
 * null text is refused.
 */
package android.ebankit.com.uicomponents.editTextView.validator.validationConstraints;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

/**
 * Accepts text whose length stands in the given relation to length (GreaterThan 0 means "not
 * empty").
 */
public class StringLengthValidationConstraint extends ValidatorConstraint {

    public final ValidationConstraintRelation relation;
    public int length;

    public StringLengthValidationConstraint(ValidationConstraintRelation relation, int length, String errorMessage) {
        this.relation = relation;
        this.length = length;
        setErrorMessage(errorMessage);
    }

    @Override
    public boolean validateString(String objectToValidate) {
        if (objectToValidate == null) {
            return false;
        }
        // String.length counts UTF-16 units, so a character outside the basic plane counts as two.
        int actual = objectToValidate.length();
        switch (relation) {
            case LessThan:
                return actual < length;
            case LessThanOrEqual:
                return actual <= length;
            case Equal:
                return actual == length;
            case GreaterThanOrEqual:
                return actual >= length;
            // GreaterThan and any relation not listed above land here: with length 0, the empty
            // text gives 0 > 0, false, and any non-empty text passes.
            default:
                return actual > length;
        }
    }
}
