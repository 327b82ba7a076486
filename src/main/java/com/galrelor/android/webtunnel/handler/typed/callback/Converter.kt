package com.galrelor.android.webtunnel.handler.typed.callback

import java.lang.reflect.Type

interface Converter<I, O> {
    fun convert(value: I): O

    interface ConverterFactory {
        fun requestConverter(type: Type): Converter<String, *>?
        fun responseConverter(type: Type): Converter<in Any, String>
    }
}
