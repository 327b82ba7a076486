/*
 * Converts a value one way, for example a raw string into a request type. The factory supplies
 * converters for a reflected Type. The extension functions below only cast the factory's results
 * to the generic types the caller names, so a mismatch shows up when the converter is used, and a
 * null request converter throws on the cast.
 */
package com.galrelor.android.webtunnel.handler.typed.callback

import java.lang.reflect.Type

interface Converter<I, O> {
    fun convert(value: I): O

    interface ConverterFactory {
        fun requestConverter(type: Type): Converter<String, *>?
        fun responseConverter(type: Type): Converter<in Any, String>
    }
}

/**
 * The factory's request converter, typed as the caller expects for type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Converter.ConverterFactory.requestConverterOf(type: Type): Converter<String, T> =
    requestConverter(type) as Converter<String, T>

/**
 * The factory's response converter, typed as the caller expects for type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Converter.ConverterFactory.responseConverterOf(type: Type): Converter<T, String> =
    responseConverter(type) as Converter<T, String>
