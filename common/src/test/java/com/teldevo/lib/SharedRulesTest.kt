/*
 * Checks rules that hold without any host. Placeholders are filled from arguments, plain values
 * become text, and error styling is red. A missing language falls back to en_us but a missing key
 * does not. Nested TOML tables flatten into dotted keys under an optional base. CommonConfig
 * copies its bundled file out once and reads the file after that.
 */
package com.teldevo.lib

import com.moandjiezana.toml.Toml
import com.teldevo.lib.config.CommonConfig
import com.teldevo.lib.extension.error
import com.teldevo.lib.extension.to
import com.teldevo.lib.locale.Locale
import com.teldevo.lib.locale.LocaleComponent
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.ComponentLike
import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class Settings(val name: String)

class SharedRulesTest {
    /**
     * Plain serialization drops styling, so only the text is compared.
     */
    private fun plain(text: ComponentLike) = PlainTextComponentSerializer.plainText().serialize(text.asComponent())

    @Test
    fun placeholdersTakeTheirArguments() {
        // The bare {} take arguments in order and {1} names the first again: with a and 2 this
        // gives "a then 2, again a".
        Locale.addLanguage("en_us", Toml().read("order = \"{} then {}, again {1}\""))
        assertEquals("a then 2, again a", plain(LocaleComponent("order", "a".to(), 2.to())))
    }

    @Test
    fun valuesBecomeTextAndErrorsAreRed() {
        val values = listOf('c'.to(), "s".to(), 1.to(), 2L.to(), 1.5f.to(), 2.5.to(), true.to())
        assertEquals("c s 1 2 1.5 2.5 true", values.joinToString(" ") { plain(it) })
        assertEquals(NamedTextColor.RED, Component.text("x").error().color())
    }

    @Test
    fun absentLanguageFallsBackToEnUsButAbsentKeyGivesTheKey() {
        Locale.addLanguage("en_us", Toml().read("hello = \"Hello\""))
        Locale.addLanguage("ko_kr", Toml().read("other = \"x\""))
        // fr_fr is absent, so en_us answers; ko_kr exists but lacks hello, so the key itself comes
        // back.
        assertEquals("Hello", Locale.getValue("fr_fr", "hello"))
        assertEquals("hello", Locale.getValue("ko_kr", "hello"))
    }

    @Test
    fun nestedTablesAndBaseBecomeDottedKeysAndNonStringsAreDropped() {
        // The base prefixes every key and [a.b] c becomes base.a.b.c; count is an integer, so it
        // is left out.
        Locale.addLanguage("nested", Toml().read("top = \"1\"\ncount = 2\n[a.b]\nc = \"x\""), listOf("base"))
        assertEquals(mapOf("base.top" to "1", "base.a.b.c" to "x"), Locale.languages.getValue("nested").map)
    }

    @Test
    fun configIsCopiedOutOnFirstLoadThenReadFromTheEditedFile(@TempDir folder: File) {
        // The subclass supplies only the folder and the bundled text, so no plug-in host is
        // needed.
        val config = object : CommonConfig<Settings>(Settings::class.java) {
            override fun getConfigFolder() = File(folder, "plugin")
            override fun getResourceStream(path: String) = "name = \"bundled\"".byteInputStream()
        }
        assertEquals("bundled", config.load().name)
        val file = File(folder, "plugin/config.toml")
        assertEquals("name = \"bundled\"", file.readText())
        // After the first load the file, not the bundled resource, is read, so the edit shows up.
        file.writeText("name = \"edited\"")
        assertEquals("edited", config.load().name)
    }
}
