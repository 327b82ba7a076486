/*
 * Global logger that forwards to an optional delegate. With no delegate set, the default tag and
 * DEBUG level apply and nothing is written.
 */
package com.galrelor.android.webtunnel.log

internal object Logger : LogSink {
    private var delegate: LogSink? = null

    override val tag: String
        get() = delegate?.tag ?: "WebTunnel"
    override val level: LogLevel
        get()= delegate?.level ?: LogLevel.DEBUG

    override fun log(tag: String, message: String) {
        if (level >= LogLevel.DEBUG) delegate?.log(tag, message)
    }
}
