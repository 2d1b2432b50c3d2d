/*
 * Static tables that map the review-flow error codes -1, -2 and -100 both to a descriptive message
 * and to a constant name. Both tables are filled once, when the class initializes.
 */
package review.errors;

import java.util.HashMap;

public final class ReviewErrorCodes {
    public static final HashMap errorMessages;
    public static final HashMap errorNames;

    static {
        HashMap namesMap;
        Integer code;
        HashMap messages = new HashMap();
        errorMessages = messages;
        HashMap names = new HashMap();
        errorNames = names;
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        messages.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        messages.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        namesMap = names;
        // Both maps use boxed Integer keys, so lookups must pass an Integer, such as get(-1),
        // rather than a Long.
        code = -1;
        namesMap.put(code, "PLAY_STORE_NOT_FOUND");
        names.put(-2, "INVALID_REQUEST");
        names.put(-100, "INTERNAL_ERROR");
    }
}
