// Stand-in for the Velocity API: only what the plug-ins call.
package com.velocitypowered.api.event.connection

import com.velocitypowered.api.proxy.messages.ChannelIdentifier

/**
 * Velocity types source and target as ChannelMessageSource and ChannelMessageSink; here any object
 * passes.
 */
class PluginMessageEvent(val source: Any, val target: Any, val identifier: ChannelIdentifier, val data: ByteArray) {
    private var forwardResult = ForwardResult.forward()

    val result: ForwardResult get() = forwardResult

    fun setResult(result: ForwardResult) {
        forwardResult = result
    }

    class ForwardResult private constructor(val isAllowed: Boolean) {
        companion object {
            @JvmStatic
            fun forward() = ForwardResult(true)

            @JvmStatic
            fun handled() = ForwardResult(false)
        }
    }
}
