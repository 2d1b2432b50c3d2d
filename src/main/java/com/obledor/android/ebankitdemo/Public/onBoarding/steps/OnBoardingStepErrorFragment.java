/*
 * Shows the final error step of onboarding. It has two buttons that leave the flow inside the
 * hosting LoginActivity: the left button returns to the pre-login screen and the right button
 * switches to password recovery. It reports step position 0 with no labels and offers an empty
 * action list to the manager fragment. If a button press still reaches buttonClicked, CONTINUE
 * re-runs the product execution with no parameters and any other option cancels onboarding.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingStepErrorFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when no manager fragment is set; otherwise the container is scrolled back to the
        // top before this step is shown.
        if (managerFragment != null)
            managerFragment.scrollUp();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_onboarding_step_error_layout, container, false);
        rootView.setEnabled(false);
        // Both click handlers cast getActivity() to LoginActivity, so this fragment must be hosted
        // by that activity or a click throws ClassCastException.
        EbkButton transactionAuthorizationCancel = rootView.findViewById(R.id.leftButton);
        transactionAuthorizationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            }
        });
        EbkButton transactionAuthorizationValidate = rootView.findViewById(R.id.rightButton);
        transactionAuthorizationValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LoginActivity) getActivity()).setCurrentLoginScreenType(LoginActivity.LoginScreenType.RECOVER_PASSWORD);
                ((LoginActivity) getActivity()).updateUIByScreenType();
            }
        });
        // Clears the manager's loading indicator once the layout is built.
        managerFragment.hideLoading();
        return rootView;
    }

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        // Step position 0 with no icon and with null continue, cancel and save labels.
        return new OnBoardingStepLayoutData(0, null, null, null, null);
    }

    @Override
    public List<Integer> getButtons() {
        // Returns an empty list, so this step offers no action ids.
        return new ArrayList<>();
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption button) {
        // Only CONTINUE moves forward; every other ButtonOption falls through to cancelOnBoarding.
        switch (button) {
            case CONTINUE:
                confirmChanges();
                break;
            default:
                managerFragment.cancelOnBoarding();
                break;
        }
    }

    private void confirmChanges() {
        // Both parameter arguments are null because this step collects no input.
        managerFragment.productExecute(null, null, ProductSubscriptionActionId.CONTINUE);
    }

}
