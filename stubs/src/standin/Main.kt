// Stand-in for the host game: it starts the mod, stocks the network and places a Web Terminal.
package standin

import appeng.api.crafting.IPatternDetails
import appeng.api.networking.IGrid
import appeng.api.networking.crafting.ICraftingCPU
import appeng.api.stacks.*
import icu.takeneko.appwebterminal.*
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.server.*
import net.minecraftforge.registries.ForgeRegistries

val terminal: WebTerminalBlockEntity by lazy {
    AppWebTerminal()
    val (nugget, ingot) = mapOf("iron_nugget" to 40L, "iron_ingot" to 12L, "diamond" to 3L).map { (name, amount) ->
        AEItemKey.of(Item(Item.Properties()).also { ForgeRegistries.ITEMS.register(ResourceLocation(name), it) }).also { IGrid.stored.add(it, amount) }
    }
    IGrid.stored.add(AEFluidKey.of(Any().also { ForgeRegistries.FLUIDS.register(ResourceLocation("water"), it) }), 8000)
    IGrid.patterns += IPatternDetails(listOf(GenericStack(nugget, 9)), GenericStack(ingot, 1))
    IGrid.cpus += ICraftingCPU(net.minecraft.network.chat.Component.literal("CPU 1"), 65536, 1)
    val block = AppWebTerminal.WEB_TERMINAL_BLOCK.get()
    val terminal = block.newBlockEntity(net.minecraft.core.BlockPos(0, 64, 0), block.defaultBlockState())
    // A bare object stands in for the Level that a placed block entity would get from Minecraft
    // before onLoad.
    terminal.level = Any()
    terminal.onLoad()
    terminal.load(terminal.saveWithoutMetadata().apply { putString("name", "Base"); putString("password", "secret") })
    MinecraftForge.EVENT_BUS.post(ServerStartedEvent())
    terminal
}

fun main() {
    println("uuid=${terminal.uuid} name=${terminal.name} password=${terminal.password} port=${AppWebTerminal.config.port}")
    Runtime.getRuntime().addShutdownHook(Thread { MinecraftForge.EVENT_BUS.post(ServerStoppingEvent()) })
    Thread.currentThread().join()
}
