package android.ebankit.com.uicomponents.editTextView.validator.validationConstraints;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

/**
 * Accepts a number that stands in the given relation to value (e.g. GreaterThan 0.0 refuses 0 and
 * every negative amount). Text is read as a number first; text that is not one is refused.
 */
public class NumberValidationConstraint extends ValidatorConstraint {

    public final ValidationConstraintRelation relation;
    public Double value;

    public NumberValidationConstraint(ValidationConstraintRelation relation, Double value, String errorMessage) {
        this.relation = relation;
        this.value = value;
        setErrorMessage(errorMessage);
    }

    @Override
    public boolean validateNumber(Double objectToValidate) {
        if (objectToValidate == null || value == null) {
            return false;
        }
        int comparison = Double.compare(objectToValidate, value);
        switch (relation) {
            case LessThan:
                return comparison < 0;
            case LessThanOrEqual:
                return comparison <= 0;
            case Equal:
                return comparison == 0;
            case GreaterThanOrEqual:
                return comparison >= 0;
            default:
                return comparison > 0;
        }
    }

    @Override
    public boolean validateString(String objectToValidate) {
        if (objectToValidate == null) {
            return false;
        }
        try {
            return validateNumber(Double.parseDouble(objectToValidate.trim()));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
