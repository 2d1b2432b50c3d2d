package android.ebankit.com.uicomponents.editTextView.validator;

import java.util.Date;

/**
 * What a validation constraint answers: whether a value of each supported type passes it.
 */
public interface ValidationInterface {

    boolean validateObject(Object objectToValidate);

    boolean validateString(String objectToValidate);

    boolean validateNumber(Double objectToValidate);

    boolean validateDate(Date objectToValidate);
}
