/*
 * Drives the personal-data presenters (forget-data reasons and request, user consents, data
 * export) against a signed-in session. Each test attaches a presenter to a recorded view with
 * session.attach, calls it, and reads the first argument of the success or failure callback that
 * session.expect waits for, cast to the expected output type. The session field is shared only so
 * that tearDown can close whichever session the current test opened.
 */
package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.consents.UserConsentsPresenter;
import com.obledor.android.core.features.presenters.exportData.ExportDataManagementPresenter;
import com.obledor.android.core.features.presenters.forgetData.GetReasonsPresenter;
import com.obledor.android.core.features.presenters.forgetData.SendToWorkflowPresenter;
import com.obledor.android.core.features.views.consents.UserConsentsView;
import com.obledor.android.core.features.views.exportData.ExportDataManagementView;
import com.obledor.android.core.features.views.forgetData.GetReasonsView;
import com.obledor.android.core.features.views.forgetData.SendToWorkflowView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.input.exportData.SendDataToWorkflowInput;
import com.obledor.android.core.model.input.forgetData.SendToWorkflowInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.exportData.AuditDataFilesOutput;
import com.obledor.android.core.model.output.exportData.AuditDataTypesOutput;
import com.obledor.android.core.model.output.forgetData.GetReasonsOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal data's pages (consents, export and the request to forget the data) through their presenters, signed in:
 * their pages (PERSONAL_DATA_CONSENTS, _EXPORT, _DELETE) are not registered among the program's pages, so no menu, tab or
 * link opens them.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileSettingsJobsTest {

    /**
     * Component tag given to every input the tests build, both through BaseInput constructors and
     * through setComponentTag.
     */
    private static final int TAG = 80;
    /**
     * Set by each test when it signs in; tearDown closes it even when the test fails partway.
     */
    private SignedInSession session;

    @After
    public void tearDown() {
        // The null check covers a test that throws before signIn returns a session.
        if (session != null) session.close();
    }

    /** A reason from the bank's list, with the password, files the request to forget the customer's data. */
    @Test
    public void aRequestToForgetTheDataIsFiled() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        GetReasonsPresenter<GetReasonsView> reasons = new GetReasonsPresenter<>();
        ViewCalls<GetReasonsView> list = session.attach(reasons, GetReasonsView.class);
        // The reasons come from the bank's own list; get(0) on the next line needs that list to be
        // non-empty.
        reasons.getReasons(new BaseInput(TAG, null));
        ForgetReason reason = ((GetReasonsOutput) session.expect(list, "onGetReasonsSuccess", "onGetReasonsFailed")[0]).getListReasons().get(0);

        SendToWorkflowPresenter<SendToWorkflowView> presenter = new SendToWorkflowPresenter<>();
        ViewCalls<SendToWorkflowView> view = session.attach(presenter, SendToWorkflowView.class);
        // As step 1 builds it; the manager adds the credentials step's answer.
        SendToWorkflowInput input = new SendToWorkflowInput(null, null, null, reason);
        // The constructor used here takes no tag, so it is set afterwards, before the request is
        // sent.
        input.setComponentTag(TAG);
        // The credential type goes as the PASSWORD type id in string form, and the token is the
        // same password used to sign in.
        input.setCredentialType(String.valueOf(CredentialType.PASSWORD.getTypeId()));
        input.setTokenValue("Passw0rd!");
        presenter.sendToWorkflow(input);
        // Passes only when the success callback delivered a non-null transaction output.
        BaseTransactionOutput filed = (BaseTransactionOutput) session.expect(view, "onSendToWorkflowSuccess", "onSendToWorkflowFailed")[0];
        assertNotNull(filed);
    }

    /**
     * Helper that reloads the consents and waits for that reply.
     */
    private List<Consent> consents(UserConsentsPresenter<UserConsentsView> presenter, ViewCalls<UserConsentsView> view) {
        // Marks how many callbacks the view has seen, so expect looks only at later ones; the test
        // reloads on the same view, and without this the second reload could match the first
        // list's callback.
        int from = view.count();
        presenter.getUserConsents(new BaseInput(TAG, null));
        return ((ConsentsListOutput) session.expect(view, from, "onGetUserConsentsSuccess", "onGetUserConsentsFailed")[0]).getListConsents();
    }

    /** An optional personal-data consent switched is what the bank then holds. */
    @Test
    public void aSwitchedOptionalConsentIsKept() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        UserConsentsPresenter<UserConsentsView> presenter = new UserConsentsPresenter<>();
        ViewCalls<UserConsentsView> view = session.attach(presenter, UserConsentsView.class);
        Consent optional = null;
        // Keeps the last consent whose mandatory flag is not TRUE (null counts as optional); the
        // test needs at least one such consent.
        for (Consent c : consents(presenter, view)) if (!Boolean.TRUE.equals(c.getMandatory())) optional = c;
        // A null accepted flag counts as not accepted.
        boolean accepted = Boolean.TRUE.equals(optional.getAccepted());

        ArrayList<ConsentInput> answer = new ArrayList<>();
        // Only that one consent is sent, with its flag flipped: one that was accepted goes back as
        // false.
        answer.add(new ConsentInput(optional.getConsentId(), optional.getVersionId(), !accepted));
        // Recorded after the list reply, so the update's callback is not confused with the earlier
        // ones.
        int from = view.count();
        presenter.updateConsents(new ManageConsentsInput(TAG, null, null, answer, null, null, null, null));
        session.expect(view, from, "onUpdateConsentsSuccess", "onUpdateConsentsFailed");
        Consent now = null;
        // The fresh list is searched by consent id, since its order is not relied on.
        for (Consent c : consents(presenter, view)) if (c.getConsentId().equals(optional.getConsentId())) now = c;
        assertEquals(!accepted, Boolean.TRUE.equals(now.getAccepted()));
    }

    /** An export of the personal data asked for, with the password, is among the customer's files. */
    @Test
    public void anExportOfThePersonalDataIsListed() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        ExportDataManagementPresenter<ExportDataManagementView> presenter = new ExportDataManagementPresenter<>();
        ViewCalls<ExportDataManagementView> view = session.attach(presenter, ExportDataManagementView.class);
        presenter.getAuditDataTypes(new BaseInput(TAG, null));
        AuditDataTypesOutput types = (AuditDataTypesOutput) session.expect(view, "onGetAuditTypesSuccess", "onGetAuditTypesFailed")[0];

        // As the request page builds it from the types picked; the manager adds the credentials step's answer.
        SendDataToWorkflowInput input = new SendDataToWorkflowInput(TAG, null, null, types.getAuditDataTypeList());
        input.setCredentialType(String.valueOf(CredentialType.PASSWORD.getTypeId()));
        input.setTokenValue("Passw0rd!");
        // Each wait below starts after the callbacks already recorded, because the view serves
        // three different calls.
        int from = view.count();
        presenter.sendExportDataToWorkflow(input);
        session.expect(view, from, "onSendDataToWorkflowSuccess", "onSendDataToWorkflowFailed");
        from = view.count();
        presenter.getAllAuditDataFiles(new BaseInput(TAG, null));
        AuditDataFilesOutput files = (AuditDataFilesOutput) session.expect(view, from, "onGetAllAuditDataFilesSuccess", "onGetAllAuditDataFilesFailed")[0];
        // Exactly one file is expected after the single export request, so the list must have been
        // empty before it.
        assertEquals(1, files.getAuditDataFilesList().size());
    }
}
