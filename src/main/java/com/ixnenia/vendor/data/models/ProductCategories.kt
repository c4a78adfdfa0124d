package com.ixnenia.vendor.data.models

/** The category a product is filed under: the typed name tidied, "Other" when none is given. */
object ProductCategories {
    const val Other = "Other"

    /** Trims, folds runs of spaces and capitalises each word: "  steel  rods" gives "Steel Rods". */
    fun normalize(name: String): String =
        name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            .joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercase() } }
}
