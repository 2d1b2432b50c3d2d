/*
 * Shows the user's deleted secure messages as a paged, swipe-refreshable list filtered by dates
 * and a message type read from the parent MessagesFragment. onCreate takes the parent and its
 * callbacks from PageArgs and registers as the DELETED tab; onDestroy removes that registration.
 * onCreateView wires the list and requests page 1 through the presenter, whose success or failure
 * callback builds the list or an error state. The page number, the accumulated messagesList,
 * totalCount and serviceError are shared by the load, load-more, refresh and resume paths.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.core.features.views.messages.MessagesListView;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.output.messages.MessageListOutput;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;
import com.obledor.android.core.utils.DateUtils;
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
import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MessagesDeletedListFragment extends BaseFragment implements MessagesListView, OnMoreListener, SwipeRefreshLayout.OnRefreshListener, MessagesTabInterface {

    private static final String TAG = "MessagesDeletedListFragment";

    /**
     * Hash of the Class object, so every instance in a process passes the same value as the first
     * argument of each MessagesListInput.
     */
    private static final Integer COMPONENT_TAG = MessagesDeletedListFragment.class.hashCode();
    /**
     * Number of items asked for per request; with page it selects which slice the server returns.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Written by Moxy through MessagesDeletedListFragment$$PresentersBinder.bind; it is
     * package-private so that binder can assign it, and getMessagesList needs it set.
     */
    @InjectPresenter
    MessagesListPresenter messagesListPresenter;

    private PageArgs messagesDeletedListPageArgs;

    private SuperRelativeLayout mainContainerView;

    private TextView filterText;

    private SuperRecyclerView messagesListView;

    protected MessagesAdapter messagesAdapter;

    /**
     * Server-side total taken from the first item of the latest page; onMoreAsked compares it with
     * messagesList.size() to decide whether to fetch more.
     */
    private int totalCount;

    /**
     * 1-based page index: onMoreAsked increments it, and refreshMessagesList resets it to 1.
     */
    private int page = 1;

    /**
     * Pages accumulate here; this one instance is passed to every MessagesAdapter built in
     * buildListData and is indexed by the item click handler.
     */
    protected List<MessageItem> messagesList = new ArrayList<>();

    private MessagesListInput messagesListInput;

    private View rootView;

    /**
     * Fixed to DELETED; identifies this tab to the parent and to the details screen.
     */
    private MessageListType currentTabId = MessageListType.DELETED;

    private MessagesFragment messagesFragment;

    private MessagesTypesOutput messagesTypesOutput;

    private MessageResponseInterface messageResponseInterface;

    private MessagesInterface messagesInterface;

    /**
     * True after a failed load, false after a success; onResume uses it to decide whether the
     * parent's new-message button is shown.
     */
    private boolean serviceError;

    public MessagesDeletedListFragment() {
        // Requires empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no page arguments the parent and all callbacks stay null, and the date and type
        // getters below then return null.
        messagesDeletedListPageArgs = (PageArgs) pageArgs;

        if (messagesDeletedListPageArgs != null) {
            messagesFragment = messagesDeletedListPageArgs.getMessagesFragment();
            if (messagesFragment != null) {
                // Lets the parent reach this tab through MessagesTabInterface, for example to call
                // refreshLists.
                messagesFragment.setMessagesTabInterface(this, currentTabId);
            }
            messagesTypesOutput = messagesDeletedListPageArgs.getMessagesTypesOutput();
            messageResponseInterface = messagesDeletedListPageArgs.getMessageResponseInterface();
            messagesInterface = messagesDeletedListPageArgs.getMessagesInterface();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_messages_deleted_list, container, false);

        initLayoutUI();

        // initLayoutUI has to run first, since formatSearchText uses filterText and
        // getMessagesList uses mainContainerView and messagesListView.
        formatSearchText();
        getMessagesList();

        return rootView;
    }

    private void formatSearchText() {
        filterText.setText(getResources().getString(R.string.messages_request_start_date)
                + " " + getStartDate() + " " + getResources().getString(R.string.messages_request_end_date) + " " + getEndDate());
    }

    private String getStartDate() {
        return messagesFragment != null ? messagesFragment.getRequestStartDate() : null;
    }

    private String getEndDate() {
        return messagesFragment != null ? messagesFragment.getRequestEndDate() : null;
    }

    private void initLayoutUI() {
        filterText = rootView.findViewById(R.id.filterText);
        mainContainerView = rootView.findViewById(R.id.mainContainerView);

        messagesListView = rootView.findViewById(R.id.listContent);
        // A new view was just inflated, so the adapter is dropped; buildListData then treats the
        // next result as a first load and adds the divider to this new list view.
        messagesAdapter = null;
        messagesListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messagesListView.setOnMoreListener(this);
        messagesListView.setRefreshListener(this);

        messagesListView.setRefreshingColorResources(R.color.color_accent, R.color.color_accent, R.color.color_accent, R.color.color_accent);
    }

    private void getMessagesList() {
        mainContainerView.showLoadingView();

        // Built from the current page and the parent's current filters on every call, so
        // load-more, refresh and retry all read the latest dates and type.
        messagesListInput = new MessagesListInput(
                COMPONENT_TAG,
                null,
                getStartDateToServer(),
                getEndDateToServer(),
                getMessageType(),
                page,
                PAGE_SIZE);

        // The result comes back through onGetDeletedMessagesSuccess or onGetDeletedMessagesFailed.
        messagesListPresenter.getDeletedMessages(messagesListInput);
    }

    private String getStartDateToServer() {
        // The parent stores dates in display form; DateUtils turns them into the form sent in the
        // request.
        return messagesFragment != null ? DateUtils.convertDisplayStartDateToServer(messagesFragment.getRequestStartDate()) : null;
    }

    private String getEndDateToServer() {
        return messagesFragment != null ? DateUtils.convertDisplayEndDateToServer(messagesFragment.getRequestEndDate()) : null;
    }

    private Integer getMessageType() {
        return messagesFragment != null ? messagesFragment.getSelectedSearchMessageTypeId() : null;
    }

    @Override
    public void onGetDeletedMessagesSuccess(MessageListOutput messageListOutput) {
        serviceError = false;
        mainContainerView.hideLoadingView();
        messagesListView.setVisibility(View.VISIBLE);


        if (messageListOutput != null) {
            // An empty page gives totalCount 0, which stops further load-more requests. Example:
            // total 45 with 20 per page loads 20, then 40, then 45, and paging stops once size
            // equals total.
            totalCount = messageListOutput.getItems().size() > 0 ? messageListOutput.getItems().get(0).getTotalCount() : 0;
            buildListData(messageListOutput.getItems());
        }

        // The new-message button is shown again once a load succeeds.
        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment) getParentFragment()).showNewMessageButton(true);
        }

    }

    @Override
    public void onGetInboxMessagesSuccess(MessageListOutput messageListOutput) {

    }

    @Override
    public void onGetOutboxMessagesSuccess(MessageListOutput messageListOutput) {

    }

    @Override
    public void onDeleteButton(String messageId) {}

    @Override
    public void onGetDeletedMessagesFailed(String errorMessage, ErrorObj errorObj) {
        mainContainerView.hideLoadingView();
        serviceError = true;
        messagesListView.setVisibility(View.GONE);
        // The retry calls getMessagesList with the current page, so a failed load-more retries the
        // same page, not page 1.
        showErrorState(errorMessage, this::getMessagesList);
        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment) getParentFragment()).showNewMessageButton(false);
        }
    }

    @Override
    public void onGetInboxMessagesFailed(String errorMessage, ErrorObj errorObj) {

    }

    @Override
    public void onGetOutboxMessagesFailed(String errorMessage, ErrorObj errorObj) {

    }


    private void buildListData(List<MessageItem> messages) {
        if (messages != null) {
            // Page 1 replaces the contents (first load or refresh); later pages append.
            if (page == 1) {
                messagesList.clear();
            }
            messagesList.addAll(messages);
        }

        // Page 1 (first load or refresh) sets the adapter over the accumulated list, which also
        // stops the refresh spinner, and the divider is added once per list view; later pages only
        // notify it.
        if (page == 1 || messagesAdapter == null) {
            if (messagesAdapter == null)
                messagesListView.addItemDecoration(new ContactItemDecoration(MobileApplicationClass.getInstance().getContext()));
            messagesAdapter = new MessagesAdapter(getActivity(),
                    this, R.layout.list_item_message, messagesList, false);
            messagesListView.setAdapter(messagesAdapter);
        } else {
            messagesAdapter.notifyDataSetChanged();
            messagesListView.hideMoreProgress();
        }

        // Set again on each call so the current adapter has it; the clicked position indexes
        // messagesList.
        messagesAdapter.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            MessageItem message = messagesList.get(i);
            navigateToDetailsScreen(message);
        });

        // With no messages, the recycler is hidden from accessibility services and the empty-state
        // view takes its place; otherwise any state view is cleared.
        if (messagesList == null || messagesList.isEmpty()) {
            messagesListView.getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            showStateView(ApplicationStatesUtils.getMessagesEmptyState());
        } else {
            messagesListView.getRecyclerView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            cleanStateView();
        }
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // More pages exist only while fewer items are loaded than the server reported.
        if (messagesList.size() < totalCount) {
            page++;
            getMessagesList();
        } else {
            // Everything is loaded, so only the load-more spinner is cleared.
            messagesListView.hideMoreProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messagesFragment != null) {
            // Removes the registration made in onCreate so the parent no longer calls a destroyed
            // tab.
            messagesFragment.setMessagesTabInterface(null, currentTabId);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads from page 1.
        refreshMessagesList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning to this tab the button reflects the last load: hidden after a failure,
        // shown otherwise.
        if (getParentFragment() instanceof MessagesFragment) {
            ((MessagesFragment) getParentFragment()).showNewMessageButton(!serviceError);
        }
    }

    /*
     * Public Methods
     * */
    public void refreshMessagesList() {
        // Clears any empty or error state before the loading view appears.
        cleanStateView();

        messagesList.clear();
        // Resetting to page 1 makes buildListData rebuild the adapter and the load start from the
        // first slice.
        page = 1;
        getMessagesList();
    }

    private void navigateToDetailsScreen(MessageItem message) {
        // The details screen receives this tab's type, the message ID and the same callbacks this
        // fragment got in PageArgs.
        MessageDetailsFragment.PageArgs messageDetailsArgs = new MessageDetailsFragment.PageArgs(
                currentTabId.getType(),
                message.getMessageID(),
                messagesTypesOutput,
                messageResponseInterface,
                messagesInterface);

        // The details page opens as a dialog, so this list stays underneath.
        showDialogFragment(ApplicationPageTag.SECURE_MESSAGES_MESSAGE_DETAILS_PAGE_TAG, messageDetailsArgs, MessageDetailsFragment.PageArgs.class);
    }

    @Override
    public void refreshLists() {
        // Rereads the parent's dates into the label, then reloads from page 1 with the current
        // filters.
        formatSearchText();
        refreshMessagesList();
    }

    /**
     * Serializable holder for the parent fragment, message types and two callbacks; onCreate reads
     * it once through BaseFragment's pageArgs.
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

        @Override
        public String toString() {
            // Output includes each held object's own toString.
            return "PageArgs{" +
                    "messagesFragment=" + messagesFragment +
                    ", messagesTypesOutput=" + messagesTypesOutput +
                    ", messageResponseInterface=" + messageResponseInterface +
                    ", messagesInterface=" + messagesInterface +
                    '}';
        }
    }
}
