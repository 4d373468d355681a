/*
 * Feedback form that collects a message, a contact and picked pictures, then hands them to
 * FeedBackPresenter. The presenter is attached in onCreate and detached in onDestroy. The
 * add-picture view opens the take-photo route, and onActivityResult appends the returned paths and
 * lists them one per line. Submitting trims both texts and stops with a toast when the message is
 * empty.
 */
package com.yy.mobile.ui.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivity
import com.yy.mobile.ui.profile.takephoto.TakePhotoController
import com.yy.mobile.ui.utils.SingleToastUtil

class FeedBackActivity : BaseActivity() {
    companion object {
        const val TAG = "FeedBackActivity"
        const val REQUEST_PICTURE = 1001
    }

    private val mPresenter = FeedBackPresenter()
    private val mPictures = ArrayList<String>()
    private lateinit var mContent: EditText
    private lateinit var mContact: EditText
    private lateinit var mPictureList: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        mPresenter.attachView(this)
        mContent = findViewById(R.id.feedback_content)
        mContact = findViewById(R.id.feedback_contact)
        mPictureList = findViewById(R.id.feedback_pictures)
        findViewById<TextView>(R.id.feedback_add_picture).setOnClickListener {
            ARouter.getInstance().build("/Media/TakePhoto")
                .withInt("take_photo_method_key", 2)
                .withInt("act_style_key", 2)
                .navigation(this, REQUEST_PICTURE)
        }
        findViewById<TextView>(R.id.feedback_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        val content = mContent.text.toString().trim()
        if (content.isEmpty()) {
            SingleToastUtil.showToast(R.string.feedback_empty_tip)
            return
        }
        // A copy of the picture list is passed, so pictures added later do not change what was
        // submitted.
        mPresenter.submitFeedback(content, mContact.text.toString().trim(), ArrayList(mPictures))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val paths = data?.getStringArrayExtra(TakePhotoController.RESULT_PATHS)
        // Paths are added only for REQUEST_PICTURE with RESULT_OK and a non-null array; each
        // result appends to the list, so earlier pictures stay.
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && paths != null) {
            mPictures.addAll(paths)
            mPictureList.text = mPictures.joinToString("\n")
        }
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }
}
