/*
 * Builds a fixed list of transaction detail rows grouped under headers, from lists passed in the
 * arguments. newInstance packs the header titles, the per-header end indexes, the detail values
 * and an empty-row flag into a Bundle, and onCreate unpacks them. onViewCreated then walks headers
 * and details together, adding one block per header and one row per detail. Details are consumed
 * in order, so each header's rows follow directly after the previous header's.
 */
package com.obledor.android.ebankitdemo.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.objects.DetailValueTooltipObject;

import java.util.ArrayList;

/**
 * Fragment that lists transaction details grouped by header.
 */
public class DetailsTransactionsAdapterFragment extends BaseFragment {

    /**
     * Keys to pass information to instance of the class
     */
    public static String INDEXES = "INDEXES";
    public static String HEADERS = "HEADERS";
    public static String DETAILS = "DETAILS";
    public static String SHOW_EMPTY_VIEW = "SHOW_EMPTY_VIEW";
    View rootView;
    ArrayList<Integer> headersIndexesList;
    ArrayList<String> headers;
    ArrayList<ObjectDetailValue> detailsList;
    LinearLayout contentView;
    /**
     * When true, the last row of every header group shows its spacer view.
     */
    private boolean showEmptyRow;

    /**
     * Method to get a instance of the class
     *
     * @param headersIndexesList list of the headers indexes
     * @param headers            list of the headers
     * @param detailsList        list of the details
     * @return instance of class
     */
    public static DetailsTransactionsAdapterFragment newInstance(ArrayList<Integer> headersIndexesList, ArrayList<String> headers, ArrayList<ObjectDetailValue> detailsList, boolean showEmptyRow) {
        DetailsTransactionsAdapterFragment detailsTransactionsAdapterFragment = new DetailsTransactionsAdapterFragment();
        Bundle args = new Bundle();
        args.putSerializable(INDEXES, headersIndexesList);
        args.putStringArrayList(HEADERS, headers);
        args.putSerializable(DETAILS, detailsList);
        args.putBoolean(SHOW_EMPTY_VIEW, showEmptyRow);
        detailsTransactionsAdapterFragment.setArguments(args);
        return detailsTransactionsAdapterFragment;
    }

    private void setToolTipOn(View toolTipIcon, String message) {
        toolTipIcon.setVisibility(View.VISIBLE);

        // The message is captured by the listener; each click builds a new HelpPopup anchored to
        // the tapped icon.
        toolTipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpPopup helpPopup = new HelpPopup(getActivity(), message);
                helpPopup.show(v);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            headersIndexesList = (ArrayList<Integer>) getArguments().getSerializable(INDEXES);
            headers = getArguments().getStringArrayList(HEADERS);
            detailsList = (ArrayList<ObjectDetailValue>) getArguments().getSerializable(DETAILS);
            // A missing key reads as false, so the spacer rows stay hidden by default.
            showEmptyRow = getArguments().getBoolean(SHOW_EMPTY_VIEW);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_details_transactions, container, false);
        contentView = rootView.findViewById(R.id.ll_container);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (headers != null) {
            // Index into detailsList of the next row to draw. It is never reset between headers,
            // so each group starts where the previous one ended.
            int detailsIndex = 0;

            for (int i = 0; i < headers.size(); i++) {
                String header = headers.get(i);

                // Without an attached activity this header and its rows are skipped, but
                // detailsIndex does not advance, so a later header would start on the same rows.
                if (getActivity() != null) {
                    boolean shouldBreak = false;
                    View headerContainer = getActivity().getLayoutInflater().inflate(R.layout.item_transaction_detail_header, null);
                    TextView headerTV = headerContainer.findViewById(R.id.headerTV);
                    headerTV.setText(header);
                    // The header title is set but the view stays hidden, so only the rows of each
                    // group are shown.
                    headerTV.setVisibility(View.GONE);
                    LinearLayout headerDetailsContainer = headerContainer.findViewById(R.id.viewDetailsContainer);

                    int startIndex = detailsIndex;
                    int endIndex = 0;

                    // headersIndexesList holds the last detail index, inclusive, of each header,
                    // hence the + 1. When there is no entry for this header, because the list is
                    // too short or null, all remaining details go to this header and the loop
                    // stops after it. Example: headers A, B, C, indexes [1, 3] and 5 details. A
                    // gets rows 0 to 1 and B gets rows 2 to 3. C's lookup fails, so C gets row 4
                    // and the loop ends.
                    try {
                        endIndex = headersIndexesList.get(i) + 1;
                    } catch (Exception e) {
                        endIndex = detailsList.size();
                        shouldBreak = true;
                    }

                    // If the end index is not greater than the current start, for example with
                    // indexes that are not ascending, the group gets no rows.
                    for (int j = startIndex; j < endIndex; j++) {
                        View viewDetail = getActivity().getLayoutInflater().inflate(R.layout.item_transaction_detail_row, null);
                        TextView titleTV = viewDetail.findViewById(R.id.titleTV);
                        TextView descTV = viewDetail.findViewById(R.id.descTV);
                        View emptyRow = viewDetail.findViewById(R.id.v_empty_row);
                        // Compared against endIndex - 1 so that only the final row of the group
                        // gets the spacer.
                        if (showEmptyRow && j == (endIndex - 1)) {
                            emptyRow.setVisibility(View.VISIBLE);
                        } else {
                            emptyRow.setVisibility(View.GONE);
                        }
                        FrameLayout tooltipIconContainer = viewDetail.findViewById(R.id.tooltipIconContainer);

                        Object objectToProcess = detailsList.get(j);
                        // Tooltip-capable details pick their popup text from their tooltip
                        // identifier. An identifier not listed here leaves the icon container as
                        // the layout defines it and attaches no listener.
                        if (objectToProcess instanceof DetailValueTooltipObject) {
                            final DetailValueTooltipObject currentObject = (DetailValueTooltipObject) objectToProcess;
                            if (currentObject.getTooltipIdentifier() == R.string.tooltip_authorized_balance) {
                                setToolTipOn(tooltipIconContainer, getResources().getString(R.string.tooltip_overdraft_text));
                            } else if (currentObject.getTooltipIdentifier() == R.string.tooltip_overdraft) {
                                setToolTipOn(tooltipIconContainer, getResources().getString(R.string.tooltip_credit_limit_text));
                            } else if (currentObject.getTooltipIdentifier() == R.string.tooltip_available_balance) {
                                setToolTipOn(tooltipIconContainer, getResources().getString(R.string.tooltip_available_balance_text));
                            } else if (currentObject.getTooltipIdentifier() == R.string.tooltip_accounting_balance) {
                                setToolTipOn(tooltipIconContainer, getResources().getString(R.string.tooltip_accounting_balance_text));
                            } else if (currentObject.getTooltipIdentifier() == R.string.tooltip_credit_limit) {
                                setToolTipOn(tooltipIconContainer, getResources().getString(R.string.tooltip_authorized_balance_text));
                            }

                            titleTV.setText(currentObject.getText());
                            descTV.setText(currentObject.getValue());
                        } else {
                            // Any other detail must be an ObjectDetailValue or the cast throws;
                            // these rows never show a tooltip icon.
                            ObjectDetailValue currentObject = (ObjectDetailValue) objectToProcess;
                            titleTV.setText(currentObject.getText());
                            descTV.setText(currentObject.getValue());
                            tooltipIconContainer.setVisibility(View.GONE);
                        }
                        headerDetailsContainer.addView(viewDetail);
                        detailsIndex++;
                    }

                    // The header block is added after all its rows, so a group with no rows still
                    // adds an empty block.
                    contentView.addView(headerContainer);
                    if (shouldBreak) {
                        break;
                    }
                }
            }
        }
    }
}
