/*
 * Builds the UnionResource for the current flavor by matching the class of the flavor object.
 */
package com.yy.mobile.union

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.SpdtExpectToActualFactory
import com.unionyy.mobile.spdt.annotation.LAOTIE
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.XIAOMI

@SpdtKeep
class `UnionResource$$SpdtFactory` : SpdtExpectToActualFactory<UnionResource> {
    override fun create(): UnionResource? {
        // Only XIAOMI and LAOTIE have implementations; any other flavor gets null, so callers must
        // handle a missing resource set.
        return when (Spdt.currentFlavor().javaClass) {
            XIAOMI::class.java -> MIResource()
            LAOTIE::class.java -> LaotieResource()
            else -> null
        }
    }
}
