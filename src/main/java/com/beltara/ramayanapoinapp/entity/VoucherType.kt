/*
 * The six voucher kinds a RequestVoucher can filter by through voucherType.
 */
package com.beltara.ramayanapoinapp.entity

enum class VoucherType {
    CATALOG,
    DEALS,
    PROMO,
    FLASHDEALS,
    CASHBACK,
    VOUCHER
}
