/*
 * Holds two values of possibly different types, read-only after construction.
 */
package com.fenranex.asiandating.base.generic.packittems

class PackTwoItems<A, B> (val first: A, val second: B) {
}
