/*
 * Bridges the tunnel's Converter interface to Moshi. Request converters parse a JSON string into
 * the requested Type, and response converters serialize a value back into a JSON string.
 */
package com.galrelor.brandedapp.feature.web.convert

import com.galrelor.android.webtunnel.handler.typed.callback.Converter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class MoshiConverterFactory(
    val moshi: Moshi = Moshi.Builder().build()
) : Converter.ConverterFactory {

    override fun requestConverter(type: Type): Converter<String, out Any?> =
        object : Converter<String, Any?> {
            // The adapter is looked up on each convert call. A JSON literal null yields null, and
            // malformed input makes Moshi throw.
            override fun convert(value: String): Any? =
                moshi.adapter<Any>(type).fromJson(value)
        }

    override fun responseConverter(type: Type): Converter<in Any, String> =
        object : Converter<Any, String> {
            override fun convert(value: Any): String {
                return moshi.adapter<Any>(type).toJson(value)
            }
        }
}
