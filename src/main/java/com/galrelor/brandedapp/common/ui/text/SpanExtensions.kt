package com.galrelor.brandedapp.common.ui.text

import android.text.SpannableString
import android.text.SpannedString
import android.text.style.UnderlineSpan
import com.galrelor.brandedapp.text.addLinkStyle as linkStyle

/**
 * A copy of text with linkStyle over its "linkStyle" annotations.
 */
fun addLinkStyle(text: SpannedString, linkStyle: UnderlineSpan): SpannableString = text.linkStyle(linkStyle)
