/*
 * Loads a classpath resource into an okio Buffer, giving an empty buffer when the resource is
 * missing, and reads text from it with the platform default charset.
 */
package com.galrelor.android.webtunnel.resources

import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import okio.Buffer

fun Buffer.readString(): String = this.readString(Charset.defaultCharset())
fun readResource(path: String, clazz: Class<*>): Buffer {
    val buffer = Buffer()
    return buffer.readFrom(clazz.getResourceAsStream(path) ?: ByteArrayInputStream(byteArrayOf()))
}
