/*
 * Unchecked exception that carries only a message, for errors in the book feature.
 */
package com.galrelor.brandedapp.feature.book.error

class BookException(message: String) : RuntimeException(message)
