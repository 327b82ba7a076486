/*
 * Moshi adapter for values typed as Number. Its factory offers it, wrapped in nullSafe, only when
 * the requested raw type is exactly Number. Number and string tokens alike are read as text and
 * then converted.
 */
package com.galrelor.brandedapp.core.data.remote.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * Reads a value declared as [Number]: a whole number becomes a Long, any other a Double. A number
 * sent as a JSON string is read the same way.
 */
class NumberAdapter : JsonAdapter<Number>() {

    override fun fromJson(reader: JsonReader): Number? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val text = reader.nextString()
        // "42" gives 42L. "4.5" and "1e3" fail toLongOrNull and give 4.5 and 1000.0.
        return text.toLongOrNull() ?: text.toDouble()
    }

    override fun toJson(writer: JsonWriter, value: Number?) {
        writer.value(value)
    }

    companion object {
        val factory = Factory { type, _, _ ->
            if (Types.getRawType(type) == Number::class.java) NumberAdapter().nullSafe() else null
        }
    }
}
