/*
 * Keeps ints as decimal strings in preferences, which must be set first or each call throws at !!.
 */
package app.prefs

import android.content.SharedPreferences

/**
 * The game's store. Numbers are kept as strings, as DotsActivity writes them, and parsed back.
 */
object Prefs {
    @JvmField
    var preferences: SharedPreferences? = null

    fun getInt(default: Int, key: String): Int {
        // A stored value that is not a number makes toInt throw.
        return preferences!!.getString(key, null)?.toInt() ?: default
    }

    fun putInt(value: Int, key: String) {
        preferences!!.edit().putString(key, value.toString()).apply()
    }
}
