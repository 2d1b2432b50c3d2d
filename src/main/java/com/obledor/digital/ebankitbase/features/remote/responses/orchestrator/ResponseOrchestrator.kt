package com.obledor.digital.ebankitbase.features.remote.responses.orchestrator

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import java.io.Serializable

/**
 * The ResponseOrchestrator class is a response class used for transmitting orchestrator response data.
 * It extends the [ResponseObject] class parameterized with the [OrchestratorResponseDTO] data object.
 * This class is used for returning a structured response from the orchestrator.
 *
 */
class ResponseOrchestrator : ResponseObject<OrchestratorResponseDTO>(), Serializable
