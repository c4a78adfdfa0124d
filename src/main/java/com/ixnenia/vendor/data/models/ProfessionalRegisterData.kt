/*
 * Registration reply carrying a professional id, zero when absent.
 */
package com.ixnenia.vendor.data.models

data class ProfessionalRegisterData(val professionalId: Int = 0)
