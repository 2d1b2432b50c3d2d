/*
 * Builds a demo screen whose five buttons each get a click listener made with action 0 and this
 * fragment. A tap shows one kind of top alert: success (type 3), error (1), warning (2), info (4)
 * or banner (0).
 */
package ui.alert;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.R;

public class AlertTestFragment extends Fragment {

    /**
     * All five listeners share this field. Each one dismisses the alert stored here before it
     * creates and stores the replacement.
     */
    public static TopAlertFragment currentAlert;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alert_test, container, false);
        ((EbkButton) rootView.findViewById(R.id.success_alert)).setOnClickListener(new FragmentClickListener(0, this));
        ((EbkButton) rootView.findViewById(R.id.error_alert)).setOnClickListener(new ContactClickListener(0, this));
        ((EbkButton) rootView.findViewById(R.id.warning_alert)).setOnClickListener(new DialogClickListener(this, 0));
        ((EbkButton) rootView.findViewById(R.id.info_alert)).setOnClickListener(new ScreenClickListener(0, this));
        ((EbkButton) rootView.findViewById(R.id.banner_alert)).setOnClickListener(new BannerClickListener(this, 0));
        return rootView;
    }
}
