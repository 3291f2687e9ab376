/*
 * Reports whether the default locale's language is Chinese. The three constants all carry the
 * language code zh, so any zh locale gives true, whatever its region.
 */
package com.ralbenex.base.core

import java.util.Locale

internal class LocaleChineseCheck private constructor() : () -> Boolean {
    companion object {
        val instance = LocaleChineseCheck()
    }

    override fun invoke(): Boolean {
        return Locale.getDefault().language == Locale.CHINESE.language
                || Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language
                || Locale.getDefault().language == Locale.TRADITIONAL_CHINESE.language
    }
}
