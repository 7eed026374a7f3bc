/*
 * Bootstraps the mod: loads the JSON config, hands the block, block-entity and item registers to
 * the mod event bus, and subscribes to Forge server events. Once the game server has started, a
 * Ktor CIO server opens on the configured port with JSON content negotiation, WebSockets, bearer
 * authentication and routing. That server is stopped when the game server stops. The companion
 * keeps the config and registry handles that the rest of the mod reads.
 */
package icu.takeneko.appwebterminal

import icu.takeneko.appwebterminal.support.http.plugins.configureSecurity
import icu.takeneko.appwebterminal.support.http.routing.*
import io.ktor.serialization.kotlinx.json.*
import io.ktor.server.application.*
import io.ktor.server.cio.*
import io.ktor.server.engine.*
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.websocket.*
import java.io.File
import kotlinx.serialization.*
import kotlinx.serialization.json.*
import net.minecraft.world.item.*
import net.minecraft.world.level.block.entity.*
import net.minecraftforge.common.*
import net.minecraftforge.event.server.*
import net.minecraftforge.eventbus.api.*
import net.minecraftforge.fml.common.*
import net.minecraftforge.fml.javafmlmod.*
import net.minecraftforge.registries.*

@Serializable
data class Config(
    val port: Int = 8080,
    val title: String = "AE2 Web Terminal",
    val webSocketUrl: String = "ws://localhost:8080/ws",
    val needPinInLanguage: List<String> = listOf("zh_cn"),
)

@Mod(AppWebTerminal.MOD_ID)
class AppWebTerminal {
    private var server: EmbeddedServer<*, *>? = null

    init {
        val file = File("config/appwebterminal.json")
        // A missing file means defaults, and keys absent from the file keep their defaults.
        // Malformed JSON or unknown keys make the default Json throw out of the constructor.
        config = if (file.exists()) Json.decodeFromString(file.readText()) else Config()
        listOf(BLOCKS, BLOCK_ENTITY_TYPES, ITEMS).forEach { it.register(FMLJavaModLoadingContext.get().modEventBus) }
        MinecraftForge.EVENT_BUS.register(this)
    }

    @SubscribeEvent
    fun onServerStarted(event: ServerStartedEvent) {
        // start() does not wait, so this returns to the game thread while the web server keeps
        // running.
        server = embeddedServer(CIO, config.port, module = Application::module).start()
    }

    @SubscribeEvent
    fun onServerStopping(event: ServerStoppingEvent) = server?.stop()

    companion object {
        const val MOD_ID = "appwebterminal"
        var config = Config()
        val BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID)
        val BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MOD_ID)
        val ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID)
        val WEB_TERMINAL_BLOCK = BLOCKS.register("web_terminal") { WebTerminalBlock() }
        val WEB_TERMINAL_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("web_terminal") {
            BlockEntityType.Builder.of(::WebTerminalBlockEntity, WEB_TERMINAL_BLOCK.get()).build(null)
        }
        val WEB_TERMINAL_ITEM = ITEMS.register("web_terminal") { BlockItem(WEB_TERMINAL_BLOCK.get(), Item.Properties()) }
    }
}

fun Application.module() {
    install(ContentNegotiation) { json() }
    install(WebSockets)
    configureSecurity()
    configureRouting()
}
