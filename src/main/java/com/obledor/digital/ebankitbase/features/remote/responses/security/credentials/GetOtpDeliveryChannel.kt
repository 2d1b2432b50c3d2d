package com.obledor.digital.ebankitbase.features.remote.responses.security.credentials

import com.obledor.digital.ebankitbase.features.remote.objects.security.OtpDeliveryChannelDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with the possible delivery channels.
 *
 */
class GetOtpDeliveryChannel : ResponseObject<List<OtpDeliveryChannelDTO>>()
