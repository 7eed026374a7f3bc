package icu.takeneko.appwebterminal.support.http.routing

import io.ktor.server.application.Application

fun Application.configureRouting() {
    configureFrontendSupportRouting()
    configureAEServiceRouting()
    configureSecuritySupportRouting()
}
