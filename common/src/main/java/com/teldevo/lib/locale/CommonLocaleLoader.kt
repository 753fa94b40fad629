package com.teldevo.lib.locale

import com.moandjiezana.toml.Toml
import java.io.InputStream

/**
 * Each language is a TOML file stored in the folder specified by resourcePath
 * A list of file names without the .toml extension is stored in the list in the resourcePath
 *
 * @param resourcePath Stores languages and list in this folder ("locale" by default)
 * @param base If specified, these key segments are prefixed to every key of all languages
 *
 */
public abstract class CommonLocaleLoader(
    private val resourcePath: String = "locale",
    private val base: List<String> = listOf()
) {
    private val languageListPath = "$resourcePath/list"

    /**
     * Read once, on the first load(). Each trimmed non-empty line names one "<name>.toml" file
     * beside the list.
     */
    private val languageList by lazy {
        getResourceStream(languageListPath).use { it.readBytes() }.decodeToString().lines()
            .map { it.trim() }.filter { it.isNotEmpty() }
    }

    private fun getLanguageStream(language: String): InputStream =
        getResourceStream("$resourcePath/$language.toml")

    /**
     * Open an InputStream to the specified resource path
     */
    public abstract fun getResourceStream(path: String): InputStream

    /**
     * Calling this again re-reads every file and merges it into Locale. Values read later
     * overwrite earlier values for the same keys.
     */
    public fun load() {
        languageList.forEach {
            val toml = Toml().read(getLanguageStream(it))
            Locale.addLanguage(it, toml, base)
        }
    }
}
