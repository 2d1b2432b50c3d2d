/*
 * A BaseOutput that carries deep links; the list defaults to empty when none is given.
 */
package com.obledor.digital.ebankitcoreui.deepLinks.objects.output

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLink

class DeepLinkInfoOutput(
    val deepLinks: List<DeepLink> = mutableListOf(),
) : BaseOutput()
