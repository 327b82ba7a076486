/*
 * Cache that holds at most one key-value pair, and each put replaces the previous pair.
 */
package com.galrelor.brandedapp.core.domain

class SingleEntryCache<Key, Value> {
    private var entry: Pair<Key, Value>? = null

    fun getOrThrow(key: Key): Value = find(key) ?: throw NoSuchElementException("No such value found for key: $key")

    /**
     * Keys are compared with ==, and a stored null value looks absent to contains and getOrThrow.
     */
    fun find(key: Key): Value? = takeIf { entry?.first == key }?.entry?.second

    fun contains(key: Key): Boolean = find(key) != null

    fun put(key: Key, value: Value) = value.also { entry = Pair(key, value) }
}
