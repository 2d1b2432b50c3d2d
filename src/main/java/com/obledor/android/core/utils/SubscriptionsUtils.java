package com.obledor.android.core.utils;

import P6.j_2;

import com.obledor.android.core.features.constants.ProductSubscriptionsIdentifier;
import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingSubscriptionData;

import java.util.List;

public class SubscriptionsUtils {

    public static SocialBankingSubscriptionData getSocialBankingSubscriptionData(List<SubscriptionObject> subscriptions) {

        ProductSubscriptionsIdentifier productIdentifier = ProductSubscriptionsIdentifier.SOCIAL_BANKING;

        SubscriptionObject subscriptionObject = null;

        for (SubscriptionObject subscription : subscriptions) {
            if (ProductSubscriptionsIdentifier.getValueOf(subscription.getSubscriptionIdentifier()) == productIdentifier) {
                subscriptionObject = subscription;
            }
        }

        if (subscriptionObject != null) {
            j_2 mapper = new j_2();

            return mapper.c(subscriptionObject.getSubscriptionData(), SocialBankingSubscriptionData.class);
        }

        return null;
    }

}
