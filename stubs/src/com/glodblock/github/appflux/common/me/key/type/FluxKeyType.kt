// Stand-in for appflux.
package com.glodblock.github.appflux.common.me.key.type

enum class EnergyType { FE }
class FluxKeyType : appeng.api.stacks.AEKeyType("appflux:flux", "Flux") { companion object { val TYPE = FluxKeyType() } }
