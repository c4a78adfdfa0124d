/*
 * Immutable pair of an identifier string and a password for a sign-in call, both required with no
 * defaults.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalLoginRequest(val mobileOrEmail: String, val password: String)
