// Stand-in for AE2.
package appeng.api.networking.security

interface IActionHost { fun getActionableNode(): appeng.api.networking.IGridNode? }
/**
 * ofMachine drops host here, whereas AE2's source keeps it as its machine.
 */
class IActionSource { companion object { fun ofMachine(host: IActionHost) = IActionSource() } }
