/*
 * Declares an empty interface marked SpdtExpect. Three SpdtActual classes in this package
 * implement it.
 */
package com.yy.mobile.ui.utils.share

import com.unionyy.mobile.spdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtShareAction
