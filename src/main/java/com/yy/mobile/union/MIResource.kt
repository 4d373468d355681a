/*
 * Supplies the XIAOMI flavor's UnionResource values, with its own background color and selector
 * drawable and a black person-page text color.
 */
package com.yy.mobile.union

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.XIAOMI
import com.yy.mobile.plugin.pluginunionmain.R

/**
 * Marked as the XIAOMI actual, which UnionResource$$SpdtFactory creates when that flavor is
 * current.
 */
@SpdtActual(XIAOMI::class)
class MIResource : UnionResource {
    @ColorRes
    override fun mainBgColor(): Int {
        return R.color.main_bg_color_mi
    }

    @DrawableRes
    override fun personPageSelector(): Int {
        return R.drawable.mn_btn_yellow_person_page_selector_mi
    }

    @ColorRes
    override fun personPageTextColor(): Int {
        return R.color.black
    }
}
