/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.beltara.ramayanapoinapp.event

class SessionExpired {

}
