/*
 * Builds a demo screen of sample UI components: onCreateView inflates the layout into rootView,
 * then one private set* method per section finds its views there. Most sections pair a show/hide
 * image button with the component setup, and carousels and bottom-sheet menus go into layout
 * containers through the child fragment manager. Top alerts share the static ebkTopAlertView; each
 * show method dismisses the alert stored there before storing and showing a new one. Public static
 * on* methods take the fragment or a layout as arguments and forward to private helpers, so
 * listener classes such as DispatchClickListener can call them. onDestroy undoes the light status
 * bar that onCreateView sets.
 */
package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import app.demo.ui.DemoActionClickListener;
import app.demo.ui.DemoDialogClickListener;
import app.demo.ui.MultiActionClickListener;
import app.demo.ui.ShareNameClickListener;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;
import app.alert.ButtonClickListener;

import app.picker.PickerItem;

import bottomsheet.BottomSheetItem;
import bottomsheet.BottomSheetMenuDialogFragment;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;
import android.ebankit.com.uicomponents.carousel.CarouselItem;


import edittext.HelpClickListener;

import android.ebankit.com.uicomponents.button.FloatingMenuItem;

import zalvinor.FragmentTransactionUtils;



import ui.alert.AlertFactory;
import ui.alert.TopAlertFragment;

import ui.dispatch.FragmentClickListener;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.button.EbkMenuFloatingActionButton;
import android.ebankit.com.uicomponents.carousel.CarouselFragment;
import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.RunnableHandler;
import com.obledor.android.ebankitdemo.Private.dashboard.DashboardClickListener;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.latestTransactions.LatestTransactionsClickListener;
import com.obledor.android.ebankitdemo.Private.messages.MessagesSwitchClickListener;
import com.obledor.android.ebankitdemo.Private.messages.ReplyDialogListener;
import com.obledor.android.ebankitdemo.Private.settings.customizePictures.CustomizePicturesClickListener;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.ActionClickListener;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;

public class AccessibilityDemoFragment extends BaseFragment {

    /**
     * Class does not override hashCode, so this is the identity hash of the Class object, and its
     * value can differ from one run of the app to the next.
     */
    private static final Integer COMPONENT_TAG = AccessibilityDemoFragment.class.hashCode();
    /**
     * Used as the log tag for carousel clicks and as the tag under which showAlert shows its
     * dialog.
     */
    private final static String TAG = AccessibilityDemoFragment.class.getSimpleName();

    /**
     * Set in onCreate and used for the loading view in onCreateView, showLoading and hideLoading.
     * Because onCreate runs before onCreateView, the field is already set when onCreateView reads
     * it.
     */
    private PreLoginManagerFragment managerFragment;
    protected BaseView baseView;

    /**
     * Static, so a single alert reference is shared by every instance of this fragment and
     * outlives any one of them. Each show*Alert method dismisses the alert held here before it
     * replaces it.
     */
    private static TopAlertFragment ebkTopAlertView = null;
    /**
     * Assigned to the iconPosition of each item in the start-image bottom sheet.
     */
    private static final int ICON_POSITION_LEFT = 2;

    /**
     * Takes no arguments and sets none, so the new fragment carries no Bundle.
     */
    public static AccessibilityDemoFragment newInstance() {
        return new AccessibilityDemoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted as a child of a PreLoginManagerFragment. Any other parent
        // makes this cast throw ClassCastException. With no parent the field is null, and the
        // hideLoadingView call in onCreateView then throws.
        managerFragment = (PreLoginManagerFragment) getParentFragment();
    }

    /**
     * Both picker fields are assigned in setPickerViewExamples before formatTestPicker runs,
     * because formatTestPicker fills both of them with items.
     */
    private EbkPickerView messagePickerError;
    private EbkPickerView testPicker;

    /**
     * This is a field, not a local. formatTestPicker clears it and adds three entries on each call,
     * so a second call on the same instance still leaves three.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Assigned in onCreateView before any set* method runs, because each of them finds its views
     * through it.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_accessibility_demo, container, false);

        // The parent's loading view is hidden as soon as the layout exists.
        managerFragment.hideLoadingView();

        setEditTextViewExamples();
        setPickerViewExamples();
        setToggleExamples();
        setFabMenuViewExample();
        setButtonViewExample();
        setRadioButtonExample();
        setCheckBoxExample();
        setTabViewExamples();
        setTopAlertExample();
        setAlertExample();
        setCarouselViewExample();

        // getActivity() can be null if the fragment is detached, and in that case the window is
        // left as it is.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getActivity().getColor(R.color.white));
            //Enable lightStatusBar
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Removing the fullscreen flag keeps the status bar shown while this screen is open.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set in onResume rather than in onCreateView, so it is applied again every
        // time the fragment comes back to the foreground.
        setActionBarTitle(getResources().getString(R.string.accessibility_demo_title));
    }

    /**
     * Wires the carousel section's show/hide button, then builds three carousels that all share a
     * single click listener.
     */
    private void setCarouselViewExample() {
        LinearLayout layout = rootView.findViewById(R.id.carousel_example_layout);
        ((ImageButton) rootView.findViewById(R.id.open_carousel_btn_toggle)).setOnClickListener(new MessagesSwitchClickListener(2, layout));
        // Each carousel click only writes its position to the debug log.
        ItemClickListener listener = AccessibilityDemoFragment::logCarouselItemClicked;
        setCarouselThreeImageText(listener);
        setCarouselThreeText(listener);
        setCarouselThreeImage(listener);
    }

    private void setCarouselThreeImageText(ItemClickListener listener) {
        // Five items of type 2, with true as the third argument of newInstance.
        fragmentReplacer(CarouselFragment.newInstance(setupCarouselItems(5, 2), listener, true), R.id.carousel_content_3_image_text);
    }

    private void setCarouselThreeText(ItemClickListener listener) {
        // Ten items of type 1, with false as the third argument of newInstance.
        fragmentReplacer(CarouselFragment.newInstance(setupCarouselItems(10, 1), listener, false), R.id.carousel_content_3_text);
    }

    private void setCarouselThreeImage(ItemClickListener listener) {
        // Ten items of type 0, with true as the third argument of newInstance.
        fragmentReplacer(CarouselFragment.newInstance(setupCarouselItems(10, 0), listener, true), R.id.carousel_content_3_images);
    }

    private static void logCarouselItemClicked(int position) {
        Log.d(TAG, "onItemClicked: " + position);
    }

    /**
     * Builds contentLength items that all share the same type and red color, with id i and title
     * "Test " + i. For example, (5, 2) gives ids 0 to 4 titled "Test 0" to "Test 4". A
     * contentLength of 0 or less gives an empty list. The fragment must be attached, because
     * getResources is read on every pass through the loop.
     */
    private ArrayList<CarouselItem> setupCarouselItems(int contentLength, int type) {

        ArrayList<CarouselItem> array = new ArrayList<>();
        for (int i = 0; i < contentLength; i++) {
            array.add(new CarouselItem(i, "Test " + i, type, getResources().getColor(R.color.red), null));
        }
        return array;
    }


    /**
     * Shows three check-box states: checked, unchecked, and unchecked with the box disabled.
     */
    private void setCheckBoxExample() {
        LinearLayout layout = rootView.findViewById(R.id.check_boxes_example_layout);
        ((ImageButton) rootView.findViewById(R.id.open_check_boxes_examples_btn_toggle)).setOnClickListener(new MultiActionClickListener(3, layout));
        ((EbkCheckBox) rootView.findViewById(R.id.check_box_1)).setChecked(true);
        ((EbkCheckBox)rootView.findViewById(R.id.check_box_2)).setChecked(false);
        // This box shows the third state, unchecked and disabled. It is set unchecked before
        // the box is disabled.
        EbkCheckBox check3 = rootView.findViewById(R.id.check_box_3);
        check3.setChecked(false);
        // Only the inner checkBox view is disabled here; the EbkCheckBox wrapper itself is left
        // enabled.
        check3.checkBox.setEnabled(false);
    }

    /**
     * Only the section's show/hide button is wired here, so the radio buttons keep the state the
     * layout gives them.
     */
    private void setRadioButtonExample() {
        LinearLayout layout = rootView.findViewById(R.id.radio_buttons_example_layout);
        RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
        ((ImageButton) rootView.findViewById(R.id.open_radio_buttons_examples_btn_toggle)).setOnClickListener(new LatestTransactionsClickListener(2, layout));
    }

    /**
     * Fills the tab section with two bottom-sheet menus, one in each of its two containers.
     */
    private void setTabViewExamples() {
        LinearLayout layout = rootView.findViewById(R.id.tab_view_example_layout);
        ((ImageButton) rootView.findViewById(R.id.open_tab_view_examples_btn_toggle)).setOnClickListener(new DemoActionClickListener(2, layout));

        setupTabTopImage();

        setupTabStartImage();
    }

    /**
     * Two items, each with a label, a callback and an icon.
     */
    private void setupTabStartImage() {
        ArrayList<BottomSheetItem> bottomSheetItemList = new ArrayList<>();

        bottomSheetItemList.add(new BottomSheetItem("test 1", new TabImageCallback(), R.drawable.help_icon_rounded));
        bottomSheetItemList.add(new BottomSheetItem("test 2", new IndexedTabCallback(2), R.drawable.helpful_guides));

        BottomSheetMenuDialogFragment mBottomSheetDialogFragment = BottomSheetMenuDialogFragment.newInstance(bottomSheetItemList);
        // Every item in the list gets ICON_POSITION_LEFT, so with two items both of them get it.
        // This loop runs after the list has already been passed to newInstance.
        Iterator<BottomSheetItem> it = bottomSheetItemList.iterator();
        while (it.hasNext()) {
            it.next().iconPosition = ICON_POSITION_LEFT;
        }
        // The child manager ties the sheet to this fragment. The carousels also go through the
        // child manager in fragmentReplacer.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in this container, so running onCreateView again
        // swaps the sheet instead of stacking a second one on top.
        fragmentTransaction.replace(R.id.tab_view_3_start_image, mBottomSheetDialogFragment, null);
        // commit is asynchronous, and the transaction runs later on the main thread.
        fragmentTransaction.commit();
    }

    /**
     * Three items go into this menu. The third has an empty title, so it gets a contentDescription
     * string of its own.
     */
    private void setupTabTopImage() {
        ArrayList<BottomSheetItem> list = new ArrayList<>();

        list.add(new BottomSheetItem(getResources().getString(R.string.mark_as_unread), new com.obledor.android.ebankitdemo.Private.messages.IndexedDialogListener(1), R.drawable.help_icon_rounded));
        list.add(new BottomSheetItem(getResources().getString(R.string.contacts), new DemoActionHandler(0), R.drawable.helpful_guides));
        list.add(new BottomSheetItem("", new ReplyDialogListener(1), R.drawable.ic_reply));
        // Index 2 is the third item, the one with the reply icon and the empty title.
        BottomSheetItem actionItem = list.get(2);
        actionItem.contentDescription = getResources().getString(R.string.deactivate_online_banking);

        BottomSheetMenuDialogFragment mBottomSheetDialogFragment = BottomSheetMenuDialogFragment.newInstance(list);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tab_view_3_top_image, mBottomSheetDialogFragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Wires the top-alert section. DispatchClickListener with kind 0 calls onTopAlertToggleClicked
     * with this layout. Each of the five alert buttons gets a listener built from this fragment
     * and an index.
     */
    private void setTopAlertExample() {
        LinearLayout layout = rootView.findViewById(R.id.top_alerts_example_layout);
        ((ImageButton) rootView.findViewById(R.id.open_top_alerts_examples_btn_toggle)).setOnClickListener(new DispatchClickListener(0, layout));
        ((EbkButton) rootView.findViewById(R.id.btn_warning_alert)).setOnClickListener(new ActionClickListener(this, 2));
        ((EbkButton) rootView.findViewById(R.id.btn_info_alert_body)).setOnClickListener(new IndexedTargetClickListener(2,  this));
        ((EbkButton) rootView.findViewById(R.id.btn_show_lorem_alert)).setOnClickListener(new DashboardClickListener(this, 1));
        ((EbkButton) rootView.findViewById(R.id.btn_show_success_alert)).setOnClickListener(new DemoDialogClickListener(this, 1));
        ((EbkButton) rootView.findViewById(R.id.btn_show_normal_alert)).setOnClickListener(new ShareNameClickListener(this, 2));
    }

    /**
     * The single alert button gets a listener built from this fragment and index 2.
     */
    private void setAlertExample() {
        ((EbkButton) rootView.findViewById(R.id.alert_btn)).setOnClickListener(new CustomizePicturesClickListener(this, 2));
    }

    /**
     * Builds a floating menu with two items. The second item's click goes through
     * FabMenuEmptyAction to onFabMenuEmptyAction.
     */
    private void setFabMenuViewExample() {
        ArrayList<FloatingMenuItem> floatingMenuItems = new ArrayList<>();
        floatingMenuItems.add(new FloatingMenuItem(R.drawable.ic_support, R.string.contact_us, new DemoCallback()));
        floatingMenuItems.add(new FloatingMenuItem(R.drawable.ic_monitoring, R.string.statistics, new FabMenuEmptyAction()));

        EbkMenuFloatingActionButton emergencyFabMenu = rootView.findViewById(R.id.fab_menu);
        emergencyFabMenu.setMenuItems(floatingMenuItems);
        // A fixed string gives the main floating button a content description.
        emergencyFabMenu.setMainButtonContentDescription("FabMenu");
    }

    /**
     * Sets up five pickers. The first is switched to the date type. Three of them show the
     * required_field error right away, and four of them get the activity's support fragment
     * manager rather than the child manager.
     */
    private void setPickerViewExamples() {
        LinearLayout layout = rootView.findViewById(R.id.picker_view_example_layout);
        ((ImageButton) rootView.findViewById(R.id.open_picker_view_examples_btn_toggle)).setOnClickListener(new SectionToggleClickListener(3, layout));
        EbkPickerView customDatePicker = rootView.findViewById(R.id.custom_date_picker);
        customDatePicker.setContentDescription(getResources().getString(R.string.picker_view));
        customDatePicker.setPickerType(EbkPickerView.PickerType.date);

        // This field must be set before formatTestPicker runs on a later line, because that method
        // gives this picker its items.
        messagePickerError = rootView.findViewById(R.id.month_picker_error_message);
        messagePickerError.setPickerErrorMessageText(getResources().getString(R.string.required_field));
        // getActivity() is not null during onCreateView, since the fragment is attached by then.
        messagePickerError.setFragmentManager(getActivity().getSupportFragmentManager());
        messagePickerError.showError();

        testPicker = rootView.findViewById(R.id.test_picker);
        testPicker.setPickerErrorMessageText(getResources().getString(R.string.required_field));
        testPicker.showError();
        // Called only after both messagePickerError and testPicker have been assigned.
        formatTestPicker();
        testPicker.setFragmentManager(getActivity().getSupportFragmentManager());

        // This picker gets the error text, but showError is not called for it here.
        EbkPickerView days_picker = rootView.findViewById(R.id.days_picker);
        days_picker.setPickerErrorMessageText(getResources().getString(R.string.required_field));
        days_picker.setFragmentManager(getActivity().getSupportFragmentManager());

        EbkPickerView years_picker = rootView.findViewById(R.id.years_picker);
        years_picker.setPickerErrorMessageText(getResources().getString(R.string.required_field));
        years_picker.showError();

        years_picker.setFragmentManager(getActivity().getSupportFragmentManager());
    }

    /**
     * Refills the list field with "one", "two" and "three", then wraps each one in a PickerItem in
     * that order. Both pickers then receive the resulting three items.
     */
    private void formatTestPicker() {
        ArrayList<PickerItem> pickerItems = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();

        list.clear();
        list.add("one");
        list.add("two");
        list.add("three");

        for (String item : list) {
            pickerItems.add(new PickerItem(item));
        }

        for (String item : list) {
            arrayList.add(item);
        }
        // The same pickerItems list object is passed to both pickers.
        testPicker.setListItems(pickerItems);
        messagePickerError.setListItems(pickerItems);
    }

    /**
     * Sets up three text fields: one showing an error, one showing a success message, and one with
     * a help button.
     */
    private void setEditTextViewExamples() {

        LinearLayout layout = rootView.findViewById(R.id.edit_text_view_example_layout);
        ((ImageButton) rootView.findViewById(R.id.open_edit_text_view_examples_btn_toggle)).setOnClickListener(new com.obledor.android.ebankitdemo.Private.settings.customizePictures.TaggedTargetClickListener(2, layout));
        ((EbkEditTextView)rootView.findViewById(R.id.username_authentication)).showErrorMessage("test error");
        ((EbkEditTextView)rootView.findViewById(R.id.username_authentication_success)).setSuccessMessage("test success");
        EbkEditTextView helpTextView = rootView.findViewById(R.id.username_help_text);
        // The child manager is handed to HelpClickListener together with the text view.
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        // Show the help button and open the help text when it is clicked
        View helpButton = helpTextView.tooltipImage;
        // If tooltipImage is null, the help button keeps the state the layout gives it and gets no
        // click listener.
        if (helpButton != null) {
            helpButton.setVisibility(View.VISIBLE);
            // The content description is the field's own description and the help string, each
            // followed by a line separator. For example, "Username" and "Help" give
            // "Username\nHelp\n" on Android.
            helpTextView.tooltipImage.setContentDescription(helpTextView.editText.getmContentDescription() + System.lineSeparator()
                    + helpTextView.getResources().getString(R.string.help) + System.lineSeparator());
            helpTextView.tooltipImage.setOnClickListener(new HelpClickListener(helpTextView, childFragmentManager));
        }
    }

    /**
     * This uses the child fragment manager, not the parent one. Each fragment is tagged with its
     * simple class name, so all three carousels share one tag.
     */
    private void fragmentReplacer(Fragment fragment, Integer viewID) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The same manager is passed as both arguments.
        FragmentTransaction fragmentTransaction = FragmentTransactionUtils.createTransaction(fragmentManager, fragmentManager);
        fragmentTransaction.replace(viewID, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * Wires the toggle section's show/hide button, then sets the sample toggle to checked.
     */
    private void setToggleExamples() {
        LinearLayout layout = rootView.findViewById(R.id.toggle_example_layout);
        ((ImageButton) rootView.findViewById(R.id.open_toggle_examples_btn_toggle)).setOnClickListener(new ClickDispatcher(0, layout));

        ((EbkToggle)rootView.findViewById(R.id.toggle)).setChecked(true);
    }

    /**
     * The single button gets a FragmentClickListener built from this fragment and index 1.
     */
    private void setButtonViewExample() {
        ((EbkButton) rootView.findViewById(R.id.btn_btn)).setOnClickListener(new FragmentClickListener(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() can be null after the fragment is detached, and in that case the window is
        // not restored.
        if (getActivity() != null) {
            BaseActivity.setStatusBarColor(getActivity());
            Window window = getActivity().getWindow();
            // Only the light-status-bar bit is cleared, and every other flag is kept. For example,
            // flags of LIGHT | X become X, and the LIGHT flag alone set in onCreateView becomes 0.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    /**
     * Flips the layout between VISIBLE and GONE. Any state other than VISIBLE, including
     * INVISIBLE, becomes VISIBLE. The other toggle*Layout helpers follow the same rule.
     */
    private static void toggleEditTextLayout(LinearLayout editTextExampleLayout, View imageButton) {
        if (editTextExampleLayout.getVisibility() == View.VISIBLE) {
            editTextExampleLayout.setVisibility(View.GONE);
        } else {
            editTextExampleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same VISIBLE/GONE flip, used for the picker section.
     */
    private static void togglePickerLayout(LinearLayout pickerExampleLayout, View imageButton) {
        if (pickerExampleLayout.getVisibility() == View.VISIBLE) {
            pickerExampleLayout.setVisibility(View.GONE);
        } else {
            pickerExampleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same VISIBLE/GONE flip, used for the radio-button section.
     */
    private static void toggleRadioButtonLayout(LinearLayout radioButtonExampleLayout, View imageButton) {
        if (radioButtonExampleLayout.getVisibility() == View.VISIBLE) {
            radioButtonExampleLayout.setVisibility(View.GONE);
        } else {
            radioButtonExampleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same VISIBLE/GONE flip, used for the carousel section.
     */
    private static void toggleCarouselLayout(LinearLayout carouselExampleLayout, View imageButton) {
        if (carouselExampleLayout.getVisibility() == View.VISIBLE) {
            carouselExampleLayout.setVisibility(View.GONE);
        } else {
            carouselExampleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same VISIBLE/GONE flip, used for the tab section.
     */
    private static void toggleTabLayout(LinearLayout tabExampleLayout, View imageButton) {
        if (tabExampleLayout.getVisibility() == View.VISIBLE) {
            tabExampleLayout.setVisibility(View.GONE);
        } else {
            tabExampleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same VISIBLE/GONE flip, used for the toggle section.
     */
    private static void toggleToggleLayout(LinearLayout toggleExampleLayout, View imageButton) {
        if (toggleExampleLayout.getVisibility() == View.VISIBLE) {
            toggleExampleLayout.setVisibility(View.GONE);
        } else {
            toggleExampleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same VISIBLE/GONE flip, used for the check-box section.
     */
    private static void toggleCheckBoxLayout(LinearLayout checkBoxExampleLayout, View imageButton) {
        if (checkBoxExampleLayout.getVisibility() == View.VISIBLE) {
            checkBoxExampleLayout.setVisibility(View.GONE);
        } else {
            checkBoxExampleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a dialog with a short title, a longer body and yes/no buttons, then shows it through
     * the child manager. Unlike the top alerts, it is not stored in ebkTopAlertView.
     */
    private void showAlert() {
        ButtonClickListener okButtonClickListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
            }
        };

        ButtonClickListener noButtonClickListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
            }
        };

        // The dialog is created with 1 as the argument to AlertDialogFragment.newInstance.
        AlertDialogFragment fragmentDialog =
                AlertDialogFragment.newInstance(1);
        final AlertTextObject textObject =
                new AlertTextObject("Lorem ipsum dolor sit amet, consectetur adipiscing elit");
        fragmentDialog.primaryText = textObject;
        final AlertTextObject bodyObject =
                new AlertTextObject("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation.");
        fragmentDialog.secondaryText = bodyObject;
        fragmentDialog.firstListener = new AlertButtonObject(getResources().getString(R.string.action_yes), okButtonClickListener);
        fragmentDialog.secondListener = new AlertButtonObject(getResources().getString(R.string.action_no), noButtonClickListener);
        // The dialog is shown under TAG, the fragment's simple class name.
        fragmentDialog.show(getChildFragmentManager(), TAG);
    }


    /**
     * Delegates to the parent PreLoginManagerFragment, so the loading view belongs to the parent
     * rather than to this fragment.
     */
    @Override
    public void showLoading() {
        managerFragment.showLoadingView();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoadingView();
    }

    /**
     * Returning true marks the back press as handled after navigating.
     */
    @Override
    public boolean onBackPressed() {
        goBack();
        return true;
    }

    /**
     * The host activity must be a LoginActivity, or this cast throws.
     */
    private void goBack() {
        ((LoginActivity) getActivity()).goToPreLoginFragment();
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * Static entry point that takes the fragment explicitly, so outside listener classes can
     * trigger an instance method. The other on*Clicked methods that take a screen follow the same
     * pattern.
     */
    public static void onLoremAlertClicked(AccessibilityDemoFragment screen, View view) {
        screen.showLoremAlert(view);
    }

    /**
     * Dismisses any earlier alert, then creates a type 1 alert with a long text and shows it under
     * tag "b". All the top alerts use that same tag.
     */
    private void showLoremAlert(View view) {
        clearPreviousDialog();
        ebkTopAlertView = AlertFactory.createAlert(1, "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip");
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    /**
     * The field is not set back to null after dismiss; it stays until the next show method
     * overwrites it.
     */
    private void clearPreviousDialog() {
        if (ebkTopAlertView != null) {
            ebkTopAlertView.dismiss();

        }
    }

    /**
     * Static entry point for the edit-text section's show/hide toggle.
     */
    public static void onEditTextToggleClicked(LinearLayout layout, View view) {
        toggleEditTextLayout(layout, view);
    }

    /**
     * FabMenuEmptyAction calls this when the menu's second item is clicked.
     */
    public static void onFabMenuEmptyAction() {
        emptyFabMenuAction();
    }

    private static void emptyFabMenuAction() {
    }

    /**
     * Static entry point for the tab section's show/hide toggle.
     */
    public static void onTabViewToggleClicked(LinearLayout layout, View view) {
        toggleTabLayout(layout, view);
    }

    /**
     * Static entry point for the picker section's show/hide toggle.
     */
    public static void onPickerViewToggleClicked(LinearLayout layout, View view) {
        togglePickerLayout(layout, view);
    }

    /**
     * Each on*Selected method forwards to a private static method of a matching name.
     */
    public static void onTabTopImageSecondSelected() {
        selectTabTopImageSecond();
    }

    private static void selectTabTopImageSecond() {
    }

    public static void onTabStartImageFirstSelected() {
        selectTabStartImageFirst();
    }

    private static void selectTabStartImageFirst() {
    }

    public static void onTabStartImageSecondSelected() {
        selectTabStartImageSecond();
    }

    private static void selectTabStartImageSecond() {
    }

    public static void onTabTopImageThirdSelected() {
        selectTabTopImageThird();
    }

    private static void selectTabTopImageThird() {
    }

    public static void onFabMenuSecondItemClicked() {
        emptyFabSecondAction();
    }

    private static void emptyFabSecondAction() {
    }

    public static void onTabTopImageFirstSelected() {
        selectTabTopImageFirst();
    }

    private static void selectTabTopImageFirst() {
    }

    /**
     * Dismisses any earlier alert and shows a type 3 alert with a success text.
     */
    public static void onSuccessAlertClicked(AccessibilityDemoFragment screen, View view) {
        screen.showSuccessAlert(view);
    }

    private void showSuccessAlert(View view) {
        clearPreviousDialog();
        // Type 3, under the shared tag "b".
        ebkTopAlertView = AlertFactory.createAlert(3, "The operation was successfully concluded!");
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    /**
     * Static entry point for the warning alert button.
     */
    public static void onWarningAlertClicked(AccessibilityDemoFragment screen, View view) {
        screen.showWarningAlert(view);
    }

    private void showWarningAlert(View view) {
        clearPreviousDialog();
        // Type 2, with the text "Warning".
        ebkTopAlertView = AlertFactory.createAlert(2, "Warning");
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    /**
     * Static entry point for the info alert button.
     */
    public static void onInfoAlertClicked(AccessibilityDemoFragment screen, View view) {
        screen.showInfoAlertBody(view);
    }

    private void showInfoAlertBody(View view) {
        clearPreviousDialog();
        // Type 1, the same type the lorem alert uses, but with a short text.
        ebkTopAlertView = AlertFactory.createAlert(1, "We are sorry for the inconvenience.");
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    /**
     * Static entry point for the read-carefully alert button.
     */
    public static void onReadCarefullyAlertClicked(AccessibilityDemoFragment screen, View view) {
        screen.showReadCarefullyAlert(view);
    }

    /**
     * DispatchClickListener reaches this helper through onTopAlertToggleClicked when its kind is
     * 0.
     */
    private static void toggleTopAlertLayout(LinearLayout topAlertExamplesLayout, View imageButton) {
        if (topAlertExamplesLayout.getVisibility() == View.VISIBLE) {
            topAlertExamplesLayout.setVisibility(View.GONE);
        } else {
            topAlertExamplesLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showReadCarefullyAlert(View view) {
        clearPreviousDialog();
        // Type 4, under the shared tag "b".
        ebkTopAlertView = AlertFactory.createAlert(4, "Please read carefully the information below.");
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    /**
     * Logs the position through the same method the carousels' listener uses.
     */
    public static void onCarouselItemClicked(int position) {
        logCarouselItemClicked(position);
    }

    /**
     * Static entry point for the carousel section's show/hide toggle.
     */
    public static void onCarouselToggleClicked(LinearLayout layout, View view) {
        toggleCarouselLayout(layout, view);
    }

    /**
     * DispatchClickListener calls this with the layout as its target when its kind is 0.
     */
    public static void onTopAlertToggleClicked(LinearLayout layout, View view) {
        toggleTopAlertLayout(layout, view);
    }

    /**
     * Static entry point for the radio-button section's show/hide toggle.
     */
    public static void onRadioButtonToggleClicked(LinearLayout layout, View view) {
        toggleRadioButtonLayout(layout, view);
    }

    /**
     * Static entry point for the toggle section's show/hide toggle.
     */
    public static void onToggleExampleClicked(LinearLayout layout, View view) {
        toggleToggleLayout(layout, view);
    }

    /**
     * Static entry point that ends in showAlert.
     */
    public static void onAlertExampleClicked(AccessibilityDemoFragment screen, View view) {
        screen.showAlertExample(view);
    }

    private void showAlertExample(View view) {
        showAlert();
    }

    /**
     * Static entry point for the check-box section's show/hide toggle.
     */
    public static void onCheckBoxToggleClicked(LinearLayout layout, View view) {
        toggleCheckBoxLayout(layout, view);
    }

    /**
     * Static entry point for the loading demo that the button triggers.
     */
    public static void onButtonViewLoadingClicked(AccessibilityDemoFragment screen, View view) {
        screen.handleButtonViewLoading(view);
    }

    /**
     * Shows the parent's loading view, then posts RunnableHandler(this, 1) to run 5000 ms (5
     * seconds) later.
     */
    private void handleButtonViewLoading(View view) {
        showLoading();
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // when this runs from a click.
        new Handler().postDelayed(new RunnableHandler(this, 1), 5000);
    }

}
