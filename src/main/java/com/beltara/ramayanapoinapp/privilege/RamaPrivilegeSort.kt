/*
 * Holder for a sort option's id and display title, both empty by default.
 */
package com.beltara.ramayanapoinapp.privilege

class RamaPrivilegeSort {
    var id = ""
    var title = ""
}
