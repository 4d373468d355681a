/*
 * Hosts picture taking, gallery picking and photo editing, leaving the screen and what happens to
 * the chosen files to an IController chosen from the style value. onCreate reads settings from the
 * saved state or the intent extras, builds the controller, then either hands an edit path straight
 * to it or launches the camera or gallery through takePhoto. Results arrive in onActivityResult,
 * must pass validateImages, and reach the controller through handleResult. The style, the last
 * result and the camera file name are saved, so a recreated activity can replay the result and
 * find the camera's output file.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.YYImageUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.utils.dialog.OkDialogListener;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

@Route(path = "/Media/TakePhoto")
public class PictureTakerActivity extends BaseActivity {

    private static final String TAG = "PictureTakerActivity";
    /** 编辑图片的路径 */
    public static final String PHOTO_PATH = "edit_photo_path_key";

    private static final String RESULT_KEY = "result_path_key";

    public static final int RESULT_FAIL = 2;

    private static final String TAKE_TEMP = "picture_taker_temp.jpg";

    private static final String CAMERA_PREFIX = "picture_";

    public static final String TAKE_PHOTO_FILE_PATH = "take_photo_file_path";

    private IController mController;

    private String mPath;

    private int mStyle;

    /**
     * 0 means edit mPath and 1 means capture with the camera. 2 picks a single gallery image and 3
     * is the multi-pick branch of takePhoto.
     */
    private int mMethod;

    private int amount = 9;
    private int maxSize = Integer.MAX_VALUE;

    /**
     * The last paths handed to the controller, saved under RESULT_KEY so a recreated activity can
     * replay them.
     */
    private String[] mResultPath;

    /**
     * Names the camera output file inside the directory given by YYFileUtils.getTempFile. It is
     * saved across recreation because the camera result is matched to its file only by this name.
     */
    private String mCameraCapturingName;

    private ArrayList<String> mSelectedPaths;

    private String mFlagOfJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation only the saved state is read. This class saves just the style, the
        // result and the camera name, so mPath, amount, maxSize, the jump flag and the method fall
        // back to their defaults here. A null mPath then gives mMethod 2.
        Bundle bundle = null;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getIntent().getExtras();
        }
        mPath = bundle.getString(PHOTO_PATH);
        mStyle = bundle.getInt("act_style_key", 1);
        this.amount = bundle.getInt("params_picture_amount", 9);
        this.maxSize = bundle.getInt("params_picture_max_size", Integer.MAX_VALUE);
        this.mFlagOfJump = bundle.getString("params_picture_flag_of_jump", "");
        MLog.verbose(TAG,
                "janedoe : onCreate, savedInstanceState = " + savedInstanceState + ", mPath = " + mPath
                        + ", mStyle = " + mStyle);
        // A non-empty edit path forces method 0 and ignores any method extra.
        if (!StringUtils.isEmptyString(mPath)) {
            // just do edit
            mMethod = 0;
        } else {
            mMethod = bundle.getInt("take_photo_method_key", 2);
        }
        // 处理业务逻辑
        if (mStyle == 1 || mStyle == 2 || mStyle == 5) {
            // Styles 1, 2 and 5 get TakePhotoController, and within that set only style 1 asks for
            // compression. Every other style gets PhotoEditController, with portrait clipping
            // turned on only for style 4; for example, style 3 edits without clipping.
            boolean needCompress = (mStyle != 2) && (mStyle != 5);
            mController = new TakePhotoController(this, needCompress);
            mSelectedPaths = bundle.getStringArrayList("act_extra_key_selected");
        } else {
            PhotoEditController ctrl = new PhotoEditController(this);
            if (mStyle == 4) {
                ctrl.enableClipPortrait(true);
            }
            mController = ctrl;
        }
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(mController.getContentView());

        // Style 5 always built a TakePhotoController in the branch above, so these casts match the
        // controller's real type.
        if (mStyle == 5) {
            ((TakePhotoController) mController).setContentViewOkText("确认");
            ((TakePhotoController) mController).setContentViewTitle("确认图片");
        }

        // On restore, the saved result is replayed only if every path is still an image. Posting
        // it to the handler runs it after onCreate has returned. On a fresh start, edit mode sends
        // mPath to the controller directly, and every other method goes through takePhoto.
        if (savedInstanceState != null) { // onRestore
            final String[] result = savedInstanceState.getStringArray(RESULT_KEY);
            if (validateImages(result)) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result, mMethod);
                    }
                });
            }
            // Restoring the name lets a camera result that arrives after recreation find its file.
            mCameraCapturingName = savedInstanceState.getString(TAKE_PHOTO_FILE_PATH);
        } else if (mMethod == 0) {
            // For do edit photo
            mController.onResult(new String[] { mPath }, mMethod);
        } else {
            // Take or select photo
            takePhoto();
        }
    }

    @Override
    public void onBackPressed() {
        // The controller is told about the cancel before the default back handling finishes the
        // activity.
        mController.onCancel();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("act_style_key", mStyle);
        outState.putStringArray(RESULT_KEY, mResultPath);
        outState.putString(TAKE_PHOTO_FILE_PATH, mCameraCapturingName);
    }

    /**
     * Request codes 1, 2 and 3 match the camera, single pick and multi pick launches. Any result
     * other than RESULT_OK, missing data, or a path failing validateImages finishes the activity.
     * Otherwise the request code becomes the controller's method id; a camera shot, for example,
     * calls onResult(paths, 1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String[] path = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The camera file is used only if it holds an image. Otherwise path stays null and
                // the intent data is tried below.
                File tempFile = YYFileUtils.getTempFile(this, mCameraCapturingName);
                MLog.debug(TAG, "PictureTaskerAct.onActivityResult, file = " + tempFile);
                if (YYImageUtils.isImage(tempFile)) {
                    MLog.debug(TAG, "PictureTaskerAct.onActivityResult, file is image");
                    path = new String[] { tempFile.getPath() };
                }
            }
            // 拍照已得到图片时不再读取 data
            if (path == null) {
                if (requestCode == 3) { // 图集的多选
                    if (data != null) {
                        // Multi-pick results come back as a path list under
                        // "result_params_selected_paths".
                        ArrayList<String> selectedPaths = data.getStringArrayListExtra("result_params_selected_paths");
                        path = new String[selectedPaths.size()];
                        selectedPaths.toArray(path);
                    }
                } else {
                    if (data != null) {
                        Uri uri = data.getData();
                        MLog.debug("johndoe", "PictureTaskerAct.onActivityResult, uri = " + uri);
                        // Turns the picked content Uri into a file path so that every branch hands
                        // plain paths to the controller.
                        String filePath = YYFileUtils.getImageFilePathFromUri(this, uri);
                        path = new String[] { filePath };
                    }
                }
            }
        }
        if (path == null || !validateImages(path)) {
            finish();
        } else {
            handleResult(path, requestCode);
        }
    }

    /**
     * 方式拍照
     */
    public void takePhoto() {
        // Methods 0 and 1 both open the camera, 2 opens the gallery, and 3 goes to multi-pick. Any
        // other value starts nothing.
        if (mMethod == 1 || mMethod == 0) {
            takePhotoFromCamera();  //从摄像头拍摄照片
        } else if (mMethod == 2) {
            selectPhoto();         //选择图片
        }else if(mMethod == 3){
            selectMultiPhoto();   //多选图片
        }
    }

    /**
     * 拍照
     */
    private void takePhotoFromCamera() {
        // Without camera permission, selectCameraManager has already shown a dialog whose OK
        // finishes the activity, so nothing is launched.
        if (!selectCameraManager()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamped name is stored in the field before launch so that onActivityResult and
        // onSaveInstanceState can locate the file. Deleting any existing file means a leftover
        // can't pass the isImage check if the camera writes nothing.
        mCameraCapturingName = CAMERA_PREFIX + System.currentTimeMillis() + ".jpg";
        File out = YYFileUtils.getTempFile(this, mCameraCapturingName);
        out.delete();  //删除临时文件
        // The FileProvider Uri uses the app's provider authority. EXTRA_OUTPUT makes the camera
        // write the full image to that file, which is why the result is read from the file rather
        // than from data.
        Uri photoUri = FileProvider.getUriForFile(this,
                "com.yy.mobile.fileprovider",out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri );
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            // A failed launch is only logged, and the activity stays open with no result.
            MLog.error(TAG, "takePotoFromCamera fail, %s", e);
        }
    }

    private void selectMultiPhoto() {
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // When the pre-check blocks, the gallery is not opened and the user is asked by toast to
        // enable the background pop-up permission.
        if (preCheckBeforeSelectPhoto()) {
            SingleToastUtil.showToast("请到设置页打开\"后台弹出界面权限\"");
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        try {
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            MLog.error(TAG, "selectPhoto fail, %s", e);
        }
    }

    private boolean preCheckBeforeSelectPhoto() {
        // Blocks, by returning true, only when Build.MODEL matches this one model and
        // canBackgroundStart returns false. Every other device returns false.
        if ("Redmi Note 3".equals(Build.MODEL)) {
            if (!canBackgroundStart(this)) {
                MLog.info(TAG, "preCheckBeforeSelectPhoto: special devices = " + Build.MODEL);
                return true;
            }
        }
        return false;
    }

    private void handleResult(String[] result, int requestCode) {
        // Stored before forwarding so onSaveInstanceState always saves the result the controller
        // last received.
        mResultPath = result;
            mController.onResult(result, requestCode);
    }

    /**
     * 校验是否是有效的图片
     */
    private boolean validateImages(String[] images) {
        // A null or empty array fails. Otherwise the loop stops at the first path that isn't an
        // image, so a single bad path rejects the whole set.
        if (images == null || images.length == 0) {
            return false;
        } else {
            for (int i = 0; i < images.length; i++) {
                if (!YYImageUtils.isImage(images[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Fetched on first need in selectCameraManager and reused after that.
     */
    DialogLinkManager dialogManager;

    /**
     * 相机管理处于被禁止使用或者不存在的状态
     */

    public boolean selectCameraManager() {
        // Checks the CAMERA permission for this package through PackageManager. When it is not
        // granted, shows an OK dialog whose OK dismisses the dialog and finishes the activity,
        // then returns false.
        final PackageManager pm = this.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.CAMERA", getPackageName()));

        if (!permission) {
            if (dialogManager == null) {
                dialogManager = getDialogLinkManager();
            }
            dialogManager.showDialog(new OkDialog(getContext().getString(R.string.str_camera_manager_fail), false, false,
                    false, new OkDialogListener() {
                @Override
                public void onOk() {
                    dialogManager.dismissDialog();
                    finish();
                }
            }));
        }
        return permission;
    }

    /**
     * 状态栏处理
     */

    @Override
    protected boolean handleStatusBar() {
        // Paints the status bar black for this screen.
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.black)
                .init();
        return true;
    }

    /**
     * 处理状态栏的填充高度
     */
    @Override
    protected void configView() {
        // Grows the title view's height by the status bar height so its content clears the bar.
        // This assumes a RelativeLayout parent, since the cast throws otherwise, and does nothing
        // when there is no title view.
        View view = findViewById(R.id.title);
        if (view != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.height += ScreenUtil.getStatusBarHeight();
        }
    }

    /**
     * 通过反射调用 checkOpNoThrow 判断是否允许后台弹出界面
     */
    public static boolean canBackgroundStart(Context context) {
        // Calls the hidden checkOpNoThrow(op, uid, package) by reflection, passing the op code as
        // is. Returns true only for MODE_ALLOWED. Below KITKAT, or when reflection fails (which is
        // logged), it returns false, and preCheckBeforeSelectPhoto treats that as blocked.
        AppOpsManager ops = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                int op = 10021;
                Method method = ops.getClass().getMethod("checkOpNoThrow", new Class[] { int.class, int.class, String.class });

                Integer result = (Integer) method.invoke(ops, op, android.os.Process.myUid(), context.getPackageName());
                return result.intValue() == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                MLog.error(TAG, "not support", e);
            }
        }
        return false;
    }

    /**
     * 可操作选择的图片、文本等结果
     */
    public interface IController {

        /**
         * The returned contentView
         */
        View getContentView();

        /**
         * The selected photo's paths.
         *
         * @param paths
         */
        void onResult(String[] paths, int methodId);

        /**
         * Called when cancel the selection.
         */
        void onCancel();
    }
}
