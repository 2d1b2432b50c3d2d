/*
 * Turns campaign content data into CampaignObject values for display. Image, text, custom and
 * carousel parsing all read the content's image data list and map items with
 * parseItemToCampaignObject, while video parsing reads the first video entry. Every URL field
 * passes through getTrimmedUrl. checkCampaignObject then tells whether a parsed object has
 * anything to show.
 */
package com.obledor.android.ebankitdemo.components.campaigns;

import android.text.TextUtils;

import com.obledor.android.core.model.output.campaigns.CampaignContent;
import com.obledor.android.core.model.output.campaigns.CampaignImageData;
import com.obledor.android.core.model.output.campaigns.CampaignVideoData;
import com.obledor.android.ebankitdemo.objects.CampaignObject;

import java.util.ArrayList;
import java.util.List;

public class CampaignUtils {

    /**
     * Trims surrounding whitespace and passes null through unchanged.
     */
    private static String getTrimmedUrl(String url) {
        if (url != null) {
            return url.trim();
        }
        return null;
    }

    public static CampaignObject parseVideoCampaign(CampaignContent campaignContent) {
        // Only the first video entry is used, and a null or empty video list gives null.
        if (campaignContent.getVideoDataList() != null && !campaignContent.getVideoDataList().isEmpty()) {
            CampaignVideoData campaignVideoData = campaignContent.getVideoDataList().get(0);
            return new CampaignObject(
                    null,
                    campaignVideoData.getTitle(),
                    campaignVideoData.getContentDescription(),
                    getTrimmedUrl(campaignVideoData.getClickToReadMore()),
                    campaignVideoData.getCtaLabel(),
                    getTrimmedUrl(campaignVideoData.getClickUrl()),
                    getTrimmedUrl(campaignVideoData.getVideoURL()),
                    campaignContent.getPositionKey(),
                    campaignContent.getContentKey()
            );
        }
        return null;
    }

    public static CampaignObject parseImageCampaign(CampaignContent campaignContent) {
        // Expects a non-null, non-empty image list, since get(0) throws on an empty one. A null
        // first item yields null.
        return parseItemToCampaignObject(campaignContent.getImageDataList().get(0), campaignContent.getPositionKey(), campaignContent.getContentKey());
    }

    public static CampaignObject parseTextCampaign(CampaignContent campaignContent) {
        // Reads the first image item like parseImageCampaign, with the same preconditions.
        return parseItemToCampaignObject(campaignContent.getImageDataList().get(0), campaignContent.getPositionKey(), campaignContent.getContentKey());
    }

    public static CampaignObject parseCustomCampaign(CampaignContent campaignContent) {
        return parseItemToCampaignObject(campaignContent.getImageDataList().get(0), campaignContent.getPositionKey(), campaignContent.getContentKey());
    }

    public static List<CampaignObject> parseCarouselCampaign(CampaignContent campaignContent) {
        List<CampaignObject> campaigns = new ArrayList<>();
        // A null image list throws here. An empty one gives an empty result, and null items are
        // left out, so the result can be shorter than the input.
        for (CampaignImageData imageData : campaignContent.getImageDataList()) {
            CampaignObject campaignObject = parseItemToCampaignObject(imageData, campaignContent.getPositionKey(), campaignContent.getContentKey());
            if (campaignObject != null) {
                campaigns.add(campaignObject);
            }
        }
        return campaigns;
    }

    public static List<CampaignObject> parseForYouCampaign(List<CampaignContent> campaignsContents) {
        // Only the first content entry is used, so the list must hold at least one.
        CampaignContent campaignContent = campaignsContents.get(0);
        return parseCarouselCampaign(campaignContent);
    }

    private static CampaignObject parseItemToCampaignObject(CampaignImageData item, Integer positionKey, Integer contentKey) {
        CampaignObject campaignObject = null;
        if (item != null) {
            // Taken from the phone image field, and the video URL slot is always null for image
            // items.
            campaignObject = new CampaignObject(
                    item.getImagePhone(),
                    item.getTitle(),
                    item.getContentDescription(),
                    getTrimmedUrl(item.getClickToReadMore()),
                    item.getCtaLabel(),
                    getTrimmedUrl(item.getClickUrl()),
                    null,
                    positionKey,
                    contentKey
            );
        }
        return campaignObject;
    }

    public static boolean checkCampaignObject(CampaignObject campaignObject) {
        if (campaignObject != null) {
            // Returns true as soon as any of the seven fields is neither null nor empty, and a
            // null object gives false. For example, an object with only a title of Offer gives
            // true, and one with all fields null or empty gives false.
            if (!TextUtils.isEmpty(campaignObject.getCtaAction())) {
                return true;
            }
            if (!TextUtils.isEmpty(campaignObject.getCtaText())) {
                return true;
            }
            if (!TextUtils.isEmpty(campaignObject.getDescription())) {
                return true;
            }
            if (!TextUtils.isEmpty(campaignObject.getImageUrl())) {
                return true;
            }
            if (!TextUtils.isEmpty(campaignObject.getKnowMoreUrl())) {
                return true;
            }
            if (!TextUtils.isEmpty(campaignObject.getTitle())) {
                return true;
            }
            if (!TextUtils.isEmpty(campaignObject.getVideoUrl())) {
                return true;
            }
        }
        return false;
    }
}
