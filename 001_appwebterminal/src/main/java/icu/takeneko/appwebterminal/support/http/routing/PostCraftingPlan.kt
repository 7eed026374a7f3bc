package icu.takeneko.appwebterminal.support.http.routing

import appeng.api.networking.security.IActionSource
import icu.takeneko.appwebterminal.support.AENetworkSupport
import icu.takeneko.appwebterminal.support.http.plugins.Principal
import io.ktor.http.HttpStatusCode
import io.ktor.server.auth.principal
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext

suspend fun RoutingContext.postCraftingPlan() {
    val principal = call.principal<Principal>()!!
    val request = call.receive<CraftingRequest>()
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
