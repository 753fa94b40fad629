package com.teldevo.lib

import com.teldevo.lib.extension.getDependency
import com.teldevo.lib.extension.sendLocaleMessage
import com.teldevo.lib.extension.sendLocaleMessagePrefixed
import com.teldevo.lib.extension.sendPlaySound
import com.teldevo.lib.extension.to
import com.teldevo.lib.extension.velocityConfig
import com.teldevo.lib.locale.Locale
import com.teldevo.lib.locale.VelocityLocaleLoader
import com.velocitypowered.api.event.connection.PluginMessageEvent
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import standin.VelocityProxy
import java.nio.file.Path

class Settings(val name: String)

class VelocityTeldeVoLibTest {
    private val proxy = VelocityProxy()
    private val steve = proxy.join("Steve", java.util.Locale.KOREA)

    init {
        proxy.load(javaClass.classLoader)
        proxy.fire(ProxyInitializeEvent())
    }

    /**
     * An event from Steve's connection to Steve carrying "hub"; the caller picks the channel.
     */
    private fun message(channel: String) =
        PluginMessageEvent(steve.connection, steve, MinecraftChannelIdentifier.from(channel), "hub".encodeToByteArray())

    @Test
    fun commandMessageRunsAsThePlayerAndIsNotForwarded() {
        // receiveFromServer prints a "client gets" line whenever the event stays allowed, so a log
        // holding only the run line means the plug-in marked it handled.
        proxy.receiveFromServer(steve, "teldevo:execute_proxy_command", "server lobby".encodeToByteArray())
        assertEquals(listOf("proxy: Steve runs server lobby"), proxy.log)
    }

    @Test
    fun deniedMessageAndOtherChannelAreLeftAlone() {
        // The event is already handled when fired, so the plug-in is expected to run nothing for
        // it.
        proxy.fire(message("teldevo:execute_proxy_command").apply { setResult(PluginMessageEvent.ForwardResult.handled()) })
        // On a channel the plug-in does not claim, the default forward result must survive.
        assertTrue(proxy.fire(message("teldevo:playsound")).result.isAllowed)
        assertEquals(listOf<String>(), proxy.log)
    }

    @Test
    fun sendPlaySoundReachesThePlayersServerConnection() {
        val sent = mutableListOf<String>()
        proxy.server = { player, channel, data -> sent += "${player.name} $channel ${data.decodeToString()}" }
        assertTrue(steve.sendPlaySound("minecraft:block.note_block.pling"))
        assertEquals(listOf("Steve teldevo:playsound minecraft:block.note_block.pling"), sent)
    }

    @Test
    fun getDependencyGivesTheInstanceOrNamesTheMissingId() {
        // The library itself is expected under the id "plasmo-verse-lib"; an unknown id must throw
        // with the id in its message.
        assertInstanceOf(VelocityTeldeVoLib::class.java, proxy.pluginManager.getDependency<Any>("plasmo-verse-lib"))
        val missing = assertThrows<Exception> { proxy.pluginManager.getDependency<Any>("absent") }
        assertTrue("absent" in missing.message!!)
    }

    @Test
    fun velocityConfigCopiesTheBundledFileAndReadsIt(@TempDir folder: Path) {
        // The test instance stands in as the plug-in whose classpath holds the bundled
        // config.toml.
        assertEquals("velocity", Settings::class.java.velocityConfig(this, folder).load().name)
        assertTrue(folder.resolve("config.toml").toFile().isFile)
    }

    @Test
    fun velocityLocaleLoaderReadsEachListedLanguageUnderItsBase() {
        VelocityLocaleLoader(this, "lang", listOf("test")).load()
        assertEquals("안녕 {}", Locale.getValue("ko_kr", "test.hello"))
    }

    @Test
    fun localeMessageFollowsTheEffectiveLocaleAndEnUsWithoutOne() {
        VelocityLocaleLoader(this, "lang", listOf("test")).load()
        steve.sendLocaleMessage("test.hello", "Steve".to())
        // Alex has no effective locale, so the English text is expected.
        proxy.join("Alex", null).sendLocaleMessagePrefixed("test", "hello", "Alex".to())
        assertEquals(listOf("Steve: 안녕 Steve", "Alex: Hello Alex"), proxy.log)
    }
}
