/*
 * Verification reply carrying a professional id, zero when absent.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalVerifyOtpData(val professionalId: Int = 0)
