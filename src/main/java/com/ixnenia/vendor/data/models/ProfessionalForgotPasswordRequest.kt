/*
 * Immutable request holding the single identifier string for the forgotten-password flow, with no
 * default value.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalForgotPasswordRequest(val mobileOrEmail: String)
