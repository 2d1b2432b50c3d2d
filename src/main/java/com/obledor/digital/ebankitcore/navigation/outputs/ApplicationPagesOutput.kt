/*
 * Wraps a list of application page info as a BaseOutput result.
 */
package com.obledor.digital.ebankitcore.navigation.outputs

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo

data class ApplicationPagesOutput(
    val pages: List<ApplicationPageInfo>
): BaseOutput()
