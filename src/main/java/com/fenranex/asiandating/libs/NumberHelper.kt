package com.fenranex.asiandating.libs

object NumberHelper {
    /**
     * Divides and rounds toward negative infinity. For example, floorDiv(-7, 2) gives -4, while -7
     * / 2 gives -3.
     */
    fun floorDiv(x: Int, y: Int): Int {
        val r = x / y
        // if the signs are different and modulo not zero, round down
        return if (x xor y < 0 && r * y != x) {
            r - 1
        } else r
    }
}
