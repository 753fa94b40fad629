package com.teldevo.lib

import com.teldevo.lib.extension.paperConfig
import com.teldevo.lib.extension.sendLocaleMessage
import com.teldevo.lib.extension.sendLocaleMessagePrefixed
import com.teldevo.lib.extension.to
import com.teldevo.lib.locale.Locale
import com.teldevo.lib.locale.PaperLocaleLoader
import org.bukkit.plugin.java.JavaPlugin
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import standin.PaperServer
import java.io.File

/**
 * The shape that paperConfig reads config.toml into; the bundled file is expected to set name to
 * "paper".
 */
class Settings(val name: String)

class PaperTeldeVoLibTest {
    @TempDir
    private lateinit var folder: File
    private lateinit var server: PaperServer
    private lateinit var steve: PaperServer.StandInPlayer
    private val sent = mutableListOf<String>()

    @BeforeEach
    fun start() {
        server = PaperServer(folder)
        steve = server.join("Steve", java.util.Locale.US)
        // The lambda is read only at send time, so setting it after join still catches every
        // message.
        server.connection = { player, channel, data -> sent += "${player.name} $channel ${data.decodeToString()}" }
        // The language table outlives a single test, so clearing it here keeps earlier loads from
        // leaking into the check at 84.
        Locale.languages.clear()
        server.load(javaClass.classLoader)
    }

    /**
     * The name "Test" makes the data folder folder/Test, which the config test checks; no commands
     * are registered for it.
     */
    private fun testPlugin() = server.enable(object : JavaPlugin() {}, "Test")

    @Test
    fun onLoadPutsItsOwnLanguageInPlace() = assertTrue("en_us" in Locale.languages)

    @Test
    fun playerCommandIsSentThroughThatPlayer() {
        server.dispatchCommand(steve, "execute-proxy-command server lobby")
        assertEquals(listOf("Steve teldevo:execute_proxy_command server lobby"), sent)
    }

    @Test
    fun consoleNamesThePlayerFirstAndAnOfflineNameSendsNothing() {
        // Alex never joined, so only the second line, which names Steve, is expected to produce a
        // message.
        server.dispatchCommand(server.console, "execute-proxy-command Alex hub")
        server.dispatchCommand(server.console, "execute-proxy-command Steve hub")
        assertEquals(listOf("Steve teldevo:execute_proxy_command hub"), sent)
    }

    @Test
    fun playsoundMessagePlaysTheKeyAtThePlayer() {
        server.dispatchIncomingMessage(steve, "teldevo:playsound", "minecraft:block.note_block.pling".encodeToByteArray())
        assertEquals(listOf("Steve hears minecraft:block.note_block.pling (volume 1.0, pitch 1.0)"), server.log)
    }

    @Test
    fun paperConfigCopiesTheBundledFileAndReadsIt() {
        assertEquals("paper", Settings::class.java.paperConfig(testPlugin()).load().name)
        assertTrue(File(folder, "Test/config.toml").isFile)
    }

    @Test
    fun paperLocaleLoaderReadsEachListedLanguageUnderItsBase() {
        PaperLocaleLoader(testPlugin(), "lang", listOf("test")).load()
        assertEquals("안녕 {}", Locale.getValue("ko_kr", "test.hello"))
    }

    @Test
    fun localeMessageFollowsThePlayersLocaleAndEnUsForTheConsole() {
        PaperLocaleLoader(testPlugin(), "lang", listOf("test")).load()
        // A KOREA locale becomes "ko_kr" in localeMessage; the console is not a Player, so it gets
        // the loader's default language.
        server.join("Minsu", java.util.Locale.KOREA).sendLocaleMessage("test.hello", "Minsu".to())
        server.console.sendLocaleMessagePrefixed("test", "hello", "console".to())
        assertEquals(listOf("Minsu: 안녕 Minsu", "console: Hello console"), server.log)
    }
}
