/*
 * Turns an UnsuitableCpus result into a serializable error detail whose type() always returns the
 * TYPE constant.
 */
package icu.takeneko.appwebterminal.support.http.routing

import appeng.api.networking.crafting.UnsuitableCpus
import kotlinx.serialization.Serializable

@Serializable
data class UnsuitableCpuError(
    val offline: Int,
    val busy: Int,
    val tooSmall: Int,
    val excluded: Int
) : ErrorDetail {
    override fun type(): String = TYPE

    companion object {
        const val TYPE = "unsuitable_cpu"

        /**
         * Extension that copies each of the four counts into the data class, in declaration order.
         */
        fun UnsuitableCpus.serializable(): UnsuitableCpuError =
            UnsuitableCpuError(offline(), busy(), tooSmall(), excluded())
    }
}
