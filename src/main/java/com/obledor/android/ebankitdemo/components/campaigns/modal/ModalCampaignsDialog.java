/*
 * Builds the campaign pop-up from a CampaignObject carried in the fragment arguments. newInstance
 * parcels the campaign and keeps the event listener in a field, and onCreateView reads the
 * campaign back and hides every view whose text or URL is empty. The button handlers report the
 * tap to the listener before openUrl opens the campaign's address and closes the dialog. Every way
 * of closing, the close button or a handled button, ends in onDismiss, which tells the event
 * listener if there is one and otherwise the CampaignActions given to setDismissAction.
 */
package com.obledor.android.ebankitdemo.components.campaigns.modal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.click.MultiFragmentBranchesClickListener;
import app.ui.click.MultiFragmentDialogClickListener;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignEventListener;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignMediaType;
import com.obledor.android.ebankitdemo.objects.CampaignObject;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideData;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

/**
 * A campaign shown as a pop-up: its picture, title and text, "know more" and the call to action
 * when the campaign has them, and a close button. Taps and the dismissal go to the listener.
 */
public class ModalCampaignsDialog extends DialogFragment {

    /**
     * Public constant holding the dialog's name, equal to the class's simple name.
     */
    public static final String TAG = "ModalCampaignsDialog";

    /**
     * Argument keys under which newInstance stores the campaign as a Parcelable and its media type
     * as a Serializable.
     */
    private static final String CAMPAIGN_TAG = "CAMPAIGN_TAG";
    private static final String MEDIA_TYPE_TAG = "MEDIA_TYPE_TAG";

    private CampaignObject campaignObject;
    /**
     * Set only by newInstance and not kept in the arguments, so it is null in an instance made any
     * other way; every use checks for null first.
     */
    private CampaignEventListener campaignEventListener;
    private CampaignActions dismissAction;

    public static ModalCampaignsDialog newInstance(CampaignObject campaignObject, CampaignMediaType mediaType, CampaignEventListener campaignEventListener) {
        ModalCampaignsDialog dialog = new ModalCampaignsDialog();
        Bundle args = new Bundle();
        args.putParcelable(CAMPAIGN_TAG, campaignObject);
        args.putSerializable(MEDIA_TYPE_TAG, mediaType);
        dialog.setArguments(args);
        dialog.campaignEventListener = campaignEventListener;
        return dialog;
    }

    /** Told when the pop-up is closed; returns this so show can follow. */
    public ModalCampaignsDialog setDismissAction(CampaignActions dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    /** Accessors the click listeners call: "know more" and the call to action. */
    public static void onMultiFragmentBranchesClick(ModalCampaignsDialog dialog, View view) {
        if (dialog.campaignEventListener != null) {
            dialog.campaignEventListener.onKnowMoreClick();
        }
        // Runs whether or not there is a listener; openUrl always ends by dismissing, so the
        // dialog closes even when the address is not a valid web URL.
        dialog.openUrl(dialog.campaignObject.getKnowMoreUrl());
    }

    public static void onMultiFragmentDialogClick(ModalCampaignsDialog dialog, View view) {
        if (dialog.campaignEventListener != null) {
            dialog.campaignEventListener.onCtaClick();
        }
        dialog.openUrl(dialog.campaignObject.getCtaAction());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_modal_campaign, container, false);
        if (getArguments() != null) {
            // Reading the campaign from the arguments means a fragment recreated by the system
            // still gets it, since the arguments are restored with the fragment; every view set-up
            // below reads it.
            campaignObject = getArguments().getParcelable(CAMPAIGN_TAG);
        }

        ImageView imageView = rootView.findViewById(R.id.modal_campaign_image);
        TextView titleView = rootView.findViewById(R.id.modal_campaign_title);
        TextView bodyView = rootView.findViewById(R.id.modal_campaign_body);
        Button knowMoreButton = rootView.findViewById(R.id.modal_campaign_know_more);
        Button ctaButton = rootView.findViewById(R.id.modal_campaign_cta);

        // A null or empty image URL hides the picture; otherwise the same placeholder drawable is
        // passed for both drawable slots of EbkGlideData.
        if (!TextUtils.isEmpty(campaignObject.getImageUrl())) {
            EbkGlideHelper.loadImageFromUrl(new EbkGlideData(campaignObject.getImageUrl(), imageView,
                    R.drawable.ic_background_placeholder, R.drawable.ic_background_placeholder));
        } else {
            imageView.setVisibility(View.GONE);
        }
        titleView.setText(campaignObject.getTitle());
        // TextUtils.isEmpty treats null as empty, so a missing title or text hides its view
        // instead of leaving a blank gap.
        titleView.setVisibility(TextUtils.isEmpty(campaignObject.getTitle()) ? View.GONE : View.VISIBLE);
        bodyView.setText(campaignObject.getDescription());
        bodyView.setVisibility(TextUtils.isEmpty(campaignObject.getDescription()) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(campaignObject.getKnowMoreUrl())) {
            knowMoreButton.setOnClickListener(new MultiFragmentBranchesClickListener(this, 4));
        } else {
            knowMoreButton.setVisibility(View.GONE);
        }
        // The call to action needs both an action and a label; with an action but empty text, for
        // example, the button is hidden.
        if (!TextUtils.isEmpty(campaignObject.getCtaAction()) && !TextUtils.isEmpty(campaignObject.getCtaText())) {
            ctaButton.setText(campaignObject.getCtaText());
            ctaButton.setOnClickListener(new MultiFragmentDialogClickListener(this, 3));
        } else {
            ctaButton.setVisibility(View.GONE);
        }
        // Closing by this button goes through dismiss, so onDismiss still reports it.
        rootView.findViewById(R.id.modal_campaign_close).setOnClickListener(v -> dismiss());
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener passes the dismissal on to the screen's actions; without one they are told here.
        if (campaignEventListener != null) {
            campaignEventListener.onDismiss();
        } else if (dismissAction != null) {
            dismissAction.onDismiss();
        }
    }

    /** A web address opens in the browser (http is added when no scheme is given). */
    private void openUrl(String url) {
        // Only a non-null string matching Android's web URL pattern opens a page, and only while
        // the fragment is attached to an activity; anything else just closes the dialog.
        if (url != null && Patterns.WEB_URL.matcher(url).matches() && getActivity() != null) {
            Uri webpage = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                webpage = Uri.parse("http://" + url);
            }
            startActivity(new Intent(Intent.ACTION_VIEW, webpage));
        }
        // Runs in every case, so a tap on either button always closes the pop-up.
        dismiss();
    }
}
