package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

/**
 * This represents the base structure of the output data received from each step in orchestrator process.
 *
 */
interface BaseOrchestratorStepOutput
