/*
 * Serializable class with no fields; any JSON that Gson maps onto it leaves nothing stored.
 */
package com.obledor.android.core.model.network.objects.campaigns;


import java.io.Serializable;

public class CampaignResponseTypeDTO implements Serializable {

    public CampaignResponseTypeDTO() {
    }

}
