package com.obledor.android.ebankitdemo.Private;

import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.customerImageManagement.CustomerImageManagementPresenter;
import com.obledor.android.core.features.views.customerImageManagement.CustomerImageManagementView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** J2: a new profile picture is the one the bank gives back next. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesJobsTest {

    private static final int TAG = 86;
    private SignedInSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    @Test
    public void aNewProfilePictureIsGivenBack() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        CustomerImageManagementPresenter<CustomerImageManagementView> presenter = new CustomerImageManagementPresenter<>();
        ViewCalls<CustomerImageManagementView> view = session.attach(presenter, CustomerImageManagementView.class);
        // A tiny PNG, as the customise-pictures page sends the cropped picture.
        String picture = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
        presenter.updateCustomerImage(new UpdateCustomerImageInput(TAG, null, picture));
        session.expect(view, "onUpdateCustomerImageSuccess", "onUpdateCustomerImageFailed");
        int from = view.count();
        presenter.getCustomerImage(new BaseInput(TAG, null));
        ResponseBase64 shown = (ResponseBase64) session.expect(view, from, "onCustomerImageSuccess", "onCustomerImageFailed")[0];
        assertEquals(picture, shown.getBase64Result());
    }
}
