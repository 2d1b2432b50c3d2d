package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.presenters.messages.MessageDeletePresenter;
import com.obledor.android.core.features.presenters.messages.MessageDetailsPresenter;
import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.core.features.presenters.messages.MessagesListPresenter;
import com.obledor.android.core.features.views.messages.MessageDeleteView;
import com.obledor.android.core.features.views.messages.MessageDetailsView;
import com.obledor.android.core.features.views.messages.MessageSendView;
import com.obledor.android.core.features.views.messages.MessagesListView;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.messages.MessageDetailsInput;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.core.model.output.messages.MessageDetailsOutput;
import com.obledor.android.core.model.output.messages.MessageListOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

/** I1-I7: secure messages through the program's presenters, signed in, against the stand-in bank. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesJobsTest {

    private static final int TAG = 77;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private List<MessageItem> box(String which) {
        MessagesListPresenter<MessagesListView> list = new MessagesListPresenter<>();
        ViewCalls<MessagesListView> view = session.attach(list, MessagesListView.class);
        MessagesListInput input = new MessagesListInput(TAG, null, null, null, null, 1, 20);
        if (which.equals("Outbox")) list.getOutboxMessages(input);
        else if (which.equals("Inbox")) list.getInboxMessages(input);
        else list.getDeletedMessages(input);
        return ((MessageListOutput) session.expect(view, "onGet" + which + "MessagesSuccess", "onGet" + which + "MessagesFailed")[0]).getItems();
    }

    private static MessageItem withSubject(List<MessageItem> items, String subject) {
        for (MessageItem m : items) if (subject.equals(m.getSubject())) return m;
        return null;
    }

    /** I5 then I2, I1, I4: a message written is in the sent box, the bank's answer in the inbox, and it reads. */
    @Test
    public void aSentMessageIsListedAndTheAnswerReads() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        MessageSendPresenter<MessageSendView> send = new MessageSendPresenter<>();
        ViewCalls<MessageSendView> sent = session.attach(send, MessageSendView.class);
        send.sendNewMessage(new MessageSendInput(TAG, null, "Card fee", "Why was I charged twice?", 5, null));
        session.await(sent, "onSendMessageSuccess", "onSendMessageFailed");
        assertTrue(sent.arg("onSendMessageSuccess", MessageActionOutput.class).getSucceded());

        assertTrue(withSubject(box("Outbox"), "Card fee") != null);
        MessageItem answer = withSubject(box("Inbox"), "RE: Card fee");
        MessageDetailsPresenter<MessageDetailsView> details = new MessageDetailsPresenter<>();
        ViewCalls<MessageDetailsView> read = session.attach(details, MessageDetailsView.class);
        details.getMessageDetails(new MessageDetailsInput(TAG, null, answer.getMessageID()));
        session.await(read, "onMessageDetailsSuccess", "onMessageDetailsFailed");
        assertTrue(read.arg("onMessageDetailsSuccess", MessageDetailsOutput.class).getMessage().contains("\"fees\""));
    }

    /** I7 then I3: a deleted message leaves the inbox for the deleted box. */
    @Test
    public void aDeletedMessageMovesToTheDeletedBox() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        List<MessageItem> inbox = box("Inbox");
        MessageItem first = inbox.get(0);
        MessageDeletePresenter<MessageDeleteView> delete = new MessageDeletePresenter<>();
        ViewCalls<MessageDeleteView> deleted = session.attach(delete, MessageDeleteView.class);
        delete.deleteMessage(new MessageDeleteInput(TAG, null, first.getMessageID()));
        session.await(deleted, "onDeleteMessageSuccess", "onDeleteMessageFailed");

        assertEquals(inbox.size() - 1, box("Inbox").size());
        assertTrue(withSubject(box("Deleted"), first.getSubject()) != null);
    }

    /** I5: an empty subject is refused by the bank and the screen gets the failure. */
    @Test
    public void aMessageWithoutSubjectIsRefused() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        MessageSendPresenter<MessageSendView> send = new MessageSendPresenter<>();
        ViewCalls<MessageSendView> sent = session.attach(send, MessageSendView.class);
        send.sendNewMessage(new MessageSendInput(TAG, null, " ", "Hello", 1, null));
        session.await(sent, "onSendMessageSuccess", "onSendMessageFailed");
        assertEquals("Please write a subject.", sent.last("onSendMessageFailed")[0]);
    }
}
