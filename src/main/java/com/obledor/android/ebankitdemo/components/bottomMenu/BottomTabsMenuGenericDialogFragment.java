/*
 * Hosts one of three bottom-menu pages (operations, share options or favourites) in a dialog with
 * a title bar and a close button. newInstance packs every possible input into the arguments
 * bundle, and onCreate unpacks it. onCreateView then picks the child fragment from the menu type
 * and places it in fragment_container. The dialog passes itself down as the close and favourite
 * listener, so child pages dismiss it through onClose, and a chosen favourite is routed to a
 * transfer page before dismissal. Touches inside the dialog restart the session countdown timer,
 * and onStart sizes the window differently on phones and other devices.
 */
package com.obledor.android.ebankitdemo.components.bottomMenu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailAttachmentObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountDetailsObject;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.PDFAccountTransactionObject;
import com.obledor.android.ebankitdemo.interfaces.CloseDialogListener;
import com.obledor.android.ebankitdemo.interfaces.FavouriteDetailInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.OperationItem;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import java.util.ArrayList;

public class BottomTabsMenuGenericDialogFragment extends DialogFragment implements CloseDialogListener, FavouriteDetailInterface {

    public static final String TAG = BottomTabsMenuGenericDialogFragment.class.getSimpleName();
    private static final String CURRENT_PAGE_TAG = "CURRENT_PAGE_TAG";
    private static final String OPERATIONS_LIST_TAG = "OPERATIONS_LIST_TAG";
    private static final String MENU_TYPE_TAG = "MENU_TYPE_TAG";
    private static final String PDF_TYPE_TAG = "PDF_TYPE_TAG";
    private static final String EMAIL_TYPE_TAG = "EMAIL_TYPE_TAG";
    private static final String OPERATION_ID_TAG = "OPERATION_ID_TAG";
    private static final String PDF_DETAILS_OBJECT_TAG = "PDF_DETAILS_OBJECT_TAG";
    private static final String PDF_TRANSACTION_OBJECT_TAG = "PDF_TRANSACTION_OBJECT_TAG";
    private static final String EMAIL_OPERATION_OBJECT_TAG = "EMAIL_OPERATION_OBJECT_TAG";
    private static final String EMAIL_ATTACHMENT_OBJECT_TAG = "EMAIL_ATTACHMENT_OBJECT_TAG";
    private static final String SHARE_OPTIONS_LIST_TAG = "SHARE_OPTIONS_LIST_TAG";
    /**
     * Assigned in onCreateView before setMenuUI runs, because every branch of setMenuUI writes the
     * page title into it.
     */
    private TextView toolbarTitleView;
    private ApplicationPage currentPage;
    private BottomTabsController.BottomBarPDFType pdfType;
    private BottomTabsController.BottomBarEmailType emailType;
    private PDFAccountDetailsObject detailsPDFObject;
    private PDFAccountTransactionObject transactionPDFObject;
    private EmailOperationObject operationEmailObject;
    private EmailAttachmentObject attachmentEmailObject;
    private ArrayList<OperationItem> operationsList;
    private ArrayList<Integer> listShareOptions;
    private String operationID;
    /**
     * Decides which child page setMenuUI shows. When the stored id matches no constant, fromId
     * falls back to Operations.
     */
    private MenuType menuType;

    public BottomTabsMenuGenericDialogFragment() {
    }

    /**
     * menuType must be non-null, because it is unboxed into putInt. Every other input may be null;
     * those values are stored as is and skipped when read back.
     */
    public static BottomTabsMenuGenericDialogFragment newInstance(ApplicationPage currentPage, Integer menuType, BottomTabsController.BottomBarPDFType pdfType,
                                                                  BottomTabsController.BottomBarEmailType emailType, String operationID, PDFAccountDetailsObject
                                                                          detailsObject, PDFAccountTransactionObject transactionObject,
                                                                  EmailOperationObject operationObject, EmailAttachmentObject attachmentObject, ArrayList<Integer> listShareOptions, ArrayList<OperationItem> operationsList) {
        BottomTabsMenuGenericDialogFragment fragment = new BottomTabsMenuGenericDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(CURRENT_PAGE_TAG, currentPage);
        args.putInt(MENU_TYPE_TAG, menuType);
        args.putSerializable(PDF_TYPE_TAG, pdfType);
        args.putSerializable(EMAIL_TYPE_TAG, emailType);
        args.putString(OPERATION_ID_TAG, operationID);
        args.putSerializable(PDF_DETAILS_OBJECT_TAG, detailsObject);
        args.putSerializable(PDF_TRANSACTION_OBJECT_TAG, transactionObject);
        args.putSerializable(EMAIL_OPERATION_OBJECT_TAG, operationObject);
        args.putSerializable(EMAIL_ATTACHMENT_OBJECT_TAG, attachmentObject);
        // Both lists are stored as Serializable ArrayLists and are read back with unchecked casts
        // in getBundleArguments.
        args.putSerializable(SHARE_OPTIONS_LIST_TAG, listShareOptions);
        args.putSerializable(OPERATIONS_LIST_TAG, operationsList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getBundleArguments(getArguments());
        }
    }

    private void getBundleArguments(Bundle arguments) {
        currentPage = (ApplicationPage) arguments.getSerializable(CURRENT_PAGE_TAG);
        // getInt returns 0 when the key is absent. Since 0 matches no MenuType, a missing type
        // shows the operations page.
        menuType = MenuType.fromId(arguments.getInt(MENU_TYPE_TAG));
        // Each optional input is assigned only when present, so its field stays null otherwise,
        // and only the child page that uses it receives it.
        if (arguments.getSerializable(PDF_TYPE_TAG) != null) {
            pdfType = (BottomTabsController.BottomBarPDFType) arguments.getSerializable(PDF_TYPE_TAG);
        }
        if (arguments.getSerializable(EMAIL_TYPE_TAG) != null) {
            emailType = (BottomTabsController.BottomBarEmailType) arguments.getSerializable(EMAIL_TYPE_TAG);
        }
        if (arguments.getString(OPERATION_ID_TAG) != null) {
            operationID = arguments.getString(OPERATION_ID_TAG);
        }
        if (arguments.getSerializable(PDF_DETAILS_OBJECT_TAG) != null) {
            detailsPDFObject = (PDFAccountDetailsObject) arguments.getSerializable(PDF_DETAILS_OBJECT_TAG);
        }
        if (arguments.getSerializable(PDF_TRANSACTION_OBJECT_TAG) != null) {
            transactionPDFObject = (PDFAccountTransactionObject) arguments.getSerializable(PDF_TRANSACTION_OBJECT_TAG);
        }
        if (arguments.getSerializable(EMAIL_OPERATION_OBJECT_TAG) != null) {
            operationEmailObject = (EmailOperationObject) arguments.getSerializable(EMAIL_OPERATION_OBJECT_TAG);
        }
        if (arguments.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG) != null) {
            attachmentEmailObject = (EmailAttachmentObject) arguments.getSerializable(EMAIL_ATTACHMENT_OBJECT_TAG);
        }
        if (arguments.getSerializable(OPERATIONS_LIST_TAG) != null) {
            operationsList = (ArrayList<OperationItem>) arguments.getSerializable(OPERATIONS_LIST_TAG);
        }
        if (arguments.getSerializable(SHARE_OPTIONS_LIST_TAG) != null) {
            listShareOptions = (ArrayList<Integer>) arguments.getSerializable(SHARE_OPTIONS_LIST_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An anonymous Dialog subclass lets the fragment see every touch on the dialog before its
        // views handle it.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {

                // Only touch-down restarts the timer, so one tap or drag resets it once rather
                // than on every move event.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // The shared countdown timer is cancelled and then started again, so it counts
                    // down afresh from its full length.
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // requestFeature must run before the dialog's content is set, which is why it is called
        // here, right after the dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the enter and exit animation style to the window created in onCreateDialog, once
        // that dialog exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AnimationScreenOperationsDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootLayout = inflater.inflate(R.layout.dialog_screen_menu_operations, container, false);
        toolbarTitleView = (TextView) rootLayout.findViewById(R.id.tv_toolbar_title);
        FrameLayout contentContainer = (FrameLayout) rootLayout.findViewById(R.id.fragment_container);
        // The close icon dismisses the whole dialog, including whichever child page it holds.
        rootLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs after toolbarTitleView is found, because each branch sets the title before it
        // commits the child fragment.
        setMenuUI();
        return rootLayout;
    }

    private void setMenuUI() {
        // Using the child fragment manager ties the page's lifecycle to this dialog. Each view
        // creation replaces whatever was in fragment_container.
        FragmentManager fragmentManager = getChildFragmentManager();
        switch (menuType) {
            case Operations:
                toolbarTitleView.setText(getResources().getString(R.string.screen_menu_operations_title));
                // This dialog is passed as the CloseDialogListener, so the operations page can
                // close it.
                BottomTabsMenuOperationsFragment menuOperationsFragment = BottomTabsMenuOperationsFragment.newInstance(currentPage, (ArrayList<OperationItem>) operationsList, this);
                fragmentManager.beginTransaction().replace(R.id.fragment_container, menuOperationsFragment).commit();
                break;
            case Share:
                toolbarTitleView.setText(getResources().getString(R.string.screen_menu_share_title));
                // Only the share page receives the PDF, e-mail, operation id and share-option
                // inputs. The other branches ignore them.
                BottomTabsMenuShareFragment menuShareFragment = BottomTabsMenuShareFragment.newInstance(pdfType, emailType, operationID, detailsPDFObject, transactionPDFObject, operationEmailObject, attachmentEmailObject, listShareOptions);
                fragmentManager.beginTransaction().replace(R.id.fragment_container, menuShareFragment).commit();
                break;
            case Favourite:
                toolbarTitleView.setText(getResources().getString(R.string.screen_menu_favourites_title));
                // This dialog acts as the FavouriteDetailInterface, so using a favourite in the
                // list comes back to onUseButtonClick.
                BottomTabsMenuFavouriteFragment menuFavouriteFragment = BottomTabsMenuFavouriteFragment.newInstance(this);
                fragmentManager.beginTransaction().replace(R.id.fragment_container, menuFavouriteFragment).commit();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Allows the back key to cancel the dialog.
            dialog.setCancelable(true);
            Window window = dialog.getWindow();

            // Phones get a full-screen, transparent window with no dimming, and the y attribute is
            // set to 1. Other devices get a fixed-width, centred panel over a half-dimmed
            // background.
            if (CoreApplicationClass.isDeviceTypePhone()) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.y = 1;
                window.setAttributes(layoutParams);
            } else {
                // The width comes from a dimension resource in pixels and is rounded to an int.
                // For example, 420.6 px becomes 421.
                int dialogWidth = Math.round(getResources().getDimension(R.dimen.screen_menu_operations_dialog_width));
                window.setLayout(dialogWidth, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER);
                window.setDimAmount(0.5f);
            }
        }
    }

    @Override
    public void onClose() {
        // Called by child pages through CloseDialogListener to close the whole menu.
        dismiss();
    }

    //region Favourite Interface
    @Override
    public void onEditButtonClick(Favourite favourite) {

    }

    @Override
    public void onDeleteButtonClick(Favourite favourite) {

    }

    @Override
    public void onUseButtonClick(Favourite favourite) {
        // A null favourite skips navigation, but the dialog is dismissed in every case.
        if (favourite != null) {
            favouriteGoTo(favourite);
        }
        dismiss();
    }
    //endregion

    //region go to page
    private void favouriteGoTo(Favourite item) {
        // Only the favourite slot of PageData is filled; the other four arguments are null.
        PageData pageData = new PageData(null, item, null, null, null);
        // The favourite's numeric type selects the page: 4 goes to TRANSFERS_MY_ACCOUNT_PAGE_TAG,
        // 5 to TRANSFERS_SAME_BANK_PAGE_TAG and 3002 to TRANSFERS_SOCIAL_BANKING_PAGE_TAG. Any
        // other type navigates nowhere, yet onUseButtonClick still dismisses the dialog.
        switch (item.getType()) {
            case 4:
                goToPage(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG, pageData);
                break;
            case 5:
                goToPage(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG, pageData);
                break;
            case 3002:
                goToPage(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG, pageData);
                break;
        }
    }

    /**
     * Requires the host activity to be a BaseActivity. Navigation is handed to its goToFragment
     * with only the destination tag and the page data.
     */
    private void goToPage(ApplicationPageTag destinationTag, PageData pageData) {
        ((BaseActivity) getActivity()).goToFragment(destinationTag, null, null, pageData);
    }
    //endregion

    //region menu type
    public enum MenuType {
        /**
         * Each constant carries the int id that callers pass to newInstance as menuType and that
         * fromId maps back to the constant.
         */
        Operations(1),
        Share(2),
        Favourite(3);

        private int mValue;

        MenuType(int value) {
            mValue = value;
        }

        /**
         * Searches the three constants in order. An unmatched id, such as 7 or the default 0,
         * returns Operations, while fromId(3) returns Favourite.
         */
        public static MenuType fromId(int value) {
            for (MenuType p : values()) {
                if (p.mValue == value) {
                    return p;
                }
            }
            return Operations;
        }

        /**
         * Returns the same id that fromId accepts, so MenuType.Share.id() maps back to Share.
         */
        public int id() {
            return mValue;
        }
    }
    //endregion
}
