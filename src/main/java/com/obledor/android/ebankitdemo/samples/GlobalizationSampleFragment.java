/*
 * Currency formatting demo. It takes a language or locale string and an amount from two fields,
 * then formats the amount with CurrencyUtils.formatCurrencyWithPattern twice. The first call
 * passes the two radio-button flags and its result goes to one text view. The second call uses the
 * two-argument overload and its result goes to the other text view.
 */
package com.obledor.android.ebankitdemo.samples;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class GlobalizationSampleFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_globalization_sample, container, false);
        EditText langInput = view.findViewById(R.id.lang_input);
        EditText amountInput = view.findViewById(R.id.amount_input);
        RadioButton eu = view.findViewById(R.id.eu_lang);
        RadioButton atCurrency = view.findViewById(R.id.at_currency);

        EbkButton convertBtn = view.findViewById(R.id.convert_lang_btn);

        TextView result = view.findViewById(R.id.format_result);
        TextView resultDefaultCurrencySymbol = view.findViewById(R.id.format_result_dcs);


        convertBtn.setOnClickListener(v -> {
            // Empty fields end the click silently. A field holding only spaces passes this check,
            // so spaces in the amount field fail later in Double.valueOf.
            if (langInput.getText() == null || langInput.getText().toString().length() <= 0 || amountInput.getText() == null || amountInput.getText().toString().length() <= 0)
                return;

                // Double.valueOf throws on text such as "abc" or "12,5", and the error is shown on the amount field.
                // If a format call throws, both results are cleared.
                try {
                    // The amount text is parsed separately for each call. Double.valueOf accepts
                    // forms such as "1e3", which becomes 1000.0.
                    result.setText(CurrencyUtils.formatCurrencyWithPattern(langInput.getText().toString(), Double.valueOf(amountInput.getText().toString()), eu.isChecked(), atCurrency.isChecked()));
                    resultDefaultCurrencySymbol.setText(CurrencyUtils.formatCurrencyWithPattern(langInput.getText().toString(), Double.valueOf(amountInput.getText().toString())));
                } catch (NullPointerException | NumberFormatException e) {
                    result.setText("");
                    resultDefaultCurrencySymbol.setText("");
                    // A NullPointerException clears both results but marks no field with an error.
                    if (e instanceof NumberFormatException)
                        amountInput.setError("Invalid amount");
                }

        });


        return view;
    }


}
