package model

/** One line of a quotation: quantity × price for the described work or material. */
data class QuotationItem(val quantity: Double, val price: Double, val description: String) {
    val amount: Double get() = quantity * price
}
