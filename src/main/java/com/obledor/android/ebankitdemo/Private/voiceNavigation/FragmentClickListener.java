/*
 * Routes a view click to a static handler on the fragment it was built with, chosen by an integer
 * action code: 0 goes to the voice navigation container's recording handler, and any other value
 * goes to the password recovery cancel handler.
 */
package com.obledor.android.ebankitdemo.Private.voiceNavigation;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.passwordRecovery.PasswordRecoveryStep1Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final int action;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int param) {

        this.action = param;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        switch (this.action) {
            case 0: {
                VoiceNavigationContainerFragment.forwardRecordingClick((VoiceNavigationContainerFragment) this.fragment, v);
                return;
            }
            // Any nonzero action lands here, so the stored fragment must really be a
            // PasswordRecoveryStep1Fragment, or the cast throws ClassCastException.
            default: {
                PasswordRecoveryStep1Fragment.onCancelClick((PasswordRecoveryStep1Fragment) this.fragment, v);
                return;
            }
        }
    }
}
