package app.alert;

import functions.ValueFunction;

import results.Result;

public final class ResultMapper implements ValueFunction {
    // Appends the value and a closing character, then returns the finished text.
    public static String append(StringBuilder sb, Integer num, char suffix) {
        sb.append(num);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Identity mapping that only casts. Null passes through, and a non-Result throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return (Result) obj;
    }
}
