/*
 * Shows a list of strings in a dialog and reports the tapped item back to a caller together with
 * the spinner id it was opened for. The static factory packs the title, options and id into the
 * fragment arguments, and onCreate reads them back. onCreateView then fills a RecyclerView whose
 * adapter calls getSelection on this fragment. getSelection forwards the choice to whichever of
 * the two listener types has been set and closes the dialog. While the dialog is open, every
 * touch-down restarts the shared session countdown timer.
 */
package com.obledor.android.ebankitdemo.components;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.SpinnerOptionsAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import java.util.ArrayList;

public class SpinnerOptionsPopUp extends DialogFragment implements SpinnerOptionsAdapter.SpinnerOptionsPopUpAdapterInterface {

	/**
	 * Bundle keys shared by showList, which writes the arguments, and onCreate, which reads them
	 * back.
	 */
	private static final String LOGIN_OPTIONS_LIST_TAG = "LOGIN_OPTIONS_LIST";
	private static final String LOGIN_OPTIONS_ID_TAG = "LOGIN_OPTIONS_ID";
	private static final String LOGIN_OPTIONS_TITLE_TAG = "LOGIN_OPTIONS_TITLE";

	public final static String TAG = SpinnerOptionsPopUp.class.getSimpleName();

	private ArrayList<String> loginOptionsList;
	private String title;

	/**
	 * Listeners live only in fields, not in the arguments, so an instance the system recreates
	 * from its arguments has none until they are set again.
	 */
	public void setLoginOptionsPopupInterface(LoginOptionsPopUpInterface loginOptionsPopupInterface) {
		this.loginOptionsPopUpInterface = loginOptionsPopupInterface;
	}

	public void setIdentificationDataOptionsPopupInterface(IdentificationDataOptionsPopUpInterface identificationDataOptionsPopupInterface) {
		this.identificationDataOptionsPopupInterface = identificationDataOptionsPopupInterface;
	}

	private LoginOptionsPopUpInterface loginOptionsPopUpInterface;
	private IdentificationDataOptionsPopUpInterface identificationDataOptionsPopupInterface;

	private int spinnerID;


	@Override
	public void getSelection(int itemPosition, String itemText) {
		if (loginOptionsPopUpInterface!= null)
			loginOptionsPopUpInterface.getSelection(spinnerID, itemPosition, itemText);


		if(identificationDataOptionsPopupInterface!=null)
			identificationDataOptionsPopupInterface.getIdentificationDataSelection(spinnerID, itemPosition, itemText);

		dismiss();
	}

	/**
	 * Only builds the fragment and does not display it, so the caller must still call show. The
	 * values go through a Bundle, so they survive the fragment being recreated, and spinnerId lets
	 * one listener tell several spinners apart.
	 */
	public static SpinnerOptionsPopUp showList(String title, ArrayList<String> loginOptions, int spinnerId) {
		SpinnerOptionsPopUp dialog = new SpinnerOptionsPopUp();

		Bundle args = new Bundle();
		args.putStringArrayList(LOGIN_OPTIONS_LIST_TAG, loginOptions);
		args.putInt(LOGIN_OPTIONS_ID_TAG, spinnerId);
		args.putString(LOGIN_OPTIONS_TITLE_TAG, title);

		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no arguments, loginOptionsList and title stay null and spinnerID stays 0.
		if (getArguments() != null) {
			loginOptionsList = getArguments().getStringArrayList(LOGIN_OPTIONS_LIST_TAG);
			spinnerID = getArguments().getInt(LOGIN_OPTIONS_ID_TAG);
			title = getArguments().getString(LOGIN_OPTIONS_TITLE_TAG);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog= new Dialog(getActivity(), getTheme()) {
			@Override
			public boolean dispatchTouchEvent( MotionEvent ev) {
				if(MobileSessionInformation.getSingleton().getCountDownTimer() != null) {
					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
						MobileSessionInformation.getSingleton().getCountDownTimer().start();
					}
				}
				return super.dispatchTouchEvent(ev);
			}
		};
		if(dialog.getWindow()!=null){
			// requestFeature has to run before the dialog gets its content, which is why it
			// happens here and not after the view is created.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_view_pattern, container, false);

		// Only the header slides in; the list below it appears without animation.
		YoYo.with(Techniques.SlideInDown).duration(500).playOn(view.findViewById(R.id.simpleDialogHeaderRl));

		TextView titleTv = view.findViewById(R.id.simpleDialogHeaderTitle);
		TextView cancelBtn = view.findViewById(R.id.simpleDialogHeaderCancel);

		titleTv.setText(title);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		RecyclerView recyclerView = view.findViewById(R.id.simpleDialogPatternRecyclerView);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
		// The host activity must be a BaseActivity, otherwise this cast fails. The adapter calls
		// back into this fragment through getSelection.
		SpinnerOptionsAdapter spinnerOptionsPopUpAdapter = new SpinnerOptionsAdapter((BaseActivity) getActivity(), R.layout.dialog_holder_textview_item, loginOptionsList, this);
		recyclerView.setAdapter(spinnerOptionsPopUpAdapter);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();

		if (dialog != null && dialog.getWindow() != null) {
			// The transparent window background and zero dim leave only the inflated layout
			// visible, without darkening the screen behind it.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().setDimAmount(0f);

			// On a phone the dialog is sized to its content and centred. Otherwise it gets the
			// fixed docked width and is pinned to the END side, or to START when the layout is
			// right-to-left.
			if (CoreApplicationClass.isDeviceTypePhone()) {
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				dialog.getWindow().setGravity(Gravity.CENTER);
			}else{
				dialog.getWindow().setLayout(Math.round(getResources().getDimension(R.dimen.docked_dialog_width)), ViewGroup.LayoutParams.WRAP_CONTENT);
				if(!CoreApplicationClass.isRtl()) {
					dialog.getWindow().setGravity(Gravity.END);
				}else {
					dialog.getWindow().setGravity(Gravity.START);
				}
			}
			dialog.setCancelable(true);
		}
	}

	/**
	 * Receives the chosen spinner id, the position within the list and the row text.
	 */
	public interface LoginOptionsPopUpInterface {
		public void getSelection(int spinnerId, int selectedOption, String itemText);
	}

	/**
	 * Receives the same three values as the login listener, under a different method name.
	 */
	public interface IdentificationDataOptionsPopUpInterface {
		public void getIdentificationDataSelection(int spinnerId, int selectedOption, String itemText);
	}
}
