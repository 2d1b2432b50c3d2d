/*
 * Binds Moxy presenters for the OTP validation fragment. It declares one presenter field, which
 * builds a new ResendOtpPresenter and stores it in the fragment's package-private
 * resendOtpPresenter field. It then appends the fields declared by the base fragment's binder, so
 * Moxy manages the presenters of both classes for this fragment.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import androidx.annotation.NonNull;

import com.obledor.android.core.features.presenters.onBoarding.ResendOtpPresenter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment$$PresentersBinder;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OnBoardingStepOTPValidationFragment$$PresentersBinder extends PresenterBinder<OnBoardingStepOTPValidationFragment> {
    @Override
    public List<PresenterField<? super OnBoardingStepOTPValidationFragment>> getPresenterFields() {
        // Capacity 1 is only the starting size; the list grows when the base fields are appended.
        List<PresenterField<? super OnBoardingStepOTPValidationFragment>> presenters = new ArrayList<>(1);

        presenters.add(new ResendOtpPresenterBinder());

        presenters.addAll(new BaseFragment$$PresentersBinder().getPresenterFields());

        return presenters;
    }

    public class ResendOtpPresenterBinder extends PresenterField<OnBoardingStepOTPValidationFragment> {
        public ResendOtpPresenterBinder() {
            // Registers the field under the tag "resendOtpPresenter" with no presenter id.
            super(
                    "resendOtpPresenter",
                    null,
                    ResendOtpPresenter.class
            );
        }

        @Override
        public void bind(@NonNull OnBoardingStepOTPValidationFragment target, @NonNull MvpPresenter presenter) {
            // Assigns the field directly, which is why the fragment cannot declare it private.
            target.resendOtpPresenter = (ResendOtpPresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull OnBoardingStepOTPValidationFragment target) {
            // Each call creates a fresh presenter, with no arguments taken from the target.
            return new ResendOtpPresenter();
        }
    }
}
