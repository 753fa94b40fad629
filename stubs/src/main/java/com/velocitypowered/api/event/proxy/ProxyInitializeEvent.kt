// Stand-in for the Velocity API: only what the plug-ins call.
package com.velocitypowered.api.event.proxy

class ProxyInitializeEvent
