package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import java.io.Serializable

/**
 * This class represents an empty Orchestrator step output.
 *
 * It is used in cases where no output data is produced by the step.
 */
class BaseEmptyOrchestratorStepOutput : BaseOrchestratorStepOutput, Serializable
