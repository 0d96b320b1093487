/*
 * Shows and edits one plan record: the launching intent supplies the mode and record, the views
 * are filled from it, and on save or back the views are copied back into the record and stored
 * through GreenDaoManager. Date and alarm come from a SublimePickerFragment whose callback writes
 * the formatted day into a text view, and the photo comes from the picture selector, whose
 * callback sets photoPath and loads it with Glide. onCreate must run getIntentExtra before
 * initView, which reads item and photoPath, and initMaxInterstitial before onResume, which reads
 * maxInterstitialHelper.
 */
package com.seltevan.planner

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureCustomCameraActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.seltevan.planner.databinding.ActivityTodoDetailBinding
import com.seltevan.planner.fragment.SublimePickerFragment
import com.seltevan.planner.greendao.GreenDaoManager
import com.seltevan.planner.greendao.PlanRecord
import utils.ImageEngine
import utils.SdkKeyProvider
import app.storage.StarStore
import com.seltevan.planner.App.AppContextHolder
import ads.MaxInterstitialHelper
import device.DeviceUtils
import listener.OnResultCallback
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar

class TodoDetailActivity : AppCompatActivity() {

	/**
	 * Intent keys and mode values shared with the launching code; MODE_CREATE is also the default
	 * when no mode extra is present.
	 */
	companion object {
		const val OPEN_INTENT_MODE = "mode"
		const val OPEN_INTENT_HISTORY = "edit"
		const val MODE_CREATE = 0
		const val MODE_EDIT = 1
	}

	/**
	 * Assigned in initMaxInterstitial during onCreate; onResume reads it, so a read before
	 * onCreate would throw UninitializedPropertyAccessException.
	 */
	lateinit var maxInterstitialHelper: MaxInterstitialHelper

	var mode: Int = 0

	private lateinit var binding: ActivityTodoDetailBinding

	/**
	 * Empty means no photo; onPhotoClicked uses that to decide whether to charge stars, and
	 * collectItem copies it into item.
	 */
	var photoPath: String = ""
	/**
	 * Holds the record being edited; views are the working copy and the record only gets their
	 * values in collectItem.
	 */
	lateinit var item: PlanRecord

	// 记录是否已经完成广告的播放
	var isAdShowed: Boolean = false

	@Suppress("DEPRECATION")
	private fun getIntentExtra() {
		// A launch without the mode extra creates a new record.
		mode = intent.getIntExtra(OPEN_INTENT_MODE, MODE_CREATE)
		if (mode == MODE_CREATE) {
			item = PlanRecord()
		} else {
			// Any mode other than MODE_CREATE is treated as an edit, and a missing parcel falls
			// back to a fresh PlanRecord.
			item = intent.getParcelableExtra<PlanRecord>(OPEN_INTENT_HISTORY) ?: PlanRecord()
			// The !! makes a null photoPath throw NullPointerException here.
			photoPath = item.photoPath!!
		}
	}

	private fun initView() {
		// Only here: ticking done restyles the title and must keep what was typed.
		binding.todoPlanTitle.setText(item.title)
		updateTitleUI()
		updateDateUI()

		binding.cbComplete.isChecked = item.isComplete
		// A click listener reads isChecked after the toggle, so item.isComplete is updated before
		// updateTitleUI restyles the title.
		binding.cbComplete.setOnClickListener {
			item.isComplete = binding.cbComplete.isChecked
			updateTitleUI()
		}
		binding.cbStar.isChecked = item.isStar
		binding.cbStar.setOnClickListener(::onStarClicked)
		binding.selectDateDelete.setOnClickListener(::onClearDateClicked)
		binding.selectAlarmDelete.setOnClickListener(::onClearAlarmClicked)
		binding.noteEditText.setText(item.note)
		binding.noteCardView.setOnClickListener(::onNoteCardClicked)
		// The picker opens on today, with start and end both set to today and range picking off.
		binding.selectDateArea.setOnClickListener {
			val c: Calendar = Calendar.getInstance()

			val year = c.get(Calendar.YEAR)
			val monthOfYear = c.get(Calendar.MONTH)
			val dayOfMonth = c.get(Calendar.DAY_OF_MONTH)

			val sublimePickerFragment = SublimePickerFragment()
			val bundle = Bundle()
			val options = SublimeOptions()
			options.canPickDateRange = false
			options.displayOptions = 1
			options.startYear = year
			options.startMonth = monthOfYear
			options.startDayOfMonth = dayOfMonth
			options.endYear = year
			options.endMonth = monthOfYear
			options.endDayOfMonth = dayOfMonth
			bundle.putParcelable("SUBLIME_OPTIONS", options)
			sublimePickerFragment.arguments = bundle
			sublimePickerFragment.isCancelable = true
			sublimePickerFragment.setCallback(object : SublimePickerFragment.SelectionCallback {
				override fun onCancel() {

				}

				override fun onDateSelected(
					selectedDate: SelectedDate?
				) {
					// A null selection changes nothing; only the text and colour change here, and
					// item.endDate is set later by collectItem.
					selectedDate?.let {
						binding.selectDateText.setTextColor(
							resources.getColor(2131099961)
						)
						binding.selectDateText.text = AppContextHolder.formatDate(it.firstDate)
					}
				}
			})
			sublimePickerFragment.show(supportFragmentManager, "date_picker")
		}
		binding.selectAlarmArea.setOnClickListener(::onAlarmAreaClicked)
		binding.addPlanPhoto.setOnClickListener(::onPhotoClicked)
		binding.ivSave.setOnClickListener(::onSaveClicked)

		// Only a record that already had a photo path loads it; a new record keeps the layout's
		// default image.
		if (photoPath.isNotEmpty()) {
			Glide.with(this).asDrawable().load(photoPath).into(binding.addPlanPhoto)
		}
	}

	/**
	 * Recomputed on every photo click from whether a photo is already set.
	 */
	var costStars = true
	private fun onPhotoClicked(view: View) {
		// Picking a photo costs 50 stars only when none is set yet; replacing one is free. With 80
		// stars and no photo, 30 are saved and the gallery opens; with 40, only the toast is
		// shown.
		costStars = photoPath.isEmpty()
		if (costStars) {
			// The count is read twice, first through this activity and then through the app
			// context, and the deduction happens only if the second read still shows at least 50.
			// Stars are taken before the gallery opens, so cancelling the gallery does not return
			// them.
			val stars = StarStore.getStars(this, 200) as Int
			if (stars >= 50) {
				// 添加照片需要消耗50颗星星
				val context = AppContextHolder.getAppContext()
				val current = StarStore.getStars(context, 200) as Int
				if (current >= 50) {
					StarStore.saveStars(context, current - 50)
				}
				showGallery()
			} else {
				Toast.makeText(AppContextHolder.getAppContext(), "No enough coins", Toast.LENGTH_SHORT).show()
			}
		} else {
			showGallery()
		}
	}

	// 以单选模式打开相册
	private fun showGallery() {
		// The fragment reference is always empty, so the start branch below always goes through
		// the activity.
		val target = WeakReference<Activity>(this)
		val fragment = WeakReference<Fragment>(null)
		// Settings are written onto the shared singleton config, so values left by an earlier use
		// of the selector are replaced here.
		val config = PictureSelectionConfig.InstanceHolder.INSTANCE
		config.chooseMode = 1
		config.camera = false
		config.themeStyleId = com.luck.picture.lib.R.style.picture_default_style
		config.selectionMode = 2
		config.maxSelectNum = 9
		config.minSelectNum = 0
		config.maxVideoSelectNum = 1
		config.minVideoSelectNum = 0
		config.videoQuality = 1
		config.language = -1
		config.cropCompressQuality = 90
		config.videoMaxSecond = 0
		config.videoMinSecond = 0
		config.filterFileSize = 0.0f
		config.filterMaxFileSize = 0L
		config.filterMinFileSize = 1024L
		config.recordVideoSecond = 60
		config.recordVideoMinSecond = 0
		config.compressQuality = 80
		config.imageSpanCount = 4
		config.isCompress = false
		config.isOriginalControl = false
		config.aspect_ratio_x = 0
		config.aspect_ratio_y = 0
		config.cropWidth = 0
		config.cropHeight = 0
		config.isCameraAroundState = false
		config.isWithVideoImage = false
		config.isAndroidQTransform = false
		config.isCamera = true
		config.isGif = false
		config.isWebp = true
		config.isBmp = true
		config.focusAlpha = false
		config.isCheckOriginalImage = false
		config.isSingleDirectReturn = false
		config.enablePreview = true
		config.enPreviewVideo = true
		config.enablePreviewAudio = true
		config.checkNumMode = false
		config.isNotPreviewDownload = false
		config.openClickSound = false
		config.isFallbackVersion = false
		config.isFallbackVersion2 = true
		config.isFallbackVersion3 = true
		config.enableCrop = false
		config.isWeChatStyle = false
		config.isUseCustomCamera = false
		config.isMultipleSkipCrop = true
		config.isMultipleRecyclerAnimation = true
		config.freeStyleCropEnabled = false
		config.isDragCenter = false
		config.circleDimmedLayer = false
		config.showCropFrame = true
		config.showCropGrid = true
		config.hideBottomControls = true
		config.rotateEnabled = true
		config.scaleEnabled = true
		config.previewEggs = false
		config.returnEmpty = false
		config.synOrAsy = true
		config.zoomAnim = true
		config.circleDimmedColor = 0
		config.circleDimmedBorderColor = 0
		config.circleStrokeWidth = 1
		config.isDragFrame = true
		config.compressSavePath = ""
		config.suffixType = ""
		config.cameraImageFormat = ""
		config.cameraVideoFormat = ""
		config.cameraAudioFormat = ""
		config.cameraFileName = ""
		config.specifiedFormat = ""
		config.renameCompressFileName = ""
		config.renameCropFileName = ""
		config.selectionMedias = ArrayList()
		config.titleBarBackgroundColor = 0
		config.pictureStatusBarColor = 0
		config.cropTitleBarBackgroundColor = 0
		config.cropStatusBarColorPrimaryDark = 0
		config.cropTitleColor = 0
		config.upResId = 0
		config.downResId = 0
		config.isChangeStatusBarFontColor = false
		config.isOpenStyleNumComplete = false
		config.isOpenStyleCheckNumMode = false
		config.outPutCameraPath = ""
		config.sizeMultiplier = 0.5f
		config.overrideWidth = 0
		config.overrideHeight = 0
		config.originalPath = ""
		config.cameraPath = ""
		config.cameraMimeType = -1
		config.pageSize = 60
		config.isPageStrategy = true
		config.isFilterInvalidFile = false
		config.isMaxSelectEnabledMask = false
		config.animationMode = -1
		config.isAutomaticTitleRecyclerTop = true
		config.isCallbackMode = false
		config.isAndroidQChangeWH = true
		config.isAndroidQChangeVideoWH = false
		config.isQuickCapture = true
		config.isCameraRotateImage = true
		config.isAutoRotating = true
		config.isSyncCover = !DeviceUtils.isNewerSdk()
		config.cropCompressFormat = ""
		config.isAutoScalePreviewImage = true
		config.freeStyleCropMode = -1
		config.isEditorImage = false
		config.isDisplayOriginalSize = true
		// Several fields are assigned again after this point; these later values, such as
		// selectionMode 1 and chooseMode 1, are the ones the picker reads.
		config.chooseMode = 1
		// Double-checked creation: the null check is repeated inside the lock so two threads
		// cannot both create an ImageEngine.
		if (ImageEngine.instance == null) {
			synchronized(ImageEngine::class.java) {
				if (ImageEngine.instance == null) {
					ImageEngine.instance = ImageEngine()
				}
			}
		}
		val engine = ImageEngine.instance
		// Identity comparison; the static engine is replaced only when it is a different object.
		if (PictureSelectionConfig.imageEngine !== engine) {
			PictureSelectionConfig.imageEngine = engine
		}
		config.enableCrop = false
		config.isWeChatStyle = false
		config.imageSpanCount = 4
		config.isGif = false
		config.selectionMode = 1

		val callback = object : OnResultCallback<LocalMedia?> {
			override fun onCancel() {
			}
			override fun onResult(result: MutableList<LocalMedia?>?) {
				// Only the first picked item is used; a null list throws at the !!, and an empty
				// one throws IndexOutOfBoundsException.
				Log.d("lucky", "androidQToPath 获取选择图片数据成功----》: " + result!![0]?.androidQToPath)

				Log.d("lucky", "path 获取选择图片数据成功----》: " + result.get(0)?.path)

				Log.d("lucky", "originalPath 获取选择图片数据成功----》: " + result.get(0)?.originalPath)

				// The new path lives only in photoPath until collectItem runs, so leaving without
				// a successful save drops it.
				val path = result.get(0)?.path!!
				photoPath = path
				Glide.with(this@TodoDetailActivity).asDrawable().load(path)
					.into(binding.addPlanPhoto)
			}
		}

		// A rapid repeat tap does nothing, so the selector is not started twice.
		if (!com.luck.picture.lib.CommonUtils.isFastDoubleClick()) {
			val activity = target.get()
			if (activity != null) {
				PictureSelectionConfig.listener = WeakReference(callback).get()
				config.isCallbackMode = true
				// With camera and isWeChatStyle both false above, this picks
				// PictureSelectorActivity.
				val galleryIntent = if (config.camera && config.isUseCustomCamera) {
					Intent(activity, PictureCustomCameraActivity::class.java)
				} else {
					Intent(
						activity,
						if (config.camera) PictureSelectorCameraEmptyActivity::class.java
						else if (config.isWeChatStyle) PictureSelectorWeChatStyleActivity::class.java
						else PictureSelectorActivity::class.java
					)
				}
				val hostFragment = fragment.get()
				if (hostFragment != null) {
					hostFragment.startActivity(galleryIntent)
				} else {
					activity.startActivity(galleryIntent)
				}
				activity.overridePendingTransition(
					PictureSelectionConfig.windowAnimationStyle.activityEnterAnimation,
					com.luck.picture.lib.R.anim.picture_anim_fade_in
				)
			}
		}
	}

	private fun onSaveClicked(view: View) {
		// Title, date and alarm text must all be non-empty; a hint alone does not count.
		if (binding.todoPlanTitle.text.toString().isEmpty() ||
			binding.selectDateText.text.toString().isEmpty() ||
			binding.selectAlarmText.text.toString().isEmpty()) {
			Toast.makeText(this, "Plan title & date are necessary!", Toast.LENGTH_SHORT).show()
		} else {
			// 结果
			val data = Intent()
			// collectItem must come first so the stored record carries the current view values;
			// the result intent is empty, so the caller gets only RESULT_OK.
			collectItem()
			GreenDaoManager.getInstance().addOrUpdatePlanRecord(item)
			setResult(RESULT_OK, data)
			finish()
		}
	}

	/**
	 * An empty date or alarm shows a placeholder hint in a separate colour; the text stays empty,
	 * so save and back still find it unset.
	 */
	private fun updateDateUI() {
		if (item.endDate.isNullOrEmpty()) {
			binding.selectDateText.hint = getString(2131886423)
			binding.selectDateText.setHintTextColor(resources.getColor(2131099713))
		} else {
			binding.selectDateText.text = item.endDate
			binding.selectDateText.setTextColor(resources.getColor(2131099961))
		}

		if (item.alarm.isNullOrEmpty()) {
			binding.selectAlarmText.hint = getString(2131886419)
			binding.selectAlarmText.setHintTextColor(resources.getColor(2131099713))
		} else {
			binding.selectAlarmText.text = item.alarm
			binding.selectAlarmText.setTextColor(resources.getColor(2131099961))
		}
	}

	/**
	 * Colour and strike-through follow item.isComplete; the flag is set with or and cleared with
	 * and of its inverse, leaving other paint flags untouched.
	 */
	private fun updateTitleUI() {
		if (item.isComplete) {
			binding.todoPlanTitle.setTextColor(resources.getColor(2131099791))
			binding.todoPlanTitle.paintFlags = binding.todoPlanTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
		} else {
			binding.todoPlanTitle.setTextColor(resources.getColor(2131099713))
			binding.todoPlanTitle.paintFlags = binding.todoPlanTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
		}
	}

	/**
	 * Copies every field from the views into item; createTime is overwritten with the current time
	 * on each save, so for an edited record it holds the last edit time.
	 */
	private fun collectItem() {
		item.title = binding.todoPlanTitle.text.toString()
		item.isComplete = binding.cbComplete.isChecked
		item.isStar = binding.cbStar.isChecked
		item.note = binding.noteEditText.text.toString()
		item.endDate = binding.selectDateText.text.toString()
		item.alarm = binding.selectAlarmText.text.toString()
		// 最后编辑时间
		item.createTime = AppContextHolder.formatDate(Calendar.getInstance())

		item.photoPath = photoPath
	}

	// 选择收藏
	private fun onStarClicked(view: View) {
		item.isStar = binding.cbStar.isChecked
	}

	// 清理time区域
	private fun onClearDateClicked(view: View) {
		// Only the text is cleared; item.endDate keeps its old value until collectItem, and the
		// empty text now blocks save and makes back return RESULT_CANCELED.
		binding.selectDateText.text = ""
	}

	// 清理铃曲
	private fun onClearAlarmClicked(view: View) {
		// Same as the date clear: the empty alarm text makes save refuse and back cancel.
		binding.selectAlarmText.text = ""
	}

	/**
	 * Uses the same options as the date picker but writes the selection's first date into the
	 * alarm text under its own fragment tag, and unlike the date callback it leaves the text
	 * colour unchanged.
	 */
	private fun onAlarmAreaClicked(view: View) {
		val c: Calendar = Calendar.getInstance()

		val year = c.get(Calendar.YEAR)
		val monthOfYear = c.get(Calendar.MONTH)
		val dayOfMonth = c.get(Calendar.DAY_OF_MONTH)

		val sublimePickerFragment = SublimePickerFragment()
		val bundle = Bundle()
		val options = SublimeOptions()
		options.canPickDateRange = false
		options.displayOptions = 1
		options.startYear = year
		options.startMonth = monthOfYear
		options.startDayOfMonth = dayOfMonth
		options.endYear = year
		options.endMonth = monthOfYear
		options.endDayOfMonth = dayOfMonth
		bundle.putParcelable("SUBLIME_OPTIONS", options)
		sublimePickerFragment.arguments = bundle
		sublimePickerFragment.isCancelable = true
		sublimePickerFragment.setCallback(object : SublimePickerFragment.SelectionCallback {
			override fun onCancel() {

			}

			override fun onDateSelected(
				selectedDate: SelectedDate?
			) {
				selectedDate?.let {
					binding.selectAlarmText.text =
						AppContextHolder.formatDate(it.firstDate)
				}
			}
		})
		sublimePickerFragment.show(supportFragmentManager, "date_time_picker")
	}

	/**
	 * The note field becomes focusable only after the card is tapped; focus is requested before
	 * showSoftInput so the keyboard attaches to it.
	 */
	private fun onNoteCardClicked(view: View) {
		binding.noteEditText.isFocusable = true
		binding.noteEditText.isFocusableInTouchMode = true
		binding.noteEditText.requestFocus();
		val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
		imm.showSoftInput(binding.noteEditText, 0)
	}

	// 初始化interstitial广告
	fun initMaxInterstitial() {
		// The SDK key is obtained from SdkKeyProvider using the app id string, while the
		// interstitial id is read from a second string resource.
		val keyTagId = R.string.max_app_id
		val localKeyTagId = 2131886279
		val sdkKey = SdkKeyProvider.getSdkKey(this, getString(keyTagId))
		val sdkSetting = AppLovinSdkSettings(this)
		val instance = AppLovinSdk.getInstance(sdkKey, sdkSetting, this)
		instance.setMediationProvider("max")

		val interstitialId = getString(localKeyTagId)
		// The helper is a static singleton: only the first activity to reach here constructs it
		// with itself, and later activities reuse that same helper.
		if (MaxInterstitialHelper.instance == null) {
			MaxInterstitialHelper.instance = MaxInterstitialHelper(interstitialId, instance, this)
		}
		maxInterstitialHelper = MaxInterstitialHelper.instance!!
	}

	/**
	 * Mirrors onSaveClicked: when title, date or alarm is empty the result is RESULT_CANCELED and
	 * nothing is stored; otherwise the record is collected, stored and RESULT_OK set before super
	 * finishes the activity.
	 */
	override fun onBackPressed() {
		val title = binding.todoPlanTitle.text.toString().isNotEmpty()
		val date = binding.selectDateText.text.toString().isNotEmpty()
		val alarm = binding.selectAlarmText.text.toString().isNotEmpty()
		if (!title || !date || !alarm) {
			setResult(Activity.RESULT_CANCELED)
		} else {
			val data = Intent()
			collectItem()
			GreenDaoManager.getInstance().addOrUpdatePlanRecord(item)
			setResult(RESULT_OK, data)
		}
		super.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityTodoDetailBinding.inflate(layoutInflater)
		setContentView(binding.root)

		getIntentExtra()
		initView()

		// Runs after initView and before the first onResume, which needs maxInterstitialHelper
		// assigned.
		initMaxInterstitial()
	}

	// 在onResume的时候完成广告的播放
	override fun onResume() {
		super.onResume()

		// 如果广告是ready的则播放广告
		if (!isAdShowed) {
			val ad = maxInterstitialHelper.ad
			if (ad != null && ad.isReady) {
				val helper = maxInterstitialHelper
				// The callback is replaced on each attempt, so the shared helper reports closes to
				// this activity.
				helper.onAdFinishedCallback = object : kotlinx.coroutines.scheduling.FullScreenAdCallback() {
					override fun onAdClosed() {
						isAdShowed = true
						Log.d("lucky", "maxInterstitialHelper onAdFinished")
					}
				}
				if (helper.activity == null) {
					Log.e("luck", "加载InterstitialHelper失败。")
				} else {
					val readyAd = helper.ad
					// Readiness is checked again on the helper's ad right before showAd.
					if (readyAd != null && readyAd.isReady) {
						readyAd.showAd()
					}
				}
			}
		}
	}
}
