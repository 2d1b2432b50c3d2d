/*
 * Checks text against a regular expression; null text is refused.
 */
package android.ebankit.com.uicomponents.editTextView.validator.validationConstraints;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.regex.Pattern;

/**
 * Accepts text that the whole pattern matches.
 */
public class RegexValidationConstraint extends ValidatorConstraint {

    public final Pattern pattern;

    public RegexValidationConstraint(Pattern pattern, String errorMessage) {
        this.pattern = pattern;
        setErrorMessage(errorMessage);
    }

    @Override
    public boolean validateString(String objectToValidate) {
        // matches() needs the whole text to fit the pattern, so with the pattern \d+ the text 12a
        // is refused even though its first two characters match.
        return objectToValidate != null && pattern.matcher(objectToValidate).matches();
    }
}
