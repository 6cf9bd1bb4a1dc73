/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package com.beltara.ramayanapoinapp.listeners

interface OnLoadMoreListener {
    fun onLoadMore()
}
