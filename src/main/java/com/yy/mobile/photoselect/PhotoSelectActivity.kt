/*
 * Hosts the photo picker: it places PhotoSelectFragment in the container, wires the cancel and
 * back controls and reacts to adapter callbacks. Tapping a photo and taking one with the camera
 * both end in onEditCameraPhoto, which shows a PhotoEditController over a layout inflated from a
 * ViewStub. Camera results come back through onActivityResult, which rebuilds the file from the
 * name stored by saveCamCaptureName, while album-selector results are forwarded to the fragment.
 */
package com.yy.mobile.photoselect

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.annotation.RouteDoc
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivityKt
import com.yy.mobile.ui.utils.YYImageUtils
import com.yy.mobile.util.YYFileUtils
import com.yy.mobile.util.log.MLog

@RouteDoc(desc = "图片选择器", minVer = "meipai")
@Route(path = "/photos/photoSelectActivity", name = "图片选择")
class PhotoSelectActivity : BaseActivityKt(), PhotoSelectAdapter.OnItemChangedListener {


	companion object {
		const val TAG = "PhotoSelectActivity"
		const val CAMERA_PREFIX = "pic_"
		const val IMAGE_CAPTURE_REQUEST_CODE = 0
	}

	private var mFragment: Fragment?=null
	private var mCameraCapturingName: String = ""
	private var mEditPhotoController: PhotoEditController? = null
	private var mEditControllerView: View? = null
	private var mEditControllerSubView: ViewStub? = null


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_photo_select)
		initView()
		initClickListeners()
	}

	private fun initView() {
		mFragment = PhotoSelectFragment.getInstance()
		// commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
		// of the change possibly being lost on restore.
		supportFragmentManager.beginTransaction().replace(R.id.mContainer, mFragment!!, null).commitAllowingStateLoss()
		initEditPhotoUI()
	}

	private fun initClickListeners() {
		findViewById<TextView>(R.id.mTxtCancel).setOnClickListener {
			finish()
		}

		// 274: request code of the album selector
		findViewById<ImageView>(R.id.mImgBack).setOnClickListener {
			val intent=Intent(context, AlbumSelectorActivity::class.java)
			// The result for this code is not handled here but passed on to the fragment in
			// onActivityResult.
			startActivityForResult(intent, 274)

		}

		findViewById<TextView>(R.id.mTxtBack).setOnClickListener {
			val intent=Intent(context, AlbumSelectorActivity::class.java)
			startActivityForResult(intent, 274)
		}
	}

	/**
	 * <p>bind data event
	 * position 代表在数据集合中的索引，而非包括多加的类型index
	 */
	override fun onImageClick(info: PhotoInfo?, position: Int) {
		MLog.info(TAG, "-- onImageClick info = $info, pos = $position")
		// Only a non-null image path opens the editor, marked as not coming from the camera.
		info?.let {
			it.image?.let { image ->
				onEditCameraPhoto(image, false)
			}
		}
	}

	/**
	 * <p> 用户点击相机的回调结果
	 */
	override fun capturePicSelected() {
		MLog.info(TAG, "-- capturePicSelected")
		initEditPhotoController()
		mEditPhotoController?.takePhotoFromCamera()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The capture file is found by the name last passed to saveCamCaptureName, so that call
		// has to happen before the camera returns. A file that fails the image check is only
		// logged.
		if (resultCode == RESULT_OK && requestCode == IMAGE_CAPTURE_REQUEST_CODE) {
			val file = YYFileUtils.getTempFile(this, getCamCaptureName())
			MLog.info(TAG, "-- onActivityResult file = $file")
			if (YYImageUtils.isImage(file)) {
				val path = file.path
				MLog.info(TAG, "-- onActivityResult camera path to edit: $path")
				onEditCameraPhoto(path, true)
			} else {
				MLog.error(TAG, "-- onActivityResult file is not image")
			}
		} else if (resultCode == RESULT_OK && requestCode == 274) {
			mFragment?.onActivityResult(requestCode,resultCode,data)
		}
	}

	/**
	 * Creates the controller once and reuses it on later calls. Its cancel callback hides the edit
	 * overlay instead of closing the activity.
	 */
	private fun initEditPhotoController() {
		if (mEditPhotoController == null) {
			mEditPhotoController = PhotoEditController(this, object : PhotoEditController.CancelCallback {
				override fun onCancel() {
					mEditControllerView?.visibility = View.GONE
				}
			})
		}
	}

	private fun initEditPhotoUI() {
		MLog.info(TAG, "-- initEditPhotoUI")
		try {
			initEditPhotoController()

			// A ViewStub can be inflated only once, after which it leaves the hierarchy. A second
			// run therefore finds no stub, the view stays null and the !! below throws into the
			// catch.
			mEditControllerSubView = findViewById(R.id.other_content)
			mEditControllerSubView?.setLayoutResource(R.layout.cover_photo_edit)

			mEditControllerView = mEditControllerSubView?.inflate()
			mEditControllerView?.visibility = View.GONE
			mEditPhotoController?.initPhotoEditContentView(mEditControllerView!!, false)
		} catch (e: Throwable) {
			MLog.error(TAG, "-- initEditPhotoUI error msg: ${e.message}")
		}
	}


	/**
	 * Makes sure the controller and overlay exist, tells the controller the source and path, then
	 * shows the overlay. Any throwable is logged, and because showing is the last step, the
	 * overlay keeps its previous visibility.
	 */
	private fun onEditCameraPhoto(path: String, isFromCamera: Boolean) {
		MLog.info(TAG, "-- onEditCameraPhoto path = $path, isFromCamera = $isFromCamera")
		try {
			initEditPhotoController()
			if (mEditControllerView == null) {
				initEditPhotoUI()
			}
			mEditPhotoController?.setEditPhotoFrom(isFromCamera)
			mEditPhotoController?.onGetPhoto(path, isFromCamera)
			mEditControllerView?.visibility = View.VISIBLE
		} catch (e: Throwable) {
			MLog.error(TAG, "-- onEditCameraPhoto error msg: ${e.message}")
		}
	}

	fun saveCamCaptureName(name: String) {
		mCameraCapturingName = name
	}

	private fun getCamCaptureName(): String {
		return mCameraCapturingName
	}
}
