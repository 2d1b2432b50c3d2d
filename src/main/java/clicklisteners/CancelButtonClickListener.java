package clicklisteners;

import android.view.View;

import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsView;

/**
 * The cancel button of the onboarding buttons row (kind 0: target is the ButtonsView).
 */
public final class CancelButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ButtonsView.onCancelButtonClick((ButtonsView) target, view);
    }
}
