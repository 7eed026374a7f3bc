/*
 * Answers an authenticated request with the craftable keys of the caller's grid, each converted to
 * a serializable object, or with an empty list when no grid is found.
 */
package icu.takeneko.appwebterminal.support.http.routing

import icu.takeneko.appwebterminal.support.AEKeyObject
import icu.takeneko.appwebterminal.support.AENetworkSupport
import icu.takeneko.appwebterminal.support.http.plugins.Principal
import io.ktor.server.auth.principal
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import appeng.api.storage.AEKeyFilter

suspend fun RoutingContext.respondCraftables() {
    // The non-null assertion requires an authenticated Principal; without one the call throws.
    val principal = call.principal<Principal>()!!
    val grid = AENetworkSupport.getGrid(principal.uuid)
    // A missing grid yields an empty list rather than an error response.
    if (grid == null) {
        call.respond(listOf<AEKeyObject>())
        return
    }
    val craftables = grid.craftingService.getCraftables(AEKeyFilter.none())
    call.respond(craftables.map(AEKeyObject.Companion::serializable))
}
