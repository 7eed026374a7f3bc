// Stand-in for appflux.
package com.glodblock.github.appflux.common.me.key

import com.glodblock.github.appflux.common.me.key.type.*

class FluxKey(type: EnergyType) : appeng.api.stacks.AEKey("appflux:" + type.name.lowercase(), FluxKeyType.TYPE) {
    companion object { fun of(type: EnergyType): FluxKey? = FluxKey(type) }
}
