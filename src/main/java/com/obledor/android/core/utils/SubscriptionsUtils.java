/*
 * Finds the social banking entry in a subscription list and converts its generic subscription data
 * into SocialBankingSubscriptionData through a Gson tree round trip, returning null when no entry
 * matches.
 */
package com.obledor.android.core.utils;

import com.google.gson.Gson;

import com.obledor.android.core.features.constants.ProductSubscriptionsIdentifier;
import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingSubscriptionData;

import java.util.List;

public class SubscriptionsUtils {

    public static SocialBankingSubscriptionData getSocialBankingSubscriptionData(List<SubscriptionObject> subscriptions) {

        ProductSubscriptionsIdentifier productIdentifier = ProductSubscriptionsIdentifier.SOCIAL_BANKING;

        SubscriptionObject subscriptionObject = null;

        // There is no break, so when several subscriptions match, the last one wins. A null list
        // throws NullPointerException.
        for (SubscriptionObject subscription : subscriptions) {
            if (ProductSubscriptionsIdentifier.getValueOf(subscription.getSubscriptionIdentifier()) == productIdentifier) {
                subscriptionObject = subscription;
            }
        }

        if (subscriptionObject != null) {
            Gson mapper = new Gson();

            // Serialising to a JsonTree and reading it back maps an untyped data object, such as a
            // map, onto the typed class.
            return mapper.fromJson(mapper.toJsonTree(subscriptionObject.getSubscriptionData()), SocialBankingSubscriptionData.class);
        }

        return null;
    }

}
