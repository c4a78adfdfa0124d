package com.ixnenia.vendor.utils

import androidx.datastore.preferences.core.MutablePreferences

/** Sets professional-basics fields; a missing company name or GST number is stored as an empty string. */
fun MutablePreferences.setProfessionalBasics(
    fullName: String,
    companyName: String?,
    category: String,
    gstNo: String?
) {
    this[PrefsManager.PROF_FULL_NAME] = fullName
    // Writing "" rather than removing the key still overwrites any previously saved value, here
    // and for GST.
    this[PrefsManager.PROF_COMPANY]   = companyName ?: ""
    this[PrefsManager.PROF_CATEGORY]  = category
    this[PrefsManager.PROF_GST_NO]    = gstNo ?: ""
}
