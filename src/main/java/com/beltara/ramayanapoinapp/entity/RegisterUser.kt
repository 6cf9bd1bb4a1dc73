/*
 * Holds sign-up details, all as nullable strings, including referral and store codes; nothing here
 * validates them.
 */
package com.beltara.ramayanapoinapp.entity

class RegisterUser {
    var name: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var birthDate: String? = null
    var idNo: String? = null
    var gender: String? = null
    var ramayanaMember: String? = null
    var referalCode: String? = null
    var StoreCode: String? = null
}
