/*
 * Wires two buttons to show and hide one LoadingView from the inflated layout. The fragment keeps
 * no state of its own, so only the view tracks whether it is visible.
 */
package progresssample;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.loadingView.LoadingView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.R;

/**
 * Components sample: the loading view, shown and hidden by two buttons.
 */
public class ProgressSampleFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_sample, container, false);
        LoadingView loadingView = view.findViewById(R.id.progress_sample_loading);
        EbkButton showButton = view.findViewById(R.id.progress_sample_show);
        EbkButton hideButton = view.findViewById(R.id.progress_sample_hide);
        // Each lambda captures the loadingView found in this inflation, so the buttons act on this
        // view.
        showButton.setOnClickListener(v -> loadingView.show());
        hideButton.setOnClickListener(v -> loadingView.hide());
        return view;
    }
}
