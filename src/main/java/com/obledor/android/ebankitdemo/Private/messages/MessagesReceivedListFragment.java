/*
 * Shows the received-messages tab: it loads the inbox in pages of 20 for the date range and
 * message type chosen in the parent MessagesFragment, and lets the user open or delete a message.
 * onCreate takes its collaborators from PageArgs and registers with MessagesFragment as the
 * RECEIVED tab. onCreateView builds the list, writes the filter caption and requests the current
 * page. The list presenter answers through onGetInboxMessagesSuccess or onGetInboxMessagesFailed,
 * and the success path feeds buildListData. Scrolling to the end raises page, while a swipe,
 * refreshLists or refreshMessagesList resets it to 1. messagesList, page and totalCount together
 * decide whether more pages remain.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alert.AlertButtonObject;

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

import decoration.ContactItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Acts as the view for both presenters, as the list's load-more and swipe-refresh listener, and as
 * the tab object that MessagesFragment can call back.
 */
public class MessagesReceivedListFragment extends BaseFragment implements MessagesListView, MessageDeleteView,  OnMoreListener, SwipeRefreshLayout.OnRefreshListener, MessagesTabInterface {

    private static final String TAG = "MessagesReceivedListFragment";
    /**
     * Taken from the Class object's hash, so every instance in one process sends the same tag in
     * its inputs.
     */
    private static final Integer COMPONENT_TAG = MessagesReceivedListFragment.class.hashCode();
    private static final int PAGE_SIZE = 20;

    /**
     * The adapter is built on this same list instance, so clear and addAll change what it shows
     * and must be followed by a new adapter or a notify call.
     */
    protected List<MessageItem> messagesList = new ArrayList<>();
    protected MessagesAdapter messagesAdapter;

    @InjectPresenter
    MessagesListPresenter messagesListPresenter;
    @InjectPresenter
    MessageDeletePresenter messageDeletePresenter;
    private MessagesFragment messagesFragment;
    private PageArgs messagesReceivedListPageArgs;
    private MessageDeleteInput deleteInput;

    /**
     * Copied from the first item of the latest response and compared with messagesList.size() to
     * decide whether another page exists.
     */
    private int totalCount;
    private MessageListType currentTabId = MessageListType.RECEIVED;
    /**
     * The 1-based page number sent with the next request. Page 1 tells buildListData to replace
     * the list rather than append to it.
     */
    private int page = 1;

    private View rootView;
    private TextView filterText;
    private SuperRecyclerView messagesListView;
    private SuperRelativeLayout mainContainerView;
    private MessagesListInput messagesListInput;
    private MessagesTypesOutput messagesTypesOutput;
    private MessageResponseInterface messageResponseInterface;
    private MessagesInterface messagesInterface;

    /**
     * Remembers whether the last inbox load failed, so onResume can hide the new-message button
     * again.
     */
    private boolean serviceError;

    public MessagesReceivedListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageArgs comes from BaseFragment. When it is not a non-null PageArgs, messagesFragment
        // stays null and every date and type getter below returns null.
        messagesReceivedListPageArgs = (PageArgs) pageArgs;
        if (messagesReceivedListPageArgs != null) {
            messagesFragment = messagesReceivedListPageArgs.getMessagesFragment();
            // Registers this tab with the parent; onDestroy undoes this by passing null for the
            // same tab id.
            messagesFragment.setMessagesTabInterface(this, currentTabId);
            messagesTypesOutput = messagesReceivedListPageArgs.getMessagesTypesOutput();
            messageResponseInterface = messagesReceivedListPageArgs.getMessageResponseInterface();
            messagesInterface = messagesReceivedListPageArgs.getMessagesInterface();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_received_messages, container, false);
        initLayoutUI();
        formatSearchText();
        getMessagesList();
        return rootView;
    }

    private void initLayoutUI() {
        filterText = rootView.findViewById(R.id.filterText);
        mainContainerView = rootView.findViewById(R.id.mainContainer);
        messagesListView = rootView.findViewById(R.id.superRecyclerView);
        // Clearing the adapter makes the next buildListData add the divider and attach a new
        // adapter to this freshly inflated list.
        messagesAdapter = null;

        messagesListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messagesListView.setOnMoreListener(this);
        messagesListView.setRefreshListener(this);
        messagesListView.setRefreshingColorResources(R.color.blue_light, R.color.blue_light, R.color.blue_light, R.color.blue_light);
    }

    private void getMessagesList() {
        mainContainerView.showLoadingView();
        // Sends the server-format date range, the type id, the current page and PAGE_SIZE; the
        // result returns through onGetInboxMessagesSuccess or onGetInboxMessagesFailed.
        messagesListInput = new MessagesListInput(COMPONENT_TAG, null,
                getStartDateToServer(), getEndDateToServer(), getMessageType(), page, PAGE_SIZE);
        messagesListPresenter.getInboxMessages(messagesListInput);
    }

    private void formatSearchText() {
        //noinspection ConstantConditions
        String text = getResources().getString(R.string.from) + " " + getStartDate() + " " + getResources().getString(R.string.hifen) + " " + getEndDate();
        filterText.setText(text);
    }

    @Override
    public void onGetInboxMessagesSuccess(MessageListOutput messageListOutput) {
        mainContainerView.hideLoadingView();
        serviceError = false;
        messagesListView.setVisibility(View.VISIBLE);
        // A null output only hides the loader; the list, totalCount and adapter stay as they were.
        if (messageListOutput != null) {
            if (messageListOutput.getItems().size() > 0) {
                // An empty page sets totalCount to 0, so onMoreAsked stops asking for more.
                totalCount = messageListOutput.getItems().get(0).getTotalCount();
            } else {
                totalCount = 0;
            }
            buildListData(messageListOutput.getItems());
        }
        // The new-message button is shown only when this tab sits inside a MessagesFragment.
        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment) getParentFragment()).showNewMessageButton(true);
        }
    }

    @Override
    public void refreshLists() {
        formatSearchText();
        refreshMessagesList();
    }

    @Override
    public void onGetInboxMessagesFailed(String error, ErrorObj errorObj) {
        mainContainerView.hideLoadingView();
        serviceError = true;
        messagesListView.setVisibility(View.GONE);
        // Retry reloads the same page number that failed.
        showErrorState(error, this::getMessagesList);
        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment) getParentFragment()).showNewMessageButton(false);
        }
    }

    @Override
    public void onGetOutboxMessagesSuccess(MessageListOutput messageActionOutput) {

    }

    @Override
    public void onGetOutboxMessagesFailed(String error, ErrorObj errorObj) {

    }

    @Override
    public void onGetDeletedMessagesSuccess(MessageListOutput messageActionOutput) {

    }

    @Override
    public void onGetDeletedMessagesFailed(String error, ErrorObj errorObj) {

    }

    @Override
    public void onDeleteMessageSuccess(MessageActionOutput messageActionOutput) {
        showDialogTopSuccessMessage(getResources().getString(R.string.message_deleted));
        // Reloading goes through the parent, so without a MessagesFragment the deleted row stays
        // visible.
        if (messagesFragment != null) {
            messagesFragment.refreshLists();
        }
    }

    @Override
    public void onDeleteMessageFailed(String error, ErrorObj errorObj) {
        showDialogTopErrorMessage(getResources().getString(R.string.message_delete_error));
    }

    @Override
    public void onMoreAsked(int itemsCount, int maxLastVisiblePosition, int lastVisiblePosition) {
        // Example with totalCount 45: after page 1, 20 < 45 loads page 2; then 40 < 45 loads page
        // 3; then 45 is not below 45, so only the more-progress indicator is hidden.
        if (messagesList.size() < totalCount) {
            page++;
            getMessagesList();
        } else {
            messagesListView.hideMoreProgress();

        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. Page 1 (first load or refresh) sets
     * the adapter, which also stops the refresh spinner, and the divider is added once per view;
     * later pages only notify the adapter.
     */
    private void buildListData(List<MessageItem> messageItemList) {
        if (messageItemList != null) {
            if (page == 1) {
                messagesList.clear();
            }
            messagesList.addAll(messageItemList);

        }
        if (page == 1 || messagesAdapter == null) {
            if (messagesAdapter == null)
                messagesListView.addItemDecoration(new ContactItemDecoration(MobileApplicationClass.getInstance().getContext()));
            messagesAdapter = new MessagesAdapter(getActivity(), this, R.layout.payment_group_row_item, messagesList, true);
            messagesListView.setAdapter(messagesAdapter);
        } else {
            messagesAdapter.notifyDataSetChanged();
            messagesListView.hideMoreProgress();
        }
        // Set again after every build because a new adapter may have replaced the old one;
        // position indexes directly into messagesList.
        messagesAdapter.setOnItemClickListener((parent, view, position, id) -> navigateToDetailsScreen(messagesList.get(position)));
        if (messagesList == null || messagesList.isEmpty()) {
            // While the empty state is shown, the empty recycler is hidden from accessibility
            // services.
            messagesListView.getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            showStateView(ApplicationStatesUtils.getMessagesEmptyState());
        } else {
            messagesListView.getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            cleanStateView();
        }
    }

    private void navigateToDetailsScreen(MessageItem messageItem) {
        // Passes the tab type and the message id, along with the shared types output and
        // callbacks, to the details dialog.
        MessageDetailsFragment.PageArgs pageArgs = new MessageDetailsFragment.PageArgs(currentTabId.getType(), messageItem.getMessageID(), messagesTypesOutput, messageResponseInterface, messagesInterface);
        showDialogFragment(ApplicationPageTag.SECURE_MESSAGES_MESSAGE_DETAILS_PAGE_TAG, pageArgs, MessageDetailsFragment.PageArgs.class);
    }

    /**
     * Returns the date in display form for the caption; the ToServer variants below convert the
     * same parent value for the request.
     */
    private String getStartDate() {
        if (messagesFragment != null) {
            return messagesFragment.getRequestStartDate();
        }
        return null;
    }

    private String getEndDate() {
        if (messagesFragment != null) {
            return messagesFragment.getRequestEndDate();
        }
        return null;
    }

    private String getStartDateToServer() {
        if (messagesFragment != null) {
            return GlobalizationDateUtils.convertDisplayStartDateToServer(messagesFragment.getRequestStartDate());
        }
        return null;
    }

    private String getEndDateToServer() {
        if (messagesFragment != null) {
            return GlobalizationDateUtils.convertDisplayEndDateToServer(messagesFragment.getRequestEndDate());
        }
        return null;
    }

    private Integer getMessageType() {
        if (messagesFragment != null) {
            return messagesFragment.getSelectedSearchMessageTypeId();
        }
        return null;
    }

    @Override
    public void onDeleteButton(String messageId) {
        // Deletion only starts after the user confirms in the dialog.
        showConfirmDeleteMessageDialog(messageId);
    }

    public void showConfirmDeleteMessageDialog(String idMessage) {

        // Binds this fragment and the message id into the OK action; the cancel action gets index
        // 0.
        BottomSheetActionListener confirmAction = new BottomSheetActionListener(this, idMessage);
        IndexedDialogListener cancelAction = new IndexedDialogListener(0);

        showAlertWithTwoButtons(getResources().getString(R.string.dashboardAlertButtonText), getResources().getString(R.string.message_delete_alert_question), new AlertButtonObject(getResources().getString(R.string.ok), confirmAction), new AlertButtonObject(getResources().getString(R.string.cancel), cancelAction), 0, false);
    }

    /**
     * Static, so the fragment must be passed in; its messageDeletePresenter must already be bound,
     * and the answer arrives in onDeleteMessageSuccess or onDeleteMessageFailed.
     */
    public static void confirmDeleteMessage(MessagesReceivedListFragment fragmentActivity, String idMessage) {
        fragmentActivity.deleteInput = new MessageDeleteInput(COMPONENT_TAG, null, idMessage);
        fragmentActivity.messageDeletePresenter.deleteMessage(fragmentActivity.deleteInput);
    }

    public static void cancelDeleteMessage() {
    }

    /**
     * Carries the parent fragment, the message types and the two callbacks from MessagesFragment
     * into onCreate.
     */
    public static class PageArgs implements Serializable {
        private MessagesFragment messagesFragment;
        private MessagesTypesOutput messagesTypesOutput;
        private MessageResponseInterface messageResponseInterface;
        private MessagesInterface messagesInterface;

        public PageArgs(MessagesFragment messagesFragment, MessagesTypesOutput messagesTypesOutput, MessageResponseInterface messageResponseInterface, MessagesInterface messagesInterface) {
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

        @NonNull
        @Override
        public String toString() {
            // Builds a debug string from all four fields using their own toString values.
            return "PageArgs{" +
                    "messagesFragment=" + messagesFragment +
                    ", messagesTypesOutput=" + messagesTypesOutput +
                    ", messageResponseInterface=" + messageResponseInterface +
                    ", messagesInterface=" + messagesInterface +
                    '}';
        }
    }


    /**
     * Order matters: the state view and list are cleared and page is set to 1 before the request,
     * so buildListData replaces the data and rebuilds the adapter.
     */
    public void refreshMessagesList() {
        cleanStateView();
        messagesList.clear();
        page = 1;
        getMessagesList();
    }

    @Override
    public void onRefresh() {
        refreshMessagesList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the new-message button from the outcome of the last load, since the parent may
        // have changed it while this tab was away.
        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment) getParentFragment()).showNewMessageButton(!serviceError);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the tab so that MessagesFragment no longer calls a destroyed fragment.
        if (messagesFragment != null) {
            messagesFragment.setMessagesTabInterface(null, currentTabId);
        }
    }
}
