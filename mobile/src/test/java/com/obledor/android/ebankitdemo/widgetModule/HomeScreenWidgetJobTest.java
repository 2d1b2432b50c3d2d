package com.obledor.android.ebankitdemo.widgetModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.Public.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.List;

/** The home-screen widget, placed after the customer chose a favourite for it in the widgets settings. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenWidgetJobTest {

    private StartedProgram program;

    @After
    public void tearDown() {
        if (program != null) program.close();
    }

    /**
     * The widget draws the chosen favourite from the bank's list, and again in a process the program has not started
     * (after a restart); a tap on it there opens the program's start with that favourite.
     */
    @Test
    public void theWidgetShowsTheChosenFavouriteAndOpensIt() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.textView("Log in") != null);
        program.signInToTheDashboard();
        program.openTheWidgetsSettings();
        // A tap on the favourite's row, then the page's button.
        View row = program.theFavouriteToAddAsAWidget();
        long now = SystemClock.uptimeMillis();
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, row.getX() + 5, row.getY() + 5, 0));
        View button = row.getRootView().findViewById(R.id.btn_bottom_single_button);
        while (!button.hasOnClickListeners()) button = ((android.view.ViewGroup) button).getChildAt(0);
        button.performClick();
        program.runUntil(p -> !p.shows("ManageFavouriteAddWidgetFragment") && p.textView("Electricity") != null);

        // The home screen places the widget and asks its provider to draw it.
        android.app.Application context = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, ObledorWidgetProvider.class);
        placeWidget(widgets, provider, 7);
        program.runUntil(p -> shadowOf(widgets).getViewFor(7) != null
                && "Electricity".contentEquals(((TextView) shadowOf(widgets).getViewFor(7).findViewById(R.id.tv_favourite_1)).getText()));

        // After a restart of the phone, a second widget placed asks the provider, in a new process of the program, to draw
        // it: it shows the favourite the program stored.
        program.reboot();
        placeWidget(widgets, provider, 8);
        program.runUntil(p -> shadowOf(widgets).getViewFor(8) != null
                && "Electricity".contentEquals(((TextView) shadowOf(widgets).getViewFor(8).findViewById(R.id.tv_favourite_1)).getText()));
        assertEquals(View.VISIBLE, shadowOf(widgets).getViewFor(8).findViewById(R.id.ll_favourite_1).getVisibility());

        // A tap on the favourite sends the widget's broadcast to its provider, which opens the program's start on it.
        shadowOf(context).clearBroadcastIntents();
        shadowOf(widgets).getViewFor(8).findViewById(R.id.ll_favourite_1).performClick();
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        assertEquals(1, sent.size());
        program.deliver(sent.get(0));
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Electricity", ((Favourite) opened.getSerializableExtra(ObledorWidgetProvider.OPEN_FROM_WIDGETS_FAVOURITE)).getName());
    }

    /** A widget placed before any sign-in tells when it was last updated: a date and time, not "-". */
    @Test
    public void theWidgetShowsWhenItWasLastUpdated() {
        program = StartedProgram.launch();
        program.runUntil(p -> p.textView("Log in") != null);
        android.app.Application context = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, ObledorWidgetProvider.class);
        placeWidget(widgets, provider, 7);
        program.runUntil(p -> shadowOf(widgets).getViewFor(7) != null
                && ((TextView) shadowOf(widgets).getViewFor(7).findViewById(R.id.tv_last_update)).getText().length() > 0);
        assertNotEquals(context.getString(R.string.last_update, "-"),
                ((TextView) shadowOf(widgets).getViewFor(7).findViewById(R.id.tv_last_update)).getText().toString());
    }

    /** The home screen places the widget under this id and asks its provider to draw it. */
    private void placeWidget(AppWidgetManager widgets, ComponentName provider, int id) {
        shadowOf(widgets).bindAppWidgetId(id, provider);
        program.deliver(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
    }
}
