/*
 * Serves one WebSocket client of a terminal's crafting service. A reader decodes text frames
 * shaped {type, payload}, picks the deserializer for type from protocols, and lets the resulting
 * Protocol act on this session. Meanwhile a 50 ms loop sends a status envelope every
 * updateInterval rounds. The loop ends when the reader ends or the terminal is removed.
 */
package icu.takeneko.appwebterminal.support.http.websocket

import appeng.api.networking.*
import appeng.api.networking.crafting.*
import icu.takeneko.appwebterminal.*
import icu.takeneko.appwebterminal.support.*
import io.ktor.server.websocket.*
import io.ktor.websocket.*
import kotlinx.coroutines.*
import kotlinx.serialization.*
import kotlinx.serialization.json.*

private val protocols = mapOf<String, DeserializationStrategy<Protocol>>(
    "select_cpu" to SelectCpu.serializer(),
    "cancel_job" to CancelJob.serializer(),
    "update_interval" to SetUpdateInterval.serializer(),
)

fun envelope(type: String, payload: Any) = buildJsonObject {
    put("type", type)
    put("payload", Json.encodeToJsonElement(serializer(payload.javaClass), payload))
}

class CraftingServiceView(private val service: ICraftingService) {
    private val ids = HashMap<ICraftingCPU, Int>()
    private var selectedCpu: Int? = null

    @Synchronized
    private fun idOf(cpu: ICraftingCPU) = ids.getOrPut(cpu) { ids.size }

    /**
     * The scan assigns ids to CPUs not seen before; the result is null if no CPU has this id.
     */
    fun getCpu(id: Int) = service.cpus.find { idOf(it) == id }

    fun selectCpu(id: Int) {
        selectedCpu = id
    }

    fun status() = MECraftingServiceStatusBundle(
        service.cpus.map { MECpuStatusBundle(idOf(it), it.name, it.availableStorage, it.coProcessors, it.isBusy) },
        selectedCpu?.let(::getCpu)?.jobStatus?.let(::MECraftingStatusBundle),
    )
}

class WebsocketSession(private val session: DefaultWebSocketServerSession, grid: IGrid, private val owner: WebTerminalBlockEntity) {
    val craftingServiceView = CraftingServiceView(grid.craftingService)
    var updateInterval = 20
    var updateCountdown = 0

    suspend fun accept() = coroutineScope {
        val reader = launch {
            for (frame in session.incoming) {
                // Non-text frames and unknown types are skipped. Invalid JSON throws, which
                // cancels the scope and ends accept.
                val message = Json.parseToJsonElement((frame as? Frame.Text ?: continue).readText()).jsonObject
                val protocol = protocols[message["type"]?.jsonPrimitive?.content] ?: continue
                Json.decodeFromJsonElement(protocol, message["payload"]!!).accept(this@WebsocketSession)
            }
        }
        while (reader.isActive && !owner.isRemoved) {
            // The countdown starts at 0, so the first status goes out at once. At interval 20,
            // later ones come every 20 × 50 ms = 1 s.
            if (--updateCountdown <= 0) {
                val status = craftingServiceView.status()
                session.send(envelope(status.type(), status).toString())
                updateCountdown = updateInterval
            }
            delay(50)
        }
        reader.cancel()
    }
}
