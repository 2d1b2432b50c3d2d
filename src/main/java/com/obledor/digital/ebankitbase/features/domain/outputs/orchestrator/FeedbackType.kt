/*
 * Lists feedback severities, each with the numeric id used when parcelling; fromId maps an id
 * back, returning Undefined for unmatched ids such as 7.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator

enum class FeedbackType(
    val id: Int
) {
    Undefined(0),
    Error(1),
    Warning(2),
    Information(3),
    Success(4);

    companion object
    {
        fun fromId(id: Int) : FeedbackType
        {
            for (type in values()) {
                if(type.id == id)
                    return type
            }

            return FeedbackType.Undefined
        }
    }
}
