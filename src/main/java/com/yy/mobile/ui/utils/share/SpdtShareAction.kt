package com.yy.mobile.ui.utils.share

import com.unionyy.mobile.spdt.annotation.SpdtExpect

/**
 * The share action of the current flavor, made by `SpdtShareAction$$SpdtFactory`.
 */
@SpdtExpect
interface SpdtShareAction
