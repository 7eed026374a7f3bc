/*
 * Installs the web terminal's HTTP routes in three groups: frontend settings and static images,
 * login and token validation, and AE storage and crafting endpoints. Login looks up the accessor
 * registered under the submitted UUID, compares passwords, and on success issues a token from
 * TokenStore. /validate reads that token back from the Authorization header.
 */
package icu.takeneko.appwebterminal.support.http.routing

import io.ktor.server.application.Application
import appeng.api.stacks.AEKeyTypes
import icu.takeneko.appwebterminal.AppWebTerminal
import icu.takeneko.appwebterminal.support.*
import icu.takeneko.appwebterminal.support.AEKeyTypeObject.Companion.serializable
import icu.takeneko.appwebterminal.support.http.plugins.TokenStore
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.server.auth.*
import io.ktor.server.http.content.staticFiles
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.*
import io.ktor.server.websocket.webSocket

fun Application.configureRouting() {
    configureFrontendSupportRouting()
    configureAEServiceRouting()
    configureSecuritySupportRouting()
}

fun Application.configureFrontendSupportRouting() = routing {
    get("/settings") { call.respond(FrontendSettings(AppWebTerminal.config.title, AppWebTerminal.config.webSocketUrl)) }
    staticFiles("/images", java.io.File("appwebterminal/images"))
}

fun Application.configureSecuritySupportRouting() = routing {
    get("/terminals") { call.respond(AENetworkSupport.accessors.map { (uuid, terminal) -> TerminalInfo(terminal.name, uuid) }) }
    post("/login") {
        val credential = call.receive<UserCredential>()
        val password = AENetworkSupport.accessors[credential.uuid]?.password
        // An unknown UUID, or an accessor with a null or empty password, always fails login, so an
        // empty password never matches.
        val success = !password.isNullOrEmpty() && password == credential.password
        call.respond(UserAuthResult(success, if (success) TokenStore.issue(credential.uuid) else null))
    }
    get("/validate") {
        // Only a single-blob Authorization header is accepted. Any other header form, or a token
        // TokenStore does not know, leaves found null and yields an invalid result.
        val found = (call.request.parseAuthorizationHeader() as? HttpAuthHeader.Single)?.blob?.let(TokenStore::find)
        call.respond(ValidateResult(found != null, found?.first, found?.second?.toString()))
    }
}

fun Application.configureAEServiceRouting() = routing {
    // Every route in this block, including the WebSocket, goes through the default authentication
    // provider.
    authenticate {
        get("/storage") { storageRoute() }
        get("/craftables") { respondCraftables() }
        get("/types") { call.respond(AEKeyTypes.getAll().map { it.serializable() }) }
        post("/craft") { postCraftingPlan() }
        post("/craft/{id}") { submitCraftingPlan() }
        webSocket("/ws") { webSocketRoute() }
    }
}
