/*
 * Turns the external campaigns response into the domain output that the campaigns use case
 * returns. The public mapper always copies the operation id, progress object, refresh context and
 * headers. It builds one campaign for each result entry, and two private helpers convert each
 * content item and each video item. The file-level JvmName annotation makes Java callers see these
 * functions as static methods of GetCampaignsExternalUseCaseKt, not of a class named after this
 * file.
 */
@file:JvmName("GetCampaignsExternalUseCaseKt")

package com.obledor.digital.ebankitbase.features.useCases.campaigns

import com.obledor.digital.ebankitbase.features.domain.outputs.campaigns.CampaignContent
import com.obledor.digital.ebankitbase.features.domain.outputs.campaigns.ExternalCampaign
import com.obledor.digital.ebankitbase.features.domain.outputs.campaigns.GetCampaignsExternalOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.campaigns.VideoContent
import com.obledor.digital.ebankitbase.features.remote.objects.campaigns.CampaignContentDTO
import com.obledor.digital.ebankitbase.features.remote.objects.campaigns.VideoContentDTO
import com.obledor.digital.ebankitbase.features.remote.responses.campaigns.ResponseGetCampaignsExternal

/**
 * GetCampaignsExternalUseCase calls this after it has ruled out a response that carries an error
 * object.
 */
fun ResponseGetCampaignsExternal.mapToOutput():GetCampaignsExternalOutput{
        // When there is no result list, the output is built without a campaigns argument, so that
        // field takes the output class's default.
        if(this.result == null){
                return GetCampaignsExternalOutput(
                        operationId = this.operationId,
                        progressObj = this.progressObj,
                        refreshContext = this.refreshContext,
                        headers = this.headers
                )
        }

        // This runs only after the null check above has returned early, and map keeps the server
        // order, so three result entries give three campaigns in the same order.
        val responseList = this.result!!.map {
                // The nested content list maps to content and the DTO's video list maps to
                // videoContent, with each item converted through the matching private helper.
                val externalCampaign = ExternalCampaign(
                        campaignDescription = it.campaignDescription,
                        campaignId = it.campaignId,
                        content = it.content.map { item ->
                                item.mapToObject()
                        },
                        contentId = it.contentId,
                        contentKey = it.contentKey,
                        isDefault = it.isDefault,
                        mediaTypeDescription = it.mediaTypeDescription,
                        mediaTypeId = it.mediaTypeId,
                        positionId = it.positionId,
                        positionKey = it.positionKey,
                        videoContent = it.video.map { item ->
                                item.mapToObject()
                        }
                )
                externalCampaign
        }
        // The same four metadata fields as in the null branch are carried over, now together with
        // the mapped campaigns.
        return GetCampaignsExternalOutput(
                campaigns = responseList,
                operationId = operationId,
                progressObj = progressObj,
                refreshContext = refreshContext,
                headers = headers
        )

}

/**
 * Copies every VideoContentDTO field one-to-one, with no defaults or checks.
 */
private fun VideoContentDTO.mapToObject():VideoContent{
        return VideoContent(
                clickToReadMore = clickToReadMore,
                clickUrl = clickUrl,
                contentDescription = contentDescription,
                ctaLabel = ctaLabel,
                title = title,
                videoUrl = videoUrl
        )
}

/**
 * Copies every CampaignContentDTO field one-to-one, including the desktop, phone and tablet
 * values, which are passed through unchanged.
 */
private fun CampaignContentDTO.mapToObject():CampaignContent{
        return CampaignContent(
                clickToReadMore = clickToReadMore,
                clickUrl = clickUrl,
                alternativeText = alternativeText,
                contentDescription = contentDescription,
                ctaLabel = ctaLabel,
                desktop = desktop,
                phone = phone,
                tablet = tablet,
                title = title
        )
}
