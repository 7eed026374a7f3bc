// Stand-in for AE2.
package appeng.api.config

enum class Actionable { MODULATE, SIMULATE }
