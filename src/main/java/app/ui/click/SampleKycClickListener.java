package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.kyc.KycFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.samples.AllComponentsSampleFragment;

/**
 * Index picks which screen's handler runs and must match the fragment's real type, or the cast
 * throws ClassCastException.
 */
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
            case 0:
                AllComponentsSampleFragment.onSampleKycClick((AllComponentsSampleFragment) fragment, view);
                break;
            // Every index but 0 lands here.
            default:
                KycFragment.onSampleKycClick((KycFragment) fragment, view);
                break;
        }
    }
}
