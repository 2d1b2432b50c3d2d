/*
 * Base for campaign view builders: subclasses implement createCampaignView to lay out a campaign
 * list in a container, and they use these helpers to fill text views and buttons and to attach
 * click handlers. A handler first reports the click to the protected campaignEventListener. It
 * then opens a web address in an external viewer or, for an obledorApp link, moves to the in-app
 * page named by its AndroidMenuUrl parameter. The listener field must be set before any view with
 * a handler is clicked, because the handler calls it unconditionally.
 */
package com.obledor.android.ebankitdemo.components.campaigns;

import android.content.Context;
import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.objects.CampaignObject;

import java.util.List;

public abstract class CampaignViewAdapter {

	/**
	 * Selects which listener callback a click reports; the URL handling is the same for all three.
	 */
	public enum ClickType {
		Banner,
		KnowMore,
		Cta
	}

	protected CampaignEventListener campaignEventListener;

	/**
	 * Removes the container's current children first, so it holds only the new layout. Inflating
	 * with attachToRoot false and then adding the view explicitly gives it layout params from the
	 * parent and returns the inflated root rather than the parent.
	 */
	public View inflateLayout(ViewGroup parentView, LayoutInflater inflater, int layoutRes) {
		parentView.removeAllViews();
		View inflatedView = inflater.inflate(layoutRes, parentView, false);
		parentView.addView(inflatedView);
		return inflatedView;
	}

	public abstract void createCampaignView(CampaignMediaType mediaType, Fragment fragment, ViewGroup containerView,
	                                        List<CampaignObject> campaignObjectList, CampaignEventListener campaignEventListener);

	/**
	 * An empty or null text hides the button with GONE; a non-empty text only sets the label and
	 * leaves visibility as it is.
	 */
	public void setButtonText(EbkButton ctaButton, String ctaText) {
		if (!TextUtils.isEmpty(ctaText)) {
			ctaButton.setText(ctaText);
		} else {
			ctaButton.setVisibility(View.GONE);
		}
	}

	public void setOpenUrlClickListener(Context context, View view, String url, ClickType clickType) {
		// With an empty or null url no listener is attached at all, so the view reports no clicks.
		if (!TextUtils.isEmpty(url)) {
			view.setOnClickListener(view1 -> {
				switch (clickType) {
					case Banner:
						campaignEventListener.onBannerClick();
						break;
					case KnowMore:
						campaignEventListener.onKnowMoreClick();
						break;
					case Cta:
						campaignEventListener.onCtaClick();
						break;
				}
				if (Patterns.WEB_URL.matcher(url).matches()) {
					Uri webpage = Uri.parse(url);
					if (!url.startsWith("http://") && !url.startsWith("https://")) {
						webpage = Uri.parse("http://" + url);
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
					context.startActivity(intent);
				} else if (url != null && url.contains("obledorApp")) {
					// In-app link: the target page is the value of the AndroidMenuUrl parameter
					String[] urlSplit = url.split("AndroidMenuUrl");
					if (urlSplit.length > 1) {
						// For "obledorApp?AndroidMenuUrl=SomePage&x=1" the split leaves
						// "=SomePage&x=1". Cutting at the first "&" and removing "=" gives
						// "SomePage".
						String pageText = urlSplit[1].split("&")[0];
						pageText = pageText.replace("=", "");
						if (!ApplicationPageTag.isUnknown(pageText)) {
							// When the login activity is on top, the tag is stored on it and the
							// activity is switched to its LOGIN screen and redrawn, instead of
							// navigating with goToFragment.
							if (MobileApplicationClass.getInstance().getTopActivity() instanceof LoginActivity) {
								LoginActivity baseActivity = (LoginActivity) MobileApplicationClass.getInstance()
								                                                                   .getTopActivity();
								ApplicationPageTag tag = ApplicationPageTag.fromString(pageText);
								if (ApplicationPageManager.existApplicationPage(tag)) {
									baseActivity.setInternalLinkPage(tag);
									baseActivity.setCurrentLoginScreenType(LoginActivity.LoginScreenType.LOGIN);
									baseActivity.updateUIByScreenType();
								}
							} else {
								BaseActivity baseActivity = (BaseActivity) MobileApplicationClass.getInstance()
								                                                                 .getTopActivity();
								ApplicationPageTag tag = ApplicationPageTag.fromString(pageText);
								baseActivity.getApplicationPageManager();
								// Navigation happens only for tags the page manager reports as
								// existing; for any other tag the click is only reported.
								if (ApplicationPageManager.existApplicationPage(tag)) {
									baseActivity.goToFragment(tag);
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Same rule as setButtonText: empty content hides the view, otherwise only the text changes.
	 */
	public void setStringInView(TextView textView, String content) {
		if (!TextUtils.isEmpty(content)) {
			textView.setText(content);
		} else {
			textView.setVisibility(View.GONE);
		}
	}
}
