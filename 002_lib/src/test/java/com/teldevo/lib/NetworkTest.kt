/*
 * Loads the built Paper plug-in jar and the Velocity plug-in from the test classpath into one
 * Network, then checks both directions. A command Steve types must reach the proxy as his command,
 * and sendPlaySound from the proxy must play the sound on the server. The jar path is relative to
 * the working directory, so the 001_lib build must exist first.
 */
package com.teldevo.lib

import com.teldevo.lib.extension.sendPlaySound
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import standin.Network
import java.io.File

class NetworkTest {
    @Test
    fun commandReachesTheProxyAndSoundReachesTheServer(@TempDir folder: File) {
        val network = Network(folder)
        network.server.load(File("../001_lib/target/PaperTeldeVoLib-1.0.0.jar"))
        network.proxy.load(javaClass.classLoader)
        network.proxy.fire(ProxyInitializeEvent())
        network.type("join Steve")
        network.type("Steve execute-proxy-command server lobby")
        network.proxy.players.getValue("Steve").sendPlaySound("minecraft:block.note_block.pling")
        assertEquals(listOf("proxy: Steve runs server lobby"), network.proxy.log)
        assertEquals(listOf("Steve hears minecraft:block.note_block.pling (volume 1.0, pitch 1.0)"), network.server.log)
    }
}
