package com.obledor.digital.app

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The customer's products, from the dashboard's "my products" widget: the product list and a product's page with its movements. */
@RunWith(RobolectricTestRunner::class)
class ProductsJobsTest : SignedInAsDemo() {

    /** "view all" lists every product by type; the travel account opens on its page with its own movements from the bank; a movement opens on its detail. */
    @Test
    fun productListOpensTheAccountWithItsMovements() {
        program.openProductList("Everyday Account", "Savings Account", "Gold Credit Card", "Home Loan", "Travel Account")
        program.tap("Travel Account")
        // The account's page: its card, then its movements in its own currency (its balance aside).
        val movement = Regex("-?[\\d,]+\\.\\d\\d USD")
        program.runUntil { it.currentDestinationName() == "OrchestratorProductDetailsFragment" &&
            it.screenTexts().any { text -> movement.matches(text) && text != "820.00 USD" } }
        val screen = program.screenTexts()
        assertTrue(screen.toString(), "Travel Account" in screen)
        // The first movement tapped opens its details (in this program the cheques module's movement page, 5048, which replaces 517 for current accounts).
        val amount = screen.first { movement.matches(it) && it != "820.00 USD" }
        val start = System.currentTimeMillis()
        program.runUntil { System.currentTimeMillis() - start > 1_500 }
        program.tap(amount)
        program.runUntil { it.currentDestinationName() != "OrchestratorProductDetailsFragment" &&
            it.screenTexts().containsAll(listOf("Travel Account ***8903", "Amount", amount)) }
    }

    /** The loan opens from the product list on its page, with what is owed and its repayments from the bank. */
    @Test
    fun loanOpensWithItsRepayments() {
        program.openProductList("Home Loan")
        program.tap("Home Loan")
        program.runUntil { it.currentDestinationName() == "OrchestratorProductDetailsFragment" &&
            it.screenTexts().containsAll(listOf("Home Loan", "-150,000.00 EUR")) && it.screenTexts().any { text -> text.startsWith("Loan repayment") } }
    }

    /** A card opens from the product list on its page, with its movements from the bank: the credit card, then the debit card; the prepaid card with its details only. */
    @Test
    fun cardsOpenWithTheirMovements() {
        program.openProductList("Gold Credit Card", "Debit Card")
        program.tap("Gold Credit Card")
        val movement = Regex("-?[\\d,]+\\.\\d\\d EUR")
        program.runUntil { it.currentDestinationName() == "OrchestratorProductDetailsFragment" &&
            it.screenTexts().containsAll(listOf("Credit card", "Gold Credit Card", "3,765.44 EUR")) &&
            it.screenTexts().any { text -> movement.matches(text) && text != "3,765.44 EUR" && text != "5,000.00 EUR" } }
        backToTheListAndOpen("Debit Card")
        program.runUntil { it.currentDestinationName() == "OrchestratorProductDetailsFragment" &&
            it.screenTexts().containsAll(listOf("Debit card", "Debit Card")) &&
            it.screenTexts().any { text -> movement.matches(text) && text != "0.00 EUR" } }
        backToTheListAndOpen("Prepaid Card")
        program.runUntil { it.currentDestinationName() == "OrchestratorProductDetailsFragment" &&
            it.screenTexts().containsAll(listOf("Prepaid card", "Prepaid Card", "***3333", "Alex Morgan", "150.00 EUR")) }
    }

    private fun backToTheListAndOpen(product: String) {
        (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        program.runUntil { it.currentDestinationName() == "OrchestratorProductListFragment" && product in it.screenTexts() }
        program.tap(product)
    }
}
