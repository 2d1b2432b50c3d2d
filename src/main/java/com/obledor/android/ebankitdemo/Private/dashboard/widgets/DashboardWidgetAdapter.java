/*
 * Turns a list of dashboard widgets into fragments placed inside a container view. setWidgets must
 * be called first, because a null list fails the loop. setupWidgets then goes through the widgets
 * in list order: for each one it adds a full-width frame carrying the widget's id to the
 * container, and commits a separate transaction that puts the widget's fragment into that frame.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.List;

public class DashboardWidgetAdapter
{
    private static final String TAG = DashboardWidgetAdapter.class.getSimpleName();
    private List<DashboardWidget> dashboardWidgets;

    public void setWidgets(List<DashboardWidget> dashboardWidgets)
    {
        this.dashboardWidgets = dashboardWidgets;
    }

    public void setupWidgets(Context context, FragmentManager fragmentManager, ViewGroup container)
    {
        for (DashboardWidget widget : dashboardWidgets)
        {
            FrameLayout widgetContainer = new FrameLayout(context);
            ViewGroup.LayoutParams widgetContainerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            widgetContainer.setLayoutParams(widgetContainerLayoutParams);
            widgetContainer.setId(widget.widgetId());
            // The frame is attached before the transaction runs, so the fragment manager can find
            // the id in the view hierarchy.
            container.addView(widgetContainer);


            FragmentTransaction ft = fragmentManager.beginTransaction();
            BaseFragment widgetFragment = widget.fragment();


            try
            {
                ft.replace(widget.widgetId(), widgetFragment, null);
                ft.commit();
            } catch (Exception ex)
            {
                Log.e(TAG, "Error instantiating dashboard widget");
            }
        }
    }
}
