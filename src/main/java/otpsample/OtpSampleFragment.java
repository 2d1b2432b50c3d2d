/*
 * Shows a code field and a button that checks the field's text on each click and writes the
 * verdict into a result text view.
 */
package otpsample;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.R;

/**
 * Components sample: a one-time code field. The button checks that the code has six digits.
 */
public class OtpSampleFragment extends Fragment {

    private static final int CODE_LENGTH = 6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_sample, container, false);
        EbkEditTextView codeField = view.findViewById(R.id.otp_sample_code);
        EbkButton validateButton = view.findViewById(R.id.otp_sample_validate);
        TextView result = view.findViewById(R.id.otp_sample_result);
        codeField.setLabelText("One-time code");
        validateButton.setOnClickListener(v -> {
            String code = codeField.getText();
            // Accepted only when the text is non-null, exactly six characters long and all digits:
            // "123456" passes, while "12345" and "12a456" fail. Character.isDigit accepts any
            // Unicode decimal digit, not only 0 to 9.
            if (code != null && code.length() == CODE_LENGTH && code.chars().allMatch(Character::isDigit)) {
                result.setText("Code accepted");
            } else {
                // The same message covers every failure, an empty field included.
                result.setText("The code has " + CODE_LENGTH + " digits");
            }
        });
        return view;
    }
}
