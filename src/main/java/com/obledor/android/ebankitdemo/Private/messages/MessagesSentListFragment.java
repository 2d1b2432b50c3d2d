/*
 * Shows the user's sent messages as a paged, pull-to-refresh list and lets the user delete one
 * after a confirmation. The parent MessagesFragment arrives through PageArgs and supplies the date
 * range and message type filter. onCreateView formats the filter caption and requests the current
 * page. The outbox callbacks build or extend the list, onMoreAsked asks for more pages while fewer
 * items than the server total are loaded, and refreshes restart at page 1. A successful delete
 * calls the parent's refreshLists. onCreate registers this fragment with the parent as its tab
 * interface, and onDestroy clears that registration.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import com.obledor.android.ebankitdemo.Private.accountOpening.CancelDialogAction;

import app.alert.AlertButtonObject;
import decoration.ContactItemDecoration;
import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;
import app.network.callbacks.LatestUpdateNotesTask;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.core.features.views.messages.MessageDeleteView;
import com.obledor.android.core.features.views.messages.MessagesListView;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.core.model.output.messages.MessageListOutput;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.messages.MessagesAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.messages.MessageResponseInterface;
import com.obledor.android.ebankitdemo.interfaces.messages.MessagesInterface;
import com.obledor.android.ebankitdemo.interfaces.messages.MessagesTabInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MessagesSentListFragment extends BaseFragment implements MessagesListView, MessageDeleteView, OnMoreListener, SwipeRefreshLayout.OnRefreshListener, MessagesTabInterface {

    private static final String TAG = MessagesSentListFragment.class.getSimpleName();
    /**
     * Passed as the first argument of every list and delete input. It is the class's hash code, so
     * every instance uses the same value.
     */
    private static final Integer COMPONENT_TAG = MessagesSentListFragment.class.hashCode();
    /**
     * Sent as the page size with every list request, together with the page number.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Holds every item loaded so far. The adapter is built on this same list, and clicks look up
     * rows in it by position.
     */
    protected List<MessageItem> messagesList = new ArrayList<>();
    protected MessagesAdapter messagesAdapter;
    private SuperRecyclerView messagesListView;
    private TextView filterText;
    private MessagesFragment messagesFragment;
    private MessagesListInput messagesListInput;
    private MessageDeleteInput deleteInput;
    private MessageListType currentTabId = MessageListType.SENT;
    /**
     * One-based number of the page being requested. onMoreAsked increments it and
     * refreshMessagesList resets it to 1.
     */
    private int page = 1;
    /**
     * Set by the outbox callbacks. onResume reads it to decide whether the parent shows its
     * new-message button.
     */
    private boolean serviceError;
    /**
     * Overall count taken from the first item of the latest response. It becomes 0 when a page
     * comes back empty.
     */
    private int totalCount;
    /**
     * Assigned by the bind method of MessagesSentListFragment$$PresentersBinder, not by this
     * class.
     */
    @InjectPresenter
    MessagesListPresenter messagesListPresenter;
    @InjectPresenter
    MessageDeletePresenter messageDeletePresenter;
    private MessagesTypesOutput messagesTypesOutput;
    private MessageResponseInterface messageResponseInterface;
    private MessagesInterface messagesInterface;
    private PageArgs messagesSentListPageArgs;
    private SuperRelativeLayout mainContainerView;
    private View rootView;

    public MessagesSentListFragment() {

    }

    /**
     * Merges one page of items into messagesList, then updates the adapter and the empty state. A
     * null items list changes no data, but the adapter step and the empty check still run.
     * Example: on page 1 with 20 items, the list is cleared and refilled with those 20. On page 2
     * with 5 more items, it grows to 25.
     */
    private void buildListData(List<MessageItem> items){

        if(items != null) {
            // Only page 1 replaces the content, so a reload from the first page does not duplicate
            // items.
            if (page == 1) {
                messagesList.clear();
            }

            messagesList.addAll(items);
        }

        // Page 1 (first load or refresh) sets the adapter, which also stops the refresh spinner;
        // later pages only notify the existing adapter, so the list keeps its scroll position.
        if (page == 1 || messagesAdapter == null || messagesListView.getRecyclerView().getAdapter() == null) {
            messagesAdapter = new MessagesAdapter(getActivity(), this, R.layout.adapter_messages_inbox_item, messagesList, true);

            messagesListView.setAdapter(messagesAdapter);
            // Looks up the tapped row in messagesList by its adapter position and opens that
            // message's details.
            messagesAdapter.setOnItemClickListener((parent, view, position, id) -> {
                navigateToDetailsScreen(messagesList.get(position));
            });
        } else {
            messagesAdapter.notifyDataSetChanged();
            messagesListView.hideMoreProgress();
        }

        // An empty list hides the recycler view from accessibility services and shows the
        // empty-messages state view. Otherwise the state view is cleared.
        if(messagesList == null || messagesList.isEmpty()) {
            messagesListView.getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            showStateView(ApplicationStatesUtils.getMessagesEmptyState());
        }else{
            messagesListView.getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            cleanStateView();
        }
    }

    /**
     * The caption is the search label, start date, the "to" word and end date, separated by single
     * spaces. Without a parent fragment both dates are null and string concatenation prints them
     * as the text null.
     */
    private void formatSearchText() {
        filterText.setText(getResources().getString(R.string.secure_messages_received_message_searchText)
                + " " +
                getStartDate() +
                " " +
                getResources().getString(R.string.secure_messages_search_to) +
                " " +
                getEndDate());
    }

    /**
     * Returns the parent's display end date, or null when there is no parent fragment.
     */
    private String getEndDate() {
        if(messagesFragment != null){
            return messagesFragment.getRequestEndDate();
        }

        return null;
    }

    /**
     * Both server-format date getters pass the parent's display dates through
     * GlobalizationDateUtils. Without a parent they return null, and that null goes into the
     * request as is.
     */
    private String getEndDateToServer() {
        if(messagesFragment != null){
            return GlobalizationDateUtils.convertDisplayEndDateToServer(messagesFragment.getRequestEndDate());
        }

        return null;
    }

    /**
     * Returns the parent's selected type ID, or null when there is no parent. The value goes
     * unchanged into the list request.
     */
    private Integer getMessageType() {
        if(messagesFragment != null){
            return messagesFragment.getSelectedSearchMessageTypeId();
        }

        return null;
    }

    /**
     * Shows the loading view and asks the presenter for the current page of outbox messages with
     * the parent's filters. The outbox success and failure callbacks below hide the loading view
     * again.
     */
    private void getMessagesList(){
        mainContainerView.showLoadingView();

        // The input is rebuilt on every call, so it always carries the current page number and the
        // latest filter values.
        messagesListInput = new MessagesListInput(COMPONENT_TAG, null, getStartDateToServer(),
                getEndDateToServer(), getMessageType(), page, PAGE_SIZE);
        messagesListPresenter.getOutboxMessages(messagesListInput);
    }

    private String getStartDate() {
        if(messagesFragment != null){
            return messagesFragment.getRequestStartDate();
        }

        return null;
    }

    private String getStartDateToServer() {
        if(messagesFragment != null){
            return GlobalizationDateUtils.convertDisplayStartDateToServer(messagesFragment.getRequestStartDate());
        }

        return null;
    }

    /**
     * Must run after rootView is inflated. It registers this fragment as the recycler view's
     * load-more and pull-to-refresh listener, which is how onMoreAsked and onRefresh get called.
     */
    private void initLayoutUI() {
        filterText = rootView.findViewById(R.id.filterText);
        mainContainerView = rootView.findViewById(R.id.mainContainerView);
        messagesListView = rootView.findViewById(R.id.messagesListView);
        messagesListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messagesListView.addItemDecoration(new ContactItemDecoration(MobileApplicationClass.getInstance().getContext()));
        messagesListView.setOnMoreListener(this);

        messagesListView.setRefreshListener(this);
        // The same colour fills all four slots of the refresh spinner's colour sequence.
        messagesListView.setRefreshingColorResources(R.color.obledorGreen, R.color.obledorGreen, R.color.obledorGreen, R.color.obledorGreen);
    }

    // Entry points for the delete confirmation dialog buttons
    public static void showDeleteConfirmDialogAction(){
        emptyDeleteConfirmAction();
    }

    /**
     * Starts the delete of the given message on the given fragment instance.
     */
    public static void confirmDeleteMessage(MessagesSentListFragment fragment, String messageID) {
        fragment.deleteMessageById(messageID);
    }

    /**
     * The outcome is shown to the user by onDeleteMessageSuccess or onDeleteMessageFailed.
     */
    private void deleteMessageById(String messageID) {
        deleteInput = new MessageDeleteInput(COMPONENT_TAG, null, messageID);
        messageDeletePresenter.deleteMessage(deleteInput);
    }

    private static void emptyDeleteConfirmAction() { }

    /**
     * Opens the details screen as a dialog fragment with the sent-list type and the chosen message
     * ID. It also passes the type output and the two interfaces from PageArgs, which stay null
     * when no PageArgs were given.
     */
    private void navigateToDetailsScreen(MessageItem item) {
        MessageDetailsFragment.PageArgs pageArgs = new MessageDetailsFragment.PageArgs(
                currentTabId.getType(),
                item.getMessageID(),
                messagesTypesOutput,
                messageResponseInterface,
                messagesInterface);

        showDialogFragment(ApplicationPageTag.SECURE_MESSAGES_MESSAGE_DETAILS_PAGE_TAG, pageArgs, MessageDetailsFragment.PageArgs.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pageArgs comes from BaseFragment and must be this class's PageArgs, or the cast throws
        // ClassCastException. When it is null, messagesFragment stays null: the date and type
        // helpers then return null, and the parent refresh and registration steps are skipped.
        messagesSentListPageArgs = (PageArgs) pageArgs;

        if (messagesSentListPageArgs != null) {
            messagesFragment = messagesSentListPageArgs.getMessagesFragment();
            // Registers this fragment with the parent under the SENT tab. onDestroy passes null
            // for the same tab to remove it.
            messagesFragment.setMessagesTabInterface(this, currentTabId);

            messagesTypesOutput = messagesSentListPageArgs.getMessagesTypesOutput();
            messageResponseInterface = messagesSentListPageArgs.getMessageResponseInterface();
            messagesInterface = messagesSentListPageArgs.getMessagesInterface();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_messages_list, container, false);
        // The list view must be wired before getMessagesList runs, because the load callbacks use
        // mainContainerView and messagesListView.
        initLayoutUI();

        formatSearchText();
        getMessagesList();
        return rootView;
    }

    @Override
    public void onDeleteButton(String messageID) {
        // Asks for confirmation before deleting anything.
        showConfirmDeleteMessageDialog(messageID);
    }

    @Override
    public void onDeleteMessageFailed(String errorMessage, ErrorObj errorObj) {
        showDialogTopErrorMessage(getResources().getString(R.string.secure_messages_sent_message_delete_failed));
    }

    @Override
    public void onDeleteMessageSuccess(MessageActionOutput messageActionOutput) {
        // After success, the reload goes through the parent's refreshLists. Without a parent, only
        // the success message is shown.
        showDialogTopSuccessMessage(getResources().getString(R.string.secure_messages_sent_message_delete_success));

        if (messagesFragment != null) {
            messagesFragment.refreshLists();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messagesFragment != null) {
            messagesFragment.setMessagesTabInterface(null, currentTabId);
        }
    }

    @Override
    public void onGetDeletedMessagesFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetDeletedMessagesSuccess(MessageListOutput messageListOutput) {

    }

    @Override
    public void onGetInboxMessagesFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetInboxMessagesSuccess(MessageListOutput messageListOutput) {

    }

    @Override
    public void onGetOutboxMessagesFailed(String errorMessage, ErrorObj errorObj) {
        // Hides the list and shows an error state whose retry calls getMessagesList again for the
        // same page. The parent's new-message button is hidden while the error stands.
        mainContainerView.hideLoadingView();
        serviceError = true;
        messagesListView.setVisibility(View.GONE);
        showErrorState(errorMessage, () -> getMessagesList());

        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment)getParentFragment()).showNewMessageButton(false);
        }
    }

    @Override
    public void onGetOutboxMessagesSuccess(MessageListOutput messageListOutput) {
        mainContainerView.hideLoadingView();
        serviceError = false;
        messagesListView.setVisibility(View.VISIBLE);

        if(messageListOutput != null) {
            // The total comes from the first item of the page. An empty page sets it to 0, which
            // stops further loads in onMoreAsked.
            totalCount = messageListOutput.getItems().size() > 0 ? messageListOutput.getItems().get(0).getTotalCount() : 0;
            buildListData(messageListOutput.getItems());
        }

        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment)getParentFragment()).showNewMessageButton(true);
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Example: with 40 items loaded and a total of 45, page goes from 2 to 3 and another
        // request is sent. With 45 of 45 loaded, the load-more spinner is hidden and nothing is
        // requested.
        if (messagesList.size() < totalCount) {
            ++page;
            getMessagesList();
        } else {
            messagesListView.hideMoreProgress();
        }
    }

    @Override
    public void onRefresh() {
        refreshMessagesList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the parent's new-message button unless the last outbox request failed.
        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment)getParentFragment()).showNewMessageButton(!serviceError);
        }
    }

    @Override
    public void refreshLists() {
        // Reformats the caption first, so a changed date range shows before the reload.
        formatSearchText();
        refreshMessagesList();
    }

    /**
     * Starts over from page 1. The state view and messagesList are emptied before the request is
     * sent.
     */
    public void refreshMessagesList() {
        cleanStateView();
        messagesList.clear();
        page = 1;
        getMessagesList();
    }

    public void showConfirmDeleteMessageDialog(String messageID) {
        // The OK button gets a LatestUpdateNotesTask built with this fragment and the message ID.
        // The cancel button gets a CancelDialogAction.
        AlertButtonObject positiveButtonObject = new AlertButtonObject(getResources().getString(R.string.general_text_ok), new LatestUpdateNotesTask(this, messageID));
        AlertButtonObject negativeButtonObject = new AlertButtonObject(getResources().getString(R.string.general_text_cancel), new CancelDialogAction());
        showAlertWithTwoButtons(getResources().getString(R.string.secure_messages_received_confirmation_message_delete_dialog_title),
                getResources().getString(R.string.secure_messages_received_confirmation_message_delete_dialog_message),
                positiveButtonObject,
                negativeButtonObject, 0, false);
    }

    /**
     * Carries the parent fragment, the message type data and two callbacks from whoever creates
     * this fragment into onCreate, which reads each of them once.
     */
    public static class PageArgs implements Serializable {

        private MessagesFragment messagesFragment;
        private MessagesTypesOutput messagesTypesOutput;
        private MessageResponseInterface messageResponseInterface;
        private MessagesInterface messagesInterface;

        public PageArgs(MessagesFragment messagesFragment,
                        MessagesTypesOutput messagesTypesOutput,
                        MessageResponseInterface messageResponseInterface,
                        MessagesInterface messagesInterface) {
            this.messagesFragment = messagesFragment;
            this.messagesTypesOutput = messagesTypesOutput;
            this.messageResponseInterface = messageResponseInterface;
            this.messagesInterface = messagesInterface;
        }

        public MessageResponseInterface getMessageResponseInterface() {
            return messageResponseInterface;
        }

        public MessagesFragment getMessagesFragment() {
            return messagesFragment;
        }

        public MessagesInterface getMessagesInterface() {
            return messagesInterface;
        }

        public MessagesTypesOutput getMessagesTypesOutput() {
            return messagesTypesOutput;
        }

        public void setMessageResponseInterface(MessageResponseInterface messageResponseInterface) {
            this.messageResponseInterface = messageResponseInterface;
        }

        public void setMessagesFragment(MessagesFragment messagesFragment) {
            this.messagesFragment = messagesFragment;
        }

        public void setMessagesInterface(MessagesInterface messagesInterface) {
            this.messagesInterface = messagesInterface;
        }

        public void setMessagesTypesOutput(MessagesTypesOutput messagesTypesOutput) {
            this.messagesTypesOutput = messagesTypesOutput;
        }

        @Override
        public String toString() {
            return "PageArgs{" +
                    "messagesFragment=" + messagesFragment +
                    ", messagesTypesOutput=" + messagesTypesOutput +
                    ", messageResponseInterface=" + messageResponseInterface +
                    ", messagesInterface=" + messagesInterface +
                    '}';
        }
    }
}
