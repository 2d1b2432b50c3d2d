/*
 * Runs the add-or-edit screen for one loyalty card inside a parent manager fragment. The manager
 * owns the card being edited, the add/edit mode, the barcode input mode and a temporary card. On
 * creation the screen takes the manager's card and an optional suggested card from its arguments,
 * builds the widgets, then fills them from the card, using the suggestion for missing photos and
 * name. Before opening the barcode scanner or the category list, and again before saving, it reads
 * every widget back into the manager's card and rewrites the photo files. Swipes toggle a
 * four-state front/back photo view, and saving validates the fields before asking the manager to
 * add or update the card.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.pickerView.PickerDialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.alert.SecondButtonListener;
import app.picker.PickerItem;

import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.BitmapLoaderHandler;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseCardsManageFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.utils.AddSwipeAndClickTouchListener;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;


import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.GenericValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

/**
 * A child fragment of LoyaltyCardsManagerFragment. Each action that leaves the screen, saves or
 * changes mode goes through the manager, which keeps the card and the screen modes while this
 * fragment is not shown.
 */
public class LoyaltyCardsAddEditCardFragment extends BaseFragment implements BaseCardsManageFragment
{
    protected static final String TAG = LoyaltyCardsAddEditCardFragment.class.getSimpleName();

    private static final Integer COMPONENT_TAG = LoyaltyCardsAddEditCardFragment.class.hashCode();

    private static final String SUGGESTED_CARDS_TAG = "SUGGESTED_CARDS_TAG";

    /**
     * Set from the session singleton when the instance is built. It only supplies the category
     * name shown when the card has no category id.
     */
    private LoyaltyCardCategory defaultCategory = SessionInformation.getSingleton().getMainLoyaltyCardCategory();

    private SuperRelativeLayout rootView;
    private CardView addCardCv;
    private TextView addCardErrorMessageTv;
    private ImageView addCardPhotoIv;
    private TextView addCardPhotoTv;
    private ImageView addCardBackIv;
    private ImageView addCardEmptyBackIv;
    private ImageView addCardFrontIv;
    private TextView scanBarcodeErrorMessageTv;
    private LinearLayout scanBarcodeLl;
    private EbkEditTextView cardBarcodeCetv;
    private EbkEditTextView cardNameCetv;
    private EbkEditTextView cardNumberCetv;
    private EbkPickerView expiryDatePicker;
    private ImageView favoriteIv;
    private ImageView nonFavoriteIv;
    private EbkEditTextView cardCategoryCetv;
    private TextView selectedCategoryIdTv;
    private Button scanBarcodeBt;
    private LinearLayout insertBarcodeLl;
    private TextView swipeToShowTv;
    private LinearLayout insertCardNumberLl;
    private RelativeLayout notifyMeAreaRl;
    private EbkPickerView selectDatePicker;
    private EbkPickerView specificDatePicker;
    /**
     * Tells which side of the card the photo area shows and whether that side has a picture.
     * toggleCardPhotoState, refreshCardPhoto and setValuesOnScreen change it, and
     * buildCardFrontBackView renders it.
     */
    private CardPhotoState addCardPhotoState = CardPhotoState.CARD_EMPTY_FRONT;
    private SwitchCompat cardShowPreLoginCsb;
    private SwitchCompat notifyMeSc;
    /**
     * Holds the card view's background from before the first photo error is drawn, so
     * cleanCardPhotoError can put it back. It stays null until validation fails on the front
     * photo.
     */
    private Drawable addCardPhotoInitialBackground;
    private LoyaltyCardsManagerFragment managerFragment;
    private LoyaltyCard currentLoyaltyCard;
    /**
     * Holds the notification date options in enum declaration order, without Unknown.
     * getSelectDateOptionPos relies on this order to map an option back to its index.
     */
    private ArrayList<PickerItem> pickerItems = new ArrayList<>();
    private LinearLayout editCardPhotoLl;

    /**
     * Holds the template card from the fragment arguments. It supplies photos and a name only
     * where the current card has none.
     */
    private BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard suggestedLoyaltyCard;

    /**
     * Keeps the base toolbar setup and hides the cart icon on this screen.
     */
    @Override
    public void formatToolbarIcons()
    {
        super.formatToolbarIcons();
        hideCart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        formatToolbarIcons();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the same fragment instance across configuration changes, so fields such as the
        // card and the photo state survive rotation.
        setRetainInstance(true);

        // The parent must be a LoyaltyCardsManagerFragment, or the cast fails. The manager is told
        // this is the active screen and hands over the card to edit. Later handlers use
        // managerFragment without a null check.
        managerFragment= ((LoyaltyCardsManagerFragment) getParentFragment());
        if (managerFragment != null) {
            managerFragment.setActualFragment(this);
            currentLoyaltyCard = managerFragment.getLoyaltyCardNonNull();
        }

        // newInstance stores the suggested card under SUGGESTED_CARDS_TAG. It is read back here,
        // and stays null when no arguments were set.
        if (getArguments() != null) {
            suggestedLoyaltyCard = (BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard) getArguments().getSerializable(SUGGESTED_CARDS_TAG);
        }

        // The options must exist before onCreateView, because formatNotifyMe gives this list to
        // the select-date picker and its selection listener.
        setupNotificationDatePickerValues();
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceType"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.loyaltycards_pt_activity_add_card, container, false);
        addCardCv = rootView.findViewById(R.id.addCardCv);
        editCardPhotoLl = rootView.findViewById(R.id.editCardPhotoLl);
        // Needs addCardCv, which is looked up just before, because the swipe/click listener is
        // attached to that view.
        addTouchListenerToCardPhoto();

        addCardFrontIv = rootView.findViewById(R.id.addCardFrontIv);
        addCardBackIv = rootView.findViewById(R.id.addCardBackIv);
        addCardEmptyBackIv = rootView.findViewById(R.id.addCardEmptyBackIv);

        LinearLayout favoriteContainerLl = rootView.findViewById(R.id.editFavsFrameLayout);

        favoriteIv = rootView.findViewById(R.id.favoriteIv);
        notifyMeAreaRl = rootView.findViewById(R.id.notifyMeAreaRl);
        nonFavoriteIv = rootView.findViewById(R.id.nonFavoriteIv);

        selectDatePicker = rootView.findViewById(R.id.selectDatePicker);
        specificDatePicker = rootView.findViewById(R.id.specificDatePicker);

        // Tapping the favourite area swaps which of the two star images is visible. The swap is
        // the favourite flag: getValuesFromScreen reads it back from favoriteIv's visibility.
        favoriteContainerLl.setClickable(true);
        favoriteContainerLl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (favoriteIv.getVisibility() == View.VISIBLE) {
                    nonFavoriteIv.setVisibility(View.VISIBLE);
                    favoriteIv.setVisibility(View.GONE);
                } else {
                    nonFavoriteIv.setVisibility(View.GONE);
                    favoriteIv.setVisibility(View.VISIBLE);
                }
                managerFragment.setManagerLoyaltyCard(currentLoyaltyCard);
            }
        });


        addCardPhotoIv = rootView.findViewById(R.id.addCardPhotoIv);
        addCardPhotoTv = rootView.findViewById(R.id.addCardPhotoTv);
        addCardErrorMessageTv = rootView.findViewById(R.id.addCardErrorMessageTv);

        swipeToShowTv = rootView.findViewById(R.id.swipeToShowLineTv);

        scanBarcodeLl = rootView.findViewById(R.id.scanBarcodeLL);
        scanBarcodeBt = rootView.findViewById(R.id.scanBarcodeBt);
        scanBarcodeBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Widget values are read into the card and a copy is kept on the manager as the
                // temporary card, so the scanner screen can return to this state.
                getValuesFromScreen();
                saveScreenBeforeChangeContext();
                managerFragment.callBarCodeScannerFragment();
            }
        });
        scanBarcodeErrorMessageTv = rootView.findViewById(R.id.scanBarcodeErrorMessageTv);
        TextView insertBarcodeTv = rootView.findViewById(R.id.insertBarcodeTv);
        insertBarcodeTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Switches the manager's barcode mode to INSERT_CARD_NUMBER_STATE and redraws,
                // showing the card number field in place of the scan button.
                managerFragment.setAddEditCardScreenBarcodeState(CardCodeState.INSERT_CARD_NUMBER_STATE);
                buildBarCodeView();
            }
        });
        insertBarcodeLl = rootView.findViewById(R.id.insertBarcodeLL);
        formatCardBarcodeCetv();
        ImageView scanBarcodeCpiv = rootView.findViewById(R.id.scanBarcodeCpiv);
        scanBarcodeCpiv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getValuesFromScreen();
                saveScreenBeforeChangeContext();
                managerFragment.callBarCodeScannerFragment();
            }
        });
        insertCardNumberLl = rootView.findViewById(R.id.insertCardNumberLL);
        formatCardNumberCetv();
        ImageView barCodeInfoCpiv = rootView.findViewById(R.id.barCodeInfoCpiv);
        barCodeInfoCpiv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The info alert only closes, so its button listener does nothing.
                ButtonClickListener okButtonListener = new ButtonClickListener()
                {
                    @Override
                    public void buttonClicked()
                    {
                    }
                };

                showAlertWithOneButton(null, getResources().getString(R.string.loyaltyCards_addCardActivity_barCodeInfoMessageTx), new AlertButtonObject(getResources().getString(R.string.close), okButtonListener), 0, true);
            }
        });

        cardCategoryCetv = rootView.findViewById(R.id.cardCategoryCetv);
        cardShowPreLoginCsb = rootView.findViewById(R.id.cardShowPreLoginCsb);
        selectedCategoryIdTv = rootView.findViewById(R.id.selectedCategoryIdTv);
        notifyMeSc = rootView.findViewById(R.id.notifyMeSc);

        // The order matters: the format methods look up the text fields and pickers that
        // setValuesOnScreen then fills. Called earlier, setValuesOnScreen would use null fields.
        formatNotifyMe();
        formatCardCategory();
        formatCardNameCetv();
        formatExpiryDatePicker();
        buildAddCardSaveChangesButton();
        setValuesOnScreen();

        // Both builds run after setValuesOnScreen, which sets addCardPhotoState and loads the text
        // for the current barcode mode.
        buildCardFrontBackView();
        buildBarCodeView();

        rootView.hideLoadingView();
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The toolbar back action drops the temporary card and resets the barcode mode to the scan
        // button before leaving, so the next visit starts fresh.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.backWhite, null, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    managerFragment.setTempLoyaltyCard(null);
                    managerFragment.setAddEditCardScreenBarcodeState(CardCodeState.SCAN_BARCODE_BUTTON_STATE);
                    managerFragment.callPreviousScreen();
                }
            });
        }

        // The title follows the manager's mode. Any other state leaves the title unchanged.
        switch (managerFragment.getAddEditCardState()) {
            case ADD_CARD_STATE:
                setActionBarTitle(getString(R.string.loyaltyCards_addCardActivity_addCardMenuTx));
                break;
            case EDIT_CARD_STATE:
                setActionBarTitle(getString(R.string.loyaltyCards_addCardActivity_editDeleteMenuTx));
                break;
        }

    }

    /**
     * A tap on the card opens the photo dialog, sized to the card view. A swipe first flips the
     * side in toggleCardPhotoState when it starts and redraws when it ends, so the view shows the
     * new side only after the gesture.
     */
    private void addTouchListenerToCardPhoto()
    {
        AddSwipeAndClickTouchListener.EventsListener slideEventsListener = new AddSwipeAndClickTouchListener.EventsListener()
        {
            @Override
            public void onClickEvent()
            {
                managerFragment.showSetCardPictureDialog(addCardCv.getHeight(), addCardCv.getWidth());
            }

            @Override
            public void onSwipeStart()
            {
                toggleCardPhotoState();
            }

            @Override
            public void onSwipeEnd()
            {
                buildCardFrontBackView();
            }
        };

        addCardCv.setClickable(true);
        AddSwipeAndClickTouchListener addSwipeAndClickTouchListener = new AddSwipeAndClickTouchListener(slideEventsListener, addCardCv);
        addSwipeAndClickTouchListener.attachTouchListener(addCardCv);
    }

    /**
     * Puts a newly taken picture on the side that is currently shown. An empty side becomes a
     * filled one, for example CARD_EMPTY_BACK turns into CARD_BACK with the bitmap in
     * addCardBackIv. Any earlier photo error is cleared because a picture now exists.
     */
    @Override
    public void refreshCardPhoto(Bitmap bitmap)
    {
        cleanCardPhotoError();
        switch (addCardPhotoState) {
            case CARD_EMPTY_FRONT:
            case CARD_FRONT:
                addCardPhotoState = CardPhotoState.CARD_FRONT;
                addCardFrontIv.setImageBitmap(bitmap);
                break;
            case CARD_EMPTY_BACK:
            case CARD_BACK:
                addCardPhotoState = CardPhotoState.CARD_BACK;
                addCardBackIv.setImageBitmap(bitmap);
                break;
            default:
                break;
        }

        buildCardFrontBackView();
    }

    /**
     * The button label and its action both depend on the manager's add/edit mode, which is read
     * again at click time.
     */
    private void buildAddCardSaveChangesButton()
    {
        Button saveCardChangesBt = rootView.findViewById(R.id.saveCardChangesBt);
        switch (managerFragment.getAddEditCardState()) {
            case ADD_CARD_STATE:
                saveCardChangesBt.setText(getString(R.string.loyaltyCards_addCardActivity_addCardBt));
                break;
            case EDIT_CARD_STATE:
                saveCardChangesBt.setText(getString(R.string.loyaltyCards_addCardActivity_saveCardChangesBt));
                break;
        }

        saveCardChangesBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Values are read and pushed to the manager only after validation passes. The
                // temporary card is cleared before the add or update call. On failure only a top
                // warning is shown, and the field errors drawn by validateAllFields stay visible.
                if (validateAllFields()) {
                    getValuesFromScreen();

                    saveOnManager();

                    switch (managerFragment.getAddEditCardState()) {
                        case ADD_CARD_STATE:
                            managerFragment.setTempLoyaltyCard(null);
                            managerFragment.addLoyaltyCard();
                            break;
                        case EDIT_CARD_STATE:
                            managerFragment.setTempLoyaltyCard(null);
                            managerFragment.updateLoyaltyCard();
                            break;
                    }

                } else {
                    showDialogTopWarningMessage(getResources().getString(R.string.loyaltyCards_errors_requiredFieldsErrorTx));
                }
            }
        });
    }

    /**
     * The listener uses the list passed in, which is the options list built in onCreate. It
     * selects the index of the chosen item and shows the specific-date picker only when the choice
     * maps to SpecificDate.
     */
    private PickerDialogFragment.SelectionListener getSelectDateOptionListener(final ArrayList<PickerItem> pickerItems)
    {
        return new PickerDialogFragment.SelectionListener()
        {
            @Override
            public void applySelectedItems(ArrayList<?> pickers)
            {
                PickerItem pickerItem = (PickerItem) pickers.get(0);
                selectDatePicker.selectSingle(pickerItems.indexOf(pickerItem));

                if (LoyaltyCardsManagerFragment.NotificationDateValues.getValueFromString(pickerItem.description) == LoyaltyCardsManagerFragment.NotificationDateValues.SpecificDate) {
                    specificDatePicker.setVisibility(View.VISIBLE);
                } else {
                    specificDatePicker.setVisibility(View.GONE);
                }
            }
        };
    }

    private void formatExpiryDatePicker()
    {
        expiryDatePicker = rootView.findViewById(R.id.expiryDatePicker);

        // Only today or later can be picked as an expiry date.
        Calendar calendar = Calendar.getInstance();
        expiryDatePicker.setMinDate(calendar.getTime());

        // The notify-me area is visible only while an expiry date is selected, because
        // notification dates are worked out from the expiry date.
        expiryDatePicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener()
        {
            @Override
            public void onTextChanged()
            {
                 if (expiryDatePicker.getSelectedDate() != null) {
                     notifyMeAreaRl.setVisibility(View.VISIBLE);;
                } else {
                     notifyMeAreaRl.setVisibility(View.GONE);;
                }
            }
        });

        expiryDatePicker.refresh();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void formatCardCategory()
    {
        // The category field shows text but cannot be typed into or focused. Touch is its only
        // input.
        cardCategoryCetv.setKeyListener(null);
        cardCategoryCetv.setOnFocusChangeListener(null);
        cardCategoryCetv.setFocusable(false);
        cardCategoryCetv.setFocusableInTouchMode(false);

        cardCategoryCetv.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // On touch-down the current values are saved to the manager and the category list
                // opens. Returning false leaves the event unconsumed, so the view still gets later
                // touch events.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    getValuesFromScreen();
                    saveScreenBeforeChangeContext();
                    managerFragment.callSelectCategoriesList();
                }
                return false;
            }
        });
    }

    private void formatNotifyMe()
    {
        // The switch shows or hides the container with the notification date pickers.
        notifyMeSc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                rootView.findViewById(R.id.expiryDateContainerRl).setVisibility(visibility);

            }
        });

        // The select-date picker shows the enum-based options. The specific-date picker, like the
        // expiry picker, accepts only today or later.
        selectDatePicker.setPickerDialogToolbarTitle(getString(R.string.loyalty_cards_title_select_date));
        selectDatePicker.setListItems(pickerItems);
        selectDatePicker.setPickerDialogInterface(getSelectDateOptionListener(pickerItems));

        Calendar calendar = Calendar.getInstance();
        specificDatePicker.setMinDate(calendar.getTime());
        specificDatePicker.refresh();
    }

    /**
     * Builds one picker item per NotificationDateValues constant except Unknown, labelled with
     * that constant's string resource. getValueFromString later maps the chosen label back to a
     * constant.
     */
    private void setupNotificationDatePickerValues()
    {
        pickerItems = new ArrayList<>();

        for(LoyaltyCardsManagerFragment.NotificationDateValues value : LoyaltyCardsManagerFragment.NotificationDateValues.values()){
            if(!(value == LoyaltyCardsManagerFragment.NotificationDateValues.Unknown))
            pickerItems.add(new PickerItem(getString(value.getResValue())));
        }
    }

    private void formatCardNumberCetv()
    {
        cardNumberCetv = rootView.findViewById(R.id.cardNumberCetv);
        // The card number must pass the numeric GreaterThan 0.0 rule before saving.
        cardNumberCetv.setGenericValidator(getNumberValidationConstraintValidator());
        cardNumberCetv.refreshEditText();
    }

    private void formatCardBarcodeCetv()
    {
        cardBarcodeCetv = rootView.findViewById(R.id.cardBarcodeCetv);
        cardBarcodeCetv.setGenericValidator(getStringLengthValidationConstraintValidator());
        cardBarcodeCetv.refreshEditText();

    }

    private void formatCardNameCetv()
    {
        cardNameCetv = rootView.findViewById(R.id.cardNameCetv);
        cardNameCetv.setGenericValidator(getStringLengthValidationConstraintValidator());
        cardNameCetv.refreshEditText();
    }

    /**
     * The name and barcode fields share this rule: a StringLengthValidationConstraint with GreaterThan 0.
     */
    private GenericValidator getStringLengthValidationConstraintValidator()
    {
        ArrayList rules = CollectionsKt.arrayListOf(
                new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)
        );

        return new GenericValidator(rules);
    }

    /**
     * The card number uses an NumberValidationConstraint with GreaterThan 0.0 and not the comparison rule used for
     * text fields.
     */
    private GenericValidator getNumberValidationConstraintValidator()
    {
        ArrayList rules = CollectionsKt.arrayListOf(
                new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null)
        );

        return new GenericValidator(rules);
    }

    /**
     * Gives the manager the result of copyOfLoyaltyCard as the temporary card. The save and back
     * actions later reset it to null.
     */
    private void saveScreenBeforeChangeContext()
    {
        managerFragment.setTempLoyaltyCard(currentLoyaltyCard.copyOfLoyaltyCard());
    }

    /**
     * Exactly one of the three input areas is visible, chosen by the manager's barcode mode.
     * Switching to a manual mode refills its field from the card when the card already has a
     * value.
     */
    private void buildBarCodeView()
    {
        switch (managerFragment.getAddEditCardScreenBarcodeState()) {
            case SCAN_BARCODE_BUTTON_STATE:
                scanBarcodeLl.setVisibility(View.VISIBLE);
                insertBarcodeLl.setVisibility(View.GONE);
                insertCardNumberLl.setVisibility(View.GONE);
                break;
            case INSERT_BARCODE_MANUALLY_STATE:
                scanBarcodeLl.setVisibility(View.GONE);
                insertBarcodeLl.setVisibility(View.VISIBLE);
                insertCardNumberLl.setVisibility(View.GONE);
                if (currentLoyaltyCard.getBarcode() != null) {
                    cardBarcodeCetv.setText(currentLoyaltyCard.getBarcode());
                }
                break;
            case INSERT_CARD_NUMBER_STATE:
                scanBarcodeLl.setVisibility(View.GONE);
                insertBarcodeLl.setVisibility(View.GONE);
                insertCardNumberLl.setVisibility(View.VISIBLE);
                if (currentLoyaltyCard.getNumber() != null) {
                    cardNumberCetv.setText(currentLoyaltyCard.getNumber());
                }
                break;
        }
    }

    private void setValuesOnScreen()
    {
        // A stored front photo path is decoded from disk. Otherwise the suggested card's front
        // image is loaded through EbkGlideHelper. With neither, the photo area starts in the empty
        // front state.
        if (currentLoyaltyCard.getFrontPhoto() != null) {
            addCardPhotoState = CardPhotoState.CARD_FRONT;
            Bitmap bitmap = BitmapFactory.decodeFile(currentLoyaltyCard.getFrontPhoto());
            addCardFrontIv.setImageBitmap(bitmap);
        } else {
            // The state is set to CARD_FRONT before the suggested bitmap has loaded, so the view
            // may show an empty front image until the load completes.
            if (suggestedLoyaltyCard != null) {
                addCardPhotoState = CardPhotoState.CARD_FRONT;
                EbkGlideHelper.loadBitmapFromResource(suggestedLoyaltyCard.getFrontPhoto(), new SecondButtonListener(this, 2));
            } else {
                addCardPhotoState = CardPhotoState.CARD_EMPTY_FRONT;
            }
        }

        // The back photo is loaded the same way but does not change addCardPhotoState, because the
        // screen opens on the front side.
        if (currentLoyaltyCard.getBackPhoto() != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(currentLoyaltyCard.getBackPhoto());
            addCardBackIv.setImageBitmap(bitmap);
        } else {
            if (suggestedLoyaltyCard != null) {
                EbkGlideHelper.loadBitmapFromResource(suggestedLoyaltyCard.getBackPhoto(), new BitmapLoaderHandler(this));
            }
        }

        // Only the field for the current manual mode is filled. The scan mode has no text field to
        // fill.
        switch (managerFragment.getAddEditCardScreenBarcodeState()) {
            case SCAN_BARCODE_BUTTON_STATE:
                break;
            case INSERT_BARCODE_MANUALLY_STATE:
                if (currentLoyaltyCard.getBarcode() != null) {
                    cardBarcodeCetv.setText(currentLoyaltyCard.getBarcode());
                }
                break;
            case INSERT_CARD_NUMBER_STATE:
                if (currentLoyaltyCard.getNumber() != null) {
                    cardNumberCetv.setText(currentLoyaltyCard.getNumber());
                }
                break;
        }

        // The card's own name takes priority over the suggestion.
        if (currentLoyaltyCard.getName() != null) {
            cardNameCetv.setText(currentLoyaltyCard.getName());
        } else {
            if (suggestedLoyaltyCard != null) {
                cardNameCetv.setText(suggestedLoyaltyCard.getName());
            }
        }

        // The expiry picker is filled only when the card has an expiry date. Its label listener
        // then decides whether the notify-me area is visible.
        if (currentLoyaltyCard.getExpiryDate() != null) {
            expiryDatePicker.setSelectedDate(currentLoyaltyCard.getExpiryDate());
            expiryDatePicker.refresh();
        }

        // Only one star is made visible here. The layout is expected to start with both stars
        // hidden.
        if (currentLoyaltyCard.isFavourite()) {
            favoriteIv.setVisibility(View.VISIBLE);
        } else {
            nonFavoriteIv.setVisibility(View.VISIBLE);
        }
        // With no category id the default category's name is shown and the hidden id text is
        // emptied, so getValuesFromScreen stores a null id. Otherwise the manager is asked to look
        // up the category by id.
        if (currentLoyaltyCard.getCategoryId() == null) {
            cardCategoryCetv.setText(defaultCategory.getCategoryName());
            selectedCategoryIdTv.setText("");
        } else {
            managerFragment.getCategoryById(currentLoyaltyCard.getCategoryId());
        }

        // A null pre-login flag defaults to true before it is shown on the switch.
        if(currentLoyaltyCard.isShowPreLogin() == null) {
            currentLoyaltyCard.setShowPreLogin(true);
        }

        cardShowPreLoginCsb.setChecked(currentLoyaltyCard.isShowPreLogin());

        notifyMeSc.setChecked(currentLoyaltyCard.isExpiryNotification());
        // The date pickers are restored only when notification is on and a notification date
        // exists. The specific date is shown only for the SpecificDate option.
        if (currentLoyaltyCard.isExpiryNotification() && currentLoyaltyCard.getDateExpiryNotification() != null) {
            rootView.findViewById(R.id.expiryDateContainerRl).setVisibility(View.VISIBLE);
            LoyaltyCardsManagerFragment.NotificationDateValues notificationDateValues = LoyaltyCardsManagerFragment.NotificationDateValues.getValueCurrentLoyalty(currentLoyaltyCard);

            if(notificationDateValues == LoyaltyCardsManagerFragment.NotificationDateValues.SpecificDate) {
                specificDatePicker.setVisibility(View.VISIBLE);
                specificDatePicker.setSelectedDate(currentLoyaltyCard.getDateExpiryNotification());
                specificDatePicker.refresh();
            } else {
                specificDatePicker.setVisibility(View.GONE);
            }

            // Selects the option whose label matches the stored value. The index is -1 when no
            // label matches.
            selectDatePicker.selectSingle(getSelectDateOptionPos(notificationDateValues));

        } else {
            rootView.findViewById(R.id.expiryDateContainerRl).setVisibility(View.GONE);

        }
    }

    /**
     * Matches by comparing each item's label with the localized string of the value. For example,
     * with items built from all constants except Unknown, the first non-Unknown constant gives
     * index 0.
     */
    private int getSelectDateOptionPos(LoyaltyCardsManagerFragment.NotificationDateValues notificationDateValues)
    {
        for(int i = 0; i < pickerItems.size(); i++) {
            if (pickerItems.get(i).description.equals(getString(notificationDateValues.getResValue()))) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Copies every widget value into the manager's card and makes that card the current one. This
     * runs before any screen change and before saving, so the manager's card always reflects what
     * the user last saw.
     */
    private void getValuesFromScreen()
    {
        // Edits go onto the card the manager returns, not directly onto currentLoyaltyCard.
        // currentLoyaltyCard still holds the previous values for the barcode comparison below.
        LoyaltyCard loyaltyCard = managerFragment.getLoyaltyCardNonNull();

        switch (managerFragment.getAddEditCardScreenBarcodeState()) {
            case SCAN_BARCODE_BUTTON_STATE:
                break;
            case INSERT_BARCODE_MANUALLY_STATE:
                if (cardBarcodeCetv.getText() != null) {
                    loyaltyCard.setBarcode(cardBarcodeCetv.getText());
                }
                break;
            case INSERT_CARD_NUMBER_STATE:
                if (cardNumberCetv.getText() != null) {
                    loyaltyCard.setNumber(cardNumberCetv.getText());
                }
                break;
        }

        // The barcode format is kept only when the barcode did not change. For example, an old
        // barcode "123" with a format and a new barcode "123" keeps that format, while a new
        // barcode "124" or a missing barcode on either side clears it.
        if (currentLoyaltyCard.getBarcode() == null || loyaltyCard.getBarcode() == null) {
            loyaltyCard.setBarcodeFormat(null);
        } else if (currentLoyaltyCard.getBarcode().equals(loyaltyCard.getBarcode())) {
            loyaltyCard.setBarcodeFormat(currentLoyaltyCard.getBarcodeFormat());
        } else {
            loyaltyCard.setBarcodeFormat(null);
        }

        if (cardNameCetv.getText() != null) {
            loyaltyCard.setName(cardNameCetv.getText());
        }

        if (expiryDatePicker.getSelectedDate() != null) {
            loyaltyCard.setExpiryDate(expiryDatePicker.getSelectedDate());
        }
        // The files stored on the card are deleted first, then both photos are written again from
        // the image views. After this the stored paths point only at files just saved.
        removePhotos(loyaltyCard.getBackPhoto(), loyaltyCard.getFrontPhoto());


        saveAllCardPhotos(loyaltyCard);

        // The favourite flag is taken from which star is visible.
        loyaltyCard.setFavourite(favoriteIv.getVisibility() == View.VISIBLE);

        // The hidden text view holds the chosen category UUID as text. An empty value means no
        // category. Any other value must parse as a UUID, or UUID.fromString throws.
        String category = selectedCategoryIdTv.getText().toString();
        if (category.isEmpty()) {
            loyaltyCard.setCategoryId(null);
        } else {
            loyaltyCard.setCategoryId(UUID.fromString(category));
        }

        loyaltyCard.setShowPreLogin(cardShowPreLoginCsb.isChecked());
        loyaltyCard.setExpiryNotification(notifyMeSc.isChecked());


        // The notification date is updated only when notification is on and an option is selected.
        // A specific date is taken as picked, and any other option is computed from the expiry
        // date.
        if(loyaltyCard.isExpiryNotification() && selectDatePicker.getSelectedItems() != null && !selectDatePicker.getSelectedItems().isEmpty()) {
            PickerItem pickerItem = (PickerItem) selectDatePicker.getSelectedItems().get(0);
            LoyaltyCardsManagerFragment.NotificationDateValues notificationOption = LoyaltyCardsManagerFragment.NotificationDateValues.getValueFromString(pickerItem.description);
            if(notificationOption == LoyaltyCardsManagerFragment.NotificationDateValues.SpecificDate) {
                loyaltyCard.setDateExpiryNotification(specificDatePicker.getSelectedDate());
            } else {
                loyaltyCard.setDateExpiryNotification(getNotificationDate(loyaltyCard, notificationOption));
            }
        }

        // The edited card becomes the current card for later reads and for saveOnManager.
        currentLoyaltyCard = loyaltyCard;
    }
    /**
     * Adds the option's offset to the card's expiry date in the option's calendar field. For
     * example, an option with a day field and an offset of -7 gives a date one week before expiry.
     * Calendar.setTime throws NullPointerException on a null date, so the expiry date must be set.
     */
    private Date getNotificationDate(LoyaltyCard loyaltyCard, LoyaltyCardsManagerFragment.NotificationDateValues notificationOption)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(loyaltyCard.getExpiryDate());
        calendar.add(notificationOption.getCalendarType(), notificationOption.getPlusDate());

        return calendar.getTime();
    }

    private void saveOnManager()
    {
        managerFragment.setManagerLoyaltyCard(currentLoyaltyCard);
    }

    /**
     * Each side is saved separately, and the card's path for that side is replaced with the
     * returned file name.
     */
    private void saveAllCardPhotos(LoyaltyCard loyaltyCard)
    {
        SavePhotoStatus savePhotoFrontStatus = savePhoto(CardPhotoState.CARD_FRONT, loyaltyCard);
        loyaltyCard.setFrontPhoto(savePhotoFrontStatus.getFileName());

        // An error appears only when a picture is shown but could not be written. A side with no
        // picture is skipped without a message.
        if (addCardFrontIv.getDrawable() != null && !savePhotoFrontStatus.wasSaved()) {
            showDialogTopErrorMessage(getString(R.string.errorSavingImageFile));
        }

        SavePhotoStatus savePhotoBackStatus = savePhoto(CardPhotoState.CARD_BACK, loyaltyCard);
        loyaltyCard.setBackPhoto(savePhotoBackStatus.getFileName());

        if (addCardBackIv.getDrawable() != null && !savePhotoBackStatus.wasSaved()) {
            showDialogTopErrorMessage(getString(R.string.errorSavingImageFile));
        }
    }

    /**
     * Takes the bitmap from the image view for the requested side, treating both back states as
     * the back. With no drawable it returns a new status without saving anything, and otherwise
     * the status holds the path of the file the manager wrote.
     */
    private SavePhotoStatus savePhoto(CardPhotoState cardPhotoState, LoyaltyCard loyaltyCard)
    {
        SavePhotoStatus savePhotoStatus = new SavePhotoStatus();

        BitmapDrawable bitmapDrawable = null;
        if (cardPhotoState == CardPhotoState.CARD_BACK || cardPhotoState == CardPhotoState.CARD_EMPTY_BACK) {
            bitmapDrawable = ((BitmapDrawable) addCardBackIv.getDrawable());
        } else {
            bitmapDrawable = ((BitmapDrawable) addCardFrontIv.getDrawable());
        }

        if (bitmapDrawable == null) {
            return savePhotoStatus;
        }

        String cardPhotoName = buildCardPhotoName(cardPhotoState, loyaltyCard.getLoyaltyCardUUID());

        File photoFile = managerFragment.savePhoto(bitmapDrawable.getBitmap(), cardPhotoName);

        // The save counts as done only when the manager returns a file.
        savePhotoStatus.setWasSaved(photoFile != null);
        if (savePhotoStatus.wasSaved()) {
            savePhotoStatus.setFileName(photoFile.getAbsolutePath());
        }

        return savePhotoStatus;
    }

    /**
     * Builds a name from the logged-in username, the card UUID and the side's state name, for
     * example "user1_loyaltyCard_" + uuid + "_" + stateName. Each user, card and side therefore
     * gets its own file name.
     */
    private String buildCardPhotoName(CardPhotoState cardPhotoState, UUID loyaltyCardUUID)
    {
        return CustomLogin.getUsername() + "_loyaltyCard_" + loyaltyCardUUID.toString() + "_" + cardPhotoState.getStateName();
    }

    /**
     * Clears old errors, then checks every field and draws each error found. Only the front photo
     * is required; the back photo is optional. The two notification checks return at once, after
     * the earlier checks have drawn their errors.
     */
    private boolean validateAllFields()
    {
        cleanAllErrors();

        boolean valid = true;
        if (addCardFrontIv.getDrawable() == null) {
            addCardPhotoInitialBackground = addCardCv.getBackground();
            addCardCv.setBackgroundResource(R.drawable.edit_text_error_background);
            addCardErrorMessageTv.setVisibility(View.VISIBLE);
            valid = false;
        }

        // In scan mode no code has been entered, so validation always fails until a barcode or
        // card number is entered manually.
        switch (managerFragment.getAddEditCardScreenBarcodeState()) {
            case SCAN_BARCODE_BUTTON_STATE:
                scanBarcodeBt.setBackgroundResource(R.drawable.white_color_round_shape_border_red);
                scanBarcodeErrorMessageTv.setVisibility(View.VISIBLE);
                valid = false;
                break;
            case INSERT_BARCODE_MANUALLY_STATE:
                if (!cardBarcodeCetv.validateEditText()) {
                    valid = false;
                }
                break;
            case INSERT_CARD_NUMBER_STATE:
                if (!cardNumberCetv.validateEditText()) {
                    valid = false;
                }
                break;
        }

        if (!cardNameCetv.validateEditText()) {
            valid = false;
        }

        // With notification on, a date option must be chosen.
        if(notifyMeSc.isChecked() && (selectDatePicker.getSelectedItems() == null || selectDatePicker.getSelectedItems().isEmpty())) {
            selectDatePicker.errorView.setText(getString(R.string.loyalty_cards_select_date_error_message));
            selectDatePicker.showError();
            return false;
        }

        // For the SpecificDate option a date must be picked, and it must not be after the expiry
        // date. A specific date later than the expiry date is rejected.
        if(notifyMeSc.isChecked() && LoyaltyCardsManagerFragment.NotificationDateValues.getValueFromString(((PickerItem) selectDatePicker.getSelectedItems().get(0)).description) == LoyaltyCardsManagerFragment.NotificationDateValues.SpecificDate &&
                (specificDatePicker.getSelectedDate() == null || specificDatePicker.getSelectedDate().after(expiryDatePicker.getSelectedDate()))) {

            specificDatePicker.errorView.setText(getString(R.string.loyalty_cards_specific_date_error_message));
            specificDatePicker.showError();
            return false;
        }

        return valid;
    }

    /**
     * Removes the error styling of the last validation from the photo, the scan button and the
     * text fields, so only new errors show.
     */
    private void cleanAllErrors()
    {
        cleanCardPhotoError();
        scanBarcodeBt.setBackgroundResource(R.drawable.button_transparent_background);
        scanBarcodeErrorMessageTv.setVisibility(View.GONE);
        cardBarcodeCetv.hideError();
        cardNumberCetv.hideError();
        cardNameCetv.hideError();
        specificDatePicker.hideError();
    }

    /**
     * Deletes each given stored photo through the manager and skips null paths.
     */
    private void removePhotos(String... photos)
    {
        for (String photo : photos) {
            if (photo != null) {
                managerFragment.deletePhoto(photo);
            }
        }
    }

    /**
     * The card background is restored only if a photo error saved it earlier. The error text is
     * always hidden.
     */
    private void cleanCardPhotoError()
    {
        if (addCardPhotoInitialBackground != null) {
            addCardCv.setBackground(addCardPhotoInitialBackground);
        }
        addCardErrorMessageTv.setVisibility(View.GONE);
    }

    /**
     * Flips to the other side and picks the empty or filled state by whether that side's image
     * view has a drawable. For example, CARD_FRONT with no back drawable becomes CARD_EMPTY_BACK.
     */
    private void toggleCardPhotoState()
    {
        switch (addCardPhotoState) {
            case CARD_EMPTY_FRONT:
            case CARD_FRONT:
                if (addCardBackIv.getDrawable() == null) {
                    addCardPhotoState = CardPhotoState.CARD_EMPTY_BACK;
                } else {
                    addCardPhotoState = CardPhotoState.CARD_BACK;
                }
                break;
            case CARD_EMPTY_BACK:
            case CARD_BACK:
                if (addCardFrontIv.getDrawable() == null) {
                    addCardPhotoState = CardPhotoState.CARD_EMPTY_FRONT;
                } else {
                    addCardPhotoState = CardPhotoState.CARD_FRONT;
                }
                break;
        }
    }

    /**
     * Shows one layout per state. Empty states show the add-photo prompt for that side and hide
     * the edit control. Filled states show only that side's image with the edit control. The swipe
     * hint always names the other side.
     */
    private void buildCardFrontBackView()
    {
        switch (addCardPhotoState) {
            case CARD_EMPTY_FRONT:
                editCardPhotoLl.setVisibility(View.GONE);
                addCardFrontIv.setVisibility(View.GONE);
                addCardBackIv.setVisibility(View.GONE);
                addCardEmptyBackIv.setVisibility(View.GONE);

                addCardPhotoIv.setVisibility(View.VISIBLE);
                addCardPhotoTv.setVisibility(View.VISIBLE);
                addCardPhotoTv.setText(getString(R.string.addCardFrontPhotoReminderTV));

                swipeToShowTv.setText(getString(R.string.addCardSwipeToViewBackTV));
                break;
            case CARD_EMPTY_BACK:
                editCardPhotoLl.setVisibility(View.GONE);
                addCardFrontIv.setVisibility(View.GONE);
                addCardBackIv.setVisibility(View.GONE);
                addCardEmptyBackIv.setVisibility(View.VISIBLE);

                addCardPhotoIv.setVisibility(View.VISIBLE);
                addCardPhotoTv.setVisibility(View.VISIBLE);
                addCardPhotoTv.setText(getString(R.string.addCardBackPhotoReminderTV));

                swipeToShowTv.setText(getString(R.string.addCardSwipeToViewFrontTV));
                break;
            case CARD_BACK:
                editCardPhotoLl.setVisibility(View.VISIBLE);
                addCardFrontIv.setVisibility(View.GONE);
                addCardBackIv.setVisibility(View.VISIBLE);
                addCardEmptyBackIv.setVisibility(View.GONE);

                addCardPhotoIv.setVisibility(View.GONE);
                addCardPhotoTv.setVisibility(View.GONE);

                swipeToShowTv.setText(getString(R.string.addCardSwipeToViewFrontTV));
                break;
            case CARD_FRONT:
                editCardPhotoLl.setVisibility(View.VISIBLE);
                addCardFrontIv.setVisibility(View.VISIBLE);
                addCardBackIv.setVisibility(View.GONE);
                addCardEmptyBackIv.setVisibility(View.GONE);

                addCardPhotoIv.setVisibility(View.GONE);
                addCardPhotoTv.setVisibility(View.GONE);

                swipeToShowTv.setText(getString(R.string.addCardSwipeToViewBackTV));
                break;
        }
    }

    /**
     * Tells which input collects the card code: the scan button, a manual barcode field or a
     * manual card number field. The manager keeps the current value.
     */
    public enum CardCodeState
    {
        SCAN_BARCODE_BUTTON_STATE,
        INSERT_BARCODE_MANUALLY_STATE,
        INSERT_CARD_NUMBER_STATE
    }

    /**
     * Chooses the screen title, the save button label and whether saving adds or updates the card.
     */
    public enum AddEditCardState
    {
        ADD_CARD_STATE,
        EDIT_CARD_STATE
    }



    /**
     * Stores the suggested card as a serializable argument, which onCreate reads back.
     */
    public static LoyaltyCardsAddEditCardFragment newInstance(BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard suggestedCard)
    {
        LoyaltyCardsAddEditCardFragment fragment = new LoyaltyCardsAddEditCardFragment();

        Bundle args = new Bundle();
        args.putSerializable(SUGGESTED_CARDS_TAG, suggestedCard);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * These static methods give outside code that holds an instance access to private fields and
     * methods of this fragment without changing their visibility.
     */
    public static void readValuesFromScreen(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        loyaltyCardsAddEditCardFragment.getValuesFromScreen();
    }
    public static void invokeSaveOnManager(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        loyaltyCardsAddEditCardFragment.saveOnManager();
    }
    public static void invokeSaveScreenBeforeChangeContext(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        loyaltyCardsAddEditCardFragment.saveScreenBeforeChangeContext();
    }
    public static ImageView getFavoriteIv(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment){ return loyaltyCardsAddEditCardFragment.favoriteIv;}
    public static ImageView getNonFavoriteIv(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment){ return loyaltyCardsAddEditCardFragment.nonFavoriteIv;}

    public static void invokeToggleCardPhotoState(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        loyaltyCardsAddEditCardFragment.toggleCardPhotoState();
    }

    public static LoyaltyCardsManagerFragment getManagerFragment(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        return loyaltyCardsAddEditCardFragment.managerFragment;
    }

    public static boolean invokeValidateAllFields(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        return loyaltyCardsAddEditCardFragment.validateAllFields();
    }

    public static CardView getAddCardCv(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        return loyaltyCardsAddEditCardFragment.addCardCv;
    }

    public static EbkPickerView getExpiryDatePicker(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment) { return loyaltyCardsAddEditCardFragment.expiryDatePicker;}

    public static void invokeBuildCardFrontBackView(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        loyaltyCardsAddEditCardFragment.buildCardFrontBackView();
    }

    public static void invokeBuildBarCodeView(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        loyaltyCardsAddEditCardFragment.buildBarCodeView();
    }

    public static void setFrontImageBitmap(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment, Bitmap resource)
    {
        loyaltyCardsAddEditCardFragment.setFrontImage(resource);
    }

    public static void setBackImageBitmap(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment, Bitmap resource)
    {
        loyaltyCardsAddEditCardFragment.setBackImage(resource);
    }

    public static SuperRelativeLayout getRootView(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment){
        return loyaltyCardsAddEditCardFragment.rootView;
    }

    public static EbkPickerView getSpecificDatePicker(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        return loyaltyCardsAddEditCardFragment.specificDatePicker;
    }

    /**
     * Sets the shown image without changing addCardPhotoState; the caller redraws if needed.
     */
    private void setFrontImage(Bitmap resource)
    {
        addCardFrontIv.setImageBitmap(resource);
    }

    private void setBackImage(Bitmap resource)
    {
        addCardBackIv .setImageBitmap(resource);
    }

    public static LoyaltyCard getCurrentLoyaltyCard(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment)
    {
        return loyaltyCardsAddEditCardFragment.currentLoyaltyCard;
    }

    public static EbkPickerView getSelectDatePicker(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment) {return loyaltyCardsAddEditCardFragment.selectDatePicker;}

    public static RelativeLayout getNotifyMeAreaRl(LoyaltyCardsAddEditCardFragment loyaltyCardsAddEditCardFragment){ return loyaltyCardsAddEditCardFragment.notifyMeAreaRl;}

    /**
     * A null category clears the shown name, but the hidden id text is set only for a non-null
     * category. In that case the previously chosen id stays and is saved by getValuesFromScreen.
     */
    @Override
    public void setCategoryName(LoyaltyCardCategory loyaltyCardCategory)
    {
        String categoryName = "";
        if (loyaltyCardCategory != null) {
            categoryName = loyaltyCardCategory.getCategoryName();
        }

        cardCategoryCetv.setText(categoryName);
        if (loyaltyCardCategory != null) {
            selectedCategoryIdTv.setText(loyaltyCardCategory.getCategoryUUID().toString());
        }
    }
}
