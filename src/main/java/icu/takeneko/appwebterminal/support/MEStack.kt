/*
 * Serializable snapshots of AE2 state for web clients: stored stacks, crafting CPU status and a
 * running job's progress.
 */
package icu.takeneko.appwebterminal.support

import appeng.api.networking.crafting.*
import appeng.api.stacks.*
import icu.takeneko.appwebterminal.util.*
import kotlinx.serialization.*
import net.minecraft.network.chat.*

@Serializable
data class MEStack(val what: AEKeyObject, val amount: Long, var craftable: Boolean) {
    companion object {
        /**
         * Maps each counter entry to a stack with craftable false; the var lets callers mark
         * craftables afterwards.
         */
        fun getMeStacks(counter: KeyCounter) = counter.map { MEStack(AEKeyObject.serializable(it.key), it.value, false) }
    }
}

@Serializable
data class MECpuStatusBundle(val id: Int, @Serializable(with = ComponentSerializer::class) val name: Component?, val storage: Long, val coProcessors: Int, val busy: Boolean)

@Serializable
data class MECraftingStatusBundle(val what: AEKeyObject, val amount: Long, val totalItems: Long, val progress: Long, val elapsedTimeNanos: Long) {
    /**
     * Takes key and amount from the job's crafting stack and the remaining fields from the status
     * accessors.
     */
    constructor(status: CraftingJobStatus) : this(
        AEKeyObject.serializable(status.crafting().what()), status.crafting().amount(), status.totalItems(), status.progress(), status.elapsedTimeNanos(),
    )
}
