/*
 * Quote body: an amount and optional notes.
 */
package com.ixnenia.vendor.data.models

data class SendQuoteRequest(val quoteAmount: Double, val quoteNotes: String?)
