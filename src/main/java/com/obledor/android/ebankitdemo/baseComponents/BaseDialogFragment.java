/*
 * Shows one application page inside a full-window dialog that has its own toolbar and its own
 * child-fragment navigation. newInstance stores the page tag, page manager and listeners in
 * fields. onCreateDialog builds a dialog that restarts the session countdown on each touch.
 * onCreateView resolves the page, adds a close menu id when the page has no menu ids, finds the
 * toolbar, builds the ToolbarHelper and BaseCoordinator, and then pushes the page into the
 * dialog's placeholder. Menu clicks, cancel and the back icon all close the dialog through the
 * host activity, and onDismiss undoes the menu change.
 */
package com.obledor.android.ebankitdemo.baseComponents;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.interfaces.ToolbarInterface;
import com.obledor.android.ebankitdemo.interfaces.ToolbarOptionSelectedInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.helpers.AllApplicationPages;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.navigation.helpers.ToolbarHelper;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import java.io.Serializable;
import java.util.List;

/**
 * All state is set through newInstance and the setters, not through fragment arguments, so it
 * lives only on this instance and must be set before the view is created.
 */
public class BaseDialogFragment extends DialogFragment implements Serializable {

    public final static String TAG = BaseDialogFragment.class.getSimpleName();
    public final static String APPLICATION_PAGE_TAG = "APPLICATION_PAGE_TAG";
    public final static String APPLICATION_PAGE_HELPER_TAG = "APPLICATION_PAGE_HELPER_TAG";
    public final static String TOOLBAR_INTERFACE_TAG = "TOOLBAR_INTERFACE_TAG";
    private Toolbar toolbar;
    protected ToolbarHelper toolbarHelper;
    protected ApplicationPage applicationPage = null;
    private ApplicationPageTag pageTag;
    private Object pageArgs;
    private Class pageArgsClass;
    private ToolbarOptionSelectedInterface toolbarOptionSelectedInterface;
    protected ApplicationPageManager applicationPageManager;
    private BaseFragment fragmentInstance;
    /**
     * True only while this dialog has put the close id into the page's shared menu list, so
     * onDismiss removes only what this dialog added.
     */
    private boolean closeMenuIdAdded = false;
    protected BaseCoordinator baseCoordinator;

    private DialogInterface.OnKeyListener onKeyListener;
    private DialogFragmentListener dialogFragmentListener;


    /**
     * The coordinator gets this interface, so its toolbar updates go to this dialog's
     * toolbarHelper and not the activity's; toolbarHelper must exist before the coordinator calls
     * it, which startCoordinator ensures.
     */
    private ToolbarInterface getDialogToolbarInterface() {
        return new ToolbarInterface() {
            @Override
            public void onToolbarNavigationUpdate(boolean shouldShow) {
                if (shouldShow) {
                    toolbarHelper.setDisplayBackAsUpEnabled();
                } else {
                    toolbarHelper.clearNavigationIcon();
                }
            }

            @Override
            public void onToolbarResourcesUpdate(ToolbarPageConfigs toolbarPageConfigs) {
                toolbarHelper.updateToolbarResources(toolbarPageConfigs);
            }
        };
    }

    private Toolbar.OnMenuItemClickListener getMenuClickListener() {
        return new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return handleMenuItemClick(item);
            }
        };
    }

    /**
     * Static entry point that lets outside code reach the private handleMenuItemClick.
     */
    public static boolean onMenuItemClick(BaseDialogFragment fragment, MenuItem item) {
        return fragment.handleMenuItemClick(item);
    }

    /**
     * When an option interface is set, it receives every item id, close included, with the shown
     * page's arguments, and the dialog does not close itself; only without one does the close id
     * close it. It always returns true, so the click counts as consumed.
     */
    private boolean handleMenuItemClick(MenuItem item) {
        if (toolbarOptionSelectedInterface != null) {
            toolbarOptionSelectedInterface.onOptionSelected(item.getItemId(), fragmentInstance.getOptionSelectedArguments());
        } else if (item.getItemId() == R.id.action_menu_close) {
            handleActionMenuClose();
        }
        return true;
    }

    /**
     * Closing goes through the activity's closeBaseDialog rather than dismiss(); if the host is
     * not a PrivateActivityWithNavigation, nothing happens.
     */
    public void handleActionMenuClose() {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((BaseActivity)getActivity()).closeBaseDialog();
        }
    }

    /**
     * Back presses and outside touches (enabled in onStart) take the same close path as the close
     * menu item.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        handleActionMenuClose();
    }


    /**
     * The page manager may be null, and onCreateView then falls back to the global page registry;
     * the key listener is only stored here and attached in onCreateDialog. Page arguments come
     * from setPageArgs and setPageArgsClass, which must be called before the view is created.
     */
    public static BaseDialogFragment newInstance(ApplicationPageTag pageTag, ApplicationPageManager pageManager, ToolbarOptionSelectedInterface toolbarInterface, DialogInterface.OnKeyListener onKeyListener, DialogFragmentListener dialogFragmentListener) {
        BaseDialogFragment dialogFragment = new BaseDialogFragment();
        dialogFragment.setPageTag(pageTag);
        dialogFragment.setApplicationPageManager(pageManager);
        dialogFragment.setToolbarOptionSelectedInterface(toolbarInterface);
        dialogFragment.onKeyListener = onKeyListener;
        dialogFragment.dialogFragmentListener = dialogFragmentListener;

        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme) {
            // Any touch restarts the session timeout
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // requestFeature has to run before the dialog gets its content, and the fragment only sets
        // that content after onCreateDialog returns.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Key events reach this listener first; a null listener leaves the dialog's default key
        // handling in place.
        dialog.setOnKeyListener(onKeyListener);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dialog_enviroment, container, false);
        // A supplied manager takes precedence over the global registry when resolving the tag.
        if (applicationPageManager != null) {
            applicationPage = applicationPageManager.getApplicationPage(pageTag);
        } else {
            applicationPage = AllApplicationPages.getApplicationPage(pageTag);
        }

        // This changes the page's own config list, and onDismiss removes the close id again.
        // onDismiss removes it only when it was added here.
        if (applicationPage.getToolbarPageConfigs().getListMenuIds().isEmpty()) {
            applicationPage.getToolbarPageConfigs().getListMenuIds().add(R.id.action_menu_close);
            closeMenuIdAdded = true;
        }
        // Order matters: the toolbar must be found before startCoordinator wraps it in
        // ToolbarHelper, and the coordinator must exist before showPage pushes the page.
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.default_menu);
        toolbar.setOnMenuItemClickListener(getMenuClickListener());
        startCoordinator();
        showPage();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notifies the listener once the fragment is destroyed, which comes after the dismiss
        // handling below.
        if (dialogFragmentListener != null) {
            dialogFragmentListener.onDialogClosed();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Example: a page with an empty list gets [close] and the flag is set to true; on dismiss
        // index 0 is removed, leaving [] and the flag false, so the next open adds it again.
        // indexOf gives a position, so remove(int) drops that entry instead of treating the id as
        // an index.
        List<Integer> toolbarMenuList = fragmentInstance.getApplicationPage().getToolbarPageConfigs().getListMenuIds();
        if (closeMenuIdAdded && toolbarMenuList.contains(R.id.action_menu_close)) {
            closeMenuIdAdded = false;
            toolbarMenuList.remove(toolbarMenuList.indexOf(R.id.action_menu_close));
        }
        fragmentInstance.getApplicationPage().getToolbarPageConfigs().setListMenuIds(toolbarMenuList);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Cancelable settings make back presses and outside touches call onCancel.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // The window fills the screen with a transparent, undimmed background, so the
                // inflated layout alone decides what is drawn.
                window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.y = 1;
                window.setAttributes(attributes);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    /**
     * The returned fragment is kept as fragmentInstance, which handleMenuItemClick and onDismiss
     * read. The push passes pageArgs and pageArgsClass exactly as set, and the toolbar menu is
     * then refreshed for that fragment.
     */
    private void showPage() {
        fragmentInstance = baseCoordinator.pushPageTag(null, applicationPage.getPageTag(),
                true, true, null, pageArgs, pageArgsClass, null);
        baseCoordinator.updateToolbarMenuForExistingFragment();
    }

    /**
     * ToolbarHelper gets the dialog's window, and the coordinator uses the child fragment manager
     * and the dialog layout's placeholder, so pushed pages stay inside this dialog.
     */
    private void startCoordinator() {
        toolbarHelper = new ToolbarHelper(toolbar, getDialog().getWindow());
        baseCoordinator = new BaseCoordinator(getChildFragmentManager(), getDialogToolbarInterface(),
                applicationPageManager, R.id.fragment_place_holder_dialog);
    }

    public BaseCoordinator getBaseCoordinator() {
        return baseCoordinator;
    }

    public void setApplicationPageManager(ApplicationPageManager applicationPageManager) {
        this.applicationPageManager = applicationPageManager;
    }

    public void setPageTag(ApplicationPageTag pageTag) {
        this.pageTag = pageTag;
    }

    public void setToolbarOptionSelectedInterface(ToolbarOptionSelectedInterface toolbarOptionSelectedInterface) {
        this.toolbarOptionSelectedInterface = toolbarOptionSelectedInterface;
    }

    public void setPageArgs(Object pageArgs) {
        this.pageArgs = pageArgs;
    }

    public void setPageArgsClass(Class pageArgsClass) {
        this.pageArgsClass = pageArgsClass;
    }

    public interface DialogFragmentListener {
        void onDialogClosed();
    }

    /**
     * Only valid after onCreateView, because toolbar and toolbarHelper are null until then; the
     * back icon takes the same close path as the close menu item.
     */
    public void showBackIcon() {
        toolbarHelper.setDisplayBackAsUpEnabled();
        toolbar.setNavigationOnClickListener(handleBackIconClick());
    }

    private View.OnClickListener handleBackIconClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleActionMenuClose();
            }
        };
    }


}
