/*
 * Test screen with two identical panels, each with sid, ssid and tpl text inputs plus start and
 * stop buttons. Start asks the channel-link core to join the channel, turns on video mixture in
 * the shared audience video manager and starts that panel's video view. Stop asks the same core to
 * leave the channel and stops the view. Both panels call the same core methods, and each starts a
 * view with a newly created WhateverVideoId. The lateinit views are bound in onViewCreated, which
 * must run before any button handler.
 */
package com.yy.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoManager
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoView
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.WhateverVideoId
import com.yymobile.core.CoreFactory
import com.yymobile.core.basechannel.IChannelLinkCore

@Route(path = "/test/live")
class LiveTestFragment : BaseFragmentKt() {

    /**
     * First panel's view and inputs; reading any of these before onViewCreated assigns them
     * throws.
     */
    private lateinit var mVideoView: AudienceVideoView
    private lateinit var mSid: TextView
    private lateinit var mSsid: TextView
    private lateinit var mTpl: TextView

    /**
     * Second panel's fields, bound the same way from ids ending in 2.
     */
    private lateinit var mVideoView2: AudienceVideoView
    private lateinit var mSid2: TextView
    private lateinit var mSsid2: TextView
    private lateinit var mTpl2: TextView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVideoView = view.findViewById(R.id.live_test_video_view1)
        mSid = view.findViewById(R.id.live_test_sid1)
        mSsid = view.findViewById(R.id.live_test_ssid1)
        mTpl = view.findViewById(R.id.live_test_tpl1)
        view.findViewById<Button>(R.id.live_test_start_bt1).setOnClickListener {
            // If sid or ssid does not parse as a Long, the click is ignored. For example, " 123 "
            // trims to 123, while "12a" or an empty field returns null and ends the handler. tpl
            // is passed trimmed and may be empty.
            startVideoView1(mSid.text.toString().trim().toLongOrNull() ?: return@setOnClickListener, mSsid.text.toString().trim().toLongOrNull() ?: return@setOnClickListener, mTpl.text.toString().trim())
        }
        view.findViewById<Button>(R.id.live_test_stop_bt1).setOnClickListener {
            stopVideoView1()
        }

        mVideoView2 = view.findViewById(R.id.live_test_video_view2)
        mSid2 = view.findViewById(R.id.live_test_sid2)
        mSsid2 = view.findViewById(R.id.live_test_ssid2)
        mTpl2 = view.findViewById(R.id.live_test_tpl2)
        view.findViewById<Button>(R.id.live_test_start_bt2).setOnClickListener {
            // Same parsing rules as the first panel, applied to the second panel's inputs.
            startVideoView2(mSid2.text.toString().trim().toLongOrNull() ?: return@setOnClickListener, mSsid2.text.toString().trim().toLongOrNull() ?: return@setOnClickListener, mTpl2.text.toString().trim())
        }
        view.findViewById<Button>(R.id.live_test_stop_bt2).setOnClickListener {
            stopVideoView2()
        }

    }


    private fun startVideoView1(sid: Long, ssid: Long, tpl: String) {
        // The join is requested before the view starts, and null is passed as the fourth argument.
        CoreFactory.getCore(IChannelLinkCore::class.java).joinChannel(sid, ssid, tpl, null)
        AudienceVideoManager.getInstance().setVideoNeedMixture(true)
        mVideoView.start(WhateverVideoId())
    }

    private fun stopVideoView1() {
        CoreFactory.getCore(IChannelLinkCore::class.java).leaveChannel()
        // The core is asked to leave the channel before the view is stopped, mirroring
        // startVideoView1's order in reverse.
        mVideoView.stop()
    }

    private fun startVideoView2(sid: Long, ssid: Long, tpl: String) {
        CoreFactory.getCore(IChannelLinkCore::class.java).joinChannel(sid, ssid, tpl, null)
        AudienceVideoManager.getInstance().setVideoNeedMixture(true)
        mVideoView2.start(WhateverVideoId())
    }

    private fun stopVideoView2() {
        CoreFactory.getCore(IChannelLinkCore::class.java).leaveChannel()
        // Unlike startVideoView2, this takes no inputs, so a stop is never skipped.
        mVideoView2.stop()
    }

}
