/*
 * Supplies the LAOTIE flavor's UnionResource values: a main background color, a person-page button
 * selector drawable and a white person-page text color.
 */
package com.yy.mobile.union

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes

import com.unionyy.mobile.spdt.annotation.LAOTIE
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionmain.R

/**
 * Marked as the LAOTIE actual, which UnionResource$$SpdtFactory creates for that flavor.
 */
@SpdtActual(LAOTIE::class)
class LaotieResource : UnionResource {
    @ColorRes
    override fun mainBgColor(): Int {
        return R.color.main_bg_color_lt
    }

    @DrawableRes
    override fun personPageSelector(): Int {
        return R.drawable.mn_btn_yellow_person_page_selector
    }

    @ColorRes
    override fun personPageTextColor(): Int {
        return R.color.white
    }
}
