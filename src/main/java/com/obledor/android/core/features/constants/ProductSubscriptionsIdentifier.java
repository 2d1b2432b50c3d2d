package com.obledor.android.core.features.constants;

/**
 * The product subscriptions the app knows, by the identifier the services give them.
 */
public enum ProductSubscriptionsIdentifier {
    SOCIAL_BANKING("SocialBanking");

    private final String identifier;

    ProductSubscriptionsIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * The subscription with the given identifier (case ignored), or null.
     */
    public static ProductSubscriptionsIdentifier getValueOf(String identifier) {
        for (ProductSubscriptionsIdentifier value : values()) {
            if (value.identifier.equalsIgnoreCase(identifier)) {
                return value;
            }
        }
        return null;
    }
}
