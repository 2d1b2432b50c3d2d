package clicklisteners;

import android.view.View;

import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsView;

/**
 * The extra button of the onboarding buttons row (kind 0: target is the ButtonsView).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FragmentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ButtonsView.onExtraButtonClick((ButtonsView) target, view);
    }
}
