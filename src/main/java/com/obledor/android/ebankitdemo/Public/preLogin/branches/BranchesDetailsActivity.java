/*
 * Shows one branch or ATM from the intent extras. The extras are read into a BranchInfo, which
 * sets the header icon, the titles and the detail rows, and then decides which buttons a
 * FloatingActionShortcutsManager fragment gets. getBranchInfo builds a fresh BranchInfo on each
 * call, so onCreate and the shortcut menu each read the extras separately. Rows with no value are
 * hidden instead of being left blank.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.branches;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.branches.BranchAddress;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager.BottomBarButtonType;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager.BranchesShortcutPageArgs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BranchesDetailsActivity extends BaseActivity
{

	public static final String TAG = BranchesDetailsActivity.class.getName();

	/**
	 * These are the extra keys that getBranchInfo reads; the launching intent must store
	 * BRANCH_TYPE as a serializable Branch.BranchType and the others as strings.
	 */
	public static final String BRANCH_TYPE = "branchType";
	public static final String BRANCH_TITLE = "branchTitle";
	public static final String BRANCH_ADDRESS = "branchAddress";
	public static final String BRANCH_CITY = "branchCity";
	public static final String BRANCH_ZIPCODE = "branchZipCode";
	public static final String BRANCH_HOURS = "branchHours";
	public static final String BRANCH_PHONE = "branchPhone";
	public static final String BRANCH_EMAIL = "branchEmail";
	public static final String BRANCH_TYPE_DESCRIPTION = "branchTypeDescription";


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branches_details);

		getWindow().setStatusBarColor(getColor(R.color.blackPrimaryDark));
		// The AND with the inverted light-status-bar bit clears only that flag and keeps every
		// other system UI flag, so the status icons draw light on the dark status bar.
		getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


		startToolbar(ToolbarIcon.backBlack);
		setActionBarTitle(getResources().getString(R.string.text_branches_details_title));
		formatToolbarIcons();

		BranchInfo branchInfo = getBranchInfo();

		// With no extras at all, the views keep their layout defaults, and the shortcut menu step
		// returns early as well.
		if (branchInfo != null) {
			populateHeaders(branchInfo);

			TextView tvTypeDesc = findViewById(R.id.branch_details_branch_type_desc);
			tvTypeDesc.setText(branchInfo.branchTypeDescription);

			TextView tvTitle = findViewById(R.id.branch_details_branch_title);
			tvTitle.setText(branchInfo.title);

			// addressInfo is never null here because getBranchInfo always builds a BranchAddress,
			// but its parts can be null, and then their rows are hidden.
			populateTextView(R.id.branch_details_address_ll, R.id.branch_details_address_tv, branchInfo.addressInfo.getStreet());
			populateTextView(R.id.branch_details_zip_code_ll, R.id.branch_details_zip_code_tv, branchInfo.addressInfo.getZipCode());
			populateTextView(R.id.branch_details_city_ll, R.id.branch_details_city_tv, branchInfo.addressInfo.getCity());
			populateTextView(R.id.branch_details_hours_ll, R.id.branch_details_hours_tv, branchInfo.hours);
			populateTextView(R.id.branch_details_phone_ll, R.id.branch_details_phone_tv, branchInfo.phone);
			populateTextView(R.id.branch_details_email_ll, R.id.branch_details_email_tv, branchInfo.email);
		}


		createFloatingActionShortcutsMenu();
	}

	@Override
	public void attachBaseContext(Context newBase) {
		// The locale configuration is applied to the base context before the superclass stores it,
		// so the resources this activity loads resolve in that locale.
		Context context = newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext());
		super.attachBaseContext(context);
	}

	/**
	 * Buttons are added in the order of the checks: email, call, directions. For example, an email
	 * set with a null or empty phone gives [SendEmailTo, GetDirections], and phone is passed as
	 * null. Because getBranchInfo always creates an address object, GetDirections is added
	 * whenever extras exist.
	 */
	private void createFloatingActionShortcutsMenu()
	{
		BranchInfo info = getBranchInfo();

		if(info == null) return;

		ArrayList<BottomBarButtonType> buttonTypes = new ArrayList<>();
		String email = null;
		String phone = null;
		BranchAddress branchAddress = null;

		if(info.email != null && !info.email.isEmpty()) {
			buttonTypes.add(BottomBarButtonType.SendEmailTo);
			email = info.email;
		}

		if(info.phone != null && !info.phone.isEmpty()) {
			buttonTypes.add(BottomBarButtonType.Call);
			phone = info.phone;
		}

		if(info.addressInfo != null) {
			buttonTypes.add(BottomBarButtonType.GetDirections);
			branchAddress = info.addressInfo;
		}

		BranchesShortcutPageArgs pageArgs = new BranchesShortcutPageArgs(buttonTypes, email, phone, branchAddress);
		FloatingActionShortcutsManager floatingActionShortcutsManager = FloatingActionShortcutsManager.newInstance(pageArgs);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace swaps out any fragment already in the frame instead of stacking a second menu.
		ft.replace(R.id.branch_details_fab_frame, floatingActionShortcutsManager);
		ft.commit();
	}

	/**
	 * Returns null only when the intent has no extras; a missing key just leaves the matching
	 * field null. The third BranchAddress argument is always null here.
	 */
	private BranchInfo getBranchInfo()
	{
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			BranchInfo info = new BranchInfo();
			info.type = (Branch.BranchType) extras.getSerializable(BRANCH_TYPE);
			info.branchTypeDescription = extras.getString(BRANCH_TYPE_DESCRIPTION);
			info.title = extras.getString(BRANCH_TITLE);
			info.hours = extras.getString(BRANCH_HOURS);
			info.phone = extras.getString(BRANCH_PHONE);
			info.email = extras.getString(BRANCH_EMAIL);
			info.addressInfo = new BranchAddress(extras.getString(BRANCH_ADDRESS), extras.getString(BRANCH_CITY),
					null, extras.getString(BRANCH_ZIPCODE));

			return info;
		}

		return null;
	}

	
	private void populateHeaders(BranchInfo info)
	{
		// The type must be non-null because equals is called on it. ATM gets the ATM icon, and
		// every other type gets the second drawable.
		Drawable drawable = info.type.equals(Branch.BranchType.ATM) ? getResources().getDrawable(R.drawable.ic_branch_atm) :
																	  getResources().getDrawable(R.drawable.ic_branch_fo);
		((CircleImageView) findViewById(R.id.branch_details_civ)).setImageDrawable(drawable);
	}
	
	/**
	 * A null or empty value hides the whole row, so an empty phone string makes the phone row
	 * GONE. Otherwise the row is made visible explicitly and its text is set.
	 */
	private void populateTextView(int linearLayoutRes, int textViewRes, String value)
	{
		LinearLayout linearLayout = findViewById(linearLayoutRes);
		if (value == null || value.isEmpty()) {
			linearLayout.setVisibility(View.GONE);
			return;
		}


		linearLayout.setVisibility(View.VISIBLE);
		TextView textView = findViewById(textViewRes);
		textView.setText(value);
	}
	

	@Override
	public void formatToolbarIcons()
	{
		// Any exception is logged and swallowed, so if one lookup fails, the visibility changes
		// after it are skipped.
		try {
			Toolbar toolbar = findViewById(R.id.toolbar);

			// In right-to-left layouts the toolbar background is replaced with the RTL gradient
			// drawable.
			if (CoreApplicationClass.isRtl()) {
				Drawable drawable = getDrawable(R.drawable.toolbar_gradient_rtl);
				toolbar.setBackground(drawable);
			}

			findViewById(R.id.button_toolbar_logo).setVisibility(View.GONE);
			findViewById(R.id.button_toolbar_language).setVisibility(View.VISIBLE);
			findViewById(R.id.button_toolbar_settings).setVisibility(View.GONE);
			findViewById(R.id.button_toolbar_forward).setVisibility(View.GONE);
			findViewById(R.id.button_toolbar_back_black).setVisibility(View.GONE);
			findViewById(R.id.button_toolbar_back).setVisibility(View.GONE);
			findViewById(R.id.button_toolbar_return).setVisibility(View.GONE);
			findViewById(R.id.button_toolbar_navigation).setVisibility(View.GONE);
			findViewById(R.id.button_toolbar_menu).setVisibility(View.GONE);
		}
		catch(Exception ex) {
			LogUtils.e(TAG, "Error handling toolbar: " + ex.toString());
		}
	}

	/**
	 * Holds the values read from the extras. Its private constructor means instances come only
	 * from getBranchInfo, and the activity reads the fields directly.
	 */
	public class BranchInfo
	{
		Branch.BranchType type;
		String branchTypeDescription;
		String title;
		BranchAddress addressInfo;
		String hours;
		String phone;
		String email;

		private BranchInfo()
		{
		}
	}
}
