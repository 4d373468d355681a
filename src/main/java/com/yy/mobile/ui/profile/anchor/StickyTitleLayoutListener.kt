/*
 * Sets up the sticky header once the layout is measured. It removes itself, makes the sticky
 * offset equal to the title bar's height, and adds a scroll listener. Past a threshold that
 * listener shows a white bar with a title, and before it a transparent bar without one.
 */
package com.yy.mobile.ui.profile.anchor

import android.view.View
import android.view.ViewTreeObserver

import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.widget.SimpleTitleBar

import mobile.yy.com.nestedtouch.StickyNestedLayout

internal class StickyTitleLayoutListener(val fragment: New1PersonPageFragment) :  ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // The listener is removed first so it runs only once; otherwise each layout pass would add
        // another scroll listener.
        fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).viewTreeObserver.removeGlobalOnLayoutListener(this)
        fragment.view!!.findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).setStickyOffsetHeight(fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).height)
         var headViewHeight = fragment.view!!.findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).headViewHeight.toFloat()
        // The threshold is the head height minus the title bar height, e.g. 600 − 150 = 450, so at
        // scrollY 450 the bar turns white.
        headViewHeight -= fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).height

        fragment.view!!.findViewById<StickyNestedLayout>(R.id.mStickyNestedLayout).addOnScrollListener(object : StickyNestedLayout.OnScrollListener {
            override fun onScroll(view: StickyNestedLayout, scrollX: Int, scrollY: Int) {
                // Scroll events after detach are ignored, since fragment.resources throws when the
                // fragment isn't attached.
                if (!fragment.isAdded) {
                    return
                }
                if (scrollY >= headViewHeight) {
                    fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setBackgroundColor(fragment.resources.getColor(android.R.color.white))
                    fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).centerTitleTextView.visibility = View.VISIBLE
                    fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setTitlte(fragment.mNickName)
                } else {
                    fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setBackgroundColor(fragment.resources.getColor(android.R.color.transparent))
                    fragment.view!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).centerTitleTextView.visibility = View.GONE

                }
            }
        })
    }
}
