package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.messages.MessageDetailsFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessagesNewMessageFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessagesReplyMessageFragment;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** From the dashboard's toolbar or the More menu, the secure messages screen lists, shows, writes, answers and deletes the messages the bank holds. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesScreenJobsTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** Signs in and opens the received messages from the dashboard's toolbar. */
    private void openReceivedMessages() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();

        // The toolbar's messages icon shows the unread count (the stand-in's unread messages), and a tap opens them.
        program.runUntil(p -> p.current.findViewById(R.id.message_menu_counter).isShown());
        assertEquals("1", ((TextView) program.current.findViewById(R.id.message_menu_counter)).getText().toString());
        program.tapToolbarAction(R.id.action_mail);
        program.runUntil(p -> p.shows("MessagesReceivedListFragment") && p.textView("Your new card is on its way") != null);
    }

    /** The view of the shown screen of this type, or null. */
    private View viewOf(Class<? extends Fragment> type) {
        java.util.ArrayDeque<FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(((FragmentActivity) program.current).getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (Fragment f : managers.poll().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isAdded()) return f.getView();
                managers.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    @Test
    public void theToolbarsMessagesOpenTheReceivedMessages() {
        openReceivedMessages();
        assertTrue(program.screenTexts().contains("Welcome to mobile banking"));
    }

    /** A received message's detail offers the reply; the reply goes to the bank, and its sent box lists it. */
    @Test
    public void aReplyFromAMessagesDetailIsListedAmongTheSentMessages() {
        openReceivedMessages();
        program.click("Your new card is on its way");
        program.runUntil(p -> viewOf(MessageDetailsFragment.class) != null
                && ((TextView) viewOf(MessageDetailsFragment.class).findViewById(R.id.message_detail_msg_subject_tv)).getText().length() > 0);
        ((EbkButton) viewOf(MessageDetailsFragment.class).findViewById(R.id.message_detail_msg_reply_bt)).button.performClick();
        program.runUntil(p -> viewOf(MessagesReplyMessageFragment.class) != null);
        View reply = viewOf(MessagesReplyMessageFragment.class);
        ((EbkEditTextView) reply.findViewById(R.id.messagesReplyMessageBodyEbkEtv)).editText.setText("When will it arrive?");
        ((EbkButton) reply.findViewById(R.id.messagesFormSendBt)).button.performClick();
        program.runUntil(p -> viewOf(MessagesReplyMessageFragment.class) == null);
        openTab("Sent");
        program.runUntil(p -> p.textView("Re:Your new card is on its way") != null);
    }

    /** Taps the tab of this title. */
    private void openTab(String title) {
        View tab = program.textView(title);
        while (!(tab instanceof com.google.android.material.tabs.TabLayout.TabView)) tab = (View) tab.getParent();
        tab.performClick();
    }

    /** The new message form from the received messages' new-message button, the type picked (and its subject type, if it has one). */
    private View writeNewMessage(String type, String subjectType) {
        program.current.findViewById(R.id.fragment_messages_new_message_floating_action_button).performClick();
        program.runUntil(p -> viewOf(MessagesNewMessageFragment.class) != null && p.textView("Type") != null);
        program.click("Type");
        program.runUntil(p -> p.textView(type) != null);
        program.click(type);
        if (subjectType != null) {
            program.runUntil(p -> p.textView("Subject " + type) != null);
            program.click("Subject " + type);
            program.runUntil(p -> p.textView(subjectType) != null);
            program.click(subjectType);
        }
        return viewOf(MessagesNewMessageFragment.class);
    }

    /** A new message about a fee is among the sent ones; the bank's answer is received and reads. */
    @Test
    public void aNewMessageIsSentAndTheBanksAnswerReads() {
        openReceivedMessages();
        View form = writeNewMessage("Complaints", "Fees");
        ((EbkEditTextView) form.findViewById(R.id.messagesSubjectCetv)).editText.setText("Card fee");
        ((EbkEditTextView) form.findViewById(R.id.messagesMessageCetv)).editText.setText("Why was I charged twice?");
        program.click("Send");
        program.runUntil(p -> viewOf(MessagesNewMessageFragment.class) == null && p.textView("Your message was sent") != null);
        openTab("Sent");
        program.runUntil(p -> p.textView("Card fee") != null);
        openTab("Received");
        program.runUntil(p -> p.textView("RE: Card fee") != null);
        program.click("RE: Card fee");
        program.runUntil(p -> viewOf(MessageDetailsFragment.class) != null && p.textView("Fees") != null);
        WebView body = viewOf(MessageDetailsFragment.class).findViewById(R.id.message_detail_msg_body_wv);
        assertTrue(Shadows.shadowOf(body).getLastLoadDataWithBaseURL().data.contains("\"fees\""));
    }

    /** A subject left empty is refused on the page; a blank one, which the page sends, the bank refuses, and the form stays. */
    @Test
    public void aMessageWithoutSubjectIsRefused() {
        openReceivedMessages();
        View form = writeNewMessage("Cards", null);
        ((EbkEditTextView) form.findViewById(R.id.messagesMessageCetv)).editText.setText("Hello");
        program.click("Send");
        program.runUntil(p -> p.textView("Please fill in the subject and the message") != null);
        ((EbkEditTextView) form.findViewById(R.id.messagesSubjectCetv)).editText.setText(" ");
        program.click("Send");
        program.runUntil(p -> p.textView("Your message could not be sent") != null);
        assertTrue(viewOf(MessagesNewMessageFragment.class) != null);
    }

    /** From the More menu's messages, a received message deleted (confirmed) leaves the inbox for the deleted ones. */
    @Test
    public void aDeletedMessageMovesToTheDeletedTab() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.current instanceof LoginActivity && p.shows("OAuthPreLoginFragment"));
        program.signInToTheDashboard();
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_more);
        program.runUntil(p -> p.shows("MoreFragment") && p.textView("Messages") != null);
        program.click("Messages");
        program.runUntil(p -> p.shows("MessagesReceivedListFragment") && p.textView("Welcome to mobile banking") != null);
        View row = (View) program.textView("Welcome to mobile banking").getParent().getParent();
        row.findViewById(R.id.delete_button).performClick();
        program.runUntil(p -> p.textView("Delete this message?") != null);
        program.click("Ok");
        program.runUntil(p -> p.textView("Message deleted") != null && p.textView("Welcome to mobile banking") == null);
        openTab("Deleted");
        program.runUntil(p -> p.textView("Welcome to mobile banking") != null);
    }
}
