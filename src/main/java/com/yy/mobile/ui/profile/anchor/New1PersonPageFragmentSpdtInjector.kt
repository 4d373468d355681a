/*
 * Sets the fragment's resource field to a fresh instance from the UnionResource factory on each
 * inject call.
 */
package com.yy.mobile.ui.profile.anchor

import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.yy.mobile.union.`UnionResource$$SpdtFactory`

@SpdtKeep
internal class `New1PersonPageFragment$$SpdtInjector` {
	companion object {
		@JvmStatic
		fun inject(host: New1PersonPageFragment) {
			host.resource = `UnionResource$$SpdtFactory`().create()
		}
	}
}
