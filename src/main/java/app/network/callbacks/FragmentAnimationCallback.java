/*
 * Each Object field has a fixed role regardless of its name. view is the CurrenciesModel that runs
 * the task, fragment is the RequestEmpty sent to getCurrencies, animationInfo is the BaseInput
 * that supplies the tag, and operation is the CurrenciesCallback.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

/**
 * The currencies service callback; the fields are untyped and cast when the service is created.
 */
public final class FragmentAnimationCallback implements NetworkService.ServiceCallback {
    public final Object fragment;

    public final Object animationInfo;

    public final Object view;
    public final Object operation;


    /**
     * The argument order differs from the field order, with view first, and a wrongly typed
     * argument fails only later as a ClassCastException.
     */
    public FragmentAnimationCallback(Object view, Object fragment, Object animationInfo, Object operation) {
        this.view = view;
        this.fragment = fragment;
        this.animationInfo = animationInfo;
        this.operation = operation;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        ((CurrenciesModel) view).executeTask(
                ((BaseInput) animationInfo).getComponentTag(),
                (bankingApi.getCurrencies((RequestEmpty) fragment)),
                (CurrenciesCallback) operation
        );
    }

}
