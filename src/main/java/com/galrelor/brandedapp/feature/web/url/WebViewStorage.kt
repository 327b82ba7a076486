/*
 * A single method with no return value; implementations decide how the stored data is erased.
 */
package com.galrelor.brandedapp.feature.web.url

/**
 * What the web pages stored on the device (their JavaScript storage); cleared on sign-out.
 */
interface WebViewStorage {
    fun clear()
}
