package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.changeAccessCode.ChangeAccessCodePresenter;
import com.obledor.android.core.features.presenters.changeOmnichannelCode.ChangeOmnichannelCodePresenter;
import com.obledor.android.core.features.presenters.devicesManagement.DevicesManagementPresenter;
import com.obledor.android.core.features.views.changeAccessCode.ChangeAccessCodeView;
import com.obledor.android.core.features.views.changeOmnichannelCode.ChangeOmnichannelCodeView;
import com.obledor.android.core.features.views.devicesManagement.DevicesManagementView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.changeAccessCode.ChangeAccessCodeInput;
import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.input.devicesManagement.GetDevicesInput;
import com.obledor.android.core.model.input.devicesManagement.ManageDevicesInput;
import com.obledor.android.core.model.network.objects.devicesManagement.Credential;
import com.obledor.android.core.model.network.objects.devicesManagement.DeviceDetailInfo;
import com.obledor.android.core.model.output.changeAccessCode.ChangeAccessCodeOutput;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.devicesManagement.GetDevicesOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Date;

/** J5, J6, J9: access code, login alias and devices, through the program's presenters on a signed-in session. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecuritySettingsJobsTest {

    private static final int TAG = 78;
    private static final String PASSWORD = String.valueOf(CredentialType.PASSWORD.getTypeId());
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private ViewCalls<ChangeAccessCodeView> changeAccessCode(String old, String neu, String credential) {
        ChangeAccessCodePresenter<ChangeAccessCodeView> presenter = new ChangeAccessCodePresenter<>();
        ViewCalls<ChangeAccessCodeView> view = session.attach(presenter, ChangeAccessCodeView.class);
        // As step 1 builds it, then the manager with the credentials step's answer.
        ChangeAccessCodeInput input = new ChangeAccessCodeInput(null, old, neu, CredentialType.PASSWORD.getTypeId());
        input.setComponentTag(TAG);
        input.setCredentialType(PASSWORD);
        input.setTokenValue(credential);
        presenter.changeAccessCode(input);
        session.await(view, "onChangeAccessResult", "onChangeAccessFailed");
        return view;
    }

    /** J5: the new password is the one that signs in next. */
    @Test
    public void aChangedPasswordSignsInNext() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        ViewCalls<ChangeAccessCodeView> view = changeAccessCode("Passw0rd!", "N3wSecret!", "Passw0rd!");
        assertTrue(view.arg("onChangeAccessResult", ChangeAccessCodeOutput.class).getOperationResult());

        assertEquals(LoginWorkflowScreenType.DASHBOARD, session.signInUntilChoice("jsmith", "N3wSecret!").getLoginWorkflowScreenType());
    }

    /** J5: a wrong current password changes nothing; the bank's message reaches the screen. */
    @Test
    public void aWrongCurrentPasswordIsRefused() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        ViewCalls<ChangeAccessCodeView> view = changeAccessCode("Wrong1!", "N3wSecret!", "Passw0rd!");
        assertEquals("The current access code is not correct.", view.last("onChangeAccessFailed")[0]);
    }

    /** J6: the new login alias is checked, set with the credentials, listed, and signs in. */
    @Test
    public void aNewLoginAliasSignsIn() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        ChangeOmnichannelCodePresenter<ChangeOmnichannelCodeView> presenter = new ChangeOmnichannelCodePresenter<>();
        ViewCalls<ChangeOmnichannelCodeView> view = session.attach(presenter, ChangeOmnichannelCodeView.class);
        presenter.changeOmnichannelCodeSimulation(new ChangeOmnichannelCodeInput(TAG, null, "johnny.s"));
        session.expect(view, "onChangeOmnichannelCodeSimulationSuccess", "onChangeOmnichannelCodeSimulationFailed");
        ChangeOmnichannelCodeInput input = new ChangeOmnichannelCodeInput(TAG, null, "johnny.s");
        input.setCredentialType(PASSWORD);
        input.setTokenValue("Passw0rd!");
        presenter.changeOmnichannelCode(input);
        session.expect(view, "onChangeOmnichannelCodeSuccess", "onChangeOmnichannelCodeFailed");
        presenter.getAllUserAlias(new BaseInput(TAG, null));
        AllUserAliasOutput aliases = (AllUserAliasOutput) session.expect(view, "onGetAllUserAliasSuccess", "onGetAllUserAliasFailed")[0];
        assertEquals("johnny.s", aliases.getAlternativeAlias());

        assertEquals(LoginWorkflowScreenType.DASHBOARD, session.signInUntilChoice("johnny.s", "Passw0rd!").getLoginWorkflowScreenType());
    }

    /** J9: this phone is listed among the devices; locked there, it can no longer sign in. */
    @Test
    public void aLockedDeviceCannotSignIn() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        DevicesManagementPresenter<DevicesManagementView> presenter = new DevicesManagementPresenter<>();
        ViewCalls<DevicesManagementView> view = session.attach(presenter, DevicesManagementView.class);
        Date now = new Date();
        presenter.getDevices(new GetDevicesInput(TAG, null, null, new Date(now.getTime() - 86_400_000L * 90), now));
        GetDevicesOutput devices = (GetDevicesOutput) session.expect(view, "onGetDevicesSuccess", "onGetDevicesFailed")[0];
        DeviceDetailInfo phone = devices.getListDevices().get(0);
        assertEquals("Active", phone.getStatusDescription());

        // As the device list's lock action asks for it.
        int from = view.count();
        presenter.manageDevices(new ManageDevicesInput(TAG, null, null, DeviceDetailInfo.DeviceStatusIdType.Locked.getTypeId(),
                new Credential(phone.getAccessCodeId(), null)));
        session.expect(view, from, "onManageDevicesSuccess", "onManageDevicesFailed");
        try {
            session.signInUntilChoice("jsmith", "Passw0rd!");
            fail("A locked device signed in");
        } catch (SignedInSession.LoginFailed refused) {
            assertTrue(refused.getMessage(), refused.error != null);
        }
    }
}
