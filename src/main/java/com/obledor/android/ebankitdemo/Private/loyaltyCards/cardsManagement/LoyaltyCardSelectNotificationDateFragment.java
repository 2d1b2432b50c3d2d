/*
 * Lists the notification-date choices for a loyalty card and stores the chosen one on the card
 * held by the parent manager fragment. onCreate takes the parent as the shared
 * LoyaltyCardsManagerFragment, and onCreateView then builds the option list from the manager's
 * current card, marking the option that matches its existing notification date. Tapping a list
 * option hides the specific-date row's picker and icon and recomputes the notification date from
 * the temporary card's expiry date. Tapping the specific-date row only reveals the picker and its
 * check icon.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.picker.BasePickerAdapter;
import app.picker.ListPickerAdapter;
import app.picker.PickerItem;

public class LoyaltyCardSelectNotificationDateFragment extends BaseFragment {

    private SuperRecyclerView notificationDateSrv;
    private RelativeLayout specificDateRl;
    private EbkPickerView specificiDatePicker;
    private ImageView specificDateSelectedIV;

    private LoyaltyCardsManagerFragment managerFragment;

    /**
     * Builds the tap handler for the option list; each tap first collapses the specific-date
     * picker, so only a list option appears chosen.
     */
    private BasePickerAdapter.ItemClickCallback getOnAdapterClick() {
        return new BasePickerAdapter.ItemClickCallback() {
            @Override
            public void onClick(View v, int position, Object item) {
                specificDateSelectedIV.setVisibility(View.GONE);
                specificiDatePicker.setVisibility(View.GONE);
                // The tapped option's date, the card's expiry date offset by the option, is kept on
                // the temporary card, which the add/edit screen reads back. A specific date has no
                // offset and leaves the card's date as it is.
                LoyaltyCard tempCard = managerFragment.getTempLoyaltyCard();
                // The option is looked up from the tapped item's text, which setupOptionsList
                // fills with each option's localized label, so the label must map back to its enum
                // value.
                LoyaltyCardsManagerFragment.NotificationDateValues option = LoyaltyCardsManagerFragment.NotificationDateValues.getValueFromString(((PickerItem) item).description);
                // Nothing is stored when there is no temporary card or it has no expiry date,
                // since there is nothing to offset from.
                if (tempCard != null && tempCard.getExpiryDate() != null && option != LoyaltyCardsManagerFragment.NotificationDateValues.SpecificDate) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(tempCard.getExpiryDate());
                    // The option supplies both the calendar field and the amount; for example, a
                    // day field with an offset of -7 gives a date seven days before expiry.
                    calendar.add(option.getCalendarType(), option.getPlusDate());
                    tempCard.setDateExpiryNotification(calendar.getTime());
                }
            }
        };
    }

    public static LoyaltyCardSelectNotificationDateFragment newInstance() {
        Bundle args = new Bundle();
        LoyaltyCardSelectNotificationDateFragment fragment = new LoyaltyCardSelectNotificationDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted as a child of LoyaltyCardsManagerFragment, otherwise this
        // cast fails; it runs before onCreateView, which needs the manager to build the list.
        managerFragment = (LoyaltyCardsManagerFragment) getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.loyalty_cards_manager_select_notification_title));
    }

    /**
     * Fills the recycler with one row per notification option, marking at most one as selected.
     */
    private void setupOptionsList() {
        BasePickerAdapter listItems = new ListPickerAdapter(getContext(), getOnAdapterClick());

        ArrayList list = new ArrayList();

        LoyaltyCard cardWithNotification = managerFragment.getLoyaltyCardNonNull();
        Date notifDate = cardWithNotification.getDateExpiryNotification();

        for(LoyaltyCardsManagerFragment.NotificationDateValues notificationDateValues : LoyaltyCardsManagerFragment.NotificationDateValues.values()){
            // Unknown has no label to offer and is never shown as a choice.
            if(notificationDateValues != LoyaltyCardsManagerFragment.NotificationDateValues.Unknown) {
                // A card without a notification date shows no row selected; otherwise the row
                // whose enum value matches the card's current setting is marked.
                boolean isSelected = notifDate != null
                        && LoyaltyCardsManagerFragment.NotificationDateValues.getValueCurrentLoyalty(cardWithNotification) == notificationDateValues;
                list.add(new PickerItem(getString(notificationDateValues.getResValue()), isSelected));
            }
        }

        listItems.setList(list);
        notificationDateSrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        notificationDateSrv.setAdapter(listItems);
    }

    private void setupViewsActions(){
        // Only shows the date picker and check icon; picking a value here does not itself change
        // the card's notification date.
        specificDateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                specificDateSelectedIV.setVisibility(View.VISIBLE);
                specificiDatePicker.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_loyalty_cards_select_notification_date, container, false);

        notificationDateSrv = contentView.findViewById(R.id.notificationDateSrv);
        specificDateRl = contentView.findViewById(R.id.specific_date_row_rl);
        specificiDatePicker = contentView.findViewById(R.id.dateTimePicker);
        specificDateSelectedIV = contentView.findViewById(R.id.specific_date_img_selected_iv);

        // Requires the views found above and the manager set in onCreate.
        setupOptionsList();

        setupViewsActions();

        return contentView;
    }

}
