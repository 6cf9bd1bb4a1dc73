/*
 * Two product categories, each carrying its lowercase string value.
 */
package com.beltara.ramayanapoinapp.entity

enum class ProductMainCategories(val value: String) {
    SUPERMARKET("supermarket"),
    FASHION("fashion");
}
