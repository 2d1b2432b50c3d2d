package clicklisteners;

import android.view.View;

import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsView;

/**
 * The save-for-later button of the onboarding buttons row (kind 0: target is the ButtonsView).
 */
public final class SaveButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SaveButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ButtonsView.onSaveButtonClick((ButtonsView) target, view);
    }
}
