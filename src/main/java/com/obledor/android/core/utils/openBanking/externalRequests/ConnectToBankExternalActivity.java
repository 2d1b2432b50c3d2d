/*
 * Runs the bank sign-in page in a browser and passes the outcome back through a PendingIntent. The
 * manager builds the launch intent with createStartForResultIntent, giving it the browser intent
 * and the completion PendingIntent. onCreate restores both, and the first onResume opens the
 * browser. The redirect arrives through createResponseHandlingIntent and onNewIntent, and the
 * following onResume converts it with ConnectToBankResponse and sends it on, or sends a
 * "cancelled" marker when no redirect data is present, then finishes. The two intents and the
 * resumed flag survive recreation because onSaveInstanceState writes them under the same keys
 * onCreate reads.
 */
package com.obledor.android.core.utils.openBanking.externalRequests;

import net.openid.appauth.internal.Logger;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.utils.openBanking.externalRequests.objects.ConnectToBankResponse;

public class ConnectToBankExternalActivity extends Activity {
    /**
     * Browser intent opened on the first resume, taken from the "connectToBankIntent" extra or
     * from saved state.
     */
    public Intent connectToBankIntent;
    public PendingIntent connectToBankCompleteIntent;
    /**
     * Set once the browser has been launched, so a recreated or re-resumed instance handles the
     * return instead of opening the page again.
     */
    public boolean resumed = false;

    public static Intent createResponseHandlingIntent(Context context, Uri responseUri){
        Intent intent = new Intent(context, ConnectToBankExternalActivity.class);
        intent.setData(responseUri);
        // SINGLE_TOP together with CLEAR_TOP removes activities above an existing instance, such
        // as the browser tab, and delivers this intent to that instance through onNewIntent
        // instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    public static Intent createStartForResultIntent(Intent connectToBankIntent, PendingIntent connectToBankCompleteIntent) {
        Intent intent = new Intent(CoreApplicationClass.getInstance().getContext(), ConnectToBankExternalActivity.class);
        intent.putExtra("connectToBankIntent", connectToBankIntent);
        intent.putExtra("connectToBankCompleteIntent", connectToBankCompleteIntent);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start, so state comes from the launch extras; otherwise it
        // comes from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            if (extras == null) {
                Logger.error("No stored state - unable to handle response");
                finish();
            } else {
                connectToBankIntent = extras.getParcelable("connectToBankIntent");
                connectToBankCompleteIntent = extras.getParcelable("connectToBankCompleteIntent");
            }
        } else {
            connectToBankIntent = savedInstanceState.getParcelable("connectToBankIntent");
            connectToBankCompleteIntent = savedInstanceState.getParcelable("connectToBankCompleteIntent");
            resumed = savedInstanceState.getBoolean("resumed", false);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without replacing the intent, getIntent in the following onResume would still return the
        // launch intent, which carries no data.
        setIntent(intent);
    }

    // The first resume opens the bank page; the next one handles the redirect back (or its absence).
    @Override
    public final void onResume() {
        super.onResume();

        if (!resumed) {
            startActivity(connectToBankIntent);
            resumed = true;
        } else {
            // Redirect data means the bank flow reached its callback; no data means the user came
            // back another way, such as pressing back from the browser.
            if (getIntent().getData() != null) {
                Uri responseUri = getIntent().getData();
                Intent responseIntent = (new ConnectToBankResponse()).toIntent(responseUri);
                if (responseIntent == null) {
                    Logger.getInstance().log(6, null, "Failed to extract response from redirect", new Object[0]);
                } else {
                    responseIntent.setData(responseUri);
                    if (connectToBankCompleteIntent != null) {
                        try {
                            // The manager creates this PendingIntent with FLAG_MUTABLE, so the
                            // extras of responseIntent are merged into the activity it starts.
                            connectToBankCompleteIntent.send(this, 0, responseIntent);
                        } catch (PendingIntent.CanceledException pie){
                            pie.printStackTrace();
                        }
                    }
                    setResult(Activity.RESULT_OK, responseIntent);
                }
            } else {
                if (connectToBankCompleteIntent != null) {
                    try{
                        Intent intent = new Intent();
                        // This plain string is the marker that ConnectToBankResponse.fromIntent
                        // checks before it tries to parse JSON.
                        intent.putExtra("extraResponse", "cancelled");
                        connectToBankCompleteIntent.send(this, 0, intent);
                    } catch (PendingIntent.CanceledException pie){
                        pie.printStackTrace();
                    }
                }
            }

            finish();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putParcelable("connectToBankIntent", connectToBankIntent);
        state.putParcelable("connectToBankCompleteIntent", connectToBankCompleteIntent);
        state.putBoolean("resumed", resumed);
    }
}
