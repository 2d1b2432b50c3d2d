/*
 * Shows secure messages as three tabs (received, sent, deleted) in the activity's tab layout, and
 * coordinates search, refresh and new-message actions across those tabs. On view creation it sets
 * a default six-month date range, asks MessagesTypesPresenter for the message types and shows a
 * loading state. Both the success and the failure callbacks end in setupTabs, and the new-message
 * button is visible only after success. Each tab page gets this fragment as its callback and can
 * register a MessagesTabInterface through setMessagesTabInterface, which is how refreshLists
 * reaches it. The filter dialog writes dates and a type id back into fields that public getters
 * expose.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import tabs.TabHelper;
import tabs.TabItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessagesTypesPresenter;
import com.obledor.android.core.features.views.messages.MessagesTypesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.interfaces.messages.MessageResponseInterface;
import com.obledor.android.ebankitdemo.interfaces.messages.MessagesInterface;
import com.obledor.android.ebankitdemo.interfaces.messages.MessagesTabInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

public class MessagesFragment extends BaseFragment implements MessagesTypesView, GenericFilterDialog.GenericFilterDialogInterface, MessageResponseInterface, MessagesInterface {

    /**
     * Tab entry that pairs a title resource and a page fragment with the MessagesTabInterface that
     * page registers later. The interface stays null until setMessageTabInterface is called, and
     * refreshLists skips such tabs.
     */
    public class MessagesTabs extends TabItem {
        private MessagesTabInterface messageTabInterface;

        public MessagesTabs(Integer charSequenceRes, Fragment fragment) {
            super(charSequenceRes, fragment);
        }

        public MessagesTabInterface getMessageTabInterface() {
            return messageTabInterface;
        }

        public void setMessageTabInterface(MessagesTabInterface messageTabInterface) {
            this.messageTabInterface = messageTabInterface;
        }

    }

    /**
     * Tag for this screen's presenter requests, taken from the Class object's identity hash. It is
     * fixed within one process run but can differ between runs.
     */
    private static final Integer COMPONENT_TAG = MessagesFragment.class.hashCode();
    private FloatingActionButton newMessageFloatingActionButton;

    private MessagesTypesOutput messagesTypesOutput;
    private ArrayList<ItemMessagesTypes> messagesTypesItemsList;

    private List<MessagesTabs> messagesTabs;
    private ViewPager2 viewPager;
    /**
     * Message type id chosen through the filter. It is 0 when the filter's choice matches none of
     * the listed types.
     */
    private int selectedSearchMessageTypeId = 0;

    /**
     * Search range held as display-formatted strings. openFilter runs the end string through the
     * display-to-server conversion when it builds the date entry.
     */
    private String requestStartDate;
    private String requestEndDate;

    @InjectPresenter
    MessagesTypesPresenter messagesTypesPresenter;

    /**
     * True only right after resetDates, because either date setter clears it, so any date written
     * from the filter marks the range as custom.
     */
    private boolean areDatesDefault;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        newMessageFloatingActionButton = view.findViewById(R.id.fragment_messages_new_message_floating_action_button);
        viewPager = view.findViewById(R.id.fragment_messages_view_pager);

        newMessageFloatingActionButton.setOnClickListener(v -> formatNewMessageLayout());

        // resetDates runs before the type request, so the default range already exists when the
        // response builds the tabs.
        resetDates();
        getMessagesTypes();
        showLoading();

        return view;
    }

    /**
     * Sends a BaseInput that carries COMPONENT_TAG and a null payload.
     */
    private void getMessagesTypes() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        messagesTypesPresenter.getMessageTypes(input);
    }


    /**
     * Opens the new-message dialog with the loaded type list, which is null if types never loaded,
     * and with this fragment as its callback.
     */
    private void formatNewMessageLayout() {
        MessagesNewMessageFragment.PageArgs pageArgs = new MessagesNewMessageFragment.PageArgs(this.messagesTypesItemsList, this);
        showDialogFragment(ApplicationPageTag.SECURE_MESSAGES_NEW_MESSAGE_PAGE_TAG, pageArgs, MessagesNewMessageFragment.PageArgs.class);
    }


    /**
     * Reached from both presenter callbacks, so tabs are built whether or not the types loaded. On
     * the failure path messagesTypesOutput is null unless an earlier success set it.
     */
    private void setupTabs() {
        hideLoading();
        messagesTabs = getTabs();
        TabHelper.setupTabs(this, new ArrayList<>(getTabs()), viewPager, ((BaseActivity) getActivity()).getTabLayout());
    }

    @Override
    public void onGetMessagesTypesSuccess(MessagesTypesOutput output) {
        newMessageFloatingActionButton.setVisibility(View.VISIBLE);
        messagesTypesOutput = output;
        // The types list is kept only when both the output and its item list are present, and the
        // cast needs the returned list to be an ArrayList at runtime. Otherwise the previous value
        // stays.
        if (output != null && output.getItemsMessagesTypes() != null) {
            messagesTypesItemsList = (ArrayList<ItemMessagesTypes>) output.getItemsMessagesTypes();
        }
        setupTabs();
    }

    /**
     * Builds the three pages in a fixed order: received at index 0, sent at 1 and deleted at 2,
     * and setMessagesTabInterface addresses tabs by these indexes. Each page gets this fragment in
     * three callback roles plus the current types output, which may be null.
     */
    private List<MessagesTabs> getTabs() {
        ArrayList<MessagesTabs> tabItens = new ArrayList<>();
        BaseFragment receivedFragment = new MessagesReceivedListFragment();
        receivedFragment.setPageArgs(new MessagesReceivedListFragment.PageArgs(this, messagesTypesOutput, this, this));

        BaseFragment sentFragment = new MessagesSentListFragment();
        sentFragment.setPageArgs(new MessagesSentListFragment.PageArgs(this, messagesTypesOutput, this, this));

        BaseFragment deletedFragment = new MessagesDeletedListFragment();
        deletedFragment.setPageArgs(new MessagesDeletedListFragment.PageArgs(this, messagesTypesOutput, this, this));

        tabItens.add(new MessagesTabs(R.string.menu_sidebar_messages_received, receivedFragment));
        tabItens.add(new MessagesTabs(R.string.menu_sidebar_messages_sent, sentFragment));
        tabItens.add(new MessagesTabs(R.string.menu_sidebar_messages_deleted, deletedFragment));

        return tabItens;
    }

    @Override
    public void onGetMessagesTypesFailed(String message, ErrorObj error) {
        // Tabs are still built after a failure, and only the new-message button is hidden.
        newMessageFloatingActionButton.setVisibility(View.GONE);
        setupTabs();
    }

    /**
     * Any response refreshes all tabs. Only a served message also shows a success banner and
     * closes the open base dialog.
     */
    @Override
    public void onMessageResponse(boolean isMessageServed) {
        if (isMessageServed) {
            showDialogTopSuccessMessage(getResources().getString(R.string.messages_response_success));
            closeBaseDialog();
        }
        refreshLists();
    }

    /**
     * Expects results in the order openFilter adds them: index 0 holds the date pair as start then
     * end, and index 1 holds the chosen type description. A null date result leaves the current
     * range unchanged.
     */
    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> results) {
        if (results.get(0).getResult() != null) {
            ArrayList<String> list = (ArrayList<String>) results.get(0).getResult();
            setRequestStartDate(list.get(0));
            setRequestEndDate(list.get(1));
        }

        String messageDescription = null;
        if (results.get(1).getResult() != null) {
            messageDescription = (String) results.get(1).getResult();
        }

        // The message types may be missing when loading them failed
        if (messagesTypesItemsList != null) {
            // Looks for the first type whose description matches, ignoring case, and a match
            // stores its id and refreshes at once. Each non-match resets the id to 0, and a null
            // description never matches. Example: with a non-empty list and the "all" entry
            // chosen, no type matches unless one shares that text, so the id ends as 0.
            for (ItemMessagesTypes t : messagesTypesItemsList) {
                if (t.getDescription().equalsIgnoreCase(messageDescription)) {
                    selectedSearchMessageTypeId = t.getId();
                    refreshLists();
                    return;
                } else {
                    selectedSearchMessageTypeId = 0;
                }
            }
        }
        // Reached when nothing matched or when no types are loaded. When no types are loaded, the
        // earlier type id is kept.
        refreshLists();
    }


    /**
     * Builds two filter entries, a date range and a type picker, in the order onSearchClicked
     * reads them. It then shows the dialog through the child fragment manager.
     */
    public void openFilter() {
        Date now = new Date();
        ArrayList<GenericFilterDialog.GenericFilterObject> filter = new ArrayList<>();
        // Passes the current start and end strings, plus Date values made from the end string and
        // from now. Each of those is run through the display-to-server end-date conversion before
        // being wrapped in a Joda DateTime.
        filter.add(new GenericFilterDialog.GenericFilterObject(654986, "", getResources().getString(R.string.transfers_filter_pick_dates_label), getResources().getString(R.string.transfers_filter_pick_dates_title), getRequestStartDate(), null, new DateTime(GlobalizationDateUtils.convertDisplayEndDateToServer(getRequestEndDate())).toDate(), getRequestEndDate(), null, new DateTime(GlobalizationDateUtils.convertDisplayEndDateToServer(now)).toDate()));
        ArrayList<String> messageTypes = new ArrayList<>();
        messageTypes.add(getResources().getString(R.string.generic_all));
        // Options start with the localized "all" entry, followed only by top-level types (parentId
        // 0). Without loaded types the picker offers just that entry and a warning banner appears.
        if (messagesTypesItemsList != null) {
            for (ItemMessagesTypes type : messagesTypesItemsList) {
                if (type.getParentId() == 0) {
                    messageTypes.add(type.getDescription());
                }
            }
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.messages_error_while_loading_messages_filter));
        }
        filter.add(new GenericFilterDialog.GenericFilterObject(659874, getResources().getString(R.string.messages_filter_request_type_title), messageTypes, messageTypes, Integer.valueOf(selectedSearchMessageTypeId)));

        GenericFilterDialog.showGenericFilter(this, filter).show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }

    /**
     * Forwards a refresh to each tab that has registered its interface and skips tabs that have
     * not. It needs setupTabs to have run, because messagesTabs is unset until then.
     */
    public void refreshLists() {
        for (MessagesTabs tab : messagesTabs) {
            if (tab.getMessageTabInterface() != null) {
                tab.getMessageTabInterface().refreshLists();
            }
        }
    }

    public boolean areDatesDefault() {
        return areDatesDefault;
    }

    /**
     * Stores the interface on the tab whose index equals the list type's value. The call is
     * ignored before tabs exist or when the index is out of range. Example: with three tabs, value
     * 2 reaches the deleted tab while value 3 is dropped.
     */
    public void setMessagesTabInterface(MessagesTabInterface messagesTabInterface, MessageListType messageListType) {
        if (messagesTabs != null && messagesTabs.size() > messageListType.getType()) {
            messagesTabs.get(messageListType.getType()).setMessageTabInterface(messagesTabInterface);
        }
    }

    /**
     * The end is now and the start is six months earlier. Joda's minusMonths clamps the day when
     * the target month is shorter.
     */
    public void resetDates() {
        DateTime newEnd = new DateTime();
        DateTime newStart = newEnd.minusMonths(6);
        setRequestEndDate(GlobalizationDateUtils.getDateStringToDisplay(newEnd));
        setRequestStartDate(GlobalizationDateUtils.getDateStringToDisplay(newStart));
        // Set last because both setters above clear the flag.
        areDatesDefault = true;
    }

    public int getSelectedSearchMessageTypeId() {
        return selectedSearchMessageTypeId;
    }

    public String getRequestStartDate() {
        return requestStartDate;
    }

    public String getRequestEndDate() {
        return requestEndDate;
    }

    public void setRequestStartDate(String requestStartDate) {
        this.requestStartDate = requestStartDate;
        areDatesDefault = false;
    }

    public void setRequestEndDate(String requestEndDate) {
        this.requestEndDate = requestEndDate;
        areDatesDefault = false;
    }

    public void showNewMessageButton(boolean show) {
        if (show) {
            newMessageFloatingActionButton.setVisibility(View.VISIBLE);
        } else {
            newMessageFloatingActionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleSearchSelect() {
        openFilter();
    }

    @Override
    public void deletedFromDetails() {
        refreshLists();
        showDialogTopSuccessMessage(getResources().getString(R.string.messages_message_removed));
    }

    /**
     * Lets the shared listener classes reach the new-message button's private action through a
     * fragment reference.
     */
    public static void onNewMessageClick(MessagesFragment fragment, View view) {
        fragment.formatNewMessageLayout();
    }
}
