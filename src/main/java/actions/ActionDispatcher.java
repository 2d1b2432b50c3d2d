package actions;

import app.alert.ButtonClickListener;

import androidx.fragment.app.Fragment;

/**
 * Cancel button of a credential step's error alert (kind 4): the step is left the way back
 * leaves it. target is the step fragment.
 */
public final class ActionDispatcher implements ButtonClickListener {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        Fragment fragment = (Fragment) target;
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
