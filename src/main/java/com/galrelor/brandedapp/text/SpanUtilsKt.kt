/*
 * Copies a resource-styled SpannedString into a new SpannableString and lays a given span over
 * each range marked by an Annotation with a matching key. The receiver itself is left unchanged.
 * One helper handles the "link" key, the other handles "linkStyle".
 */
package com.galrelor.brandedapp.text

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan

fun SpannedString.addAction(action: ClickableSpan): SpannableString {
    val annotations = getSpans(0, length, Annotation::class.java)
    val newString = SpannableString(this)
    for (annotation in annotations) {
        if (annotation.key == "link") {
            // Start and end come from the receiver; the copy has the same text, so the offsets
            // line up.
            newString.setSpan(
                action,
                getSpanStart(annotation),
                getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    // Returns the copy even when no annotation matched, in which case it only holds the original
    // spans.
    return newString
}

fun SpannedString.addLinkStyle(linkStyle: UnderlineSpan): SpannableString {
    val annotations = getSpans(0, length, Annotation::class.java)
    val newString = SpannableString(this)
    for (annotation in annotations) {
        if (annotation.key == "linkStyle") {
            // Same range copying as addAction, but it attaches a style span and reacts only to
            // "linkStyle" annotations.
            newString.setSpan(
                linkStyle,
                getSpanStart(annotation),
                getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return newString;
}
