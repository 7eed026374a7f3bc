/*
 * End-to-end tests over HTTP and WebSocket on port 8080, run against standin.terminal with
 * password secret. call sends the body if one is given, along with a bearer token that by default
 * comes from a fresh login. It returns the response body, or the status code as text from 300 up.
 * Expectations follow the stocked network: 40 iron nuggets, 12 ingots, 3 diamonds, 8000 water, one
 * pattern of 9 nuggets to 1 ingot, and one CPU.
 */
package icu.takeneko.appwebterminal

import appeng.api.networking.IGrid
import io.ktor.client.*
import io.ktor.client.plugins.websocket.*
import io.ktor.websocket.*
import java.net.*
import kotlin.test.*
import kotlinx.coroutines.*

class AppWebTerminalTest {
    // Reading this lazy value sets up the network and the terminal and starts the server.
    private val terminal = standin.terminal

    private fun call(path: String, body: String? = null, token: String = login("secret")) = (URL("http://localhost:8080$path").openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer $token")
        setRequestProperty("Content-Type", "application/json")
        body?.let { doOutput = true; outputStream.write(it.toByteArray()) }
        if (responseCode < 300) inputStream.reader().readText() else "$responseCode"
    }

    // Cuts a UUID-length slice after the first 27 characters of the login body; a failed login
    // leaves "null}" there.
    private fun login(password: String, uuid: String = terminal.uuid) = call("/login", """{"uuid":"$uuid","password":"$password"}""", "").drop(27).take(36)

    private fun ids(path: String) = Regex("minecraft:(\\w+)").findAll(call(path)).joinToString { it.groupValues[1] }

    @Test
    fun hostStartsServerAndBlockEntityKeepsNbt() {
        assertContains(call("/terminals"), terminal.uuid)
        val copy = WebTerminalBlockEntity(terminal.blockPos, net.minecraft.world.level.block.state.BlockState())
        copy.load(terminal.saveWithoutMetadata())
        assertEquals(listOf("Base", "secret", terminal.uuid), listOf(copy.name, copy.password, copy.uuid))
        copy.setRemoved()
        // The copy shares the uuid, so removing it unlists the terminal. Login fails until onLoad
        // lists it again.
        assertEquals("null}", login("secret"))
        terminal.onLoad()
    }

    @Test
    fun signIn() {
        assertEquals("null}null}", login("wrong") + login("secret", "x"))
        assertContains(call("/validate"), "true")
        assertContains(call("/validate", token = ""), "false")
        assertEquals("401", call("/types", token = ""))
        assertContains(call("/settings"), "ws://localhost:8080/ws")
    }

    @Test
    fun storage() {
        // Four stored keys at two per page make two pages.
        assertContains(call("/storage?limit=2&page=1"), """"meta":{"total":4,"page":1,"limit":2,"totalPages":2}""")
        assertEquals("iron_ingot, diamond", ids("/storage?limit=2&page=1&sort=BY_AMOUNT&decrease=true"))
        assertEquals("iron_nugget, iron_ingot", ids("/storage?search=IRON&decrease=true"))
        assertContains(call("/storage?search=iron"), "true},{")
        assertEquals("iron_ingot", ids("/craftables"))
        assertContains(call("/types"), "ae2:f")
    }

    @Test
    fun crafting() {
        fun plan(id: String, count: Int) = call("/craft", """{"type":"ae2:i","id":"minecraft:$id","count":$count}""").drop(7).take(36)
        assertEquals("", plan("diamond", 1))
        // 5 ingots need 45 nuggets, but only 40 are stored, leaving 5 missing.
        assertContains(call("/craft", """{"type":"ae2:i","id":"minecraft:iron_ingot","count":5}"""), Regex("true.+\"missingAmount\":5,\"storedAmount\":40"))
        val first = plan("iron_ingot", 1)
        assertContains(call("/craft/$first", ""), "\"success\":true")
        // The only CPU is busy with the first job.
        assertContains(call("/craft/" + plan("iron_ingot", 1), ""), "\"unsuitable_cpu\",\"payload\":{\"offline\":0,\"busy\":1")
        assertEquals("404", call("/craft/$first", ""))
        // Cancelling frees the CPU and returns the used nuggets for the other tests.
        IGrid.cpus.first().cancelJob()
    }

    @Test
    fun webSocket() = runBlocking {
        HttpClient(io.ktor.client.engine.cio.CIO) { install(WebSockets) }.webSocket("ws://localhost:8080/ws?token=${login("secret")}") {
            // Skips frames until one holds the text or time runs out; a non-text frame fails the
            // cast.
            suspend fun await(text: String, millis: Long = 5000) = withTimeout(millis) { while (text !in (incoming.receive() as Frame.Text).readText()); }
            await("CPU 1")
            // Interval 1 sends a status on every 50 ms loop.
            send("""{"type":"update_interval","payload":{"value":1}}""")
            await("status", 500)
            send("""{"type":"select_cpu","payload":{"cpuId":0}}""")
            // Gives CPU 0 a job directly, so the selected CPU reports a crafting status.
            IGrid.cpus.first().job = IGrid.beginCraftingCalculation(0, { null }, IGrid.patterns[0].outputs[0].what(), 0, appeng.api.networking.crafting.CalculationStrategy.CRAFT_LESS).get() to 0
            await("\"craftingStatus\":{")
            send("""{"type":"cancel_job","payload":{"cpuId":0}}""")
            await("\"craftingStatus\":null")
        }
    }
}
