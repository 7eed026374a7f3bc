/*
 * Reports the flux key type and lists one flux key per energy type, under an ImageProvider
 * annotation tied to the appflux modid.
 */
package icu.takeneko.appwebterminal.compat.appflux

import com.glodblock.github.appflux.common.me.key.FluxKey
import com.glodblock.github.appflux.common.me.key.type.EnergyType
import com.glodblock.github.appflux.common.me.key.type.FluxKeyType

import icu.takeneko.appwebterminal.api.ImageProvider
import icu.takeneko.appwebterminal.client.rendering.AEKeyImageProvider

@ImageProvider(value = "appflux:flux", modid = "appflux")
class FluxKeyImageProvider : AEKeyImageProvider<FluxKey> {
    private val keyType: FluxKeyType = FluxKeyType.TYPE

    override fun getKeyType(): FluxKeyType {
        return keyType
    }

    override fun getAllEntries(): Iterable<FluxKey> {
        // If FluxKey.of returns null for any energy type, the !! throws and the whole call fails.
        return EnergyType.entries.map { FluxKey.of(it)!! }
    }

}
