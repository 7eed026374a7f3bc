// Stand-in for AE2's grid: the one ME network, with its inventory, patterns and crafting CPUs.
package appeng.api.networking

import appeng.api.config.Actionable
import appeng.api.networking.crafting.*
import appeng.api.stacks.*

object IGrid {
    val stored = KeyCounter()
    val patterns = mutableListOf<appeng.api.crafting.IPatternDetails>()
    val cpus = linkedSetOf<ICraftingCPU>()
    val storageService = this
    val craftingService = this
    val inventory = this
    val cachedInventory = stored

    fun extract(what: AEKey, amount: Long, mode: Actionable, source: Any) = minOf(amount, stored[what]).also {
        if (mode == Actionable.MODULATE) stored.add(what, -it)
    }

    fun getCraftables(filter: appeng.api.storage.AEKeyFilter) = patterns.map { it.outputs[0].what() }.filter(filter::matches).toSet()

    fun beginCraftingCalculation(level: Any, requester: () -> Any?, what: AEKey, amount: Long, strategy: CalculationStrategy) =
        patterns.first { it.outputs[0].what() == what }.let { pattern ->
            val times = (amount + pattern.outputs[0].amount() - 1) / pattern.outputs[0].amount()
            val used = KeyCounter()
            val missing = KeyCounter()
            for (input in pattern.inputs) {
                used.add(input.what(), minOf(input.amount() * times, stored[input.what()]))
                missing.add(input.what(), input.amount() * times - used[input.what()])
            }
            java.util.concurrent.CompletableFuture.completedFuture(ICraftingPlan(GenericStack(what, amount), used, missing, mapOf(pattern to times)))
        }

    fun submitJob(plan: ICraftingPlan, requester: Any?, target: Any?, prioritizePower: Boolean, src: Any): ICraftingSubmitResult {
        plan.missing.entries.firstOrNull()?.let { return ICraftingSubmitResult(CraftingSubmitErrorCode.MISSING_INGREDIENT, GenericStack(it.key, it.value)) }
        // Takes the first idle CPU whatever its size, and otherwise counts all CPUs as busy; AE2
        // also checks CPU storage.
        val cpu = cpus.find { !it.isBusy } ?: return ICraftingSubmitResult(CraftingSubmitErrorCode.NO_SUITABLE_CPU_FOUND, UnsuitableCpus(0, cpus.size, 0, 0))
        plan.used.forEach { extract(it.key, it.value, Actionable.MODULATE, src) }
        cpu.job = plan to System.nanoTime()
        return ICraftingSubmitResult(null, null)
    }
}

class IGridNode(val grid: IGrid)
interface IInWorldGridNodeHost { fun getGridNode(dir: net.minecraft.core.Direction?): IGridNode? }

class IManagedGridNode {
    var node: IGridNode? = null
    fun setInWorldNode(inWorld: Boolean) = this
    /**
     * Ignores level and pos and always joins the one IGrid; AE2 connects the node to neighbouring
     * nodes.
     */
    fun create(level: Any?, pos: Any?) { node = IGridNode(IGrid) }
    fun destroy() { node = null }
}

object GridHelper { fun <T> createManagedNode(owner: T, listener: (T, IGridNode) -> Unit) = IManagedGridNode() }
