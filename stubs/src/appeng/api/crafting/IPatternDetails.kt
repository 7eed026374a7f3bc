// Stand-in for AE2's patterns: inputs to outputs.
package appeng.api.crafting

import appeng.api.stacks.GenericStack

class IPatternDetails(val inputs: List<GenericStack>, vararg val outputs: GenericStack)
