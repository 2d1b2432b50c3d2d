package android.ebankit.com.uicomponents.editTextView.validator;

import java.util.ArrayList;

/**
 * The rule set attached to an edit text. A value is valid when every rule accepts it; the error
 * messages of the rules that refused it are collected, in rule order, for the field to show.
 */
public class GenericValidator {

    public final ArrayList<ValidatorConstraint> rules;
    public final ArrayList<String> errorMessages = new ArrayList<>();

    public GenericValidator(ArrayList<ValidatorConstraint> rules) {
        this.rules = rules != null ? rules : new ArrayList<ValidatorConstraint>();
    }

    public void addRule(ValidatorConstraint rule) {
        rules.add(rule);
    }

    /**
     * Runs every rule, so that all messages are known, and returns false if any of them failed.
     */
    public boolean validate(Object value) {
        errorMessages.clear();
        boolean valid = true;
        for (ValidatorConstraint rule : rules) {
            if (!rule.validateObject(value)) {
                valid = false;
                if (rule.getErrorMessage() != null) {
                    errorMessages.add(rule.getErrorMessage());
                }
            }
        }
        return valid;
    }
}
