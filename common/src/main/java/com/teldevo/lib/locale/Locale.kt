/*
 * Holds a global map from language name to a flat table of dotted keys and strings, filled by
 * addLanguage from parsed TOML.
 */
package com.teldevo.lib.locale

import com.moandjiezana.toml.Toml

public object Locale {
    public val defaultLanguage: String = "en_us"

    public val languages: HashMap<String, Language> = hashMapOf()

    /**
     * An unknown language falls back to en_us; if en_us is also absent, the key itself is
     * returned.
     */
    public fun getValue(language: String, key: String): String =
        (languages[language] ?: languages[defaultLanguage])?.getValue(key) ?: key

    public fun addLanguage(language: String, toml: Toml, base: List<String> = listOf()) {
        flatten(base, toml).toTypedArray().let {
            // Loading one language twice merges the tables, with later values replacing equal
            // keys.
            languages.getOrPut(language) { Language() }.putAll(it)
        }
    }

    public data class Language(val map: HashMap<String, String> = hashMapOf()) {
        public fun getValue(key: String): String =
            map.getOrDefault(key, key)

        public fun putAll(pairs: Array<Pair<String, String>>) {
            map.putAll(pairs)
        }
    }

    /* Flatten TOML to String key pairs */
    private fun flatten(currentKey: List<String>, toml: Toml): List<Pair<String, String>> {
        return toml.entrySet().mapNotNull { (key, value) ->
            val newKey = currentKey + key
            // Nested tables recurse and non-string values are dropped; base ["x"] with table a
            // holding b="c" yields key "x.a.b".
            when (value) {
                is String -> listOf(newKey.joinToString(".") to value)
                is Toml -> flatten(newKey, value)
                else -> null
            }
        }.flatten()
    }
}
