/*
 * Message body in which both the text and the image URL are nullable.
 */
package com.ixnenia.vendor.data.models

data class SendInquiryMessageRequest(val message: String?, val imageUrl: String?)
