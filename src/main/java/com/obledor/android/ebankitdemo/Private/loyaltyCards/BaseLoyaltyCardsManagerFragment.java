/*
 * Hosts every loyalty-cards screen as a child fragment in one container, fmLoyaltyCardsContainer.
 * Each call* method replaces the container's content and pushes that screen onto navigationStack.
 * Going back pops the stack, then rebuilds the screen now on top through callActualScreen. It also
 * keeps the state the child screens share: the card and category being edited, an optional
 * temporary card, the category and card lists, the add/edit modes and per-screen scroll positions.
 * Subclasses supply the list, details and initial-start screens. setLoyaltyCardsPresenter must be
 * called before setupLoyaltyCardsByCategoriesList.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards;

import android.os.Bundle;
import android.os.Parcelable;

import com.obledor.android.core.features.presenters.loyaltyCards.LoyaltyCardsPresenter;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardCategoriesManagementInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardCategoryByCategoryIdInput;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.google.common.collect.Ordering;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList.LoyaltyCardsListFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsFullScreenBarcodeDialog;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsInitialScreenAddFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.selectCategory.LoyaltyCardSelectCategoriesListFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList.LoyaltyCardCategoryDetailsFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesList.LoyaltyCardsListWithCategoriesFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.categoriesManagement.LoyaltyCardsAddEditCategoryFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.utils.BarCodeScannerFragment;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.configs.Configs;

import util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

/**
 * Loyalty Cards Main Fragment
 * This fragment is responsible for managing all loyalty cards screens.
 */
public abstract class BaseLoyaltyCardsManagerFragment extends BaseFragment {

    private static final String TAG = "BaseLoyaltyCardsManagerFragment";
    /**
     * The hash code of this class object, sent as the component identifier in every presenter
     * input built here.
     */
    private static final Integer COMPONENT_TAG = BaseLoyaltyCardsManagerFragment.class.hashCode();

    /**
     * Changes only through setActualFragment; none of the call* methods here update it, so
     * isInitialScreen and actualFragmentIsList reflect whatever a child last reported.
     */
    private BaseFragment actualFragment;

    /**
     * The top entry is the screen now shown. Each container-replacing call* method here pushes its
     * screen after committing the transaction.
     */
    private Stack<LoyaltyCardsManagerScreens> navigationStack;
    private LoyaltyCardsPresenter loyaltyCardsPresenter;
    private LoyaltyCardsByCategory actualCategoryInfo;
    private List<LoyaltyCardCategory> allCardCategories;
    private List<LoyaltyCardsByCategory> loyaltyCardsByCategories;
    private ArrayList<LoyaltyCard> loyaltyCardsList;
    private LoyaltyCardsAddEditCardFragment.AddEditCardState addEditCardState;
    private LoyaltyCardsAddEditCategoryFragment.AddEditCategoryState addEditCategoryState;
    private LoyaltyCardsAddEditCardFragment.CardCodeState addEditCardScreenBarcodeState;

    /**
     * Created in onCreate, not in the constructor, so calling the scroll-state getters or setters
     * before onCreate throws a NullPointerException.
     */
    private HashMap<LoyaltyCardsManagerScreens, Parcelable> scrollInstanceState;

    private HashMap<LoyaltyCardsManagerScreens, Parcelable> categoriesScrollInstanceState;
    private String searchField;

    public boolean isInitialScreen() {
        return actualFragment instanceof LoyaltyCardsListWithCategoriesFragment ||
                actualFragment instanceof LoyaltyCardsInitialScreenAddFragment;
    }

    public boolean actualFragmentIsList() {
        return actualFragment instanceof LoyaltyCardsListFragment ||
                actualFragment instanceof LoyaltyCardsListWithCategoriesFragment ||
                actualFragment instanceof LoyaltyCardCategoryDetailsFragment;
    }

    /**
     * When non-null, this card takes priority over managerLoyaltyCard when
     * callLoyaltyCardsAddEditCardFragment picks the barcode input state.
     */
    public LoyaltyCard getTempLoyaltyCard() {
        return tempLoyaltyCard;
    }

    public void setTempLoyaltyCard(LoyaltyCard tempLoyaltyCard) {
        this.tempLoyaltyCard = tempLoyaltyCard;
    }

    private LoyaltyCard tempLoyaltyCard;

    public LoyaltyCard getManagerLoyaltyCard() {
        return managerLoyaltyCard;
    }

    private LoyaltyCard managerLoyaltyCard;

    public LoyaltyCardCategory getManagerLoyaltyCardCategory() {
        return managerLoyaltyCardCategory;
    }


    public void setManagerLoyaltyCard(LoyaltyCard managerLoyaltyCard) {
        this.managerLoyaltyCard = managerLoyaltyCard;
    }

    public void setManagerLoyaltyCardCategory(LoyaltyCardCategory managerLoyaltyCardCategory) {
        this.managerLoyaltyCardCategory = managerLoyaltyCardCategory;
    }

    private LoyaltyCardCategory managerLoyaltyCardCategory;

    /**
     * The manager card and category start as empty, non-null objects, so callers can read them
     * before anything is selected. The barcode screen starts in scan-button mode.
     */
    public BaseLoyaltyCardsManagerFragment() {
        managerLoyaltyCard = new LoyaltyCard();
        managerLoyaltyCardCategory = new LoyaltyCardCategory();
        navigationStack = new Stack<>();
        loyaltyCardsList = new ArrayList<>();
        allCardCategories = new ArrayList<>();
        loyaltyCardsByCategories = new ArrayList<>();
        addEditCardScreenBarcodeState = LoyaltyCardsAddEditCardFragment.CardCodeState.SCAN_BARCODE_BUTTON_STATE;
    }

    public Parcelable getScrollInstanceState(LoyaltyCardsManagerScreens screenState) {
        return scrollInstanceState.get(screenState);
    }

    public void setScrollInstanceState(LoyaltyCardsManagerScreens screenState, Parcelable scrollInstanceState) {
        this.scrollInstanceState.put(screenState, scrollInstanceState);
    }

    public Parcelable getCategoriesScrollInstanceState(LoyaltyCardsManagerScreens screenState) {
        return categoriesScrollInstanceState.get(screenState);
    }

    public void setCategoriesScrollInstanceState(LoyaltyCardsManagerScreens screenState,
                                                 Parcelable scrollInstanceState) {
        this.categoriesScrollInstanceState.put(screenState, scrollInstanceState);
    }

    public String getSearchField() {
        return searchField;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }

    /**
     * The trailing numbers match each constant's ordinal. Screens with no case in callActualScreen
     * (the barcode scanner, add-new-category and no-cards screens) fall to its default branch.
     */
    public enum LoyaltyCardsManagerScreens {
        LOYALTY_CARDS_INITIAL_SCREEN_ADD, //0
        LOYALTY_CARDS_WITH_CATEGORIES_LIST_SCREEN, //1
        LOYALTY_CARDS_SCREEN_LIST, //2
        LOYALTY_CARDS_ADD_CARD_SCREEN, //3
        LOYALTY_CARDS_BARCODE_SCANNER_SCREEN, //4
        LOYALTY_CARDS_DETAILS_SCREEN, //5
        LOYALTY_CARDS_SELECT_CATEGORY_SCREEN, //6
        LOYALTY_CARDS_ADD_NEW_CATEGORY_SCREEN, //7
        LOYALTY_CARDS_INITIAL_SCREEN_NO_CARDS, //8
        LOYALTY_CARD_CATEGORY_DETAILS_SCREEN //9
    }

    /**
     * A non-static inner class, because getLoyaltyCards sorts the held list in place using the
     * outer sortLoyaltyCards on every call.
     */
    public class LoyaltyCardsByCategory {
        private LoyaltyCardCategory category;
        private List<LoyaltyCard> loyaltyCards;

        public LoyaltyCardsByCategory(LoyaltyCardCategory category, List<LoyaltyCard> loyaltyCards) {
            this.category = category;
            this.loyaltyCards = loyaltyCards;
        }

        public LoyaltyCardCategory getCategory() {
            return category;
        }

        public List<LoyaltyCard> getLoyaltyCards() {
            sortLoyaltyCards(loyaltyCards);
            return loyaltyCards;
        }
    }

    /**
     * Passes the configured main and default categories to the presenter class through a static
     * call before any screen is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoyaltyCardsPresenter.initMainAndDefaultCategories(Configs.LOYALTY_CARDS_MAIN_CATEGORY, Configs.LOYALTY_CARDS_DEFAULTS_CATEGORIES);

        scrollInstanceState = new HashMap<>();
        categoriesScrollInstanceState = new HashMap<>();
    }

    public Stack<LoyaltyCardsManagerScreens> getNavigationStack() {
        return navigationStack;
    }

    /**
     * Swaps the initial add screen into the container, sets the title and records the screen on
     * the stack. callActualScreen relies on that push to restore the stack entry it popped.
     */
    public void callLoyaltyCardsInitialScreenAddFragment() {
        LoyaltyCardsInitialScreenAddFragment loyaltyCardsInitialScreenAddFragment = LoyaltyCardsInitialScreenAddFragment.newInstance();

        getChildFragmentManager().beginTransaction().
                replace(R.id.fmLoyaltyCardsContainer, loyaltyCardsInitialScreenAddFragment).commit();
        setActionBarTitle(getTitleCurrentPage());
        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_INITIAL_SCREEN_ADD);
    }

    public abstract void callLoyaltyCardsListWithCategories();

    public abstract void callLoyaltyCardsListFragment();

    public abstract void callLoyaltyCardCategoryDetails();

    public abstract void callLoyaltyCardDetails();

    /**
     * The mode is stored so that callActualScreen can rebuild this screen later, though it then
     * passes no suggestion.
     */
    public void callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState addEditCardState, SuggestedLoyaltyCard suggestedLoyaltyCard) {
        this.addEditCardState = addEditCardState;

        // A barcode wins over a number. For example, a card with both barcode "123" and number
        // "456" gets INSERT_BARCODE_MANUALLY_STATE. If the card has neither, the previous state is
        // kept. Scan-button state is set again only when both cards are null, which needs the
        // manager card to have been set to null.
        LoyaltyCard loyaltyCard = tempLoyaltyCard != null ? tempLoyaltyCard : getManagerLoyaltyCard();

        if (loyaltyCard != null) {
            if (loyaltyCard.getBarcode() != null) {
                addEditCardScreenBarcodeState = LoyaltyCardsAddEditCardFragment.CardCodeState.INSERT_BARCODE_MANUALLY_STATE;
            } else if (loyaltyCard.getNumber() != null) {
                addEditCardScreenBarcodeState = LoyaltyCardsAddEditCardFragment.CardCodeState.INSERT_CARD_NUMBER_STATE;
            }
        } else {
            addEditCardScreenBarcodeState = LoyaltyCardsAddEditCardFragment.CardCodeState.SCAN_BARCODE_BUTTON_STATE;
        }

        LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment = LoyaltyCardsAddEditCardFragment.newInstance(suggestedLoyaltyCard);

        getChildFragmentManager().beginTransaction().replace(R.id.fmLoyaltyCardsContainer, loyaltyCardsAddEditCardFragment).
                commit();

        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_ADD_CARD_SCREEN);
    }

    /**
     * Shown as a dialog through the activity's fragment manager and never pushed onto the stack,
     * so back navigation ignores it. It does nothing when the fragment is detached from its
     * activity.
     */
    public void callLoyaltyCardBarcodeFullScreen() {
        if (getActivity() != null) {
            LoyaltyCardsFullScreenBarcodeDialog.newInstance(
                    getManagerLoyaltyCard().getBarcode(),
                    getManagerLoyaltyCard().getBarcodeFormat()).show(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    /**
     * The scanner screen is pushed like any other screen, but callActualScreen has no case for it.
     * Rebuilding it from the stack leads to the default branch.
     */
    public void callBarCodeScannerFragment() {
        BarCodeScannerFragment barCodeScannerFragment = new BarCodeScannerFragment();

        getChildFragmentManager().beginTransaction().replace(R.id.fmLoyaltyCardsContainer, barCodeScannerFragment).
                commit();

        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_BARCODE_SCANNER_SCREEN);
    }

    public void callSelectCategoriesList() {
        LoyaltyCardSelectCategoriesListFragment loyaltyCardSelectCategoriesListFragment =
                LoyaltyCardSelectCategoriesListFragment.newInstance();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.fmLoyaltyCardsContainer, loyaltyCardSelectCategoriesListFragment).
                commit();

        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_SELECT_CATEGORY_SCREEN);
    }

    /**
     * The mode is kept in addEditCategoryState so the category screen can read it through
     * getAddEditCategoryState after it is created.
     */
    public void callLoyaltyCardAddEditCategory(LoyaltyCardsAddEditCategoryFragment.AddEditCategoryState addEditCategoryState) {
        LoyaltyCardsAddEditCategoryFragment loyaltyCardsAddEditCategoryFragment = LoyaltyCardsAddEditCategoryFragment.newInstance();

        this.addEditCategoryState = addEditCategoryState;

        getChildFragmentManager().beginTransaction().
                replace(R.id.fmLoyaltyCardsContainer, loyaltyCardsAddEditCategoryFragment).
                commit();

        getNavigationStack().push(LoyaltyCardsManagerScreens.LOYALTY_CARDS_ADD_NEW_CATEGORY_SCREEN);
    }

    /**
     * Pops the top screen and calls its method, which pushes the screen back. The stack size is
     * unchanged and the screen is rebuilt. An empty stack makes Stack.pop throw
     * EmptyStackException.
     */
    public void callActualScreen() {

        switch (getNavigationStack().pop()) {
            case LOYALTY_CARDS_INITIAL_SCREEN_ADD:
                callLoyaltyCardsInitialScreenAddFragment();
                break;
            case LOYALTY_CARDS_WITH_CATEGORIES_LIST_SCREEN:
                callLoyaltyCardsListWithCategories();
                break;
            case LOYALTY_CARDS_SELECT_CATEGORY_SCREEN:
                callSelectCategoriesList();
                break;
            case LOYALTY_CARDS_ADD_CARD_SCREEN:
                // Rebuilds the add/edit card screen with the last stored mode and no suggested
                // card.
                callLoyaltyCardsAddEditCardFragment(addEditCardState, null);
                break;
            case LOYALTY_CARDS_DETAILS_SCREEN:
                callLoyaltyCardDetails();
                break;
            case LOYALTY_CARDS_SCREEN_LIST:
                callLoyaltyCardsListFragment();
                break;
            case LOYALTY_CARD_CATEGORY_DETAILS_SCREEN:
                callLoyaltyCardCategoryDetails();
                break;
            // Screens without a case here lead back to the login options screen, but only when
            // hosted by LoginActivity. Otherwise nothing is shown.
            default:
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).goToOptionsLoginFragment();
                }
                break;
        }
    }

    /**
     * Example: with the stack [WITH_CATEGORIES_LIST, ADD_CARD, SELECT_CATEGORY], the first pop
     * drops SELECT_CATEGORY. callActualScreen then pops ADD_CARD and its method pushes it back,
     * leaving [WITH_CATEGORIES_LIST, ADD_CARD].
     */
    public void callPreviousScreen() {

        getNavigationStack().pop();

        // An empty stack means the first screen was left. The host activity's options screen is
        // shown only when that activity is LoginActivity.
        if (getNavigationStack().empty()) {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).goToOptionsLoginFragment();
            }
        } else {
            callActualScreen();
        }
    }

    /**
     * Does nothing when no presenter is set. The category is not returned here; the method only
     * issues the presenter request.
     */
    public void getCategoryById(UUID categoryId) {
        if (loyaltyCardsPresenter != null) {
            loyaltyCardsPresenter.getLoyaltyCardCategoryByCategoryId(new LoyaltyCardCategoryByCategoryIdInput(COMPONENT_TAG, null, categoryId));
        }
    }

    /**
     * Replaces the grouped list with a new empty one, then sends one presenter request per
     * non-deleted category. Nothing in this method adds to the new list.
     */
    public void setupLoyaltyCardsByCategoriesList() {
        loyaltyCardsByCategories = new ArrayList<>();
        for (LoyaltyCardCategory category : allCardCategories) {
            if (!category.isDeleted()) {
                loyaltyCardsPresenter.getLoyaltyCardsByCategory(new
                        LoyaltyCardCategoriesManagementInput(COMPONENT_TAG, null, category));
            }
        }
    }

    public abstract void startLoyaltyCardsInitialScreen(ArrayList<LoyaltyCard> loyaltyCardsList);

    public LoyaltyCardsAddEditCategoryFragment.AddEditCategoryState getAddEditCategoryState() {
        return addEditCategoryState;
    }

    public void setAddEditCategoryState(LoyaltyCardsAddEditCategoryFragment.AddEditCategoryState addEditCategoryState) {
        this.addEditCategoryState = addEditCategoryState;
    }

    public void setAddEditCardState(LoyaltyCardsAddEditCardFragment.AddEditCardState addEditCardState) {
        this.addEditCardState = addEditCardState;
    }

    public LoyaltyCardsAddEditCardFragment.AddEditCardState getAddEditCardState() {
        return addEditCardState;
    }

    public void setLoyaltyCardsPresenter(LoyaltyCardsPresenter loyaltyCardsPresenter) {
        this.loyaltyCardsPresenter = loyaltyCardsPresenter;
    }

    public BaseFragment getActualFragment() {
        return actualFragment;
    }

    /**
     * Returns a fresh filtered list on each call, so changes to it do not alter the stored
     * categories.
     */
    public List<LoyaltyCardCategory> getAllCardCategories() {
        return getAllValidCardCategories();
    }

    /**
     * Sorts the caller's list in place and keeps that same list object. Names are normalized with
     * StringUtils.normalize and then compared ignoring case.
     */
    public void setAllCardCategories(List<LoyaltyCardCategory> cardCategoryList) {
        Collections.sort(cardCategoryList, new Comparator<LoyaltyCardCategory>() {
            @Override
            public int compare(LoyaltyCardCategory cat1, LoyaltyCardCategory cat2) {

                String category1 = StringUtils.normalize(cat1.getCategoryName());
                String category2 = StringUtils.normalize(cat2.getCategoryName());
                return String.CASE_INSENSITIVE_ORDER.compare(category1, category2);
            }
        });
        this.allCardCategories = cardCategoryList;
    }

    private List<LoyaltyCardCategory> getAllValidCardCategories() {
        List<LoyaltyCardCategory> allValidCardCategories = new ArrayList<>();

        for (LoyaltyCardCategory category : allCardCategories) {
            if (!category.isDeleted()) allValidCardCategories.add(category);
        }
        return allValidCardCategories;
    }

    /**
     * Sorted in place before it is returned, so the stored list keeps favourites-then-name order
     * after each read.
     */
    public ArrayList<LoyaltyCard> getLoyaltyCardsList() {
        sortLoyaltyCards(loyaltyCardsList);
        return loyaltyCardsList;
    }

    public void setLoyaltyCardsList(ArrayList<LoyaltyCard> loyaltyCardsList) {
        this.loyaltyCardsList = loyaltyCardsList;
    }

    public List<LoyaltyCardsByCategory> getLoyaltyCardsByCategories() {
        return loyaltyCardsByCategories;
    }

    /**
     * A linear search over the grouped list, returning null when no entry matches. equals is
     * called on each stored category's UUID, so those UUIDs must be non-null.
     */
    public LoyaltyCardsByCategory getCategoryInfoById(UUID categoryId) {
        for (LoyaltyCardsByCategory loyaltyCardsByCategory : loyaltyCardsByCategories) {
            if (loyaltyCardsByCategory.getCategory().getCategoryUUID().equals(categoryId)) {
                return loyaltyCardsByCategory;
            }
        }
        return null;
    }

    /**
     * Searches only non-deleted categories. getAllCardCategories builds a new filtered list twice
     * here, once for the empty check and once for the loop.
     */
    public LoyaltyCardCategory getLoyaltyCardCategoryByUUID(UUID categoryId) {
        if (!getAllCardCategories().isEmpty()) {
            for (LoyaltyCardCategory category : getAllCardCategories()) {
                if (category.getCategoryUUID().equals(categoryId)) {
                    return category;
                }
            }
        }

        return null;
    }

    public void setActualFragment(BaseFragment actualFragment) {
        this.actualFragment = actualFragment;
    }

    public LoyaltyCardsByCategory getActualCategoryInfo() {
        return actualCategoryInfo;
    }

    public void setActualCategoryInfo(LoyaltyCardsByCategory actualCategoryInfo) {
        this.actualCategoryInfo = actualCategoryInfo;
    }

    public LoyaltyCardsAddEditCardFragment.CardCodeState getAddEditCardScreenBarcodeState() {
        return addEditCardScreenBarcodeState;
    }

    public void setAddEditCardScreenBarcodeState(LoyaltyCardsAddEditCardFragment.CardCodeState addEditCardScreenBarcodeState) {
        this.addEditCardScreenBarcodeState = addEditCardScreenBarcodeState;
    }


    /**
     * Holds the name and photos of a suggested card passed to
     * LoyaltyCardsAddEditCardFragment.newInstance. It has no setters, so its values stay as
     * constructed.
     */
    public static class SuggestedLoyaltyCard implements Serializable {
        private String name;
        private String cardThumbnailPhoto;
        private String frontPhoto;
        private String backPhoto;

        public SuggestedLoyaltyCard(String name, String cardThumbnailPhoto, String frontPhoto, String backPhoto) {
            this.name = name;
            this.cardThumbnailPhoto = cardThumbnailPhoto;
            this.frontPhoto = frontPhoto;
            this.backPhoto = backPhoto;
        }

        public String getBackPhoto() {
            return backPhoto;
        }

        public String getCardThumbnailPhoto() {
            return cardThumbnailPhoto;
        }

        public String getFrontPhoto() {
            return frontPhoto;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Sorts a copy, favourites first and then by normalized, case-insensitive name. Example:
     * "beta" (favourite), "Alpha", "alpha2" (favourite) become alpha2, beta, Alpha.
     * Collections.sort is stable, so cards that compare equal keep their order.
     */
    public void sortLoyaltyCards(List<LoyaltyCard> loyaltyCardsList) {
        List<LoyaltyCard> loyaltyCards = new ArrayList<>(loyaltyCardsList);

        Comparator<LoyaltyCard> favouriteComparator = new Comparator<LoyaltyCard>() {
            @Override
            public int compare(LoyaltyCard o1, LoyaltyCard o2) {
                if (o1.isFavourite() == o2.isFavourite()) {
                    return 0;
                }
                return o1.isFavourite() ? -1 : 1;
            }
        };

        Comparator<LoyaltyCard> nameComparator = new Comparator<LoyaltyCard>() {

            @Override
            public int compare(LoyaltyCard o1, LoyaltyCard o2) {
                String cat1 = StringUtils.normalize(o1.getName());
                String cat2 = StringUtils.normalize(o2.getName());
                return String.CASE_INSENSITIVE_ORDER.compare(cat1, cat2);
            }

        };

        List<Comparator<? super LoyaltyCard>> comparators = new ArrayList<>();
        comparators.add(favouriteComparator);
        comparators.add(nameComparator);
        Collections.sort(loyaltyCards, Ordering.compound(comparators));
        // Refilling the caller's list keeps the same list object, so holders such as
        // LoyaltyCardsByCategory see the new order.
        loyaltyCardsList.clear();
        loyaltyCardsList.addAll(loyaltyCards);
    }
}
