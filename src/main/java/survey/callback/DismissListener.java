package survey.callback;

/**
 * Told when the user dismisses the survey dialog without answering.
 */
public interface DismissListener {
    void onDismiss();
}
