/*
 * Sends a click to KycFragment's sample handler whatever the index. The stored fragment is cast
 * only at click time, so a fragment of any other type throws ClassCastException only when tapped.
 */
package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.kyc.KycFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class SampleKycClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment fragment;

    public SampleKycClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            // Every index lands here (the components sample sets lambdas of its own).
            default:
                KycFragment.onSampleKycClick((KycFragment) fragment, view);
                break;
        }
    }
}
