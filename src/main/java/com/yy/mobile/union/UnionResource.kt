/*
 * Declares the resource IDs the UI reads; each flavor marked with SpdtActual supplies its own
 * values.
 */
package com.yy.mobile.union

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes

import com.unionyy.mobile.spdt.annotation.SpdtExpect

@SpdtExpect
interface UnionResource {
    @ColorRes
    fun mainBgColor(): Int

    @ColorRes
    fun personPageTextColor(): Int

    @DrawableRes
    fun personPageSelector(): Int
}
