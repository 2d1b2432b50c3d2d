/*
 * Shows a received message and lets the user send a reply to it. onCreateView reads the original
 * message, the list of message types and a result callback from PageArgs. It then fills in the
 * subject, date, HTML body and type description, and requires the reply body to be non-empty. On
 * send, the body is checked, then a MessageSendInput with a "Re:" subject and the original quoted
 * below is passed to the presenter. The presenter's callbacks either notify the callback and close
 * the dialog, or show an error banner. A send tap and a detach also make the first
 * MessagesFragment in the activity refresh its lists.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.core.features.views.messages.MessageSendView;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ToolbarOptionSelectedInterface;
import com.obledor.android.ebankitdemo.interfaces.messages.MessageResponseInterface;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.io.Serializable;
import java.util.List;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import moxy.presenter.InjectPresenter;

public class MessagesReplyMessageFragment extends BaseFragment implements MessageSendView {

    private static final String TAG = "MessagesReplyMessageFragment";
    /**
     * Identifies this screen's requests to the presenter. It comes from the Class object's hash,
     * so it stays the same within one process.
     */
    private static final Integer COMPONENT_TAG = MessagesReplyMessageFragment.class.hashCode();
    private TextView messageSubject;
    private TextView messageTypeContact;
    private EbkEditTextView messageBodyEbkEtv;
    private TextView messageDateHour;
    private WebView messageBodyWv;
    private EbkButton sendBt;
    private SuperRelativeLayout rootView;
    private PageArgs replyMessagePageArgs;
    private MessageDetailsOutput messageDetailsOutput;
    private MessagesTypesOutput messagesTypesOutput;
    private MessageResponseInterface messageResponseInterface;
    private MessageSendInput messageSendInput;

    /**
     * Assigned by the generated presenter binder, not in this class.
     */
    @InjectPresenter
    MessageSendPresenter messageSendPresenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_messages_reply_message, container, false);
        // pageArgs comes from BaseFragment; the three values copied from it are read by every
        // later step of the screen.
        replyMessagePageArgs = (PageArgs) pageArgs;
        if (replyMessagePageArgs != null) {
            messageDetailsOutput = replyMessagePageArgs.getMessageDetailsOutput();
            messagesTypesOutput = replyMessagePageArgs.getMessagesTypesOutput();
            messageResponseInterface = replyMessagePageArgs.getMessageResponseInterface();
        }

        // Sends toolbar taps, including the back button, to the handler below instead of the
        // dialog's default handling.
        getCurrentBaseDialogFragment().setToolbarOptionSelectedInterface(getCustomToolbarOptionSelectedInterface());
        initLayoutUI();
        // Makes sure no loading overlay is left visible when the screen first appears.
        hideLoading();
        return rootView;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    private void initLayoutUI() {
        messageSubject = rootView.findViewById(R.id.messagesReplyMessageSubjectTv);
        messageTypeContact = rootView.findViewById(R.id.messagesReplyMessageTypeContactTv);
        messageDateHour = rootView.findViewById(R.id.messagesReplyMessageDateHourTv);
        messageBodyEbkEtv = rootView.findViewById(R.id.messagesReplyMessageBodyEbkEtv);
        // A length "greater than 0" means the reply needs at least one character; validateEditText
        // in handleSendClick applies this rule.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)), messageBodyEbkEtv);
        messageBodyWv = rootView.findViewById(R.id.messagesReplyMessageBodyWv);

        sendBt = rootView.findViewById(R.id.messagesFormSendBt);
        sendBt.setOnClickListener(view -> handleSendClick());
        formatLayoutMessageDetail();
    }

    private void handleSendClick() {
        // If the check fails, no request is sent and only a warning banner is shown.
        if (messageBodyEbkEtv.validateEditText()) {
            messageBodyEbkEtv.hideError();
            replyMessage();
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.msg_empty_messageBody));
        }
        // Runs whether or not the body was valid, and right after the send starts rather than
        // after the response arrives.
        refreshAllMessages();
    }

    private void refreshAllMessages() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            // Only the first MessagesFragment found is refreshed. After detach getActivity can be
            // null, and then nothing happens.
            for (Fragment fragment : fragments) {
                if (fragment instanceof MessagesFragment) {
                    ((MessagesFragment) fragment).refreshLists();
                    break;
                }
            }
        }
    }

    private void replyMessage() {
        // The reply is the typed text, an HTML rule, then the original HTML. For example, "Thanks"
        // replying to "<p>Hi</p>" gives "Thanks<hr><p>Hi</p>".
        String messageBody = messageBodyEbkEtv.getText() + "<hr>" + messageDetailsOutput.getMessage();
        // No space follows "Re:", so subject "Hello" becomes "Re:Hello". The message ID is sent as
        // a string and must be non-null for toString.
        messageSendInput = new MessageSendInput(COMPONENT_TAG, null,
                "Re:" + messageDetailsOutput.getSubject(), messageBody,
                messageDetailsOutput.getMessageTypeID(), messageDetailsOutput.getMessageID().toString());
        // The result comes back later through onSendMessageSuccess or onSendMessageFailed.
        messageSendPresenter.sendNewMessage(messageSendInput);
    }

    private void formatLayoutMessageDetail() {
        messageSubject.setText(messageDetailsOutput.getSubject());
        messageDateHour.setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(
                messageDetailsOutput.getCreationDate(), DateType.Short, DateDisplayType.DateAndTime));

        messageBodyWv.setBackgroundColor(Color.TRANSPARENT);
        // The original body is rendered as HTML with no base URL; the transparent background set
        // above lets the layout show through.
        messageBodyWv.loadDataWithBaseURL(null, messageDetailsOutput.getMessage(), "text/html", "UTF-8", null);

        // Finds the description of the type whose id matches the message's type id; null entries
        // and null ids are skipped. For types [{3, "Loans"}] and type id 3, "Loans" is shown.
        if (messagesTypesOutput != null) {
            for (ItemMessagesTypes messagesType : messagesTypesOutput.getItemsMessagesTypes()) {
                if (messagesType != null && messagesType.getId() != null && messagesType.getId().equals(messageDetailsOutput.getMessageTypeID())) {
                    messageTypeContact.setText(messagesType.getDescription());
                    return;
                }
            }
            // Reached when no type matches; both this branch and the missing-list branch clear the
            // label.
            messageTypeContact.setText("");
        } else
            messageTypeContact.setText("");
    }

    private ToolbarOptionSelectedInterface getCustomToolbarOptionSelectedInterface() {
        return (integer, o) -> {
            // Only the back button is handled; any other toolbar option does nothing.
            if (integer == R.id.btn_back) {
                // If a reply has been typed, the user is asked to confirm; an empty body closes
                // the dialog at once.
                if (validateFieldsFilled()) {
                    showDiscardMessageDialog();
                } else closeBaseDialog();
            }
        };
    }

    /**
     * "Exit" closes the dialog; "reply" calls replyMessage directly, without the validation
     * done on send.
     */
    private void showDiscardMessageDialog() {
        showAlertWithTwoButtons(null, getResources().getString(R.string.msg_discard_action),
                new AlertButtonObject(getResources().getString(R.string.exit), () -> {
                    closeBaseDialog();
                }),
                new AlertButtonObject(getResources().getString(R.string.reply), this::replyMessage), 2, false);
    }

    /**
     * Checks for any text at all without trimming, so a body of only spaces still counts as
     * filled.
     */
    private boolean validateFieldsFilled() {
        return messageBodyEbkEtv != null && messageBodyEbkEtv.getText() != null && !messageBodyEbkEtv.getText().isEmpty();
    }

    private void dialogTopErrorMessage() {
        showDialogTopErrorMessage(getResources().getString(R.string.msg_reply_message_error));
    }

    /**
     * Shows nothing itself; it only reports success (true) to the caller's callback, if one was
     * given.
     */
    private void dialogTopSuccessMessage() {
        if (messageResponseInterface != null) {
            messageResponseInterface.onMessageResponse(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Refreshing again on detach lets the message lists reflect a reply that finished while
        // this screen was open.
        refreshAllMessages();
    }

    @Override
    public void onSendMessageSuccess(MessageActionOutput apiOutput) {
        // A null output and a false getSucceded both lead to the error banner; in every case the
        // dialog then closes.
        boolean isSuccess = apiOutput != null;
        if (isSuccess && apiOutput.getSucceded()) {
            dialogTopSuccessMessage();
        } else {
            dialogTopErrorMessage();
        }
        closeBaseDialog();
    }

    @Override
    public void onSendMessageFailed(String tag, ErrorObj error) {
        // Unlike the success path, this leaves the dialog open, so the typed reply stays on
        // screen.
        dialogTopErrorMessage();
    }

    public static MessagesReplyMessageFragment newInstance() {
        return new MessagesReplyMessageFragment();
    }

    /**
     * Returns the original message's HTML, or null when no page arguments supplied a message.
     */
    public String getMessage() {
        if (this.messageDetailsOutput != null)
            return messageDetailsOutput.getMessage();
        else
            return null;
    }

    /**
     * Carries the inputs to this screen. If it is ever serialized, each of the three objects it
     * holds must be serializable too.
     */
    public static class PageArgs implements Serializable {
        private MessageDetailsOutput messageDetailsOutput;
        private MessagesTypesOutput messagesTypesOutput;
        private MessageResponseInterface messageResponseInterface;

        public PageArgs(MessageDetailsOutput messageDetailsOutput, MessagesTypesOutput messagesTypesOutput, MessageResponseInterface messageResponseInterface) {
            this.messageDetailsOutput = messageDetailsOutput;
            this.messagesTypesOutput = messagesTypesOutput;
            this.messageResponseInterface = messageResponseInterface;
        }

        public MessageDetailsOutput getMessageDetailsOutput() {
            return messageDetailsOutput;
        }

        public MessageResponseInterface getMessageResponseInterface() {
            return messageResponseInterface;
        }

        public MessagesTypesOutput getMessagesTypesOutput() {
            return messagesTypesOutput;
        }

        public void setMessageDetailsOutput(MessageDetailsOutput messageDetailsOutput) {
            this.messageDetailsOutput = messageDetailsOutput;
        }

        public void setMessageResponseInterface(MessageResponseInterface messageResponseInterface) {
            this.messageResponseInterface = messageResponseInterface;
        }

        public void setMessagesTypesOutput(MessagesTypesOutput messagesTypesOutput) {
            this.messagesTypesOutput = messagesTypesOutput;
        }

        @Override
        public String toString() {
            return "PageArgs{" +
                    "messageDetailsOutput=" + messageDetailsOutput +
                    ", messagesTypesOutput=" + messagesTypesOutput +
                    ", messageResponseInterface=" + messageResponseInterface +
                    '}';
        }
    }

    /**
     * These static wrappers let the shared listener classes reach the screen's actions: the
     * empty discard action and the send button.
     */
    public static void emptyDiscardAction() {
    }

    /**
     * Uses the same validate-then-send path as a tap on the send button, including the list
     * refresh.
     */
    public static void onSendClick(MessagesReplyMessageFragment fragment, View view) {
        fragment.handleSendClick();
    }
}
