package com.teldevo.lib

import com.moandjiezana.toml.Toml
import com.teldevo.lib.config.CommonConfig
import com.teldevo.lib.extension.to
import com.teldevo.lib.locale.Locale
import com.teldevo.lib.locale.LocaleComponent
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class Settings(val name: String)

class SharedRulesTest {
    @Test
    fun placeholdersTakeTheirArguments() {
        Locale.addLanguage("en_us", Toml().read("order = \"{} then {}, again {1}\""))
        val component = LocaleComponent("order", "a".to(), 2.to())
        assertEquals("a then 2, again a", PlainTextComponentSerializer.plainText().serialize(component.asComponent()))
    }

    @Test
    fun absentLanguageFallsBackToEnUsButAbsentKeyGivesTheKey() {
        Locale.addLanguage("en_us", Toml().read("hello = \"Hello\""))
        Locale.addLanguage("ko_kr", Toml().read("other = \"x\""))
        assertEquals("Hello", Locale.getValue("fr_fr", "hello"))
        assertEquals("hello", Locale.getValue("ko_kr", "hello"))
    }

    @Test
    fun nestedTablesAndBaseBecomeDottedKeysAndNonStringsAreDropped() {
        Locale.addLanguage("nested", Toml().read("top = \"1\"\ncount = 2\n[a.b]\nc = \"x\""), listOf("base"))
        assertEquals(mapOf("base.top" to "1", "base.a.b.c" to "x"), Locale.languages.getValue("nested").map)
    }

    @Test
    fun configIsCopiedOutOnFirstLoadThenReadFromTheEditedFile(@TempDir folder: File) {
        val config = object : CommonConfig<Settings>(Settings::class.java) {
            override fun getConfigFolder() = File(folder, "plugin")
            override fun getResourceStream(path: String) = "name = \"bundled\"".byteInputStream()
        }
        assertEquals("bundled", config.load().name)
        val file = File(folder, "plugin/config.toml")
        assertEquals("name = \"bundled\"", file.readText())
        file.writeText("name = \"edited\"")
        assertEquals("edited", config.load().name)
    }
}
