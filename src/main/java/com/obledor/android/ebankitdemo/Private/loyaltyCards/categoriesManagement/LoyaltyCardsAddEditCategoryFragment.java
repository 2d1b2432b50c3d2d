/*
 * Lets the user create or edit a loyalty card category by typing a name and using the activity's
 * toolbar background as the category picture. The fragment works on a copy of the parent manager's
 * category. onCreate takes that copy, and onActivityCreated fills the name field and the toolbar
 * from it. The save button validates the name, builds a fresh copy with the typed name and a saved
 * photo file, and hands it back to the manager. It then asks the manager to add or update
 * according to the manager's AddEditCategoryState. The parent must be a
 * LoyaltyCardsManagerFragment, since every action and every value goes through it.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesManagement;

import android.annotation.SuppressLint;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseCardsManageFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

public class LoyaltyCardsAddEditCategoryFragment extends BaseFragment implements BaseCardsManageFragment {

    protected static final String TAG = LoyaltyCardsAddEditCategoryFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = LoyaltyCardsAddEditCategoryFragment.class.hashCode();

    private SuperRelativeLayout rootView;


    private LoyaltyCardsManagerFragment managerFragment;
    private EbkEditTextView categoryNameCetv;

    /**
     * Working category shown on screen; replaced on save by the object built in
     * getValuesFromScreen, which saveOnManager then hands to the manager.
     */
    private LoyaltyCardCategory currentLoyaltyCardCategory;

    public LoyaltyCardsAddEditCategoryFragment() {
    }

    public static LoyaltyCardsAddEditCategoryFragment newInstance() {
        return new LoyaltyCardsAddEditCategoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps managerFragment and the working category across configuration
        // changes without onCreate running again.
        setRetainInstance(true);
        // The cast requires the parent to be the manager; a different parent type throws here. A
        // null parent fails at the next line's category lookup.
        managerFragment = (LoyaltyCardsManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setActualFragment(this);
        }
        // Must run after managerFragment is set, because the copy is read from it.
        currentLoyaltyCardCategory = getLoyaltyCardCategoryNonNull();
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceType"})
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_with_image, container, false);
        // Only views and listeners are wired here; the values are filled in later by
        // setValuesOnScreen from onActivityCreated.
        formatCategoryNameCetv();
        buildAddEditCategoryButton();

        // Nothing is fetched for this screen, so the loading overlay is hidden right away.
        rootView.hideLoadingView();

        return rootView;
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        // The first listener opens the manager's picture dialog with a square size taken from
        // card_photo_size; the second returns to the previous screen.
        if (getActivity() != null && getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.backWhite,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int cardPhotoSize = getResources().getDimensionPixelSize(R.dimen.card_photo_size);
                            managerFragment.showSetCardPictureDialog(cardPhotoSize, cardPhotoSize);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            managerFragment.callPreviousScreen();
                        }
                    });
        }
        hideCart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is configured first and only then given the stored category photo as its
        // background.
        formatToolbarIcons();
        setValuesOnScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title reflects the manager's state, add or edit, each time the screen resumes.
        switch (managerFragment.getAddEditCategoryState()) {
            case ADD_CATEGORY_STATE:
                setActionBarTitle(getString(R.string.loyaltycards_cards_card_details_category_add));
                break;
            case EDIT_CATEGORY_STATE:
                setActionBarTitle(getString(R.string.loyaltycards_cards_card_details_category_edit));
                break;
            default:
        }

    }

    /**
     * Returns a copy of the manager's category, or a new empty one when the manager holds none or
     * the copy comes back null, so callers never receive null.
     */
    private LoyaltyCardCategory getLoyaltyCardCategoryNonNull() {
        LoyaltyCardCategory loyaltyCardCategory = new LoyaltyCardCategory();
        if (managerFragment.getManagerLoyaltyCardCategory() != null) {
            loyaltyCardCategory = managerFragment.getManagerLoyaltyCardCategory().copyOfLoyaltyCardCategory();
        }
        return loyaltyCardCategory != null ? loyaltyCardCategory : new LoyaltyCardCategory();
    }

    private void formatCategoryNameCetv() {
        categoryNameCetv = rootView.findViewById(R.id.loyaltycards_card_details_category_name_cetv);
        // The validator built below accepts only a name longer than zero characters.
        categoryNameCetv.setGenericValidator(getStringLengthValidationConstraintValidator());
        categoryNameCetv.refreshEditText();
    }

    /**
     * A single GreaterThan 0 StringLengthValidationConstraint. Its result, through validateEditText, decides whether
     * the save button proceeds.
     */
    private GenericValidator getStringLengthValidationConstraintValidator() {
        ArrayList rules = CollectionsKt.arrayListOf(
                new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null));
        return new GenericValidator(rules);
    }

    private void getValuesFromScreen() {
        // Starts again from a fresh copy of the manager's category, not from
        // currentLoyaltyCardCategory, so only the typed name and the photo path differ from the
        // manager's data.
        LoyaltyCardCategory loyaltyCardCategory = getLoyaltyCardCategoryNonNull();
        if (categoryNameCetv.getText() != null) {
            loyaltyCardCategory.setName(categoryNameCetv.getText());
        }
        saveCategoryPhoto(loyaltyCardCategory);

        currentLoyaltyCardCategory = loyaltyCardCategory;
    }

    /**
     * Saves the toolbar's current background as the category picture, using the no-image drawable
     * when the activity gives no bitmap. On success the file's absolute path is stored in the
     * category; on failure an error is shown and the copied photo path is left unchanged.
     */
    private void saveCategoryPhoto(LoyaltyCardCategory loyaltyCardCategory) {
        Bitmap cardBitmap = null;
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            cardBitmap = (((BaseActivity) getActivity()).getToolbarBackground());
        }
        String cardPhotoName = buildCategoryPhotoName(loyaltyCardCategory.getCategoryUUID());
        if (cardBitmap == null) {
            cardBitmap = BitmapUtils
                    .getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.card_background_no_image);
        }
        File photo = managerFragment.savePhoto(cardBitmap, cardPhotoName);
        if (photo != null) {
            loyaltyCardCategory.setPhotoPath(photo.getAbsolutePath());
        } else {
            showDialogTopErrorMessage(getString(R.string.error_save_image));
        }
    }

    /**
     * The file name is made from the logged-in username, the category UUID and a _category suffix,
     * so each user and category gets its own file.
     */
    private String buildCategoryPhotoName(UUID categoryUUID) {
        return TabImageCallback.concat(
                CustomLogin.getUsername(), "_", categoryUUID.toString(), "_category");
    }

    private void setValuesOnScreen() {

        // The photo is read from a fresh manager copy while the name comes from
        // currentLoyaltyCardCategory. A null photo or name leaves the toolbar or the field as it
        // was.
        if (getActivity() != null && getActivity() instanceof BaseActivity && getLoyaltyCardCategoryNonNull().getCategoryPhoto() != null) {
            ((BaseActivity) getActivity()).setToolbarBackground(getLoyaltyCardCategoryNonNull().getCategoryPhoto());
        }
        if (currentLoyaltyCardCategory.getCategoryName() != null) {
            categoryNameCetv.setText(currentLoyaltyCardCategory.getCategoryName());
        }

    }

    private void saveOnManager() {
        managerFragment.setManagerLoyaltyCardCategory(currentLoyaltyCardCategory);
    }

    private void buildAddEditCategoryButton() {
        Button addEditCategoryButton = rootView.findViewById(R.id.loyaltycards_card_details_category_save_category_button);
        addEditCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is validate, read the screen into a new category, store it on the
                // manager, then let the manager add or update. An invalid name only shows a
                // warning and saves nothing.
                if (validateAllFields()) {
                    getValuesFromScreen();
                    saveOnManager();
                    switch (managerFragment.getAddEditCategoryState()) {
                        case ADD_CATEGORY_STATE:
                            managerFragment.addLoyaltyCardCategory();
                            break;
                        case EDIT_CATEGORY_STATE:
                            managerFragment.updateLoyaltyCardCategory();
                            break;
                        default:
                    }
                } else {
                    showDialogTopWarningMessage(getResources().getString(R.string.required_fields_error));
                }
            }
        });
    }

    private void cleanAllErrors() {
        categoryNameCetv.hideError();
    }

    private boolean validateAllFields() {
        // Earlier errors are cleared first so only this check's result is displayed. The returned
        // value is what the save button treats as valid.
        cleanAllErrors();
        boolean firstNonValid;
        firstNonValid = categoryNameCetv.validateEditText();
        return firstNonValid;
    }

    @Override
    public void refreshCardPhoto(Bitmap bitmap) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarBackground(bitmap);
        }
    }

    @Override
    public void setCategoryName(LoyaltyCardCategory loyaltyCardCategory) {
        //do nothing
    }

    /**
     * This enum represents the state of this fragment, if its adding a new Category or Editing essa category
     */
    public enum AddEditCategoryState {
        ADD_CATEGORY_STATE,
        EDIT_CATEGORY_STATE;
    }
}
