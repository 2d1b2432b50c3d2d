package android.ebankit.com.uicomponents.editTextView.validator;

import android.util.Log;

import java.util.Date;

/**
 * A constraint is either a leaf, checked by the typed methods a subclass overrides, or a pair of
 * child constraints joined by AND or OR.
 */
public class ValidatorConstraint implements ValidationInterface{
    private ValidatorConstraint firstConstraint;
    private ValidatorConstraint secondConstraint;
    private String errorMessage;
    private ValidationConstraintOperators relationOperator;
    public enum ValidationConstraintOperators
    {
        UNKNOWN,
        AND,
        OR
    }

    public enum ValidationConstraintRelation
    {
        LessThan,
        LessThanOrEqual,
        Equal,
        GreaterThanOrEqual,
        GreaterThan
    }

    /**
     * UNKNOWN makes validateObject dispatch on the runtime type to the typed methods instead of to
     * child constraints.
     */
    public ValidatorConstraint()
    {
        relationOperator = ValidationConstraintOperators.UNKNOWN;
    }

    public ValidatorConstraint(ValidationConstraintOperators operator,ValidatorConstraint constraint1,ValidatorConstraint constraint2, String errorMessage)
    {
        relationOperator = operator;
        firstConstraint = constraint1;
        secondConstraint = constraint2;
        this.errorMessage = errorMessage;
    }

    /**
     * A pair without a message of its own shows the first constraint's message.
     */
    public ValidatorConstraint(ValidationConstraintOperators operator, ValidatorConstraint constraint1, ValidatorConstraint constraint2)
    {
        this(operator, constraint1, constraint2, constraint1 != null ? constraint1.getErrorMessage() : null);
    }

    @Override
    public boolean validateObject(Object objectToValidate) {
        switch (relationOperator)
        {
            case AND:
                // The non-short-circuit & runs both child constraints even when the first one
                // fails.
                return firstConstraint.validateObject(objectToValidate) & secondConstraint.validateObject(objectToValidate);
            case OR:
                // || stops at the first passing child, so the second is not evaluated in that
                // case.
                if (firstConstraint.validateObject(objectToValidate) || secondConstraint.validateObject(objectToValidate))
                {
                    return  true;
                }
                else
                {
                    return false;
                }
            // Only String, Double and Date are dispatched; null, Integer, Float or any other type
            // returns false.
            default:
                if(objectToValidate instanceof String) {
                    return validateString((String)objectToValidate);
                } else if (objectToValidate instanceof Double) {
                    return validateNumber((Double) objectToValidate);
                } else if (objectToValidate instanceof Date) {
                    return validateDate((Date) objectToValidate);
                } else {
                    return false;
                }
        }
    }

    /**
     * @attention this function must be overrided on the constraint derived class in order to be called
     */
    @Override
    public boolean validateString(String objectToValidate) {
        if(objectToValidate != null) {
            // This relies on relationOperator being AND or OR whenever secondConstraint is set;
            // with UNKNOWN, validateObject dispatches straight back into this method.
            if (secondConstraint != null) { //means tehre's a or an and constraint so call to validate object which goes into the switch
                return validateObject(objectToValidate);
            } else if (objectToValidate instanceof String) {
                // Any non-null string on a leaf that does not override this method lands here, so
                // the base class always rejects it.
                Log.e("ValidatorConstraint", "VALIDATE STRING METHOD NOT IMPLEMENTED ON YOUR CONSTRAINT. PLEASE OVERRIDE IT IF YOU WANT TO VALIDATE A STRING");
                return false;
            } else {
                Log.e("ValidatorConstraint", "ERROR VALIDATING STRING WITHOUT A STRING OBJECT");
                return false;
            }
        }
        else{
            Log.e("ValidatorConstraint", "ERROR VALIDATING STRING WITH A NULL OBJECT");
            return false;
        }
    }

    /**
     * @attention this function must be overrided on the constraint derived class in order to be called
     */
    @Override
    public boolean validateNumber(Double objectToValidate) {
        if(objectToValidate != null) {
            if (secondConstraint != null) { //means tehre's a or an and constraint so call to validate object which goes into the switch
                return validateObject(objectToValidate);
            } else if (objectToValidate instanceof Double) {
                // Same rule as validateString: a leaf without an override rejects every Double.
                Log.e("ValidatorConstraint", "VALIDATE DOUBLE METHOD NOT IMPLEMENTED ON YOUR CONSTRAINT. PLEASE OVERRIDE IT IF YOU WANT TO VALIDATE A DOUBLE");
                return false;
            } else {
                Log.e("ValidatorConstraint", "ERROR VALIDATING DOUBLE WITHOUT A DOUBLE OBJECT");
                return false;
            }
        }
        else{
            Log.e("ValidatorConstraint", "ERROR VALIDATING DOUBLE WITH A NULL OBJECT");
            return false;
        }
    }

    /**
     * @attention this function must be overrided on the constraint derived class in order to be called
     */
    @Override
    public boolean validateDate(Date objectToValidate) {
        if(objectToValidate != null) {
            if (secondConstraint != null) { //means tehre's a or an and constraint so call to validate object which goes into the switch
                return validateObject(objectToValidate);
            } else if (objectToValidate instanceof Date) {
                // Same rule for dates: a leaf without an override rejects every Date.
                Log.e("ValidatorConstraint", "VALIDATE DATE METHOD NOT IMPLEMENTED ON YOUR CONSTRAINT. PLEASE OVERRIDE IT IF YOU WANT TO VALIDATE A DATE");
                return false;
            } else {
                Log.e("ValidatorConstraint", "ERROR VALIDATING DATE WITHOUT A DATE OBJECT");
                return false;
            }
        }
        else{
            Log.e("ValidatorConstraint", "ERROR VALIDATING DATE WITH A NULL OBJECT");
            return false;
        }
    }

    /**
     * Null for constraints built with the no-argument constructor until setErrorMessage is called.
     */
    public String getErrorMessage(){
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage){
        this.errorMessage = errorMessage;
    }
}
