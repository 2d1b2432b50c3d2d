/*
 * Shows the signed-in customer's name, selected profile and picture on the dashboard, and opens
 * the profile change screen from its button. When the view is created, it requests the picture
 * from the injected presenter, which answers through onCustomerImageSuccess or
 * onCustomerImageFailed. Both callbacks write the result into the shared session singleton and the
 * saved-login store, so refreshCustomerProfilePicture and other screens read the same bitmap.
 */
package com.obledor.android.ebankitdemo.Private.dashboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.features.views.customerImage.CustomerImageView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import de.hdodenhof.circleimageview.CircleImageView;

import moxy.presenter.InjectPresenter;

public class DashboardProfileFragment extends BaseFragment implements CustomerImageView
{
    private static final String TAG = DashboardProfileFragment.class.getSimpleName();

    private CircleImageView dashboardProfilePictureIv;

    @InjectPresenter
    CustomerImagePresenter customerImagePresenter;

    /**
     * Sent with every image request as its component tag; it is derived from the class, so every
     * instance sends the same value.
     */
    private static final Integer COMPONENT_TAG = DashboardProfileFragment.class.hashCode();

    public static DashboardProfileFragment newInstance()
    {
        return new DashboardProfileFragment();
    }

    // Entry point used by DashboardClickListener for the profile button
    public static void onProfileButtonClick(DashboardProfileFragment fragment, View view)
    {
        fragment.onProfileButtonClicked(view);
    }

    private void onProfileButtonClicked(View view)
    {
        openChangeProfileScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment object is kept across configuration changes, so onCreateView runs again on
        // the same instance and sends a new image request each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_dashboard_profile, container, false);
        dashboardProfilePictureIv = view.findViewById(R.id.dashboardProfilePictureIv);
        // The request goes out after the picture view field is assigned, because the callbacks
        // write the result into that view.
        getCustomerImage();

        Button profileButton = view.findViewById(R.id.profileButton);
        // Code 0 makes the listener call onProfileButtonClick on this fragment.
        profileButton.setOnClickListener(new DashboardClickListener(this, 0));
        if (MobileSessionInformation.getSingleton() != null && SessionInformation.getSingleton().isSingleProfile())
        {
            // The profile button is hidden for single-profile sessions.
            profileButton.setVisibility(View.GONE);
        }

        if (SessionInformation.getSingleton() != null && SessionInformation.getSingleton().getCustomerName() != null)
        {
            if (SessionInformation.getSingleton().getCustomerName() != null)
            {
                TextView dashboardCustomerName = view.findViewById(R.id.dashboardCustomerName);
                dashboardCustomerName.setText(SessionInformation.getSingleton().getCustomerName());
            }

            if (SessionInformation.getSingleton().getUserProfileSelected() != null)
            {
                TextView dashboardProfileName = view.findViewById(R.id.dashboardProfileName);
                dashboardProfileName.setText(SessionInformation.getSingleton().getUserProfileSelected().getName());
            }
        }


        return view;
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }


    @Override
    public void onCustomerImageSuccess(ResponseBase64 output)
    {
        if (output != null && output.getBase64Result() != null && !output.getBase64Result().isEmpty())
        {
            // Base64.decode throws IllegalArgumentException on malformed input, and this method
            // does not catch it.
            byte[] bytes = Base64.decode(output.getBase64Result(), Base64.DEFAULT);
            Bitmap bitmap;
            if (bytes != null)
            {
                // decodeByteArray returns null for bytes that are not a supported image; in that
                // case nothing is stored and the view keeps its current picture.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null && SessionInformation.getSingleton() != null && SessionInformation.getSingleton().getCustomerName() != null)
                {
                    SessionInformation.getSingleton().setProfilePicture(bitmap);
                    dashboardProfilePictureIv.setImageBitmap((bitmap));
                    // The saved login is updated with the username, the customer name and the
                    // decoded picture, with null as the last argument.
                    CustomLogin.addNewUser(SessionInformation.getSingleton()
                        .getUsername(), com.obledor.android.core.model.database.SessionInformation.getSingleton().getCustomerName(), bitmap, null);
                    CustomLogin.setPicture(bitmap);
                }
            }

        } else
        {
            // A missing or empty result stores the placeholder for the saved login and the view.
            // The session picture is cleared, so a later refreshCustomerProfilePicture leaves the
            // view alone.
            CustomLogin.addNewUser(SessionInformation.getSingleton()
                .getUsername(), com.obledor.android.core.model.database.SessionInformation.getSingleton().getCustomerName(), BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.placeholder_picture), null);
            CustomLogin.setPicture(BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.placeholder_picture));
            dashboardProfilePictureIv.setImageBitmap((BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.placeholder_picture)));
            SessionInformation.getSingleton().setProfilePicture(null);
        }
    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj error)
    {
        // On failure, the saved login gets the placeholder and an empty name when none is known.
        // Unlike the empty-result path, neither the picture view nor the session picture changes.
        CustomLogin.addNewUser(SessionInformation.getSingleton()
            .getUsername(), com.obledor.android.core.model.database.SessionInformation.getSingleton().getCustomerName() != null ? com.obledor.android.core.model.database.SessionInformation.getSingleton().getCustomerName() : "", BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.placeholder_picture), null);
        CustomLogin.setPicture(BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.placeholder_picture));
    }

    public void getCustomerImage()
    {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        // The result comes back through the CustomerImageView callbacks. The presenter field must
        // already be set by the binder when onCreateView runs.
        customerImagePresenter.getCustomerImage(input);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    public void refreshCustomerProfilePicture()
    {
        // Does nothing until the view exists and a session picture is set.
        if (dashboardProfilePictureIv != null && SessionInformation.getSingleton().getProfilePicture() != null)
        {
            try
            {
                dashboardProfilePictureIv.setImageBitmap(SessionInformation.getSingleton().getProfilePicture());
                dashboardProfilePictureIv.setContentDescription(MobileApplicationClass.getInstance().getContext().getResources().getString(R.string.profile_picture_description));
            } catch (Exception ex)
            {
                // Any failure while setting the bitmap or its description is logged and swallowed,
                // leaving the previous picture in place.
                Log.e(TAG, "Error setting up dashboard profile picture");
            }
        }
    }
}
