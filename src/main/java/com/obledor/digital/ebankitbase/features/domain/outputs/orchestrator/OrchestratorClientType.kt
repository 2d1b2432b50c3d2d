/*
 * Maps integer codes to client types: four fixed singletons for codes 0 to 3, with any other code
 * kept in an Unknown instance instead of being rejected.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator

import java.io.Serializable

sealed class OrchestratorClientType private constructor(
    val value: Int
) : Serializable {
    object Page : OrchestratorClientType(0)
    object Redirect : OrchestratorClientType(1)
    object Close : OrchestratorClientType(2)
    object None : OrchestratorClientType(3)
    /**
     * A plain class, not a data class, so two Unknown instances with the same value are not equal.
     */
    class Unknown(value: Int) : OrchestratorClientType(value)

    companion object {
        /**
         * Checks the four singletons in turn, so 1 gives Redirect while 9 gives a new Unknown(9)
         * on every call.
         */
        fun valueOf(value: Int): OrchestratorClientType {
            listOf(
                Page,
                Redirect,
                Close,
                None
            ).forEach {
                if (it.value == value) return it
            }

            return Unknown(value)
        }
    }
}
