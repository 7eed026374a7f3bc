// Stand-in for AE2's crafting API.
package appeng.api.networking.crafting

import appeng.api.networking.IGrid
import appeng.api.stacks.*

typealias ICraftingService = IGrid
enum class CalculationStrategy { REPORT_MISSING_ITEMS, CRAFT_LESS }
enum class CraftingSubmitErrorCode { NO_SUITABLE_CPU_FOUND, MISSING_INGREDIENT }

class ICraftingPlan(val output: GenericStack, val used: KeyCounter, val missing: KeyCounter, val times: Map<appeng.api.crafting.IPatternDetails, Long>) {
    fun bytes() = used.values.sum() + output.amount()
    fun simulation() = missing.isNotEmpty()
    fun usedItems() = used
    fun missingItems() = missing
    fun patternTimes() = times
}

class ICraftingSubmitResult(private val code: CraftingSubmitErrorCode?, private val detail: Any?) {
    fun successful() = code == null
    fun errorCode() = code
    fun errorDetail() = detail
}

class UnsuitableCpus(private val offline: Int, private val busy: Int, private val tooSmall: Int, private val excluded: Int) {
    fun offline() = offline
    fun busy() = busy
    fun tooSmall() = tooSmall
    fun excluded() = excluded
}

class CraftingJobStatus(private val crafting: GenericStack, private val totalItems: Long, private val progress: Long, private val elapsedTimeNanos: Long) {
    fun crafting() = crafting
    fun totalItems() = totalItems
    fun progress() = progress
    fun elapsedTimeNanos() = elapsedTimeNanos
}

class ICraftingCPU(val name: net.minecraft.network.chat.Component?, val availableStorage: Long, val coProcessors: Int) {
    var job: Pair<ICraftingPlan, Long>? = null
    val isBusy get() = job != null
    /**
     * Progress is always 0 here and totalItems is the output amount; AE2 reports the running job's
     * real counts.
     */
    val jobStatus get() = job?.let { (plan, start) -> CraftingJobStatus(plan.output, plan.output.amount(), 0, System.nanoTime() - start) }
    fun cancelJob() {
        job?.first?.used?.forEach(IGrid.stored::add)
        job = null
    }
}
