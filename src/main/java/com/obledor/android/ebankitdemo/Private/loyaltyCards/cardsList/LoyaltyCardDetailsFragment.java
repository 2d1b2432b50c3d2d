/*
 * Shows the details of one loyalty card inside a parent manager fragment, which supplies the card
 * in onCreate and is told that this fragment is the current one. onCreateView finds every view,
 * then fills in the two card photos and the card's fields. Unless the fragment was opened in
 * pre-login mode, it also adds an edit/delete bottom-sheet menu. Two steps wait for the first
 * global layout pass and then unregister themselves: inserting that menu, and drawing the barcode,
 * whose width depends on the measured root width. The category label is filled directly from
 * session data when the card has no category id. Otherwise the manager is asked for the category,
 * and setCategoryName writes whatever category it is given.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseCardsManageFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement.LoyaltyCardsAddEditCardFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.utils.AddSwipeAndClickTouchListener;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.utils.LoyaltyCardUtils;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import java.util.ArrayList;

import bottomsheet.BottomSheetMenuDialogFragment;
import app.alert.ButtonClickListener;
import bottomsheet.BottomSheetItem;

/**
 * Must be hosted as a child of a BaseLoyaltyCardsManagerFragment that already holds a card,
 * because setupCardInfo and setupCardPhoto read loyaltyCard without a null check.
 */
public class LoyaltyCardDetailsFragment extends BaseFragment implements BaseCardsManageFragment {

    private SuperRelativeLayout rootView;
    private CardView cardPhotoCV;
    private LoyaltyCard loyaltyCard;
    private boolean isFromPreLogin;
    /**
     * Assigned from the parent fragment in onCreate and used for navigation, the category lookup
     * and deletion.
     */
    BaseLoyaltyCardsManagerFragment managerFragment;
    private TextView cardCategoryTv, cardNameTv,
            cardExpiryDateTv, cardNumberTv, cardShowPreLoginTv,
            cardBarcodeTv, cardNotificationDateTv, cardNotifyMeTv;
    private ImageView frontPhotoIV, bachPhotoIV, cardBarCodeIv, isFavoriteIV;
    private LinearLayout cardBarCodeLl, cardNumberLl, cardExpiryDateLl, cardNotificationDateLl;
    private TextView swipeToShowTv;
    /**
     * Stays false until the layout-time barcode generation succeeds; the enlarge click handler
     * checks it, so a failed barcode cannot be opened full screen.
     */
    private boolean isBarcodeGenerated = false;
    public static final String PRELOGIN_MODE = "isPrelogin";

    /**
     * The flag is stored in the arguments bundle and read back in onCreate; for example
     * newInstance(true) yields a screen without the edit/delete menu.
     */
    public static LoyaltyCardDetailsFragment newInstance(boolean isPrelogin) {
        LoyaltyCardDetailsFragment fragment = new LoyaltyCardDetailsFragment();
        Bundle args = new Bundle();
        args.putBoolean(PRELOGIN_MODE, isPrelogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void formatToolbarIcons() {
        // The back icon asks the manager for its previous screen instead of handling back
        // navigation here.
        super.formatToolbarIcons();
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.backWhite, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerFragment.callPreviousScreen();
                }
            });
        }
        hideCart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is inflated in onCreateView, which runs before this callback, so it is already
        // set here.
        rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the parent is some other fragment type; with no
        // parent, the card and the manager link stay unset.
        managerFragment = (BaseLoyaltyCardsManagerFragment) getParentFragment();
        if (managerFragment != null) {
            loyaltyCard = managerFragment.getManagerLoyaltyCard();
            managerFragment.setActualFragment(this);
        }
        // Without arguments isFromPreLogin keeps its default false, so the full mode with the menu
        // is shown.
        if (getArguments() != null) {
            isFromPreLogin = getArguments().getBoolean(PRELOGIN_MODE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loyalty_card_details, container, false);
        swipeToShowTv = rootView.findViewById(R.id.tv_swipeToSeeMore);

        //CARD PHOTO
        cardPhotoCV = rootView.findViewById(R.id.card_photo_cv);
        frontPhotoIV = rootView.findViewById(R.id.card_photo_front_iv);
        bachPhotoIV = rootView.findViewById(R.id.card_photo_back_iv);
        isFavoriteIV = rootView.findViewById(R.id.is_favorite_iv);

        //CARD BARCODE INFO
        cardBarCodeLl = rootView.findViewById(R.id.card_barcode_ll);
        cardBarCodeIv = rootView.findViewById(R.id.card_barcode_iv);
        cardBarcodeTv = rootView.findViewById(R.id.card_barcode_tv);

        //CARD NUMBER INFO
        cardNumberLl = rootView.findViewById(R.id.card_number_ll);
        cardNumberTv = rootView.findViewById(R.id.card_number_tv);

        //CARD INFORMATION
        cardCategoryTv = rootView.findViewById(R.id.card_category_tv);
        cardNameTv = rootView.findViewById(R.id.card_name_tv);
        cardShowPreLoginTv = rootView.findViewById(R.id.card_show_pre_login_tv);
        cardExpiryDateLl = rootView.findViewById(R.id.card_expiry_date_ll);
        cardExpiryDateTv = rootView.findViewById(R.id.card_expiry_date_tv);

        //REMINDER INFO
        cardNotifyMeTv = rootView.findViewById(R.id.card_notify_me_tv);
        cardNotificationDateLl = rootView.findViewById(R.id.card_reminder_date_ll);
        cardNotificationDateTv = rootView.findViewById(R.id.card_reminder_date_tv);


        // Both setup calls need the views found above and the card taken in onCreate.
        setupCardPhoto();
        setupCardInfo();
        if (!isFromPreLogin)
            setupBottomTabs();
        return rootView;

    }

    private void setupBottomTabs() {

        // A global layout listener fires on every layout pass, so the removal at the end is what
        // keeps the menu fragment from being replaced again on each pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ArrayList<BottomSheetItem> btms = new ArrayList<>();
                ButtonClickListener editBtnClicked = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        managerFragment.callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState.EDIT_CARD_STATE, null);
                    }
                };
                btms.add(new BottomSheetItem(getResources().getString(R.string.loyalty_card_details_edit), editBtnClicked, R.drawable.ic_ico_edit));
                ButtonClickListener deleteBtnClicked = new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // Deleting is offered only outside pre-login and needs the manager to be
                        // the concrete LoyaltyCardsManagerFragment, since deleteLoyaltyCard is
                        // called through that type.
                        if (!isFromPreLogin)
                            ((LoyaltyCardsManagerFragment) managerFragment).deleteLoyaltyCard(loyaltyCard);
                    }
                };
                btms.add(new BottomSheetItem(getResources().getString(R.string.loyalty_card_details_delete), deleteBtnClicked, R.drawable.ic_ico_delete));
                BottomSheetMenuDialogFragment resicFrag = BottomSheetMenuDialogFragment.newInstance(btms);
                // place the bottom sheet menu in its container and commit
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // replace rather than add, so the container holds a single menu fragment.
                transaction.replace(R.id.bottom_sheet, resicFrag, null);
                transaction.commit();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setupCardInfo() {

        // The favourite marker uses GONE, not INVISIBLE, so it takes no space when the card is not
        // a favourite.
        if (loyaltyCard.isFavourite())
            isFavoriteIV.setVisibility(View.VISIBLE);
        else
            isFavoriteIV.setVisibility(View.GONE);

        // Exactly one of the barcode row and the number row is shown: a non-null barcode shows the
        // barcode row with its text, and a null barcode shows the plain card number.
        if (loyaltyCard.getBarcode() != null) {
            cardNumberLl.setVisibility(View.GONE);
            cardBarCodeLl.setVisibility(View.VISIBLE);
            setupEnlargeBarcode();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Measured after layout because getWidth is 0 before it; for example, a root
                    // width of 1080 px with a 96 px margin asks for a barcode 984 px wide.
                    int width = rootView.getWidth() - getResources().getDimensionPixelSize(R.dimen.loyalty_card_scanner_margin);
                    isBarcodeGenerated = LoyaltyCardUtils.startBarCodeGenerator(cardBarCodeIv, width,
                            getResources().getDimensionPixelSize(R.dimen.loyalty_card_barcode_cardDetails), loyaltyCard.getBarcode(),
                            loyaltyCard.getBarcodeFormat(), 0);
                    // On failure the enlarge hint is hidden and a top error is shown, while
                    // isBarcodeGenerated stays false so tapping the row does nothing.
                    if (!isBarcodeGenerated) {
                        rootView.findViewById(R.id.loyalty_card_details_enlarge_tv).setVisibility(View.GONE);
                        showDialogTopErrorMessage(getResources().getString(R.string.barcode_unavailable));
                    }

                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // The barcode text is set right away; only the image waits for layout.
            cardBarcodeTv.setText(loyaltyCard.getBarcode());
        } else {
            cardNumberLl.setVisibility(View.VISIBLE);
            cardBarCodeLl.setVisibility(View.GONE);
            cardNumberTv.setText(loyaltyCard.getNumber());
        }
        cardNameTv.setText(loyaltyCard.getName());

        // A card without an expiry date collapses the whole expiry row.
        if (loyaltyCard.getExpiryDate() != null) {
            cardExpiryDateLl.setVisibility(View.VISIBLE);
            cardExpiryDateTv.setText(DateUtils.getDateStringToDisplay(loyaltyCard.getExpiryDate()));
        } else
            cardExpiryDateLl.setVisibility(View.GONE);


        // A card with no category id shows the session's main category name; otherwise the label
        // stays as it is until setCategoryName receives a category.
        if (loyaltyCard.getCategoryId() == null)
            cardCategoryTv.setText(SessionInformation.getSingleton().getMainLoyaltyCardCategory().getCategoryName());
        else
            managerFragment.getCategoryById(loyaltyCard.getCategoryId());

        if (loyaltyCard.isShowPreLogin())
            cardShowPreLoginTv.setText(getResources().getText(R.string.yes_str));
        else
            cardShowPreLoginTv.setText(getResources().getText(R.string.no_str));


        // When notifications are on, the SpecificDate option shows the stored notification date,
        // and every other option shows its own string resource.
        if (loyaltyCard.isExpiryNotification()) {
            cardNotifyMeTv.setText(getResources().getText(R.string.yes_str));
            cardNotificationDateLl.setVisibility(View.VISIBLE);
            LoyaltyCardsManagerFragment.NotificationDateValues notificationDateValue = LoyaltyCardsManagerFragment.NotificationDateValues.getValueCurrentLoyalty(loyaltyCard);
            if (notificationDateValue == LoyaltyCardsManagerFragment.NotificationDateValues.SpecificDate)
                cardNotificationDateTv.setText(DateUtils.getDateStringToDisplay(loyaltyCard.getDateExpiryNotification()));
            else
                cardNotificationDateTv.setText(getText(notificationDateValue.getResValue()));
        } else {
            cardNotificationDateLl.setVisibility(View.GONE);
            cardNotifyMeTv.setText(getResources().getText(R.string.no_str));
        }
    }

    private void setupCardPhoto() {

        // The front photo path is decoded at full size on the calling thread, and its result is
        // set on the view with no null check.
        Bitmap myBitmapFront = BitmapFactory.decodeFile(loyaltyCard.getFrontPhoto());
        frontPhotoIV.setImageBitmap(myBitmapFront);
        if (loyaltyCard.getBackPhoto() != null) {
            Bitmap myBitmapBack = BitmapFactory.decodeFile(loyaltyCard.getBackPhoto());
            bachPhotoIV.setImageBitmap(myBitmapBack);
        } else {

            // With no back photo, the back view gets a gray background in place of an image.
            bachPhotoIV.setBackgroundColor(getResources().getColor(R.color.gray_medium_light));
        }


        // Only onSwipeEnd acts: each completed swipe toggles between the front and back photos,
        // and the hint is changed to name the side that is now hidden.
        AddSwipeAndClickTouchListener.EventsListener listener = new AddSwipeAndClickTouchListener.EventsListener() {
            @Override
            public void onSwipeStart() {

            }

            @Override
            public void onSwipeEnd() {
                if (frontPhotoIV.getVisibility() == View.VISIBLE) {
                    frontPhotoIV.setVisibility(View.GONE);
                    bachPhotoIV.setVisibility(View.VISIBLE);
                    swipeToShowTv.setText(getString(R.string.loyalty_card_details_see_front));
                } else {
                    frontPhotoIV.setVisibility(View.VISIBLE);
                    bachPhotoIV.setVisibility(View.GONE);
                    swipeToShowTv.setText(getString(R.string.loyalty_card_details_see_back));
                }
            }

            @Override
            public void onClickEvent() {

            }
        };
        // The card view is made clickable before the touch listener is attached to it.
        cardPhotoCV.setClickable(true);
        new AddSwipeAndClickTouchListener(listener, cardPhotoCV).attachTouchListener(cardPhotoCV);
        // The initial hint says "see back", which matches onSwipeEnd's first branch where the
        // front photo is visible.
        swipeToShowTv.setText(getString(R.string.loyalty_card_details_see_back));

    }

    private void setupEnlargeBarcode() {
        // Full-screen barcode opens only after generation succeeded; any top alert, such as the
        // unavailable-barcode error, is hidden first.
        cardBarCodeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBarcodeGenerated) {
                    hideActualTopAlert();
                    managerFragment.callLoyaltyCardBarcodeFullScreen();
                }
            }
        });
    }

    /**
     * Left empty: this screen does nothing when a new photo bitmap is passed in.
     */
    @Override
    public void refreshCardPhoto(Bitmap bmp) {

    }

    @Override
    public void setCategoryName(LoyaltyCardCategory loyaltyCardCategory) {
        // A null category leaves the label empty instead of failing.
        String categoryName = "";
        if (loyaltyCardCategory != null)
            categoryName = loyaltyCardCategory.getCategoryName();
        cardCategoryTv.setText(categoryName);
    }

    @Override
    public void onResume() {
        // Toolbar icons and the title are applied again on every resume, not only when the view is
        // first created.
        super.onResume();
        formatToolbarIcons();
        setActionBarTitle(getString(R.string.loyalty_cards_main_toolbar_title));
    }
}
