/*
 * Delegates a property to SharedPreferences. Each read calls the supplied getter with the key and
 * the default value. Each write runs the setter on a fresh editor and then calls apply. The nested
 * factory chooses the getter and setter pair from the runtime type of the default value. Only
 * Boolean, Int, Long, Float and String defaults are accepted.
 */
package com.galrelor.brandedapp.ui

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An implementation of [ReadWriteProperty] that delegates to [SharedPreferences]
 */
class PreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val getter: (preferences: SharedPreferences, key: String, defaultValue: T) -> T,
    private val setter: (editor: Editor, key: String, value: T) -> Editor
) : ReadWriteProperty<Any, T> {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller receives no success or failure result.
        setter(preferences.edit(), key, value).apply()
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Nothing is cached here, so every read goes back to the preferences and sees values
        // written elsewhere.
        return getter(preferences, key, defaultValue)
    }

    object DefaultPreferenceDelegateFactory : PreferenceDelegateFactory {
        override fun <T> create(
            sharedPreferences: SharedPreferences,
            key: String,
            value: T
        ): ReadWriteProperty<Any, T> {
            // The type check on the default value picks the typed accessors. The unchecked cast
            // back to T holds because the delegate is built from that same value. A null or
            // unsupported default, such as a Double, falls through to the else branch and throws
            // IllegalArgumentException.
            @Suppress("UNCHECKED_CAST")
            return when (value) {
                is Boolean -> PreferenceDelegate(
                    sharedPreferences,
                    key,
                    value,
                    SharedPreferences::getBoolean,
                    Editor::putBoolean
                )
                is Int -> PreferenceDelegate(
                    sharedPreferences,
                    key,
                    value,
                    SharedPreferences::getInt,
                    Editor::putInt
                )
                is Long -> PreferenceDelegate(
                    sharedPreferences,
                    key,
                    value,
                    SharedPreferences::getLong,
                    Editor::putLong
                )
                is Float -> PreferenceDelegate(
                    sharedPreferences,
                    key,
                    value,
                    SharedPreferences::getFloat,
                    Editor::putFloat
                )
                is String -> PreferenceDelegate(
                    sharedPreferences,
                    key,
                    value,
                    SharedPreferences::getString,
                    Editor::putString
                )
                else -> throw(IllegalArgumentException())
            } as ReadWriteProperty<Any, T>
        }

    }

    /**
     * Lets callers obtain delegates through an interface, so a different factory can replace
     * DefaultPreferenceDelegateFactory.
     */
    interface PreferenceDelegateFactory {
        fun <T> create(
            sharedPreferences: SharedPreferences,
            key: String,
            value: T
        ): ReadWriteProperty<Any, T>
    }

}
