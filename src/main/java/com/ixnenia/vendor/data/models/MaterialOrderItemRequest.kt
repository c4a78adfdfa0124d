package com.ixnenia.vendor.data.models

// ─── Material Order DTOs ──────────────────────────────────────────────────────

data class MaterialOrderItemRequest(
    val ProductId: Int,
    val Quantity: Int
)
