/*
 * Normalises a push message into a title, a body, and optional campaign and internal-page fields.
 * The map constructor serialises the FCM data map to JSON and lets Gson fill a temporary instance
 * by field name. It then copies across only the fields that fit the payload shape it detects. The
 * two-string constructor handles a plain notification payload, and the no-argument one gives
 * all-empty defaults for a message that carries neither.
 */
package com.obledor.android.ebankitdemo.Public.pushNotifications;

import com.google.gson.Gson;

import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.AllApplicationPages;

import strings.StringUtils2;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class PushNotificationData implements Serializable {

    /**
     * Capitalised so that Gson, which matches JSON keys to field names, fills these from data keys
     * named exactly Text and Subject; they mark the alternative payload shape.
     */
    private String Text;
    private String Subject;

    private String title;
    private String body;
    private String campaignChannelId;
    private String contentKey;
    private String externalURL;
    private String internalURLAndroid;

    private String pushNotificationType;

    public PushNotificationData() {
        pushNotificationType = "";
        title = "";
        body = "";
        campaignChannelId = "";
        contentKey = "";
        externalURL = "";
        internalURLAndroid = "";
    }

    public PushNotificationData(Map<String, String> data) {
        // JSONObject turns the String map into a flat object, for example title=Hi and body=Sale
        // become {"title":"Hi","body":"Sale"}. Keys that match no field are ignored by Gson.
        String result = new JSONObject(data).toString();

        PushNotificationData temp = new Gson().fromJson(result, PushNotificationData.class);

        // The title and body shape applies only when Subject and Text are both empty. If either is
        // set, Subject becomes the title and Text the body, and the campaign and internal-page
        // fields stay null.
        if (StringUtils2.isEmpty(temp.getSubject()) && StringUtils2.isEmpty(temp.getText())) {
            this.title = temp.getTitle();
            this.body = temp.getBody();
            // The internal link is kept only if its tag resolves to a known application page;
            // otherwise internalURLAndroid stays null.
            if (AllApplicationPages.getApplicationPage(ApplicationPageTag.fromString(temp.getInternalURLAndroid())) != null)
                this.internalURLAndroid = temp.getInternalURLAndroid();
            this.campaignChannelId = temp.getCampaignChannelId();
            this.contentKey = temp.getContentKey();
        } else {
            this.title = temp.getSubject();
            this.body = temp.getText();
        }
    }

    public PushNotificationData(String title, String body) {
        // A null title or body becomes an empty string. The other fields stay null here, unlike in
        // the no-argument constructor.
        this.title = title != null ? title : "";
        this.body = body != null ? body : "";
    }

    public String getBody() {
        return body;
    }

    public String getCampaignChannelId() {
        return campaignChannelId;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getExternalURL() {
        return externalURL;
    }

    public String getInternalURLAndroid() {
        return internalURLAndroid;
    }

    public String getPushNotificationType() {
        return pushNotificationType;
    }

    public String getSubject() {
        return Subject;
    }

    public String getText() {
        return Text;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCampaignChannelId(String campaignChannelId) {
        this.campaignChannelId = campaignChannelId;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }

    public void setInternalURLAndroid(String internalURLAndroid) {
        this.internalURLAndroid = internalURLAndroid;
    }

    public void setPushNotificationType(String pushNotificationType) {
        this.pushNotificationType = pushNotificationType;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
