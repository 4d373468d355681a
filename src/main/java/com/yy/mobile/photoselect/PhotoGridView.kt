/*
 * Renders one cell of the photo grid: an image plus a check badge, inflated from a layout into
 * this view. An adapter passes in the holder with preBindData and the item with its position
 * through bindData. Both are stored so the click listeners set up in init can hand them to the
 * registered OnPhotoGridViewListener. bindData hands off to setImage, which either turns cell 0
 * into a camera tile or loads the picture with Glide, while the check-badge setters only forward
 * to CheckView.
 */
package com.yy.mobile.photoselect

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog

/**
 * <p> 相册 GridView Item 组合 View.
 */
class PhotoGridView : PhotoGridLayout {
	constructor(context: Context) : super(context) {
		init(context)
	}

	constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
		init(context)
	}

	companion object {
		const val TAG = "PhotoGridView"
	}


	private lateinit var mImgPhoto: ImageView
	private lateinit var mCheckView: CheckView
	private lateinit var mClRoot:ConstraintLayout
	private var mFirstImg: ImageView? = null
	private var mInfo: PhotoInfo? = null

	private var mListener: OnPhotoGridViewListener? = null
	private var mHolder: RecyclerView.ViewHolder? = null

	/**
	 * Called from both constructors. Inflating with attachToRoot true adds the content to this
	 * view, so the lookups below find children of the inflated layout. The clicks read mInfo and
	 * mHolder when they fire, so they always reflect the latest bind.
	 */
	private fun init(context: Context) {
		val view = LayoutInflater.from(context).inflate(R.layout.photo_grid_view_content, this, true)

		mImgPhoto = view.findViewById(R.id.img_photo)
		mCheckView = view.findViewById(R.id.check_view)
		mClRoot=view.findViewById(R.id.cl_root)
		mImgPhoto.setOnClickListener {
			MLog.info(TAG, "-- init mImgPhoto click")
			mListener?.onImageClicked(mImgPhoto, mInfo, mHolder)
		}

		mCheckView.setOnClickListener {
			mListener?.onCheckViewClicked(mCheckView, mInfo)
		}
	}

	/**
	 * The camera tile is chosen only when position is 0 and both image and thumb are null or
	 * empty. Any other case removes the overlay and loads a picture, so position 0 with an empty
	 * thumb but a set image still shows that image.
	 */
	private fun setImage(position: Int) {
		if (position == 0 && (mInfo?.image.isNullOrEmpty())&& mInfo?.thumb.isNullOrEmpty()) {
			//如果是第一个，并且图片为空时，用拍照背景图
			mClRoot.setBackgroundResource(R.drawable.bg_mobilelive_cover_take_pic)
			mImgPhoto.setImageResource(R.drawable.bg_mobilelive_cover_take_pic)
			// drop the overlay of an earlier bind so it is not stacked twice
			mFirstImg?.let { mClRoot.removeView(it) }
			mFirstImg = ImageView(context)
			val imgParam = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			mFirstImg?.setImageResource(R.drawable.bg_mobilelive_cover_image)
			imgParam.topToTop = mClRoot.id
			imgParam.bottomToBottom = mClRoot.id
			imgParam.leftToLeft = mClRoot.id
			imgParam.rightToRight = mClRoot.id
			mFirstImg?.layoutParams = imgParam
			mFirstImg?.id = 0
			mClRoot.addView(mFirstImg)
		} else {
			if (mFirstImg != null) {
				mClRoot.removeView(mFirstImg)
			}
			mInfo?.let {
				// Prefers the thumbnail: with thumb empty and image "a.jpg", "a.jpg" is loaded. If
				// mInfo is null, nothing is loaded and the ImageView keeps what it showed before.
				val url = if (FP.empty(it.thumb)) it.image else it.thumb
				Glide.with(context)
						.asBitmap()
						.apply(RequestOptions().centerCrop().placeholder(R.drawable.default_live_drawable))
						.load(url)
						.into(mImgPhoto)
			}
		}
	}

	fun preBindData(holder: RecyclerView.ViewHolder) {
		mHolder = holder
	}

	fun bindData(info: PhotoInfo?, position: Int) {
		mInfo = info
		setImage(position)
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden badge takes no layout space.
	 */
	fun setCheckViewVisible(visible: Boolean) {
		if (visible) {
			mCheckView.visibility = View.VISIBLE
		} else {
			mCheckView.visibility = View.GONE
		}
	}

	fun setCheckEnabled(enabled: Boolean) {
		mCheckView.setChecked(enabled)
	}

	fun setCheckNum(size: Int) {
		MLog.info(TAG, "size value is $size")
		mCheckView.setCheckNum(size)
	}

	fun setOnPhotoGridViewListener(listener: OnPhotoGridViewListener) {
		mListener = listener
	}


	interface OnPhotoGridViewListener {
		fun onImageClicked(imageView: ImageView, info: PhotoInfo?, holder: RecyclerView.ViewHolder?)
		fun onCheckViewClicked(checkView: CheckView, info: PhotoInfo?)
	}
}
