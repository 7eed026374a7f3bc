/*
 * Two HTTP routes compute and then submit crafting plans on the grid tied to the authenticated
 * principal. postCraftingPlan looks up the grid, level and action host, finds a craftable key
 * matching the request and runs the plan calculation. It then returns a summary and keeps
 * non-simulated plans in allCraftingPlans under the summary id. submitCraftingPlan takes a plan
 * out of that shared map by id and submits it, so a plan must be posted before it can be
 * submitted.
 */
package icu.takeneko.appwebterminal.support.http.routing

import appeng.api.networking.security.IActionSource
import icu.takeneko.appwebterminal.support.AENetworkSupport
import icu.takeneko.appwebterminal.support.http.plugins.Principal
import io.ktor.http.HttpStatusCode
import io.ktor.server.auth.principal
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import appeng.api.config.Actionable
import appeng.api.networking.IGrid
import appeng.api.networking.crafting.*
import appeng.api.stacks.*
import icu.takeneko.appwebterminal.support.AEKeyObject
import icu.takeneko.appwebterminal.support.http.routing.MissingIngredientError.Companion.asError
import icu.takeneko.appwebterminal.support.http.routing.UnsuitableCpuError.Companion.serializable
import icu.takeneko.appwebterminal.support.http.websocket.envelope
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.*

suspend fun RoutingContext.postCraftingPlan() {
    // The !! throws if the call has no Principal.
    val principal = call.principal<Principal>()!!
    val request = call.receive<CraftingRequest>()
    // If the grid, level or action host is missing, the route answers 400 and stops.
    val grid = AENetworkSupport.getGrid(principal.uuid)
    if (grid == null) {
        call.respond(HttpStatusCode.BadRequest)
        return
    }
    val level = AENetworkSupport.getLevel(principal.uuid)
    if (level == null) {
        call.respond(HttpStatusCode.BadRequest)
        return
    }
    val actionHost = AENetworkSupport.getActionHost(principal.uuid)
    if (actionHost == null) {
        call.respond(HttpStatusCode.BadRequest)
        return
    }
    // Match on both the key id and the key type id, since the same id can name keys of different
    // types.
    val craftables = grid.craftingService.getCraftables { aeKey -> aeKey.id == request.id && aeKey.type.id == request.type }
    // If several keys match, the first one returned is crafted; if none match, the route answers
    // 400.
    val toCraft = craftables.firstOrNull()
    if (toCraft == null) {
        call.respond(HttpStatusCode.BadRequest)
        return
    }
    val actionSource = IActionSource.ofMachine(actionHost)
    // get() blocks until the crafting calculation completes.
    val plan =  grid.craftingService.beginCraftingCalculation(level, { actionSource }, toCraft, request.count, request.calculationStrategy).get()
    val summary = CraftingPlanSummaryBundle.serializable(plan, grid, actionSource)
    // Only non-simulated plans are stored under the summary id, so a simulated plan cannot be
    // looked up later.
    if (!plan.simulation()) {
        allCraftingPlans[summary.id] = plan
    }
    call.respond(summary)
}

/**
 * Requests can run in parallel, so plans are kept in a concurrent map keyed by random summary ids;
 * only submitCraftingPlan removes entries.
 */
val allCraftingPlans = ConcurrentHashMap<String, ICraftingPlan>()

@Serializable
data class CraftingPlanSummaryBundle(val id: String, val simulation: Boolean, val bytes: Long, val entries: List<CraftingPlanSummaryEntryBundle>) {
    companion object {
        fun serializable(plan: ICraftingPlan, grid: IGrid, actionSource: IActionSource): CraftingPlanSummaryBundle {
            // Insertion order is kept, and each key gets a single entry whose amounts are filled
            // in by the three passes below.
            val entries = LinkedHashMap<AEKey, CraftingPlanSummaryEntryBundle>()
            fun entry(key: AEKey) = entries.getOrPut(key) { CraftingPlanSummaryEntryBundle(AEKeyObject.serializable(key), 0, 0, 0) }
            plan.missingItems().forEach { entry(it.key).missingAmount = it.value }
            // A simulated extract reports how much of the used amount the network could supply,
            // e.g. 40 when the plan uses 64 but only 40 are stored.
            plan.usedItems().forEach { entry(it.key).storedAmount = grid.storageService.inventory.extract(it.key, it.value, Actionable.SIMULATE, actionSource) }
            // Amounts add up across patterns, e.g. a pattern with 4 outputs run 3 times adds 12.
            for ((pattern, times) in plan.patternTimes()) for (output in pattern.outputs) entry(output.what()).craftAmount += output.amount() * times
            return CraftingPlanSummaryBundle(UUID.randomUUID().toString(), plan.simulation(), plan.bytes(), entries.values.toList())
        }
    }
}

suspend fun RoutingContext.submitCraftingPlan() {
    val uuid = call.principal<Principal>()!!.uuid
    val grid = AENetworkSupport.getGrid(uuid)
    // Removing the plan makes it usable only once, so a repeated id gets 404.
    val plan = allCraftingPlans.remove(call.parameters["id"]!!)
    if (grid == null || plan == null) return call.respond(HttpStatusCode.NotFound)
    val result = grid.craftingService.submitJob(plan, null, null, true, IActionSource.ofMachine(AENetworkSupport.getActionHost(uuid)!!))
    // Only GenericStack and UnsuitableCpus details are converted; any other detail becomes JSON
    // null.
    val detail = when (val errorDetail = result.errorDetail()) {
        is GenericStack -> errorDetail.asError()
        is UnsuitableCpus -> errorDetail.serializable()
        else -> null
    }
    call.respond(buildJsonObject {
        put("success", result.successful())
        put("errorCode", result.errorCode()?.name)
        put("errorDetail", detail?.let { envelope(it.type(), it) } ?: JsonNull)
    })
}
