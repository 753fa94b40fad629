// Stand-in for the Velocity API: only what the plug-ins call.
package com.velocitypowered.api.proxy.messages

interface ChannelIdentifier {
    val id: String
}

data class MinecraftChannelIdentifier(override val id: String) : ChannelIdentifier {
    companion object {
        @JvmStatic
        fun from(identifier: String) = MinecraftChannelIdentifier(identifier)
    }
}

interface ChannelRegistrar {
    fun register(vararg identifiers: ChannelIdentifier)
}
