/*
 * Hosts the loyalty-card screens as child fragments in R.id.fragmentContent and records each shown
 * screen on the navigation stack it inherits. Add, update and delete requests for cards and
 * categories go to LoyaltyCardsPresenter, built from the "manager" card or category held by the
 * base class. The presenter answers through the LoyaltyCardsView callbacks here, which store
 * cloned lists, clear the manager object, choose the next screen and show a top message. It also
 * drives the card-photo dialog (capture or select, crop, hand the bitmap to the current screen),
 * writes photos to app storage and schedules expiry reminders. onCreate starts loading both cards
 * and categories, and the initial screen is chosen from that result.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.core.features.views.loyaltyCards.LoyaltyCardsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardCategoriesManagementInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardsManagementInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.localNotification.LocalNotificationUtils;
import com.obledor.android.ebankitdemo.controller.RoundedCornersImageView;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList.LoyaltyCardDetailsFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList.LoyaltyCardsListFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList.LoyaltyCardCategoryDetailsFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList.LoyaltyCardsListWithCategoriesFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.AddPhotoDialogFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.utils.LoadPhotoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.base.BaseSingleFieldPeriod;

public class LoyaltyCardsManagerFragment extends BaseLoyaltyCardsManagerFragment implements LoyaltyCardsView,
        LoadPhotoHelper.LoadPhotoListener {

    private static final String TAG = LoyaltyCardsManagerFragment.class.getSimpleName();
    /**
     * Passed in every management input as the caller's id. It is the hash of the Class object, so
     * it is fixed for one process but need not match across runs.
     */
    private static final Integer COMPONENT_TAG = LoyaltyCardsManagerFragment.class.hashCode();
    private SuperRelativeLayout rootView;
    /**
     * Left package-visible so the presenter binder can assign it; onCreate uses it only after
     * super.onCreate has returned.
     */
    @InjectPresenter
    LoyaltyCardsPresenter loyaltyCardsPresenter;
    /**
     * Set only by showSetCardPictureDialog; the image callbacks dereference it without a null
     * check, so they rely on that dialog having been shown first.
     */
    private AddPhotoDialogFragment dialog;

    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    /**
     * Reads the manager card, so callers must run it before they clear that card. Nothing is
     * scheduled when there is no card or when its expiry-notification flag is off. The reminder
     * text is filled with the card name and its formatted expiry date, and it fires at
     * getDateExpiryNotification.
     */
    private void scheduleNotification() {
        LoyaltyCard card = getManagerLoyaltyCard();
        if (card != null) {
            if (getManagerLoyaltyCard().isExpiryNotification()) {
                LocalNotificationUtils.scheduleNotification(new LocalNotificationUtils.NotificationData(R.drawable.ic_notification_loyalty_card, getString(R.string.loyalty_card_expiry_notification_title), String.format(getString(R.string.loyalty_card_expiry_notification_text), card.getName(), DateUtils.getDateStringToDisplay(card.getExpiryDate())), getManagerLoyaltyCard().getDateExpiryNotification()));
            }
        }
    }

    /**
     * Sends the current manager card; the answer comes back in onAddLoyaltyCardSuccess or
     * onAddLoyaltyCardFailed.
     */
    public void addLoyaltyCard() {
        LoyaltyCardsManagementInput input = new LoyaltyCardsManagementInput(getComponentTag(), null, getManagerLoyaltyCard());
        loyaltyCardsPresenter.addLoyaltyCard(input);
    }

    public void addLoyaltyCardCategory() {
        LoyaltyCardCategoriesManagementInput input = new LoyaltyCardCategoriesManagementInput(getComponentTag(), null, getManagerLoyaltyCardCategory());
        loyaltyCardsPresenter.addLoyaltyCardCategory(input);
    }

    @Override
    public void callLoyaltyCardCategoryDetails() {
        // Each call* method swaps the single child container and pushes the matching screen id.
        // The stack push takes effect at once, while commit only schedules the transaction.
        Fragment fragment = LoyaltyCardCategoryDetailsFragment.newInstance(false);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContent, fragment);
        fragmentTransaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARD_CATEGORY_DETAILS_SCREEN);
    }

    @Override
    public void callLoyaltyCardDetails() {
        Fragment fragment = LoyaltyCardDetailsFragment.newInstance(false);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContent, fragment);
        fragmentTransaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_DETAILS_SCREEN);
    }

    @Override
    public void callLoyaltyCardsListFragment() {
        Fragment fragment = LoyaltyCardsListFragment.newInstance(false);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContent, fragment);
        fragmentTransaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_SCREEN_LIST);
    }

    @Override
    public void callLoyaltyCardsListWithCategories() {
        Fragment fragment = LoyaltyCardsListWithCategoriesFragment.newInstance(false);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContent, fragment);
        fragmentTransaction.commit();
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_WITH_CATEGORIES_LIST_SCREEN);
    }

    /**
     * Asks for confirmation first. The delete request is sent only from the first button; the
     * second button's listener does nothing, so declining just closes the alert.
     */
    public void deleteLoyaltyCard(final LoyaltyCard loyaltyCard) {
        ButtonClickListener greenButtonListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                LoyaltyCardsManagementInput input = new LoyaltyCardsManagementInput(getComponentTag(), null, loyaltyCard);
                loyaltyCardsPresenter.deleteLoyaltyCard(input);
            }
        };
        ButtonClickListener redButtonListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
            }
        };

        AlertDialogFragment dialog = AlertDialogFragment.newInstance(0);
        AlertTextObject msg = new AlertTextObject(getResources().getString(R.string.loyalty_delete_card_message, loyaltyCard.getName()));
        msg.textColor = R.color.alert_message_text;
        dialog.primaryText = msg;
        // BitmapFactory.decodeFile returns null when the path cannot be decoded. In that case the
        // icon is null even though hasIcon is still set to true.
        Bitmap frontPhoto = BitmapFactory.decodeFile(loyaltyCard.getFrontPhoto());
        // The photo is rounded with radius 30 at its own width and height before being wrapped as
        // a drawable.
        dialog.icon = frontPhoto == null ? null : new BitmapDrawable(getResources(), RoundedCornersImageView.getRoundedCornerBitmap(getContext(), frontPhoto, 30, frontPhoto.getWidth(), frontPhoto.getHeight(), false, false, false, false));
        dialog.hasIcon = true;
        AlertButtonObject greenButton = new AlertButtonObject(getResources().getString(R.string.loyalty_move_card_button), greenButtonListener);
        dialog.firstListener = greenButton;
        AlertButtonObject redButton = new AlertButtonObject(getResources().getString(R.string.change_profile_switch_button), redButtonListener);
        dialog.secondListener = redButton;
        dialog.show(getChildFragmentManager(), TAG);
    }

    public void deleteLoyaltyCardCategory(final LoyaltyCardCategory loyaltyCardCategory) {
        ButtonClickListener greenButtonListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                LoyaltyCardCategoriesManagementInput input = new LoyaltyCardCategoriesManagementInput(getComponentTag(), null, loyaltyCardCategory);
                loyaltyCardsPresenter.deleteLoyaltyCardCategory(input);
            }
        };
        ButtonClickListener redButtonListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
            }
        };
        // The second line of the alert names the main category. It stays null when the session has
        // no main category.
        String mainCategoryName = null;
        if (SessionInformation.getSingleton().getMainLoyaltyCardCategory() != null) {
            mainCategoryName = getResources().getString(R.string.loyalty_main_category_name, SessionInformation.getSingleton().getMainLoyaltyCardCategory().getCategoryName());
        }
        showAlertWithTwoButtons(getResources().getString(R.string.loyalty_move_card_title, loyaltyCardCategory.getCategoryName()), mainCategoryName, new AlertButtonObject(getResources().getString(R.string.loyalty_move_card_button), greenButtonListener), new AlertButtonObject(getResources().getString(R.string.change_profile_switch_button), redButtonListener), 0, true);
    }

    /**
     * Returns false when the file is not removed. That covers a path that does not exist and any
     * exception thrown while building or deleting the File, for example a null path.
     */
    public boolean deletePhoto(String path) {
        try {
            File file = new File(path);
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Prefers the temp card, then the manager card, and returns whatever copyOfLoyaltyCard gives
     * back. When both are null, or the copy comes back null, it returns a fresh empty LoyaltyCard,
     * so callers never get null.
     */
    public LoyaltyCard getLoyaltyCardNonNull() {
        LoyaltyCard loyaltyCard = new LoyaltyCard();
        if (getTempLoyaltyCard() != null) {
            loyaltyCard = getTempLoyaltyCard().copyOfLoyaltyCard();
        } else if (getManagerLoyaltyCard() != null) {
            loyaltyCard = getManagerLoyaltyCard().copyOfLoyaltyCard();
        }
        if (loyaltyCard != null) {
            return loyaltyCard;
        }
        return new LoyaltyCard();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onAddLoyaltyCardCategoryFailed(String msg, ErrorObj error) {
        showDialogTopErrorMessage(getString(R.string.loyalty_error_message_1));
    }

    @Override
    public void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {
        // The new category's UUID is linked to the temp card before the manager category is
        // cleared on the next line. Swapping these two steps would read a null category.
        if (getTempLoyaltyCard() != null) {
            getTempLoyaltyCard().setCategoryId(getManagerLoyaltyCardCategory().getCategoryUUID());
        }
        setManagerLoyaltyCardCategory(null);
        // ArrayList.clone is shallow: the stored list is a separate list, but it holds the same
        // category objects.
        setAllCardCategories((ArrayList<LoyaltyCardCategory>) loyaltyCardCategories.clone());
        showDialogTopSuccessMessage(getString(R.string.loyalty_success_message_2));
        // The top entry is popped before callPreviousScreen is called, so the navigation starts
        // from the stack with the add-category screen removed.
        getNavigationStack().pop();
        callPreviousScreen();
    }

    @Override
    public void onAddLoyaltyCardFailed(String msg, ErrorObj error) {
        showDialogTopErrorMessage(getString(R.string.loyalty_error_message_6));
    }

    @Override
    public void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {
        // Must run before setManagerLoyaltyCard(null), because scheduleNotification reads the
        // manager card.
        scheduleNotification();
        setManagerLoyaltyCard(null);
        setLoyaltyCardsList((ArrayList<LoyaltyCard>) loyaltyCards.clone());
        callLoyaltyCardsListWithCategories();
        showDialogTopSuccessMessage(getString(R.string.loyalty_success_message_1));
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled here only when the fragment is off its initial screen and the stack
        // still holds entries; otherwise the base class decides.
        if (!isInitialScreen() && !getNavigationStack().empty()) {
            callPreviousScreen();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onCameraPermissionMissing() {
        // The photo dialog is closed before the missing-permission screen is shown in its place.
        if (dialog != null) {
            dialog.dismiss();
        }
        setupMissingPermissionScreen(null, Manifest.permission.CAMERA, getTitleCurrentPage());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoyaltyCardsPresenter(loyaltyCardsPresenter);
        // Both loads run on each creation. Cards arrive in onGetLoyaltyCardsSuccess, which picks
        // the first screen, and categories arrive in onGetLoyaltyCardCategoriesSuccess.
        loyaltyCardsPresenter.getLoyaltyCards(new BaseInput());
        loyaltyCardsPresenter.getLoyaltyCardCategories(new BaseInput());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root view to be a SuperRelativeLayout. The view is not
        // attached here, because the fragment framework adds it.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loyalty_cards_manager, container, false);
        rootView.hideLoadingView();
        // The scrollable toolbar set here is switched back to the standard toolbar in onDestroy.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.menu);
        }
        return rootView;
    }

    @Override
    public void onDeleteLoyaltyCardCategoryFailed(String msg, ErrorObj error) {
        showDialogTopErrorMessage(getString(R.string.loyalty_error_message_5));
    }

    @Override
    public void onDeleteLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {
        // The grouped list is rebuilt from the new categories before returning to the previous
        // screen. The message then names the session's main category.
        setManagerLoyaltyCardCategory(null);
        setAllCardCategories((ArrayList<LoyaltyCardCategory>) loyaltyCardCategories.clone());
        setupLoyaltyCardsByCategoriesList();
        callPreviousScreen();
        showDialogTopSuccessMessage(getString(R.string.loyalty_main_category_changed_message, SessionInformation.getSingleton().getMainLoyaltyCardCategory().getCategoryName()));
    }

    @Override
    public void onDeleteLoyaltyCardFailed(String msg, ErrorObj error) {
        showDialogTopErrorMessage(getString(R.string.loyalty_error_message_4));
    }

    @Override
    public void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {
        // With cards left, the list screen is re-shown if it is current and any other screen goes
        // back. Example: deleting the only card gives size 0, which opens the initial add screen
        // instead.
        setManagerLoyaltyCard(null);
        setLoyaltyCardsList((ArrayList<LoyaltyCard>) loyaltyCards.clone());
        if (loyaltyCards.size() > 0) {
            if (actualFragmentIsList()) {
                callActualScreen();
            } else {
                callPreviousScreen();
            }
        } else {
            callLoyaltyCardsInitialScreenAddFragment();
        }
        showDialogTopSuccessMessage(getString(R.string.loyalty_success_message_5));
    }

    @Override
    public void onDestroy() {
        // The cast assumes the host is a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.menu);
        }
        super.onDestroy();
    }

    @Override
    public void onGetLoyaltyCardCategoriesFailed(String msg, ErrorObj error) {
        // An empty list is stored so later code finds a list rather than the old state, and the
        // add screen is shown.
        setAllCardCategories(new ArrayList());
        callLoyaltyCardsInitialScreenAddFragment();
        showDialogTopErrorMessage(getString(R.string.generic_error_message));
    }

    @Override
    public void onGetLoyaltyCardCategoriesSuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories, LoyaltyCardsPresenter.Filters filter) {
        // Only the unfiltered result is stored; any other filter value is ignored here.
        switch (filter) {
            case CATEGORIES_NO_FILTER:
                setAllCardCategories((ArrayList<LoyaltyCardCategory>) loyaltyCardCategories.clone());
                break;
        }
    }

    /**
     * Assumes the current child is a BaseCardsManageFragment; any other screen would fail the
     * cast.
     */
    @Override
    public void onGetLoyaltyCardCategoryByCategoryId(LoyaltyCardCategory loyaltyCardCategory) {
        ((BaseCardsManageFragment) getActualFragment()).setCategoryName(loyaltyCardCategory);
    }

    @Override
    public void onGetLoyaltyCardsFailed(String msg, ErrorObj error) {
        callLoyaltyCardsInitialScreenAddFragment();
        showDialogTopErrorMessage(getString(R.string.generic_error_message));
    }

    @Override
    public void onGetLoyaltyCardsSuccess(ArrayList<LoyaltyCard> loyaltyCards, LoyaltyCardsPresenter.Filters filter, UUID categoryId) {
        // The unfiltered result picks the first screen. A per-category result adds one group entry
        // and refreshes whichever visible screen shows it.
        switch (filter) {
            case LOYALTY_CARDS_NO_FILTER:
                startLoyaltyCardsInitialScreen(loyaltyCards);
                break;
            case LOYALTY_CARDS_BY_CATEGORY:
                LoyaltyCardCategory category = getLoyaltyCardCategoryByUUID(categoryId);
                LoyaltyCardsByCategory loyaltyCardsByCategory = null;
                // A group entry is added when the category is known and is not the main category
                // with no cards. Example: the main category with an empty list is skipped, while
                // any other category is added even when empty; an unknown categoryId adds nothing.
                if (category != null &&
                        (SessionInformation.getSingleton().getMainLoyaltyCardCategory() == null ||
                                category.getDefaultId() != SessionInformation.getSingleton().getMainLoyaltyCardCategory().getDefaultId() ||
                                (loyaltyCards != null && !loyaltyCards.isEmpty()))) {
                    loyaltyCardsByCategory = new LoyaltyCardsByCategory(category, loyaltyCards);
                    getLoyaltyCardsByCategories().add(loyaltyCardsByCategory);
                }
                if (getActualFragment() instanceof LoyaltyCardsListWithCategoriesFragment) {
                    ((LoyaltyCardsListWithCategoriesFragment) getActualFragment()).refreshList();
                }
                // On a category details screen, only a result for that same category replaces the
                // shown info. If the entry was skipped above, the info is set to null.
                if (getActualFragment() instanceof LoyaltyCardCategoryDetailsFragment) {
                    if (category != null && getActualCategoryInfo() != null &&
                            category.getCategoryUUID().equals(getActualCategoryInfo().getCategory().getCategoryUUID())) {
                        setActualCategoryInfo(loyaltyCardsByCategory);
                        ((LoyaltyCardCategoryDetailsFragment) getActualFragment()).refreshList();
                    }
                }
                break;
        }
    }

    @Override
    public void onImageCaptured(Uri imageUri) {
        dialog.cropPicture();
    }

    @Override
    public void onImageCropped(Bitmap imageBitmap) {
        // The dialog closes first, and the bitmap is passed on only when the current screen is a
        // card-manage screen.
        dialog.dismiss();
        if (getActualFragment() != null &&
                getActualFragment() instanceof BaseCardsManageFragment) {
            ((BaseCardsManageFragment) getActualFragment()).refreshCardPhoto(imageBitmap);
        }
    }

    @Override
    public void onImageSelected(Uri imageUri) {
        dialog.cropPicture();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reset on each resume from the current page, so it matches the screen shown
        // at that moment.
        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void onUpdateLoyaltyCardCategoryFailed(String msg, ErrorObj error) {
        showDialogTopErrorMessage(getString(R.string.loyalty_error_message_3));
    }

    @Override
    public void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories) {
        // The grouped list must be rebuilt before getCategoryInfoById so the lookup finds the
        // refreshed entry. The current category info must be non-null at this point.
        setAllCardCategories((ArrayList<LoyaltyCardCategory>) loyaltyCardCategories.clone());
        setupLoyaltyCardsByCategoriesList();
        setActualCategoryInfo(getCategoryInfoById(getActualCategoryInfo().getCategory().getCategoryUUID()));
        callPreviousScreen();
        showDialogTopSuccessMessage(getString(R.string.loyalty_success_message_4));
    }

    @Override
    public void onUpdateLoyaltyCardFailed(String msg, ErrorObj error) {
        showDialogTopErrorMessage(getString(R.string.loyalty_error_message_2));
        // Revert the favourite toggle on the visible list
        if (actualFragmentIsList()) {
            getManagerLoyaltyCard().setFavourite(!getManagerLoyaltyCard().isFavourite());
            ((LoyaltyCardsListFragment) getActualFragment()).updateFavoriteFailed(getManagerLoyaltyCard());
        } else if (getActualFragment() instanceof LoyaltyCardCategoryDetailsFragment) {
            getManagerLoyaltyCard().setFavourite(!getManagerLoyaltyCard().isFavourite());
            ((LoyaltyCardCategoryDetailsFragment) getActualFragment()).updateFavoriteFailed(getManagerLoyaltyCard());
        }
    }

    @Override
    public void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards) {
        scheduleNotification();
        setLoyaltyCardsList((ArrayList<LoyaltyCard>) loyaltyCards.clone());
        // On the list screen, the list is re-shown with no message (for example after a favourite
        // toggle). On other screens it goes back and confirms success.
        if (actualFragmentIsList()) {
            callActualScreen();
        } else {
            callPreviousScreen();
            showDialogTopSuccessMessage(getString(R.string.loyalty_success_message_3));
        }
    }

    public File savePhoto(Bitmap image, String imageName) {
        try {
            // Without an attached activity, or on any exception while writing, it returns null.
            if (getActivity() != null) {
                File file, directory = getActivity().getFilesDir();
                // The file goes under the app's internal files directory under the given name; an
                // existing file with that name is overwritten.
                file = new File(directory, imageName);
                FileOutputStream os = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value of 100 is ignored by compress.
                    image.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                } finally {
                    os.close();
                }
                return file;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    public void showSetCardPictureDialog(int height, int width) {
        if (getActivity() != null) {
            // Shown on the activity's fragment manager rather than the child one, and kept in the
            // dialog field used by the image callbacks.
            dialog = AddPhotoDialogFragment.newInstance(height, width);
            dialog.addPhotoListener(this).show(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void startLoyaltyCardsInitialScreen(ArrayList<LoyaltyCard> loyaltyCards) {
        // A null or empty list leads to the add screen; otherwise a copy of the list is stored and
        // the categorised list is shown.
        if (loyaltyCards != null && !loyaltyCards.isEmpty()) {
            setLoyaltyCardsList((ArrayList<LoyaltyCard>) loyaltyCards.clone());
            callLoyaltyCardsListWithCategories();
        } else {
            callLoyaltyCardsInitialScreenAddFragment();
        }
    }

    public void updateLoyaltyCard() {
        LoyaltyCardsManagementInput input = new LoyaltyCardsManagementInput(getComponentTag(), null, getManagerLoyaltyCard());
        // The answer arrives in onUpdateLoyaltyCardSuccess or onUpdateLoyaltyCardFailed. The
        // failure path flips the manager card's favourite flag back, so that card must still be
        // set then.
        loyaltyCardsPresenter.updateLoyaltyCard(input);
    }

    public void updateLoyaltyCardCategory() {
        LoyaltyCardCategoriesManagementInput input = new LoyaltyCardCategoriesManagementInput(getComponentTag(), null, getManagerLoyaltyCardCategory());
        loyaltyCardsPresenter.updateLoyaltyCardCategory(input);
    }

    /**
     * Each reminder option pairs a label resource with a Calendar field and an amount to add to
     * the expiry date; negative amounts fall before it. SpecificDate and Unknown carry -1 as the
     * field and 0 as the amount, so neither gives an offset, and Unknown also has no valid label.
     */
    public enum NotificationDateValues {
        OneDayBefore(R.string.loyalty_reminder_one_day_before, Calendar.DATE, -1),
        OneWeekBefore(R.string.loyalty_reminder_one_week_before, Calendar.WEEK_OF_YEAR, -1),
        TwoWeeksBefore(R.string.loyalty_reminder_two_weeks_before, Calendar.WEEK_OF_YEAR, -2),
        OneMonthBefore(R.string.loyalty_reminder_one_month_before, Calendar.MONTH, -1),
        SpecificDate(R.string.loyalty_reminder_specific_date, -1, 0),
        Unknown(-1, -1, 0);

        private int resValue;
        private int calendarType;
        private int plusDate;

        NotificationDateValues(int resValue, int calendarType, int plusDate) {
            this.resValue = resValue;
            this.calendarType = calendarType;
            this.plusDate = plusDate;
        }

        /**
         * Classifies the gap from the notification date up to the expiry date. Whole weeks are
         * counted with truncation. Examples: 1 day gives OneDayBefore; 13 days is 1 week, so
         * OneWeekBefore; 20 days gives TwoWeeksBefore; one calendar month gives OneMonthBefore. A
         * 3-day or 3-week gap, a notification after expiry, or no notification date all give
         * SpecificDate.
         */
        public static NotificationDateValues getValueCurrentLoyalty(LoyaltyCard currentCard) {
            if (currentCard.getDateExpiryNotification() != null) {
                DateTime nextDate = new DateTime(currentCard.getExpiryDate());
                DateTime currentDate = new DateTime(currentCard.getDateExpiryNotification());
                int weeksBetween = Weeks.weeksBetween(currentDate, nextDate).getWeeks();
                if (weeksBetween <= 0) {
                    int daysBetween = Days.daysBetween(currentDate, nextDate).getDays();
                    if (daysBetween == 1) {
                        return OneDayBefore;
                    }
                } else if (weeksBetween == 1) {
                    return OneWeekBefore;
                } else if (weeksBetween == 2) {
                    return TwoWeeksBefore;
                } else {
                    int monthsBetween = Months.monthsBetween(currentDate, nextDate).getMonths();
                    if (monthsBetween == 1) {
                        return OneMonthBefore;
                    }
                }
            }
            return SpecificDate;
        }

        public static NotificationDateValues getValueFromString(String periodicityText) {
            // The match is made against the localized label text, so it depends on the current app
            // language. Unknown is skipped because -1 is not a string resource. The first match in
            // declaration order wins, and text that matches nothing, including null, gives
            // Unknown.
            for (NotificationDateValues notificationDateValues : NotificationDateValues.values()) {
                if (notificationDateValues != Unknown &&
                        getStringResValue(notificationDateValues.getResValue()).equals(periodicityText)) {
                    return notificationDateValues;
                }
            }
            return Unknown;
        }

        private static String getStringResValue(int resValue) {
            // Resolves through the application's context, so the lookup works without an attached
            // fragment.
            return MobileApplicationClass.getInstance().getContext().getString(resValue);
        }

        public int getCalendarType() {
            return calendarType;
        }

        public int getPlusDate() {
            return plusDate;
        }

        public int getResValue() {
            return resValue;
        }
    }
}
