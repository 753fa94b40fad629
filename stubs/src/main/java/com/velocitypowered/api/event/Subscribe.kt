// Stand-in for the Velocity API: only what the plug-ins call.
package com.velocitypowered.api.event

@Target(AnnotationTarget.FUNCTION)
annotation class Subscribe

interface EventManager {
    fun register(plugin: Any, listener: Any)
}
