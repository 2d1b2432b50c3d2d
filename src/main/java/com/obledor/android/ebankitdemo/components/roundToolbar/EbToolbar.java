/*
 * Builds and manages the activity's toolbar inside its CoordinatorLayout. create removes any
 * existing toolbar and app bar, inflates a scrollable or fixed layout, and installs its Toolbar as
 * the support action bar. In scrollable mode it also wires a ToolbarRoundBackground image, add and
 * edit photo controls, and a custom AppBarLayout behavior that feeds vertical scroll deltas into
 * the image. The other public methods work on views that create looks up, so create must run
 * first.
 */
package com.obledor.android.ebankitdemo.components.roundToolbar;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.obledor.android.ebankitdemo.R;
import com.google.android.material.appbar.AppBarLayout;

import moxy.MvpAppCompatActivity;

public class EbToolbar {
    private MvpAppCompatActivity activity;
    private LinearLayout setBackgroundPhotoLl;
    private CoordinatorLayout coordinatorLayout;
    private transient AppBarLayout appBarLayout;
    private View toolbarLayout;
    private Toolbar toolbar;
    /**
     * Found only in scrollable mode and null otherwise. Several methods null-check it for that
     * reason.
     */
    private ToolbarRoundBackground imageToolbar;
    private LinearLayout addPhotoLl;
    private LinearLayout editPhotoLl;
    private boolean isScrollable;
    private TextView toolbarTitleTv;
    /**
     * Set by setupAddBackground and cleared by resetToolbar. It decides whether
     * setToolbarBackground also refreshes the add and edit photo controls.
     */
    private boolean canAddBackground;


    public EbToolbar(MvpAppCompatActivity activity, boolean isScrollable) {
        this.activity = activity;
        this.isScrollable = isScrollable;
        this.canAddBackground = false;
    }

    public boolean isScrollable() {
        return isScrollable;
    }

    /**
     * Static accessor that the anonymous behavior uses to reach the image view of its enclosing
     * instance.
     */
    public static ToolbarRoundBackground getImageToolbar(EbToolbar ebToolbar) {
        return ebToolbar.imageToolbar;
    }

    /**
     * Replaces the app bar's behavior so that nested vertical scrolling drives the background
     * image's offset.
     */
    private void setAppBarLayoutBehaviour() {
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior() {

            // Returns true without calling super, so the app bar's own fling handling is skipped.
            @Override
            public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
                return true;
            }


            @Override
            public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
                // Until the image reports itself initialized, each measure pass sets the same
                // -10000 offset that resetToolbar uses.
                if (!getImageToolbar(EbToolbar.this).isInitialized()){
                    getImageToolbar(EbToolbar.this).setYChange(-10000);
                }
                return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
                super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                // Only non-zero consumed vertical deltas are forwarded to the image.
                if (!(dyConsumed == 0)) {
                    getImageToolbar(EbToolbar.this).setYChange(dyConsumed);
                }
            }

            @Override
            public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
                // Accepts any vertical nested scroll, even where the default behavior would
                // decline it.
                return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes,type);
            }
        };
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(behavior);

    }

    /**
     * Shows the edit control when a background exists and the add control otherwise, so exactly
     * one of the two is visible.
     */
    private void setPhotoAction(){
        if (imageToolbar.hasBackground()) {
            addPhotoLl.setVisibility(View.GONE);
            editPhotoLl.setVisibility(View.VISIBLE);
        } else {
            addPhotoLl.setVisibility(View.VISIBLE);
            editPhotoLl.setVisibility(View.GONE);
        }
    }

    /**
     * Only the scrollable layout gets a transparent, non-translucent status bar. The fixed layout
     * leaves the window untouched.
     */
    private void setupCoordinatorLayoutWindow(){
        if (this.isScrollable) {
            Window window = activity.getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Does nothing when there is no support action bar, which is why create calls it only after
     * setSupportActionBar. A given drawable id replaces the icon and disables home-as-up. Without
     * one, the title gets a start margin, home-as-up is enabled and a null icon is set.
     */
    private void setupNavigationIcon(Integer toolbarNavigationDrawableResId, String toolbarNavigationDrawableContentDescription){
        if (activity.getSupportActionBar() != null) {
            Drawable navigationIconDrawable = null;
            if (toolbarNavigationDrawableResId != null) {
                navigationIconDrawable = activity.getResources().getDrawable(toolbarNavigationDrawableResId);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarTitleTv.getLayoutParams();
                layoutParams.setMarginStart(activity.getResources().getDimensionPixelOffset(R.dimen.default_horizontal_padding));
                toolbarTitleTv.setLayoutParams(layoutParams);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationIcon(navigationIconDrawable);
            toolbar.setNavigationContentDescription(toolbarNavigationDrawableContentDescription);

        }
    }

    /**
     * Silently ignored before create has found the toolbar.
     */
    public void attachNavigationListener(View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    public EbToolbar create(Integer toolbarNavigationDrawableResId, String toolbarNavigationDrawableContentDescription) {
        // Detaches the current action bar before its view is removed below.
        activity.setSupportActionBar(null);
        coordinatorLayout = activity.findViewById(R.id.coordinatorLayout);
        int layout = isScrollable ?  R.layout.layout_toolbar_scrollable : R.layout.layout_toolbar_no_scroll;
        setupCoordinatorLayoutWindow();
        Toolbar oldToolbar = activity.findViewById(R.id.toolbar);
        // Removing the previous toolbar and app bar lets create run repeatedly without stacking
        // duplicate bars.
        if (oldToolbar != null) {
            coordinatorLayout.removeView(oldToolbar);
        }
        AppBarLayout oldAppBarLayout = activity.findViewById(R.id.appBarLayout);
        if (oldAppBarLayout != null) {
            coordinatorLayout.removeView(oldAppBarLayout);
        }
        // Inflated with attachToRoot false because the layout is added explicitly below, at a
        // position that depends on the mode.
        toolbarLayout = LayoutInflater.from(activity).inflate(layout, coordinatorLayout, false);
        toolbar = toolbarLayout.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        toolbarTitleTv = toolbarLayout.findViewById(R.id.toolbarTitleTv);
        setupNavigationIcon(toolbarNavigationDrawableResId, toolbarNavigationDrawableContentDescription);
        appBarLayout = toolbarLayout.findViewById(R.id.appBarLayout);
        if (isScrollable) {
            coordinatorLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_background));
            imageToolbar = toolbarLayout.findViewById(R.id.toolbarBackgroundCiv);
            setBackgroundPhotoLl = toolbarLayout.findViewById(R.id.setBackgroundPhotoLl);
            setBackgroundPhotoLl.setVisibility(View.GONE);
            addPhotoLl = toolbarLayout.findViewById(R.id.addPhotoLl);
            editPhotoLl = toolbarLayout.findViewById(R.id.editPhotoLl);
            setAppBarLayoutBehaviour();
            // Index 0 places the scrollable bar first among the coordinator's children, while the
            // fixed bar is appended at the end.
            coordinatorLayout.addView(toolbarLayout, 0);
        } else {
            coordinatorLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            coordinatorLayout.addView(toolbarLayout);
        }
        return this;
    }

    /**
     * Returns the bitmap only when the scrollable image view exists and has a background.
     * Otherwise it returns null.
     */
    public Bitmap getToolbarBackground(){
        if (this.imageToolbar!=null && this.imageToolbar.hasBackground()){
            return ((BitmapDrawable) this.imageToolbar.getDrawable()).getBitmap();
        }
        return null;
    }

    /**
     * Restores the navigation icon and window setup, clears any background image (or repaints a
     * plain toolbar) and hides the photo controls. Photo adding stays disabled until
     * setupAddBackground is called again.
     */
    public void resetToolbar(Integer toolbarNavigationDrawableResId, String toolbarNavigationDrawableContentDescription){
        setupNavigationIcon(toolbarNavigationDrawableResId, toolbarNavigationDrawableContentDescription);
        setupCoordinatorLayoutWindow();
        if (this.imageToolbar !=null) {
            this.imageToolbar.setToolbarBackground(null);
            this.imageToolbar.setYChange(-10000);
        } else if (this.toolbar!=null) {
            toolbar.setBackgroundColor(activity.getResources().getColor(R.color.background_login));
        }
        if (this.setBackgroundPhotoLl!=null){
            this.setBackgroundPhotoLl.setVisibility(View.GONE);
        }
        canAddBackground = false;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Ignored in fixed mode. The photo controls are refreshed only when adding a background is
     * enabled.
     */
    public void setToolbarBackground(Bitmap toolbarBackground){
        if (this.imageToolbar!=null) {
            this.imageToolbar.setToolbarBackground(toolbarBackground);
            if (canAddBackground) {
                setPhotoAction();
            }
        }
    }

    /**
     * Null paints both the toolbar and the app bar with background_login. A value equal to the
     * R.color.white resource id whitens the app bar and removes its outline provider, and with it
     * the shadow. Any other value is applied directly as a color to both.
     */
    public void setToolbarBackgroundColor(Integer toolbarBackgroundColor){
        if (toolbarBackgroundColor!=null) {
            this.toolbar.setBackground(null);
            if (toolbarBackgroundColor != R.color.white) {
                this.toolbar.setBackgroundColor(toolbarBackgroundColor);
                this.appBarLayout.setBackgroundColor(toolbarBackgroundColor);
            } else {
                this.appBarLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                this.appBarLayout.setOutlineProvider(null);
            }
        } else {
            this.appBarLayout.setBackgroundColor(activity.getResources().getColor(R.color.background_login));
            this.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.background_login));
        }
    }

    /**
     * Takes effect only in scrollable mode. It shows the photo area, picks the add or edit
     * control, and routes taps to the given listener.
     */
    public void setupAddBackground(View.OnClickListener addPhotoListener){
        if (isScrollable) {
            canAddBackground = true;
            this.setBackgroundPhotoLl.setVisibility(View.VISIBLE);
            setPhotoAction();
            this.setBackgroundPhotoLl.setClickable(true);
            this.setBackgroundPhotoLl.setOnClickListener(addPhotoListener);
        }
    }
}
