package com.obledor.digital.app

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The operations pages of the signed-in customer, from the private shell: the history and an operation's details. */
@RunWith(RobolectricTestRunner::class)
class OperationsJobsTest : SignedInAsDemo() {

    /** The activity tab's history lists the contract's operations; one tapped opens its details from the bank. */
    @Test
    fun historyOpensAnOperationsDetails() {
        program.tapTab("Activity")
        program.tap("Operations history")
        program.runUntil { "Supplier payment" in it.screenTexts() && "Office rent" in it.screenTexts() && "900.00 EUR" in it.screenTexts() }
        program.tap("Office rent")
        program.runUntil { it.currentDestinationName() != "OrchestratorOperationsHistoryFragment" && "Amount" in it.screenTexts() }
        val details = program.screenTexts()
        assertTrue(details.toString(), details.containsAll(listOf("Office rent", "Pending", "Everyday Account ***8901", "900.00 EUR")))
    }
}
