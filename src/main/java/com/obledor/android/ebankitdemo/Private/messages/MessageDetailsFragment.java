/*
 * Shows one message and lets the user delete it or reply to it. onCreateView reads the PageArgs,
 * finds the views, sets up the buttons and then asks MessageDetailsPresenter for the message. The
 * result comes back through the MessageDetailsView callbacks, which fill the subject, date, HTML
 * body and type label. Deleting takes two steps: showConfirmDeleteMessageDialog builds deleteInput
 * and shows an alert, and confirming sends deleteInput to MessageDeletePresenter, whose success
 * callback tells MessagesInterface and closes the dialog. The tab id passed in decides which
 * buttons appear, and on detach the MessagesFragment's lists are refreshed.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.alert.AlertButtonObject;

import com.obledor.android.core.features.constants.MessageListType;
import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.views.messages.MessageDeleteView;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.DocumentsProviderHandler;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.messages.MessageResponseInterface;
import com.obledor.android.ebankitdemo.interfaces.messages.MessagesInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.io.Serializable;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class MessageDetailsFragment extends BaseFragment implements MessageDetailsView, MessageDeleteView {

    private static final String TAG = "MessageDetailsFragment";
    /**
     * Hash of the Class object, so every instance of this fragment sends the same tag in its
     * inputs during one process run.
     */
    private static final Integer COMPONENT_TAG = MessageDetailsFragment.class.hashCode();

    private SuperRelativeLayout rootView;
    private PageArgs messageDetailsPageArgs;
    private MessageDetailsInput detailsInput;
    private MessageDeleteInput deleteInput;
    /**
     * Null until the details request succeeds; getMessage and the reply page read it.
     */
    private MessageDetailsOutput messageDetails;
    /**
     * Optional list used to turn a message type id into a label; null when the page args are
     * absent or carry none.
     */
    private MessagesTypesOutput messagesTypesOutput;
    private MessagesInterface messagesInterface;

    private TextView messageSubject;
    private TextView messageTypeContact;
    private TextView messageDateHour;
    private WebView messageBodyWv;
    private EbkButton replyBt;
    private EbkButton deleteBt;

    /**
     * Package-visible rather than private because the presenters binder assigns these fields
     * directly.
     */
    @InjectPresenter
    MessageDetailsPresenter messageDetailsPresenter;

    @InjectPresenter
    MessageDeletePresenter messageDeletePresenter;

    /**
     * Fills the views from a loaded message and keeps it for the reply page and getMessage.
     */
    private void formatLayoutMessageDetail(MessageDetailsOutput messageDetails) {
        this.messageDetails = messageDetails;
        messageSubject.setText(messageDetails.getSubject());
        messageDateHour.setText(DateUtils.convertServerDateToDisplayDateTime(this.messageDetails.getCreationDate()));

        messageBodyWv.setBackgroundColor(Color.TRANSPARENT);
        // The body is HTML, loaded with no base URL, UTF-8 encoding and no history URL; the
        // transparent background lets whatever is behind the WebView show through.
        messageBodyWv.loadDataWithBaseURL(null, this.messageDetails.getMessage(), "text/html", "UTF-8", null);

        // The label is the description of the first item whose id equals the message's type id.
        // For example, with items whose ids are A and B and a type id equal to B, the label is B's
        // description. With no match, or with no list at all, the label is cleared.
        if (messagesTypesOutput != null) {
            List<ItemMessagesTypes> itemsMessagesTypes = messagesTypesOutput.getItemsMessagesTypes();
            for (ItemMessagesTypes item : itemsMessagesTypes) {
                // Null items and null ids are skipped rather than compared.
                if (item != null && item.getId() != null) {
                    if (item.getId().equals(messageDetails.getMessageTypeID())) {
                        messageTypeContact.setText(item.getDescription());
                        // Returning here keeps the clearing line below from overwriting the match.
                        return;
                    }
                }
            }
            messageTypeContact.setText("");
        } else {
            messageTypeContact.setText("");
        }

    }

    /**
     * Reads messageDetailsPageArgs, which onCreateView assigns before calling this.
     */
    private void getMessageDetails() {
        detailsInput = new MessageDetailsInput(COMPONENT_TAG, null, messageDetailsPageArgs.getMessageId());
        messageDetailsPresenter.getMessageDetails(detailsInput);
    }

    private void initLayoutUI() {
        messageSubject = rootView.findViewById(R.id.message_detail_msg_subject_tv);
        messageTypeContact = rootView.findViewById(R.id.message_detail_msg_contact_type_tv);
        messageDateHour = rootView.findViewById(R.id.message_detail_msg_date_hour_tv);
        messageBodyWv = rootView.findViewById(R.id.message_detail_msg_body_wv);
        replyBt = rootView.findViewById(R.id.message_detail_msg_reply_bt);
        deleteBt = rootView.findViewById(R.id.message_detail_msg_delete_bt);
        // The buttons are set up here because their visibility depends on the tab id already read
        // from the page args.
        setButtonsUI();
    }

    /**
     * Static entry point that sends the delete request for the given fragment.
     */
    public static void deleteMessageConfirmed(MessageDetailsFragment instance) {
        instance.confirmDeleteMessage();
    }

    private void handleDeleteButtonClick(View view) {
        showConfirmDeleteMessageDialog();
    }

    /**
     * Static forwarder used by the delete button's click lambda.
     */
    public static void onDeleteButtonClick(MessageDetailsFragment instance, View view) {
        instance.handleDeleteButtonClick(view);
    }

    private void handleReplyButtonClick(View view) {
        navigateToReplyScreen();
    }

    /**
     * Static forwarder used by the reply button's click lambda.
     */
    public static void onReplyButtonClick(MessageDetailsFragment instance, View view) {
        instance.handleReplyButtonClick(view);
    }

    /**
     * Sends the deleteInput built when the confirm dialog was shown, so that dialog must come
     * first.
     */
    private void confirmDeleteMessage() {
        messageDeletePresenter.deleteMessage(deleteInput);
    }

    /**
     * Cancel action of the delete dialog; it sends no request.
     */
    public static void doNothing() {
        doNothingAction();
    }

    private static void doNothingAction() {

    }

    private void navigateToReplyScreen() {
        // messageDetails is still null here if the details have not loaded; the type list and
        // response callback are passed through as received.
        MessagesReplyMessageFragment.PageArgs pageArgs = new MessagesReplyMessageFragment.PageArgs(messageDetails,
                messagesTypesOutput, messageDetailsPageArgs.getMessageResponseInterface());

        showDialogFragment(ApplicationPageTag.SECURE_MESSAGES_REPLY_MESSAGE_PAGE_TAG, pageArgs, MessagesReplyMessageFragment.PageArgs.class);
    }

    public static MessageDetailsFragment newInstance() {
        MessageDetailsFragment fragment = new MessageDetailsFragment();
        return fragment;
    }

    /**
     * Runs on detach so the list screen reflects any delete; only the first MessagesFragment found
     * is refreshed.
     */
    private void refreshAllMessages() {
        // The activity can be gone at this point, in which case there is nothing to refresh.
        if (getActivity() == null) {
            return;
        }
        for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessagesFragment) {
                ((MessagesFragment) fragment).refreshLists();
                break;
            }
        }

    }

    /**
     * Delete appears on every tab except DELETED, and reply only on RECEIVED; otherwise the
     * buttons keep the visibility set in the layout. For example, the RECEIVED tab gets both
     * buttons, and any other non-deleted tab gets only delete.
     */
    private void setButtonsUI() {
        if (messageDetailsPageArgs.getSelectedTabId() != MessageListType.DELETED.getType()) {
            deleteBt.setVisibility(View.VISIBLE);
            deleteBt.setOnClickListener(view -> onDeleteButtonClick(this, view));
            if (messageDetailsPageArgs.getSelectedTabId() == MessageListType.RECEIVED.getType()) {
                replyBt.setVisibility(View.VISIBLE);
                replyBt.setOnClickListener(view -> onReplyButtonClick(this, view));
            }
        }
    }

    /**
     * Returns null until the details arrive.
     */
    public String getMessage() {
        return messageDetails != null ? messageDetails.getMessage() : null;
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_message_details, container, false);
        // The page args held by BaseFragment are cast to this class's PageArgs.
        messageDetailsPageArgs = (PageArgs) pageArgs;
        if (messageDetailsPageArgs != null) {
            messagesTypesOutput = messageDetailsPageArgs.getMessagesTypesOutput();
            messagesInterface = messageDetailsPageArgs.getMessagesInterface();
        }
        // The views must be found before the request, because the success callback writes into
        // them.
        initLayoutUI();
        getMessageDetails();
        return rootView;
    }

    @Override
    public void onDeleteMessageFailed(String message, ErrorObj error) {
        // The server message is ignored here and a generic error string is shown instead.
        showDialogTopErrorMessage(getResources().getString(R.string.generic_global_error_message));
    }

    @Override
    public void onDeleteMessageSuccess(MessageActionOutput messageActionOutput) {
        // The list owner is notified before this screen closes.
        messagesInterface.deletedFromDetails();
        closeBaseDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after super.onDetach, so getActivity may already be null inside refreshAllMessages.
        refreshAllMessages();
    }

    @Override
    public void onMessageDetailsFailed(String message, ErrorObj error) {
        // Unlike a failed delete, a failed load shows the message the presenter passed in.
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onMessageDetailsSuccess(MessageDetailsOutput output) {
        // A null output leaves the views unchanged.
        if(output != null)
            formatLayoutMessageDetail(output);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and hides both buttons on the DELETED tab, whatever visibility they
        // had before.
        if (messageDetailsPageArgs.getSelectedTabId() == MessageListType.DELETED.getType()) {
            replyBt.setVisibility(View.GONE);
            deleteBt.setVisibility(View.GONE);
        }
    }

    public void showConfirmDeleteMessageDialog() {
        // Built when the dialog opens, so confirmDeleteMessage uses the message id current at that
        // moment.
        deleteInput = new MessageDeleteInput(COMPONENT_TAG, null, messageDetailsPageArgs.getMessageId());

        AlertButtonObject confirmButton = new AlertButtonObject(getResources().getString(R.string.global_remove_label),
                new DocumentsProviderHandler(1, this));
        AlertButtonObject cancelBtn = new AlertButtonObject(getResources().getString(R.string.global_cancel_label),
                MessageDetailsFragment::doNothing);

        // Both texts come from resources; the confirm button comes first, then cancel.
        showAlertWithTwoButtons(getResources().getString(R.string.global_confirmation_label), getResources().getString(R.string.bank_messages_details_confirm_delete_message), confirmButton, cancelBtn, 0, false);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    /**
     * Per-message arguments for this page: the tab it was opened from, the message id, an optional
     * types list and two callbacks, one passed on to the reply page and one told about deletes.
     */
    public static class PageArgs implements Serializable {

        /**
         * Compared with MessageListType type values to decide which buttons show.
         */
        private int selectedTabId;
        private String messageId;
        private MessagesTypesOutput messagesTypesOutput;
        private MessageResponseInterface messageResponseInterface;
        private MessagesInterface messagesInterface;

        public PageArgs(int selectedTabId, String messageId, MessagesTypesOutput messagesTypesOutput,
                        MessageResponseInterface messageResponseInterface, MessagesInterface messagesInterface) {
            this.selectedTabId = selectedTabId;
            this.messageId = messageId;
            this.messagesTypesOutput = messagesTypesOutput;
            this.messageResponseInterface = messageResponseInterface;
            this.messagesInterface = messagesInterface;
        }

        public String getMessageId() {
            return messageId;
        }

        public MessageResponseInterface getMessageResponseInterface() {
            return messageResponseInterface;
        }

        public MessagesInterface getMessagesInterface() {
            return messagesInterface;
        }

        public MessagesTypesOutput getMessagesTypesOutput() {
            return messagesTypesOutput;
        }

        public int getSelectedTabId() {
            return selectedTabId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setMessageResponseInterface(MessageResponseInterface messageResponseInterface) {
            this.messageResponseInterface = messageResponseInterface;
        }

        public void setMessagesInterface(MessagesInterface messagesInterface) {
            this.messagesInterface = messagesInterface;
        }

        public void setMessagesTypesOutput(MessagesTypesOutput messagesTypesOutput) {
            this.messagesTypesOutput = messagesTypesOutput;
        }

        public void setSelectedTabId(int selectedTabId) {
            this.selectedTabId = selectedTabId;
        }

        @Override
        public String toString() {
            // Includes every field, so the callbacks appear through their own toString.
            return "PageArgs{" +
                    "selectedTabId=" + selectedTabId +
                    ", messageId='" + messageId + '\'' +
                    ", messagesTypesOutput=" + messagesTypesOutput +
                    ", messageResponseInterface=" + messageResponseInterface +
                    ", messagesInterface=" + messagesInterface +
                    '}';
        }
    }
}
