/*
 * Destination for log lines, where debug writes under the sink's own tag.
 */
package com.galrelor.android.webtunnel.log

internal interface LogSink {
    val tag: String
    val level: LogLevel
    fun log(tag: String, message: String)

    fun debug(message: String) = log(tag, message)
}
