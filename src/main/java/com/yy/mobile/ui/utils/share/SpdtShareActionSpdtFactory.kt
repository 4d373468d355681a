/*
 * Chooses the share action for the current build flavor by matching the class of the flavor
 * object.
 */
package com.yy.mobile.ui.utils.share

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.SpdtExpectToActualFactory
import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.XIAOMI

@SpdtKeep
class `SpdtShareAction$$SpdtFactory` : SpdtExpectToActualFactory<SpdtShareAction> {
    override fun create(): SpdtShareAction? {
        // Any flavor other than MEIPAI or XIAOMI gets DefaultShareAction, so this never returns
        // null.
        return when (Spdt.currentFlavor().javaClass) {
            MEIPAI::class.java -> MeipaiShareAction()
            XIAOMI::class.java -> XiaomiShareAction()
            else -> DefaultShareAction()
        }
    }
}
