package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.messages.MessageDetailsFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessagesReplyMessageFragment;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** I1, I6: from the dashboard's toolbar, the secure messages screen lists the messages the bank holds; a reply is sent. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesScreenJobsTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /** I1: signs in and opens the received messages from the dashboard's toolbar. */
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

    /** I6: a received message's detail offers the reply; the reply goes to the bank, and its sent box lists it. */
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
        View sentTab = program.textView("Sent");
        while (!(sentTab instanceof com.google.android.material.tabs.TabLayout.TabView)) sentTab = (View) sentTab.getParent();
        sentTab.performClick();
        program.runUntil(p -> p.textView("Re:Your new card is on its way") != null);
    }
}
