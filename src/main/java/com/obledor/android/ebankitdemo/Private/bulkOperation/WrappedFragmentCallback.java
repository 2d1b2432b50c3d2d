package com.obledor.android.ebankitdemo.Private.bulkOperation;

import com.google.android.gms.tasks.Task;
import tasks.CompletionHandler;

import android.util.Log;
import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener.OnDebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.timeBasedOTP.AuthenticatorAppFragment;

import logging.ReportLogger;

import reports.PendingReport;

import java.io.File;

// Shared callback holder; what target refers to depends on which callback is invoked.
public final class WrappedFragmentCallback implements OnDebouncedClickListener, ButtonClickListener, CompletionHandler {
    /**
     * Each callback casts target to a different type: AuthenticatorAppFragment for button clicks
     * and BulkOperationDetailsFragment for debounced clicks. A mismatched target throws
     * ClassCastException, but only in the callback that casts it.
     */
    public final Object target;

    public WrappedFragmentCallback(Object target) {
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        ((AuthenticatorAppFragment) target).navigateToRoot();
    }

    // Returns whether the report was enqueued; on success the report file is deleted.
    @Override
    public Object handle(final Task task) {
        // The result is boxed into the returned Object and is true only when the task succeeded. A
        // file that could not be deleted only logs a warning and still counts as enqueued.
        boolean enqueued;
        if (task.isSuccessful()) {
            PendingReport report = (PendingReport) task.getResult();
            ReportLogger logger = ReportLogger.DEFAULT;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getReportId());
            File reportFile = report.getReportFile();
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public void onDebouncedClick(final View v) {
        BulkOperationDetailsFragment.goToFirstPageOnClick((BulkOperationDetailsFragment) target, v);
    }
}
