/*
 * Relative layout that carries its own loading overlay: each constructor inflates
 * layout_custom_super_relative into itself with the loading indicator running. showLoadingView and
 * hideLoadingView toggle the overlay and, when the application's stored context is an Activity,
 * block or restore touches on its window and set the bottom-navigation state of
 * PrivateActivityWithNavigation hosts. addView keeps the current last child last.
 */
package com.obledor.android.ebankitdemo.controller;

import android.app.Activity;
import android.content.Context;
import android.ebankit.com.uicomponents.loadingView.LoadingView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;

import java.io.Serializable;

public class SuperRelativeLayout extends RelativeLayout implements Serializable {

    private LoadingView loadingView;
    private LinearLayout loadingLayout;

    public SuperRelativeLayout(Context context) {
        super(context);
        initializeViews(context);
    }

    public SuperRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initializeViews(context);
    }

    public SuperRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    /**
     * Reverses showLoadingView: bottom navigation goes back to COMPLETE on navigation hosts and
     * the window takes touches again.
     */
    private static void restoreActivityState(Activity currentActivity) {
        if (currentActivity instanceof PrivateActivityWithNavigation) {
            ((BaseActivity) currentActivity).getBaseCoordinator().setBottomNavigationState(BaseCoordinator.BottomNavigationState.COMPLETE);
        }
        currentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param context the current context for the view.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root adds the layout's views before any children from XML or
        // callers.
        inflater.inflate(R.layout.layout_custom_super_relative, this);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        loadingView.show();
        loadingLayout = (LinearLayout) findViewById(R.id.activity_superscreen_loading_screen);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // -1 is the append index used by addView(child) and XML inflation; with 2 children the new
        // one goes to index 1, so the last child stays drawn on top.
        if (index == -1) {
            super.addView(child, getChildCount() - 1, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void hideLoadingView() {
        loadingView.hide();
        loadingLayout.setVisibility(GONE);
        // Acts on whatever context MobileApplicationClass holds, not on this view's own context,
        // and is skipped when that context is not an Activity.
        if (MobileApplicationClass.getInstance().getContext() instanceof Activity) {
            final Activity currentActivity = (Activity) MobileApplicationClass.getInstance().getContext();
            currentActivity.runOnUiThread(() -> restoreActivityState(currentActivity)); //this will set the previous state..
        }
    }

    public void showLoadingView() {
        loadingView.show();
        loadingLayout.setVisibility(VISIBLE);
        if (MobileApplicationClass.getInstance().getContext() instanceof Activity) {
            Activity currentActivity = (Activity) MobileApplicationClass.getInstance().getContext();
            if (currentActivity instanceof PrivateActivityWithNavigation) {
                ((BaseActivity) currentActivity).getBaseCoordinator().setBottomNavigationState(BaseCoordinator.BottomNavigationState.INCOMPLETE);
            }
            // Every touch on the window is ignored until hideLoadingView clears this flag.
            currentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
