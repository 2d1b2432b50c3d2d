/*
 * Lays out one row per title, each pairing a SeekBar with a numeric text field that edit the same
 * value. Dragging snaps the progress to steps of a tenth of the maximum and writes it into the
 * field, while typing sets the progress directly. Both paths store into Values, which
 * getValueAtPosition reads back. Two flags shared by all rows, sliderMovement and editTextChanged,
 * stop each side from re-triggering the other. A map from position to a set-up flag makes binding
 * install a row's listeners once; recycling clears that flag and removes the listeners.
 */
package com.obledor.android.ebankitdemo.adapters.loanCalculation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoanCalculationSeekbarAdapter extends RecyclerView.Adapter<LoanCalculationSeekbarAdapter.ViewHolder> {

    private static final String TAG = LoanCalculationSeekbarAdapter.class.getSimpleName();

    /**
     * True from touch start to touch stop on any row's slider. While it is set, typed-text
     * handling is skipped, so text written by the slider is not parsed back into it.
     */
    private boolean sliderMovement = false;
    /**
     * True between onTextChanged and afterTextChanged of a typed edit. While it is set, the slider
     * listener neither snaps nor writes back to the field, so a typed number stays as typed.
     */
    private boolean editTextChanged = false;

    /**
     * Maps a position to whether that row's listeners are installed. getItemCount adds a false
     * entry for each index first, and binding unboxes the entry, so a position without one would
     * throw NullPointerException.
     */
    private HashMap<Integer, Boolean> checkIfSeekbarShow = new HashMap<>();

    /**
     * Sets the row count; the other lists are read at the same positions and must be at least as
     * long.
     */
    private ArrayList<String> Titles;
    private ArrayList<Integer> MaxValues;
    private ArrayList<Integer> MinValues;
    /**
     * Either the caller's userInputs list or the caller's minValues list, never a copy, so row
     * edits reach the caller through it.
     */
    private final ArrayList<Integer> Values;
    private ArrayList<String> Currency;

    private int layout;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Setup runs the first time a position is bound and again after its holder is recycled.
        // Other binds of that position leave the holder as it is.
        if (!checkIfSeekbarShow.get(position)) {

            // Marked first, so later binds of this position that do not follow a recycle skip
            // setup and keep the current listeners and text.
            checkIfSeekbarShow.put(position, true);

            holder.loanCalculationTitleTV.setText(Titles.get(position));

            final Integer maximum = MaxValues.get(position);

            holder.loanCalculationSeekbar.setMax(MaxValues.get(position));

            // A non-empty Values supplies each row's starting value; otherwise the row starts at
            // its minimum.
            if (Values != null && !Values.isEmpty()) {

                holder.loanCalculationSeekbar.setProgress(Values.get(position));
                holder.loanCalculationSeekbarValueEt.setText(String.valueOf(Values.get(position)));
            } else {
                holder.loanCalculationSeekbar.setProgress(MinValues.get(position));
                holder.loanCalculationSeekbarValueEt.setText(String.valueOf(MinValues.get(position)));
            }
            holder.loanCalculationSeekbarCurrencyTV.setText(Currency.get(position));

            final Integer minimum = MinValues.get(position);

            // Truncated to an int: a maximum of 25000 gives 2500, and any maximum below 10 gives
            // 0, which turns snapping off.
            final int step = (int) (maximum * 0.1);

            holder.loanCalculationSeekbar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                            if (!editTextChanged && step > 0) {
                                // Snaps to the nearest step, never below the minimum. With a step of
                                // 2500, progress 3700 gives 3700 / 2500 = 1.48, which rounds to 1
                                // and becomes 2500.
                                // setProgress calls this listener again with the snapped value.
                                progress = Math.max(minimum, Math.round((float) progress / step) * step);
                                seekBar.setProgress(progress);
                            }

                            if (!editTextChanged) {

                                // A value below the minimum gets here only when step is 0, because
                                // snapping already clamps with Math.max. Setting the minimum
                                // re-enters the listener with an allowed value.
                                if (progress < minimum) {

                                    seekBar.setProgress(minimum);
                                } else {

                                    // Echoes the slider value into the field, which fires the text
                                    // watcher; the watcher ignores it while the slider is being
                                    // dragged.
                                    holder.loanCalculationSeekbarValueEt.setText(String.valueOf(progress));
                                    if (Values != null)
                                        Values.set(holder.getAdapterPosition(), progress);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                            sliderMovement = true;
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                            sliderMovement = false;
                        }
                    }
            );

            // Kept in the holder so onViewRecycled can remove this exact watcher; without that,
            // the next setup would add a second one.
            holder.valueWatcher =
                    new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // Empty text, as after deleting every digit, leaves the slider and
                            // Values unchanged.
                            if (!s.toString().equals("") && !sliderMovement) {

                                try {
                                    // Set before parsing, so the nested slider callback from
                                    // setProgress skips snapping and echoing. afterTextChanged
                                    // clears it even when parsing fails.
                                    editTextChanged = true;
                                    holder.loanCalculationSeekbar.setProgress(Integer.parseInt(s.toString()));
                                    // Moves the cursor to the end of the text so typing continues
                                    // after the last digit.
                                    holder.loanCalculationSeekbarValueEt.setSelection(
                                            holder.loanCalculationSeekbarValueEt.getText().length());
                                    if (Values != null)
                                        Values.set(holder.getAdapterPosition(), Integer.parseInt(s.toString()));

                                } catch (NumberFormatException e) {

                                    // Text that is not an int, such as a lone minus sign or a
                                    // number beyond int range, is only logged, and Values keeps
                                    // its last value.
                                    LogUtils.e(TAG, "NumberFormatException: " + e);
                                }
                            }
                        }

                        public void afterTextChanged(Editable s) {

                            // let slider changes update the field again
                            editTextChanged = false;
                        }
                    };
            holder.loanCalculationSeekbarValueEt.addTextChangedListener(holder.valueWatcher);

            holder.loanCalculationSeekbarValueEt.setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {

                            // Losing focus stores the field's text into Values once more; an empty
                            // or unparsable field is only logged.
                            if (!hasFocus) {

                                try {
                                    int value = Integer.parseInt(holder.loanCalculationSeekbarValueEt.getText().toString());
                                    if (Values != null)
                                        Values.set(holder.getAdapterPosition(), value);
                                } catch (NumberFormatException e) {

                                    LogUtils.e(TAG, "NumberFormatException: " + e);
                                }
                            }
                        }
                    }
            );

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // The next bind of this position sets a holder up again.
        checkIfSeekbarShow.put(holder.getLayoutPosition(), false);
        // Detached so the old row's listeners, which hold that row's minimum and step, stop
        // running on the reused holder.
        holder.loanCalculationSeekbar.setOnSeekBarChangeListener(null);
        holder.loanCalculationSeekbarValueEt.removeTextChangedListener(holder.valueWatcher);
    }


    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {

        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        TextView loanCalculationTitleTV;
        TextView loanCalculationSeekbarCurrencyTV;
        EditText loanCalculationSeekbarValueEt;
        SeekBar loanCalculationSeekbar;
        TextWatcher valueWatcher;


        public ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            loanCalculationTitleTV = itemView.findViewById(R.id.loanCalculationTitleTV);
            loanCalculationSeekbarCurrencyTV = itemView.findViewById(R.id.loanCalculationSeekbarCurrencyTV);
            // The row's field is the value that LoanCalculationCalculateRatesFragment reads from each row.
            loanCalculationSeekbarValueEt = itemView.findViewById(R.id.value);
            loanCalculationSeekbar = itemView.findViewById(R.id.loanCalculationSeekbar);

        }


    }

    // Constructor for initializing values
    public LoanCalculationSeekbarAdapter(int layout,
                                         ArrayList<String> title,
                                         ArrayList<Integer> userInputs,
                                         ArrayList<Integer> maxValues,
                                         ArrayList<Integer> minValues,
                                         ArrayList<String> currency) {

        this.layout = layout;
        this.Titles = title;
        this.MaxValues = maxValues;
        // A copy, so a row set up again after recycling keeps its minimum when edits overwrite
        // minValues through Values.
        this.MinValues = new ArrayList<>(minValues);
        this.Currency = currency;

        // An empty or null userInputs list falls back to minValues, so rows start at their
        // minimums and edits are written into the caller's minValues list.
        if (userInputs != null && !userInputs.isEmpty()) {

            this.Values = userInputs;
        } else {

            this.Values = minValues;
        }

    }

    @Override
    public int getItemCount() {

        // A null titles list means no rows.
        if (this.Titles != null) {

            for (int i = 0; i < Titles.size(); i++) {

                // Only absent keys are added, so rows already set up keep their true flag.
                if (!checkIfSeekbarShow.containsKey(i)) {
                    checkIfSeekbarShow.put(i, false);
                }
            }

            return Titles.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    /**
     * Returns the row's latest value from the slider, typed text or focus loss, or its starting
     * value if none occurred; position must be a valid index into Values.
     */
    public Integer getValueAtPosition(int position) {
        return this.Values.get(position);
    }
}
