/*
 * Builds a contact card whose two buttons hand a tel: or a mailto: URI to whatever app the device
 * has for it. Both clicks go through open, so a device with no matching app leaves the click
 * without effect instead of crashing the fragment.
 */
package contactsample;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.R;

/**
 * Components sample: a contact card whose buttons open the phone's dialer and e-mail app.
 */
public class ContactSampleFragment extends Fragment {

    private static final String SAMPLE_PHONE = "+15550100";

    private static final String SAMPLE_EMAIL = "support@example.com";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_sample, container, false);
        EbkButton callButton = view.findViewById(R.id.contact_sample_call);
        EbkButton emailButton = view.findViewById(R.id.contact_sample_email);
        // ACTION_DIAL only puts the number into the dialer and leaves placing the call to the
        // user, so no call permission is needed.
        callButton.setOnClickListener(v -> open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SAMPLE_PHONE))));
        emailButton.setOnClickListener(v -> open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SAMPLE_EMAIL))));
        return view;
    }

    /**
     * Both buttons share this method, so the missing-app case is handled in one place.
     */
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles it: nothing to open.
        }
    }
}
