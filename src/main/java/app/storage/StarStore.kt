/*
 * Keeps a star count under the key "plus_stars" in a private preferences file named after the
 * package plus "_prefs". saveStars stores the value as an int, and apply writes it to disk in the
 * background. getStars returns the stored value, or def when the key is absent. addStars reads the
 * count with a default of 200 and saves the sum.
 */
package app.storage

import android.content.Context

object StarStore {
    @JvmStatic
    fun saveStars(context: Context, stars: Int) {
        val sharedPreferences = context.getSharedPreferences(context.packageName + "_prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val value: Any = stars
        if (value is String) {
            editor.putString("plus_stars", value)
        } else {
            editor.putInt("plus_stars", stars)
        }
        editor.apply()
    }

    @JvmStatic
    fun addStars(context: Context, i: Int) {
        // For example, before any save, addStars(ctx, 5) reads 200 and stores 205. A second call
        // with 5 stores 210.
        saveStars(context, getStars(context, 200) as Int + i)
    }

    @JvmStatic
    fun getStars(context: Context, def: Int): Any? {
        val sharedPreferences = context.getSharedPreferences(context.packageName + "_prefs", Context.MODE_PRIVATE)
        val value: Any = def
        if (value is String) {
            return sharedPreferences.getString("plus_stars", value)
        } else if (value is Int) {
            return sharedPreferences.getInt("plus_stars", value)
        } else if (value is Boolean) {
            return sharedPreferences.getBoolean("plus_stars", value)
        } else if (value is Float) {
            return sharedPreferences.getFloat("plus_stars", value)
        } else if (value is Long) {
            return sharedPreferences.getLong("plus_stars", value)
        }
        return null
    }
}
