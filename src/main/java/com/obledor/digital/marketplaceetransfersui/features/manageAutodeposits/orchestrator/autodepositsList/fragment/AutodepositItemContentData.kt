/*
 * Carries four display labels and a raw status id for one row; it is open for subclassing and
 * Serializable for Bundle transport.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel

import java.io.Serializable

open class AutodepositItemContentData(val accountNumber: TextLabel,
                                      val accountName:TextLabel,
                                      val notificationMethod: TextLabel,
                                      val statusDescription: TextLabel,
                                      val statusId:String): Serializable
