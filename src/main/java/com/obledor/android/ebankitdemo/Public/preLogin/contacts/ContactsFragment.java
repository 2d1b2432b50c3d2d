/*
 * Shows the bank's contact channels inside a PreLoginManagerFragment parent. Each time the view is
 * created, it asks the injected ContactsPresenter for contacts, which answers through
 * onGetContactsSuccess or onGetContactsFailed. On success, each content item is matched by its
 * description to one of five rows, whose text is set and whose click opens a browser, the dialer
 * or a mail chooser. An empty result or a failure shows a two-button alert. The static helpers at
 * the end let code holding an instance reload or navigate back.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.features.views.contacts.ContactsView;
import com.obledor.android.core.model.database.ButtonClickDispatcher;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.alerts.MultiActionHandler;
import com.obledor.android.ebankitdemo.Private.alerts.TabRootButtonClickHandler;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import app.alert.AlertButtonObject;
import moxy.presenter.InjectPresenter;

public class ContactsFragment extends BaseFragment implements ContactsView
{

	protected static final String TAG = ContactsFragment.class.getSimpleName();
	/**
	 * Derived from the class object's hash code and sent with each contacts request inside
	 * BaseInput.
	 */
	private static final Integer COMPONENT_TAG = ContactsFragment.class.hashCode();
	private static final String WEBSITE = "website";
	private static final String PHONE = "phone";
	private static final String EMAIL = "email";
	private static final String FACEBOOK = "facebook";
	private static final String LINKEDIN = "linkedin";
	private static final String HTTP = "http://";

	/**
	 * Set through ContactsFragment$$PresentersBinder, which creates a ContactsPresenter and casts
	 * it into this field.
	 */
	@InjectPresenter
	ContactsPresenter contactsPresenter;

	private TextView contactsWebsiteTv;
	private TextView contactsPhoneTv;
	private TextView contactsInformationTv;
	private TextView contactsFacebookTv;
	private TextView contactsLinkedinTv;
	private View contactsWebsiteLl;
	private View contactsPhoneLl;
	private View contactsInformationLl;
	private View contactsFacebookLl;
	private View contactsLinkedinLl;
	private PreLoginManagerFragment managerFragment;


	public ContactsFragment()
	{

	}


	public static ContactsFragment newInstance()
	{
		return new ContactsFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The parent must be a PreLoginManagerFragment or this cast throws; showLoading and
		// hideLoading both depend on this reference.
		managerFragment = (PreLoginManagerFragment) getParentFragment();
		// The instance is retained across configuration changes, so onCreate and this parent
		// lookup are not repeated then, while onCreateView still is.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState)
	{
		// The root must be a SuperRelativeLayout. Its own loading view is hidden at once because
		// loading is shown through the parent instead.
		SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_contacts, container, false);
		view.hideLoadingView();

		if (getActivity() != null && getActivity() instanceof BaseActivity)
			((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backBlack);

		// The numbered ids map to the five rows (website, phone, information email, Facebook,
		// LinkedIn), each with a text view and a clickable container.
		contactsWebsiteTv = view.findViewById(R.id.contactTv2);
		contactsPhoneTv = view.findViewById(R.id.contactTv4);
		contactsInformationTv = view.findViewById(R.id.contactTv6);
		contactsFacebookTv = view.findViewById(R.id.contactTv8);
		contactsLinkedinTv = view.findViewById(R.id.contactTv10);

		contactsWebsiteLl = view.findViewById(R.id.contactLl2);
		contactsPhoneLl = view.findViewById(R.id.contactLl4);
		contactsInformationLl = view.findViewById(R.id.contactLl6);
		contactsFacebookLl = view.findViewById(R.id.contactLl8);
		contactsLinkedinLl = view.findViewById(R.id.contactLl10);

		hideLoading();
		//Change status bar color
		if (getActivity() != null) {
			Window window = getActivity().getWindow();
			window.setStatusBarColor(getActivity().getColor(R.color.blackPrimaryDark));
			// Assigns the light-status-bar flag outright, so any other system UI flags on the
			// decor view are cleared.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// A new request goes out on every view creation, including when the retained fragment
		// rebuilds its view.
		getContacts();

		return view;
	}

	private void getContacts()
	{
		BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
		contactsPresenter.getContacts(baseInput);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		setActionBarTitle(getString(R.string.contacts_title));
		hideSettings();
	}

	@Override
	public void onGetContactsSuccess(ResponseContentGroup getContactsResponseContentObj)
	{
		// The headers are logged before the null checks, so they must be non-null.
		Log.d("RESPONSE_Contacts", getContactsResponseContentObj.getHeaders().toString());
		// The result and its content list must both be present. Otherwise the same error alert as
		// on failure is shown, but its second button uses a MultiActionHandler built with 0x03
		// instead of a TabRootButtonClickHandler.
		if (getContactsResponseContentObj.getResult() != null && getContactsResponseContentObj.getResult().getContent() != null) {
			populateContentGroup(getContactsResponseContentObj);
		} else {
			ButtonClickDispatcher tryAgainListener = new ButtonClickDispatcher(0x02, this);
			MultiActionHandler backListener = new MultiActionHandler(0x03, this);

			showAlertWithTwoButtons(null, this.getResources().getString(R.string.error_500_message),
					new AlertButtonObject(this.getResources().getString(R.string.btn_try_again_text), tryAgainListener),
					new AlertButtonObject(this.getResources().getString(R.string.text_alert_button_country_back), backListener), 1, true);
		}

	}

	@Override
	public void onGetContactsFailed(String message, ErrorObj error)
	{
		// The first button has the try-again label and the second the back label, with the same
		// last two arguments as in onGetContactsSuccess.
		ButtonClickDispatcher buttonClickDispatcher = new ButtonClickDispatcher(2, this);
		TabRootButtonClickHandler backListener = new TabRootButtonClickHandler(this, 2);

		showAlertWithTwoButtons(null, getResources().getString(R.string.error_500_message),
				new AlertButtonObject(getResources().getString(R.string.btn_try_again_text), buttonClickDispatcher),
				new AlertButtonObject(getResources().getString(R.string.text_alert_button_country_back), backListener), 1, true);
	}

	@Override
	public void showLoading()
	{
		managerFragment.showLoadingView();
	}

	@Override
	public void hideLoading()
	{
		managerFragment.hideLoadingView();
	}

	/**
	 * If the activity's class is PrivateActivityWithNavigation, this goes to the dashboard.
	 * Otherwise it acts as a back press. It does nothing while
	 * detached.
	 */
	private void navigateBackOnContactsSuccess()
	{

		if (getActivity() != null) {
			// The class name must match exactly, so a subclass of PrivateActivityWithNavigation
			// gets a back press like any other activity.
			if (getActivity().getClass().getName().equals(PrivateActivityWithNavigation.class.getName()))
				goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
			else
				getActivity().onBackPressed();
		}
	}

	/**
	 * Follows the same rule as navigateBackOnContactsSuccess and is reached through
	 * goBackOnContactsFailed.
	 */
	private void navigateBackOnContactsFailed()
	{
		if (getActivity() != null) {
			if (getActivity().getClass().getName().equals(PrivateActivityWithNavigation.class.getName()))
				goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
			else
				getActivity().onBackPressed();
		}
	}

	private void populateContentGroup(ResponseContentGroup getContactsResponseContentObj)
	{

		// For each content item, its description is compared, ignoring case, with the five keys,
		// and the first matching branch wins. The description must not be null because it is
		// dereferenced. Items with other descriptions are ignored, and a repeated key overwrites
		// the earlier text and listener. Rows with no matching item keep their layout text and get
		// no listener.
		for (int i = 0; i < getContactsResponseContentObj.getResult().getContent().size(); i++) {
			// Website Callback
			if (getContactsResponseContentObj.getResult().getContent().get(i).getDescription().equalsIgnoreCase(WEBSITE)) {
				String website = getContactsResponseContentObj.getResult().getContent().get(i).getValueAsText();
				contactsWebsiteTv.setText(website);

				contactsWebsiteLl.setOnClickListener((View v) -> {
					if (website != null && Patterns.WEB_URL.matcher(website).matches())
						if (!website.contains(HTTP) && !website.contains("https://")) {
							String url = HTTP + website;
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
						} else {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(website));
							startActivity(intent);
						}

				});
			}

			// Phone Callback
			else if (getContactsResponseContentObj.getResult().getContent().get(i).getDescription().equalsIgnoreCase(PHONE)) {
				final String phone = getContactsResponseContentObj.getResult().getContent().get(i).getValueAsText();
				contactsPhoneTv.setText(phone);

				contactsPhoneLl.setOnClickListener(view -> {
					// ACTION_DIAL only fills the number into the dialer; the phone value is
					// appended unchanged after the tel: scheme.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + phone));
					startActivity(intent);
				});
			}

			// Information Email Callback
			else if (getContactsResponseContentObj.getResult().getContent().get(i).getDescription().equalsIgnoreCase(EMAIL)) {
				final String emailInformation = getContactsResponseContentObj.getResult().getContent().get(i).getValueAsText();

				contactsInformationTv.setText(getContactsResponseContentObj.getResult().getContent().get(i).getValueAsText());
				contactsInformationLl.setOnClickListener(view -> {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("plain/text");
					// The address is passed in EXTRA_EMAIL as a one-element array, and the chooser
					// lets the user pick the sending app.
					intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailInformation});
					startActivity(Intent.createChooser(intent, "Send mail..."));
				});
			}

			// Facebook Callback
			else if (getContactsResponseContentObj.getResult().getContent().get(i).getDescription().equalsIgnoreCase(FACEBOOK)) {
				String facebook = getContactsResponseContentObj.getResult().getContent().get(i).getValueAsText();

				// The row shows the item's description, not its value; the value is kept only for
				// the click.
				contactsFacebookTv.setText(getContactsResponseContentObj.getResult().getContent().get(i).getDescription());

				contactsFacebookLl.setOnClickListener((View view) -> {
					// The link is opened as given, with no scheme added, and only if it matches
					// the web URL pattern.
					if (facebook != null && Patterns.WEB_URL.matcher(facebook).matches()) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(facebook));
						startActivity(intent);
					}
				});
			}

			// Linkedin Callback
			else if (getContactsResponseContentObj.getResult().getContent().get(i).getDescription().equalsIgnoreCase(LINKEDIN)) {
				String linkedin = getContactsResponseContentObj.getResult().getContent().get(i).getValueAsText();
				// As with Facebook, the description is shown and the value is opened on click.
				contactsLinkedinTv.setText(getContactsResponseContentObj.getResult().getContent().get(i).getDescription());

				contactsLinkedinLl.setOnClickListener((View view) -> {
					if (linkedin != null && Patterns.WEB_URL.matcher(linkedin).matches()) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(linkedin));
						startActivity(intent);
					}
				});
			}
		}
	}

	/**
	 * These static entry points take the fragment instance and run its private navigation or
	 * reload methods.
	 */
	public static void goBackOnContactsSuccess(ContactsFragment contactsFragment)
	{
		contactsFragment.navigateBackOnContactsSuccess();
	}

	public static void goBackOnContactsFailed(ContactsFragment contactsFragment)
	{
		contactsFragment.navigateBackOnContactsFailed();
	}

	public static void reloadContacts(ContactsFragment contactsFragment)
	{
		contactsFragment.getContacts();
	}
}
