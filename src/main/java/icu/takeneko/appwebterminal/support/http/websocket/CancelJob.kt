/*
 * Serializable websocket message tagged cancel_job; accepting it cancels the running job of the
 * crafting CPU with the given id.
 */
package icu.takeneko.appwebterminal.support.http.websocket

import kotlinx.serialization.Serializable

@Serializable
data class CancelJob(
    val cpuId: Int,
) : Protocol {
    override fun type(): String {
        return "cancel_job"
    }

    override fun accept(session: WebsocketSession) {
        // When no CPU matches cpuId, nothing happens.
        session.craftingServiceView.getCpu(cpuId)?.cancelJob()
    }
}
