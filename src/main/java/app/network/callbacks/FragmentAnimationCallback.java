package app.network.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import androidx.core.os.CancellationSignal;

/**
 * Serves both as the currencies service callback and as the cancel listener of a fragment animation;
 * the fields hold different objects depending on the use.
 */
public final class FragmentAnimationCallback implements NetworkService.ServiceCallback, CancellationSignal.OnCancelListener {
    public final Object fragment;

    public final Object animationInfo;

    public final KeyEvent.Callback view;
    public final Object operation;


    public FragmentAnimationCallback(KeyEvent.Callback view, Object fragment, Object animationInfo, Object operation) {
        this.view = view;
        this.fragment = fragment;
        this.animationInfo = animationInfo;
        this.operation = operation;
    }

    /**
     * Currency use: view must be a CurrenciesModel, animationInfo a BaseInput, fragment a
     * RequestEmpty and operation a CurrenciesCallback. Any other mix fails on these casts.
     */
    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        ((CurrenciesModel) view).executeTask(
                ((BaseInput) animationInfo).getComponentTag(),
                (bankingApi.getCurrencies((RequestEmpty) fragment)),
                (CurrenciesCallback) operation
        );
    }

    /**
     * The view's animation is cleared and its transition on the container ended before the special
     * effect is completed.
     */
    private static void onAnimationCancelled(DefaultSpecialEffectsController controller, DefaultSpecialEffectsController.AnimationInfo animationInfo, SpecialEffectsController.Operation operation, View viewToAnimate) {
        viewToAnimate.clearAnimation();
        controller.getContainer().endViewTransition(viewToAnimate);
        animationInfo.completeSpecialEffect();
        // Level 2 is Log.VERBOSE, matching the Log.v call below.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + operation + " has been cancelled.");
        }
    }

    /**
     * Animation use: fragment holds the controller, animationInfo the AnimationInfo, operation the
     * Operation and view the animated View.
     */
    @Override
    public void onCancel() {
        onAnimationCancelled((DefaultSpecialEffectsController) this.fragment, (DefaultSpecialEffectsController.AnimationInfo) this.animationInfo, (SpecialEffectsController.Operation) this.operation, (View) this.view);
    }

}
