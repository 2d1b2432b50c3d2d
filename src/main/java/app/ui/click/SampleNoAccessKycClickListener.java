package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.noAccess.NoAccessFragment;
import com.obledor.android.ebankitdemo.Public.kyc.KycFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.samples.AllComponentsSampleFragment;

/**
 * Index 0, index 1 and anything else map to three different screens; a fragment of the wrong type
 * for its index makes the cast throw ClassCastException.
 */
public final class SampleNoAccessKycClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment fragment;

    public SampleNoAccessKycClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AllComponentsSampleFragment.showKycSample((AllComponentsSampleFragment) fragment, view);
                break;
            case 1:
                NoAccessFragment.onSampleNoAccessKycClick((NoAccessFragment) fragment, view);
                break;
            // Indexes above 1 and below 0 all reach KycFragment.
            default:
                KycFragment.onSampleNoAccessKycClick((KycFragment) fragment, view);
                break;
        }
    }
}
