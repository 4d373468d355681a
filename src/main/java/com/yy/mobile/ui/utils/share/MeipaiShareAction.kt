/*
 * Implements SpdtShareAction with no members and is marked SpdtActual with the imported marker
 * class.
 */
package com.yy.mobile.ui.utils.share

import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.unionyy.mobile.spdt.annotation.SpdtActual

@SpdtActual(MEIPAI::class)
class MeipaiShareAction : SpdtShareAction
