/*
 * Log verbosity levels; declaration order ranks NONE lowest and DEBUG highest in comparisons.
 */
package com.galrelor.android.webtunnel.log

enum class LogLevel {
    NONE,
    WARNING,
    ERROR,
    DEBUG
}
