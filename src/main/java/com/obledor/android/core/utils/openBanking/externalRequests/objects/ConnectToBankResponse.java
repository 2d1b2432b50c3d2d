/*
 * Encodes the result of the bank connection into an intent extra and decodes it back. toIntent
 * stores a JSON string under "extraResponse" with requestCancelled false, while the external
 * activity stores the plain string "cancelled" under the same key. fromIntent recognizes both
 * forms.
 */
package com.obledor.android.core.utils.openBanking.externalRequests.objects;

import android.content.Intent;
import android.net.Uri;

import com.obledor.android.core.utils.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectToBankResponse {
    public boolean requestCancelled;

    public boolean isRequestCancelled() {
        return requestCancelled;
    }

    public Intent toIntent(Uri uri){
        Intent intent = new Intent();
        JSONObject resultData = new JSONObject();
        // The JSON form therefore always reads back as not cancelled; only the "cancelled" marker
        // yields true.
        JSONUtils.jsonPut(resultData, "requestCancelled", false);
        intent.putExtra("extraResponse", resultData.toString());
        return intent;
    }

    /**
     * Returns null when the intent is null, lacks the extra, or holds text that is not JSON or has
     * no boolean requestCancelled, because getBoolean throws JSONException in that case.
     */
    public static ConnectToBankResponse fromIntent(Intent intent) {
        if (intent != null && intent.hasExtra("extraResponse")) {
            // a plain "cancelled" marker means the user came back without completing the flow
            if(intent.getStringExtra("extraResponse").equals("cancelled")){
                ConnectToBankResponse cancelledUserExtraResponse = new ConnectToBankResponse();
                cancelledUserExtraResponse.requestCancelled = true;
                return cancelledUserExtraResponse;
            } else {
                String requestCancelledResponse = intent.getStringExtra("extraResponse");
                JSONObject resultData = null;
                try {
                    resultData = new JSONObject(requestCancelledResponse);

                    ConnectToBankResponse connectToBankResponse = new ConnectToBankResponse();

                    connectToBankResponse.requestCancelled = resultData.getBoolean("requestCancelled");

                    return connectToBankResponse;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
