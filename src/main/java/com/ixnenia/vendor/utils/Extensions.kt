/*
 * Shorthand visibility setters; gone drops the view from layout, while invisible keeps its space.
 */
package com.ixnenia.vendor.utils

import android.view.View

fun View.visible() { visibility = View.VISIBLE }
fun View.gone() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }
