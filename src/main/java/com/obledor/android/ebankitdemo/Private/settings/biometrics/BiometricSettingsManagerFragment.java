/*
 * Biometric settings screen that lists credential types, opens a details sub-screen for one of
 * them, and lets the user choose the default login credential. On view creation it asks the
 * presenter for the settings item map and the default credential. The map reply fills the list and
 * the picker, and the details fragment reports back through a callback interface. Two flags encode
 * which of three states is shown (list, enrolment, details) and steer the back button. The item
 * map must be loaded before the picker or the details are built, since both read it directly.
 */
package com.obledor.android.ebankitdemo.Private.settings.biometrics;

import android.content.Intent;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;
import app.picker.PickerItem;
import app.ui.helpers.DebouncedClickListener;

import handlers.DevicesEmptyHandler;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.BiometricSettingsManagerPresenter;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.features.views.biometric.BiometricSettingsManagerView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.settings.NewDefaultBiometricInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.BiometricSettingsItemMapOutput;
import com.obledor.android.core.model.output.biometric.DefaultBiometricLoginOutput;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.biometrics.BiometricSettingsAuthenticationTypeListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import moxy.presenter.InjectPresenter;

public class BiometricSettingsManagerFragment extends BaseFragment implements BiometricSettingsManagerView, Serializable {

    private static final String TAG = BiometricSettingsManagerFragment.class.getSimpleName();
    /**
     * The class hash code is sent as the tag of every presenter input built here.
     */
    private static final Integer COMPONENT_TAG = BiometricSettingsManagerFragment.class.hashCode();

    /**
     * Set by the generated PresentersBinder through its bind method.
     */
    @InjectPresenter
    BiometricSettingsManagerPresenter biometricSettingsManagerPresenter;

    /**
     * Marked transient so that Java serialization of this Serializable fragment skips these views.
     */
    private transient RecyclerView authenticationTypesRv;
    private transient LinearLayout biometricSettingsMainLayout;
    private transient FrameLayout biometricFrameLayout;
    private EbkPickerView defaultLoginEbkPickerView;
    private SuperRelativeLayout rootView;

    /**
     * Null until the first successful map reply; the list, the picker and the details navigation
     * all read it.
     */
    private HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemHashMap;

    /**
     * Type of the list item tapped last; it selects the details to rebuild and decides whether a
     * success message shows.
     */
    private CredentialType selectedCredential;
    private CredentialType selectedDefaultCredential;

    /**
     * Screen state: settings true and enrol false means the list, the reverse means enrolment, and
     * both false means the details sub-screen.
     */
    private boolean isSettingsFragment = true;
    private boolean isEnrolFragment = false;

    /**
     * Items the picker currently shows; its size is compared with getNumberOfActiveBiometrics to
     * decide on a rebuild, and onDefaultLoginPicked indexes into it.
     */
    private ArrayList<PickerItem> pickerActiveBiometricsItemList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.container_biometric_settings_fragment_layout, container, false);
        rootView.hideLoadingView();

        biometricSettingsMainLayout = rootView.findViewById(R.id.biometricSettingsMainLayout);
        authenticationTypesRv = rootView.findViewById(R.id.authenticationTypesRv);
        defaultLoginEbkPickerView = rootView.findViewById(R.id.defaultLoginEbkPickerView);
        biometricFrameLayout = rootView.findViewById(R.id.biometricFrameLayout);

        authenticationTypesRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both requests go out here; the picker is built only once the map reply has arrived,
        // whichever of the two replies comes first.
        getBiometricSettingsItemMap();
        getDefaultLoginCredential();

        // Sends the toolbar navigation icon to the state-aware onCreateViewNavigationClick.
        setCustomNavigationIconClickListener(new DebouncedClickListener(v -> onCreateViewNavigationClick(v)));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the list state this clears the custom title; in the details state a null title leaves
        // the current one in place.
        formatToolbarIcons(null);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    private void getBiometricSettingsItemMap() {
        biometricSettingsManagerPresenter.getBiometricSettingsItemMap(new BaseInput(COMPONENT_TAG, null));
    }

    @Override
    public void onGetBiometricSettingsItemMapSuccess(BiometricSettingsItemMapOutput biometricSettingsItemMapOutput) {
        hideLoading();
        biometricSettingsItemHashMap = biometricSettingsItemMapOutput.getBiometricSettingsItemMap();
        //update first login flag
        if (SessionInformation.getSingleton().isFirstLogin()) {
            SessionInformation.getSingleton().setFirstLogin(false);
        }

        // Because the picker list starts empty, this first map load also builds the picker.
        updateSettingsUI();


    }


    @Override
    public void onGetBiometricSettingsItemMapFailed(String errorMessage, ErrorObj errors) {
        hideLoading();
        showDialogTopErrorMessage(errorMessage);
    }

    private void getDefaultLoginCredential() {
        biometricSettingsManagerPresenter.getDefaultBiometric(new BaseInput(COMPONENT_TAG, null));
    }

    @Override
    public void onGetDefaultBiometricSuccess(DefaultBiometricLoginOutput output) {
        hideLoading();
        // The output is not read; the picker is built from the item map, so this step waits until
        // the map exists.
        if (biometricSettingsItemHashMap != null) {
            setDefaultLoginPickerUI();
        }

    }

    @Override
    public void onGetDefaultBiometricFailed(String errorMessage, ErrorObj errors) {
        hideLoading();
        showDialogTopErrorMessage(errorMessage);
    }

    @Override
    public void onSetNewDefaultBiometricSuccess() {

    }

    @Override
    public void onSetNewDefaultBiometricFailed(String errorMessage, ErrorObj errors) {
        hideLoading();
        showDialogTopErrorMessage(errorMessage);
    }

    /**
     * Back handling by state: the list leaves the screen and restores the default navigation
     * listener, enrolment returns to the details of selectedCredential, and details returns to the
     * list and rebuilds the picker.
     */
    void onCreateViewNavigationClick(View v) {
        if (isSettingsFragment) {
            navigationGoBack();
            setDefaultNavigationClickListener();
        } else if (isEnrolFragment) {
            goToDetailsFragment(biometricSettingsItemHashMap.get(selectedCredential));
        } else {
            updateSettingsUI();
            setDefaultLoginPickerUI();
        }
    }

    /**
     * Counts entries the same way setDefaultLoginPickerUI builds them: one for password, one per
     * active item, and one for an inactive fingerprint item that is default while ConfigData
     * reports biometrics locked. Example: fingerprint active gives 2; inactive, default and locked
     * also gives 2; inactive in any other case gives 1.
     */
    private int getNumberOfActiveBiometrics() {
        int numberOfActiveBiometrics = 1; //ALWAYS active password
        for (Map.Entry<CredentialType, BiometricSettingsItem> entry : biometricSettingsItemHashMap.entrySet()) {
            if (entry.getValue().isActive()) {
                numberOfActiveBiometrics++;
            } else {
                // Inactive items count only in the locked-default fingerprint case; all others are
                // skipped.
                if (!(entry.getKey() == CredentialType.FINGERPRINT && ConfigData.getBiometricIsLocked() && entry.getValue().isDefault())) {
                    continue;
                }
                numberOfActiveBiometrics++;

            }
        }

        return numberOfActiveBiometrics;
    }

    /**
     * Callbacks the details fragment uses to drive this screen; each new details fragment gets a
     * fresh instance.
     */
    private BiometricSettingsDetailsFragment.BiometricSettingsDetailsInterface getDetailsInterface() {

        return new BiometricSettingsDetailsFragment.BiometricSettingsDetailsInterface() {
            @Override
            public void onCancel() {
                // Empties the frame and re-opens the details for the same credential.
                biometricFrameLayout.removeAllViews();
                goToDetailsFragment(biometricSettingsItemHashMap.get(selectedCredential));
            }

            @Override
            public void onActivateWithSuccess() {
                showActivateSuccessMessage();
                // Swaps in fresh details while the list stays visible; the map reload that follows
                // ends in updateSettingsUI, which returns to the list state.
                replaceDetailsFragment(biometricSettingsItemHashMap.get(selectedCredential));
                getBiometricSettingsItemMap();
            }

            @Override
            public void onDeactivateWithSuccess() {
                showDeactivateSuccessMessage();
                getBiometricSettingsItemMap();
            }

            @Override
            public void onEnrolmentProcessStarted() {
                // Marks enrolment so that the back button returns to the details instead of
                // leaving the screen.
                isEnrolFragment = true;
                isSettingsFragment = false;
            }

            @Override
            public void onFingerprintNotRegistered() {
                showFingerprintAlertView();
            }

            @Override
            public void onDeclineTerms() {
                updateSettingsUI();
                setDefaultLoginPickerUI();
            }
        };
    }

    /**
     * Shows a two-button alert: the first button is handled by a DevicesEmptyHandler built with
     * this fragment, and the second by BiometricSettingsCallbacks.
     */
    private void showFingerprintAlertView() {
        DevicesEmptyHandler handler = new DevicesEmptyHandler(4, this);
        BiometricSettingsCallbacks biometricSettingsCallbacks = new BiometricSettingsCallbacks();
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(0);
        alertDialogFragment.primaryText = new AlertTextObject(getResources().getString(R.string.rl_secure_biom_fp_warning_ios_title));
        AlertTextObject alertTextObject = new AlertTextObject(getResources().getString(R.string.rl_secure_enroll_fp_msg));
        alertTextObject.gravity = Gravity.CENTER;
        alertDialogFragment.secondaryText = alertTextObject;
        alertDialogFragment.firstListener = new AlertButtonObject(getResources().getString(R.string.biom_open_settings), handler);
        alertDialogFragment.secondListener = new AlertButtonObject(getResources().getString(R.string.biom_cancel), biometricSettingsCallbacks);
        alertDialogFragment.show(getChildFragmentManager(), "i");
    }

    /**
     * Same as goToDetailsFragment, except that it keeps the list visible and the frame hidden
     * instead of switching to the frame.
     */
    private void replaceDetailsFragment(BiometricSettingsItem biometricSettingsItem) {
        isSettingsFragment = false;
        isEnrolFragment = false;
        String title = getNameByCredentialType(biometricSettingsItem.getBiometricType());
        formatToolbarIcons(title);
        BiometricSettingsDetailsFragment biometricSettingsDetailsFragment = BiometricSettingsDetailsFragment.newInstance(biometricSettingsItem);
        biometricSettingsDetailsFragment.setBiometricSettingsDetailsInterface(getDetailsInterface());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.biometricFrameLayout, biometricSettingsDetailsFragment);
        fragmentTransaction.commit();
        biometricSettingsMainLayout.setVisibility(View.VISIBLE);
        biometricFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Enters the details state, titles the toolbar with the credential name, places a new details
     * fragment in the frame and shows it. The item must be non-null, because its type is read
     * first.
     */
    private void goToDetailsFragment(BiometricSettingsItem biometricSettingsItem) {
        isSettingsFragment = false;
        isEnrolFragment = false;
        String title = getNameByCredentialType(biometricSettingsItem.getBiometricType());
        formatToolbarIcons(title);
        BiometricSettingsDetailsFragment biometricSettingsDetailsFragment = BiometricSettingsDetailsFragment.newInstance(biometricSettingsItem);
        biometricSettingsDetailsFragment.setBiometricSettingsDetailsInterface(getDetailsInterface());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.biometricFrameLayout, biometricSettingsDetailsFragment);
        fragmentTransaction.commit();
        changeFragment();
    }

    /**
     * Returns to the list state, or requests the map again if it has not loaded; the map reply
     * then calls back into this method.
     */
    private void updateSettingsUI() {
        if (biometricSettingsItemHashMap != null) {
            isSettingsFragment = true;
            isEnrolFragment = false;
            formatToolbarIcons(null);
            ArrayList<BiometricSettingsItem> sortedList = new ArrayList<>(biometricSettingsItemHashMap.values());
            // Orders items by display name, ignoring case.
            Collections.sort(sortedList, (item1, item2) -> getNameByCredentialType(item1.getBiometricType()).compareToIgnoreCase(getNameByCredentialType(item2.getBiometricType())));
            BiometricSettingsAuthenticationTypeListViewAdapter adapter = new BiometricSettingsAuthenticationTypeListViewAdapter(getContext(), sortedList, getAdapterInterface());
            authenticationTypesRv.setAdapter(adapter);

            // The picker is rebuilt only when the eligible count differs from what it shows; at
            // least 1 against an initially empty list means the first load always builds it.
            if (getNumberOfActiveBiometrics() != pickerActiveBiometricsItemList.size()) {
                setDefaultLoginPickerUI();
            }

            biometricSettingsMainLayout.setVisibility(View.VISIBLE);
            biometricFrameLayout.setVisibility(View.GONE);
            // Removes any views the details screen left in the frame.
            biometricFrameLayout.removeAllViews();
            biometricFrameLayout.invalidate();
            // Clears FLAG_NOT_TOUCHABLE so the window accepts touches again on the list.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getBiometricSettingsItemMap();
        }
    }


    /**
     * Builds picker items from the map: each active item, the locked-default fingerprint case, and
     * a password item that is selected only if no other item was marked default. The items are
     * then sorted by name, so the password item need not be at position 0.
     */
    private void setDefaultLoginPickerUI() {
        pickerActiveBiometricsItemList = new ArrayList<>();
        boolean isFirstSelected = true;

        for (Map.Entry<CredentialType, BiometricSettingsItem> entry : biometricSettingsItemHashMap.entrySet()) {
            if (entry.getValue().isActive()) {
                if (!entry.getValue().isDefault()) {
                    pickerActiveBiometricsItemList.add(new PickerItem(getNameByCredentialType(entry.getValue().getBiometricType())));
                } else {
                    pickerActiveBiometricsItemList.add(new PickerItem(getNameByCredentialType(entry.getValue().getBiometricType()), true));
                    isFirstSelected = false;
                }
            } else {
                if (entry.getKey() == CredentialType.FINGERPRINT && ConfigData.getBiometricIsLocked() && entry.getValue().isDefault()) {
                    pickerActiveBiometricsItemList.add(new PickerItem(getNameByCredentialType(entry.getValue().getBiometricType()), true));
                    isFirstSelected = false;
                }
            }
        }
        pickerActiveBiometricsItemList.add(new PickerItem(getNameByCredentialType(CredentialType.PASSWORD), isFirstSelected));
        Collections.sort(pickerActiveBiometricsItemList, (first, second) -> first.description.compareToIgnoreCase(second.description));
        defaultLoginEbkPickerView.setListItems(pickerActiveBiometricsItemList);
        defaultLoginEbkPickerView.refresh();
        // With a single item, a listener that does nothing is set on the picker layout; otherwise
        // the listener is cleared.
        if (pickerActiveBiometricsItemList.size() == 1) {
            defaultLoginEbkPickerView.setPickerLayoutClickListener(new NoOpClickListener());
        } else {
            defaultLoginEbkPickerView.setPickerLayoutClickListener(null);
        }


        // Each label change sends the new default to the presenter through onDefaultLoginPicked.
        defaultLoginEbkPickerView.setPickerLabelChangeListener(() -> onDefaultLoginPicked());
    }

    void onDefaultLoginPicked() {
        // The first selected position identifies the chosen item, whose text is read back.
        String pickedValue = pickerActiveBiometricsItemList.get(defaultLoginEbkPickerView.getSelectedPositions().get(0)).description;
        selectedDefaultCredential = getCredentialTypeByPickerName(pickedValue);
        setNewDefaultLoginCredential(selectedDefaultCredential);
    }

    /**
     * Maps a picker label back to a type: only the fingerprint label gives FINGERPRINT, and any
     * other text gives PASSWORD.
     */
    private CredentialType getCredentialTypeByPickerName(String pickedName) {
        if (pickedName.equals(getResources().getString(R.string.biom_fingeprint_placeholder))) {
            return CredentialType.FINGERPRINT;
        }
        return CredentialType.PASSWORD;
    }

    private void setNewDefaultLoginCredential(CredentialType selectedPicker) {
        biometricSettingsManagerPresenter.setNewDefaultBiometric(new NewDefaultBiometricInput(COMPONENT_TAG, null, selectedPicker));
    }

    /**
     * Labels come from string resources, and getCredentialTypeByPickerName compares against the
     * same strings, so the two must stay in step.
     */
    private String getNameByCredentialType(CredentialType credentialType) {
        switch (credentialType) {
            case PASSWORD:
                return getResources().getString(R.string.biom_password_placeholder);
            case FINGERPRINT:
                return getResources().getString(R.string.biom_fingeprint_placeholder);
            default:
                return "";
        }
    }

    private BiometricSettingsItemAdapterInterface getAdapterInterface() {

        // A tapped list item has its type recorded before details open, so the later callbacks and
        // back navigation use it.
        return item -> {
            selectedCredential = item.getBiometricType();
            goToDetailsFragment(item);
        };
    }


    /**
     * Acts only when hosted by PrivateActivityWithNavigation. The list state clears the custom
     * title; other states set the given title, or keep the current one when it is null. The menu
     * id list is always empty, so no toolbar menu items show, and then the toolbar is refreshed.
     */
    public void formatToolbarIcons(String title) {
        if (getActivity() != null && getActivity() instanceof PrivateActivityWithNavigation) {
            ArrayList<Integer> menuIds = new ArrayList<>();
            if (isSettingsFragment) {
                applicationPage.getToolbarPageConfigs().setCustomTitle(null);
            } else {
                if (title != null) {
                    applicationPage.getToolbarPageConfigs().setCustomTitle(title);
                }
            }
            applicationPage.getToolbarPageConfigs().setListMenuIds(menuIds);
            updateToolbarMenuForExistingFragment();
        }
    }

    /**
     * Hides the list and shows the frame holding the details fragment.
     */
    public void changeFragment() {
        biometricSettingsMainLayout.setVisibility(View.GONE);
        biometricFrameLayout.setVisibility(View.VISIBLE);

    }

    /**
     * A success message shows only when the selected credential is fingerprint.
     */
    private void showActivateSuccessMessage() {
        if (selectedCredential == CredentialType.FINGERPRINT) {
            showDialogTopSuccessMessage(getResources().getString(R.string.biom_activate_succes_Msg));
        }
    }

    private void showDeactivateSuccessMessage() {
        if (selectedCredential == CredentialType.FINGERPRINT) {
            showDialogTopSuccessMessage(getResources().getString(R.string.biom_deactivate_succes_Msg));
        }
    }


    /**
     * Serializable callback that the list adapter calls with the tapped item.
     */
    public interface BiometricSettingsItemAdapterInterface extends Serializable {

        void onClick(BiometricSettingsItem item);

    }

    /**
     * Opens the system security settings screen.
     */
    public void openSecuritySettings() {
        startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    static void noOpFingerprintAction() {

    }

    // Only the password option is listed, so tapping the picker does nothing
    static void onPickerLayoutClick(View view) {

    }
}
