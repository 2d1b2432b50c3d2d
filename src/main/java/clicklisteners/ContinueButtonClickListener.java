package clicklisteners;

import android.view.View;

import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsView;

/**
 * The continue button of the onboarding buttons row (kind 0: target is the ButtonsView).
 */
public final class ContinueButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ContinueButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ButtonsView.onContinueButtonClick((ButtonsView) target, view);
    }
}
