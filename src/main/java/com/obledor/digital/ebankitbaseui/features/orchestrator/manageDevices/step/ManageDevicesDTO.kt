/*
 * Gives the flow its own additional-info type, adding nothing to BaseAdditionalInfo.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo

class ManageDevicesDTO : BaseAdditionalInfo()
