// Stand-in for PinIn.
package me.towdium.pinin

class PinIn
