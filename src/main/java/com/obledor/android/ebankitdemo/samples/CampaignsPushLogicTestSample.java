/*
 * Test screen for PushNotificationData, driven by two fixed message maps. One map uses Subject and
 * Text keys, and the other uses title, body and internalURL. The first button parses both maps and
 * writes their title, body and link into two text views. The second button parses the second map
 * and starts SplashScreenActivity with its link as an extra.
 */
package com.obledor.android.ebankitdemo.samples;

import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.Public.SplashScreenActivity;
import com.obledor.android.ebankitdemo.Public.pushNotifications.PushNotificationData;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;

public class CampaignsPushLogicTestSample extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaigns_push_logic_test_sample, container, false);

        TextView tv1 = view.findViewById(R.id.foreground_app_push_data);
        TextView tv2 = view.findViewById(R.id.background_app_push_data);
        EbkButton foregroundAppBtn = view.findViewById(R.id.foreground_app_btn);
        EbkButton backgroundAppBtn = view.findViewById(R.id.background_app_btn);

        // The maps are built once per view and are read, not changed, by both click listeners, so
        // every click parses the same data. LinkedHashMap keeps the insertion order of the keys.
        LinkedHashMap<String, String> foregroundAppMessageData = new LinkedHashMap<>();
        foregroundAppMessageData.put("Subject", "Subject");
        foregroundAppMessageData.put("Text", "Text Text");

        LinkedHashMap<String, String> backgroundAppMessageData = new LinkedHashMap<>();
        backgroundAppMessageData.put("title", "title");
        backgroundAppMessageData.put("body", "body body");
        // Deep link in a custom scheme, with a menu id and a page name as query parameters, which
        // getInternalURLAndroid is expected to return.
        backgroundAppMessageData.put("internalURL", "sampleApp://OpenPage?AndroidMenuId=33548&AndroidMenuUrl=productsListPage");

        foregroundAppBtn.setOnClickListener(v -> {
            PushNotificationData foregroundPushNotificationData = new PushNotificationData(foregroundAppMessageData);
            // If a getter returns null, string concatenation prints it as "null" rather than
            // failing. For example, a null title with body "b" shows "null b".
            String fgTxt = foregroundPushNotificationData.getTitle() + " " + foregroundPushNotificationData.getBody();
            tv1.setText(fgTxt);

            // This uses the same map as the second button, so both buttons work on the same link.
            PushNotificationData backgroundPushNotificationData = new PushNotificationData(backgroundAppMessageData);
            String bgText = backgroundPushNotificationData.getTitle() + " " + backgroundPushNotificationData.getBody() + " " + backgroundPushNotificationData.getInternalURLAndroid();
            tv2.setText(bgText);
        });

        backgroundAppBtn.setOnClickListener(v -> {
            PushNotificationData backgroundPushNotificationData = new PushNotificationData(backgroundAppMessageData);

            // The splash screen starts only when the link is not blank. Otherwise the click does
            // nothing.
            if (backgroundPushNotificationData.getInternalURLAndroid() != null && !StringsKt.isBlank(backgroundPushNotificationData.getInternalURLAndroid())) {
                Intent mainIntent = new Intent(getActivity(), SplashScreenActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if SplashScreenActivity is already in the task,
                // the activities above it are closed and that instance receives the intent.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The receiving activity must read the link under this exact extra key.
                mainIntent.putExtra("pushNotificationInternalLink", backgroundPushNotificationData.getInternalURLAndroid());
                startActivity(mainIntent);
            }
        });

        return view;
    }
}
