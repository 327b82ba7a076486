package com.google.firebase.ktx

/**
 * Stand-in for firebase-common-ktx's entry point, which is not served here; the product
 * extensions (remoteConfig) hang off it.
 */
object Firebase
