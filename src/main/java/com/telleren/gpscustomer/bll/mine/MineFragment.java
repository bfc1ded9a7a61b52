/*
 * Shows the profile screen. It shows the user's info, has entries for the car manager, messages,
 * feedback and settings, and lets the user change the avatar. The camera, the gallery picker and
 * the cropper all use one temp file, tempIcon.jpg under AppConfig.IMAGE_DIR. Camera flow:
 * permission, capture into that file, square crop in place, upload. Gallery flow: the Boxing
 * picker crops into the same file, and only then is it uploaded. onActivityResult tells the steps
 * apart by request code and hands the finished file to MinePresenter. MinePresenter also pushes
 * user info updates back.
 */
package com.telleren.gpscustomer.bll.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.lifecycle.fragment.RxLoadingFragment;
import com.telleren.appbase.model.LoginBean;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.StatusBarUtil;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.util.image.BoxingCropLoader;
import com.telleren.appbase.util.image.BoxingImageLoader;
import com.telleren.appbase.image.ImageLoader;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.bll.carManager.CarManagerActivity;
import com.telleren.gpscustomer.bll.feedback.FeedbackActivity;
import com.telleren.gpscustomer.bll.message.MessageListActivity;
import com.telleren.gpscustomer.bll.setting.SettingActivity;
import com.telleren.gpscustomer.databinding.MineFragmentBinding;
import com.telleren.gpscustomer.widget.BottomPopFragment;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的
 */
public class MineFragment extends RxLoadingFragment implements MineContract.MineViewContract, EasyPermissions.PermissionCallbacks
{
    /**
     * The request codes must stay distinct. onActivityResult picks the next step by code alone,
     * and 400 tags the camera permission request.
     */
    public static final int REQUEST_TAKE_PHOTO = 200;
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_CROP = 300;
    public static final int REQUEST_CAMERA_PERMISSION = 400;

    private MineFragmentBinding binding;
    private MinePresenter presenter;

    public static MineFragment newInstance()
    {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The Boxing image loader and crop loader are set here, before the avatar picker can be
        // opened. They are set again each time the view is created.
        BoxingImageLoader imageLoader = new BoxingImageLoader();//图片加载器
        BoxingMediaLoader.getInstance().init(imageLoader); //设置图片加载器

        BoxingCropLoader cropImageLoader = new BoxingCropLoader();//图片裁剪加载器
        BoxingCrop.getInstance().init(cropImageLoader);//设置图片裁剪加载器
        presenter = new MinePresenter(this);
        // start subscribes to user info refresh events until the view is destroyed, so it must run
        // after the presenter is created in this view.
        presenter.start();
        initViews();
    }

    private void initViews()
    {
        //适配刘海屏和全面屏的statusBar
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
            binding.rlTitle.setPaddingRelative(0, statusBarHeight, 0, 0);
        }

        binding.rlCarManager.setOnClickListener(v -> CarManagerActivity.start(getContext()));

        binding.ivMessage.setOnClickListener(v ->
        {
            // Passes a null message type, so the list request goes out with no type filter and
            // titled "通知".
            MessageListActivity.start(getContext(), null, "通知");
        });
        binding.rlFeedback.setOnClickListener(v -> FeedbackActivity.launch(getContext()));
        binding.rlSetting.setOnClickListener(v -> SettingActivity.start(getContext()));

        binding.ivHeadPortrait.setOnClickListener(v ->
        {
            BottomPopFragment.show(getChildFragmentManager(),
                    Arrays.asList("拍照", "相册"),
                    (itemView, text, position) ->
                    {
                        // Position matches the option list: 0 is the camera, 1 is the gallery.
                        switch (position)
                        {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                pickImage(AppConfig.IMAGE_DIR);
                                break;
                        }
                    }
            );
        });

        // Only a logged-in session has user info to bind and an avatar to load.
        if (RequestSigner.isLoggedIn())
        {
            binding.setUser(RequestSigner.getUserInfo());
            ImageLoader.load(getActivity(), RequestSigner.getUserInfo().getUserHead(), binding.ivHeadPortrait, ImageLoader.TYPE_ICON);
            Logger.d(RequestSigner.getUserInfo());
        }
    }


    private void takePhoto()
    {
        // Without the camera permission, a rationale dialog is shown first. Capture then starts
        // from onPermissionsGranted.
        if (EasyPermissions.hasPermissions(Objects.requireNonNull(getContext()), Manifest.permission.CAMERA))
        {
            captureImage(AppConfig.IMAGE_DIR);
        } else
        {
            showCameraPermissionRationale();
        }
    }

    private void showCameraPermissionRationale()
    {
        // Not cancelable, so the dialog closes only through its button, which starts the system
        // permission request.
        new AlertDialog.Builder(getContext())
                .setTitle("应用权限申请提示")
                .setMessage("应用需要访问你的相机来拍照")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> EasyPermissions.requestPermissions(this, "需要访问你的相机来拍照，请在“系统设置”或授权对话框中允许“使用相机”权限。", REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Every flow below works on the same temp file.
        if (resultCode == Activity.RESULT_OK)
        {
            File image = new File(AppConfig.IMAGE_DIR + "/tempIcon.jpg");
            switch (requestCode)
            {
                case REQUEST_PICK_IMAGE:
                    // The picker runs in single-image mode, so only the first result is used.
                    ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    BaseMedia media = null;
                    if (medias != null)
                        media = medias.get(0);
                    if (media instanceof ImageMedia)
                    {
                        String imagePath = ((ImageMedia) media).getPath();
                        // Uploads only when the picker returned the crop destination set in
                        // pickImage. Any other path, such as an uncropped image, is skipped.
                        if (image.getAbsolutePath().equals(imagePath))
                        {
                            presenter.uploadAvatar(image);
                        }
                    }
                    break;
                case REQUEST_TAKE_PHOTO:
                    //将该图片截取成一个正方形
                    cropImage(image);
                    break;
                case REQUEST_CROP:
                    presenter.uploadAvatar(image);
                    break;

            }
        }
    }

    private void captureImage(String rootDir)
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {

            File head = new File(rootDir);
            // Starts as true, so a directory that already exists counts as success. Only a failed
            // mkdirs stops the capture.
            boolean mkdir = true;
            if (!head.exists())
            {
                mkdir = head.mkdirs();

            }

            if (!mkdir)
            {
                Logger.d("图片目录创建失败");
                return;
            }
            Uri contentUri;
            boolean isNeedFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            File imageFile = new File(rootDir + "/tempIcon.jpg");

            if (isNeedFileProvider)
            {
                String authority = getContext().getPackageName() + ".fileprovider";
                contentUri = FileProvider.getUriForFile(Objects.requireNonNull(getContext()), authority, imageFile);
            } else
            {
                contentUri = Uri.fromFile(imageFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full image to this URI instead of returning a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else
        {
            ToastUtils.showShort("sd卡未挂载或不可用");
        }
    }

    /**
     * 选择图片
     *
     * @param rootDir 图片目录
     */
    private void pickImage(String rootDir)
    {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            ToastUtils.showShort("sd卡未挂载或不可用");
            return;
        }
        File head = new File(rootDir);
        boolean mkdir = true;
        if (!head.exists())
        {
            mkdir = head.mkdirs();
        }

        if (!mkdir)
        {
            Logger.d("图片目录创建失败");
            return;
        }
        // The crop destination is the shared temp file, which onActivityResult compares against
        // the returned path.
        Uri build = Uri.fromFile(new File(rootDir, "tempIcon.jpg"));
        Logger.d(build.toString());

        BoxingConfig singleHeadImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(build));// 裁剪功能，需要显式的设置对裁剪的参数（可选）
        Boxing.of(singleHeadImgConfig)
                .withIntent(getContext(), BoxingActivity.class)
                .start(this, REQUEST_PICK_IMAGE);
    }

    private void cropImage(File oldIcon)
    {
        Uri destination = Uri.fromFile(oldIcon);
        // Source and destination are the same URI, so the crop replaces the photo in place. The
        // result is square and at most 800 by 800.
        UCrop.of(destination, destination)
                .withAspectRatio(1, 1)//比例
                .withMaxResultSize(800, 800)
                .start(Objects.requireNonNull(getContext()), this, REQUEST_CROP);
    }

    /**
     * 显示新的个人信息
     */
    @Override
    public void showUserInfo(LoginBean.BodyBean.UserBean user)
    {
        // Called from the presenter's user info refresh subscription. It rebinds the profile and
        // reloads the avatar.
        binding.setUser(user);
        ImageLoader.load(getActivity(), user.getUserHead(), binding.ivHeadPortrait, ImageLoader.TYPE_ICON);

    }

    @Override
    public void showAvatar(String avatarUrl)
    {
        ToastUtils.showShort("头像上传成功!");
        ImageLoader.load(getActivity(), avatarUrl, binding.ivHeadPortrait, ImageLoader.TYPE_ICON);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
        //权限被拒绝后，弹框提示用户手动开启权限
        if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.CAMERA))
        {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("无相机权限功能将无法使用。")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
    {
        // The permission is checked again before the capture starts.
        if (EasyPermissions.hasPermissions(Objects.requireNonNull(getContext()), Manifest.permission.CAMERA))
        {
            captureImage(AppConfig.IMAGE_DIR);
        }
    }
}
