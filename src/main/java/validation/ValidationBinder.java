/*
 * Attaches one set of validation rules to any number of edit text fields; bind does the work, and
 * bindRules, applyRules and setValidations pass their arguments straight to it.
 */
package validation;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each edit text a validator made of the given rules; every field gets its own validator, so
 * their error messages stay apart.
 */
public final class ValidationBinder {

    private ValidationBinder() {
    }

    public static void bind(List<? extends ValidatorConstraint> rules, EbkEditTextView... editTextViews) {
        for (EbkEditTextView editTextView : editTextViews) {
            // Each field gets its own ArrayList copy, so later edits to the caller's list reach no
            // field; with no fields given, rules is never read, so even a null list passes.
            editTextView.setGenericValidator(new GenericValidator(new ArrayList<ValidatorConstraint>(rules)));
        }
    }

    public static void bindRules(List<? extends ValidatorConstraint> rules, EbkEditTextView... editTextViews) {
        bind(rules, editTextViews);
    }

    public static void applyRules(List<? extends ValidatorConstraint> rules, EbkEditTextView... editTextViews) {
        bind(rules, editTextViews);
    }

    public static void setValidations(List<? extends ValidatorConstraint> rules, EbkEditTextView... editTextViews) {
        bind(rules, editTextViews);
    }
}
