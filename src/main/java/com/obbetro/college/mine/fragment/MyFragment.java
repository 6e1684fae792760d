/*
 * Runs the profile tab. Each time it is shown or resumed, `resetState` checks the signed-in user,
 * fetches customer info, saves profile fields and a derived `user_type` to storage, rebuilds the
 * row list and re-attaches the click handlers. Row clicks open screens, web pages or a call
 * dialog. A head-image click checks permissions, then opens an image picker. The picked image is
 * uploaded on a worker thread through `networkTask`, which then calls `uploadHeadImage`.
 * `selectList`, `customerName`, `uuid` and the single `adapter` are shared between these steps.
 */
package com.obbetro.college.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbetro.college.R;
import com.obbetro.college.base.BaseFragment;
import com.obbetro.college.company.activity.StudentMarkActivity;
import com.obbetro.college.company.uimodel.SchoolCompanyFunUIModel;
import com.obbetro.college.h5.WebViewActivity;
import com.obbetro.college.mine.activity.BindPhoneActivity;
import com.obbetro.college.mine.activity.ChangePasswordActivity;
import com.obbetro.college.mine.activity.LoginActivity;
import com.obbetro.college.mine.activity.SettingActivity;
import com.obbetro.college.mine.activity.TradingCoursesActivity;
import com.obbetro.college.mine.adapter.MyPageAdapter;
import com.obbetro.college.mine.uimodel.MyCateUIModel;
import com.obbetro.college.mine.uimodel.MyHeaderUIModel;
import com.obbetro.college.utils.NetUtils;
import com.obbetro.college.utils.PermissionUtil;
import com.obbetro.college.view.PermissionExplainDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.Base.UploadPhotoListener;
import com.gartavio.gartavio_business.PayEngineData.Models.UploadImageResponse;
import com.gartavio.gartavio_business.PayEngineData.PayEngineData;
import com.gartavio.gartavio_business.UserEngineData.Models.QWPersonalDataResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_business.UserEngineData.UserEngineData;
import com.gartavio.gartavio_common.utils.AndroidUtil;
import com.gartavio.gartavio_common.utils.UIUtil;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_uikit.adapter.RecyclerBaseAdapter;
import com.gartavio.gartavio_uikit.widget.loading.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment {
    /**
     * Written to storage under "FragmentName" whenever this fragment becomes visible.
     */
    public static String TAG = MyFragment.class.getName();

    private RecyclerView mRecyclerView;
    private MyPageAdapter adapter;
    private String customerName;
    private String uuid;
    private TextView tvNoAuthority;


    /**
     * Parallel to `imagePaths`: `initData` pairs `titles[i]` with `imagePaths[i]`, so both must
     * keep the same length and order. The click handler matches on these exact strings, so
     * renaming a title needs the same change in its `case` label.
     */
    private String[] titles = {"我的课程", "我的考试", "我的认证", "绑定手机号", "修改密码", "客服", "设置"};

    private int[] imagePaths = {R.mipmap.icon_company_bank, R.mipmap.icon_my_honor,
            R.mipmap.icon_my_authentication, R.mipmap.icon_my_phone, R.mipmap.icon_my_password
            , R.mipmap.icon_my_service, R.mipmap.icon_my_setting};

    // 相册
    private int chooseMode = PictureMimeType.ofImage();
    // 主题
    private int themeId = R.style.picture_default_style;
    /**
     * Picker settings used only by the head-image click; with this value the picker returns one
     * file.
     */
    private int maxSelectNum = 1;
    // 裁剪比例
    private int aspect_ratio_x = 0, aspect_ratio_y = 0;

    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Replaced by the picker result in `onActivityResult` and read later by `networkTask` on
     * another thread.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void assignViews(View view) {
        super.assignViews(view);
        // INVISIBLE rather than GONE keeps the back button's space, so the title stays in place.
        view.findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("个人中心");
        tvNoAuthority = view.findViewById(R.id.tv_my_no_authority);
        mRecyclerView = view.findViewById(R.id.rcv_my);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The only adapter instance; later calls replace only its data and listeners.
        adapter = new MyPageAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible. A null `mRecyclerView` means `assignViews`
        // has not run yet, and then the login screen opens even for a signed-in user.
        if (!hidden) {
            QWStorage.putStringValue(getContext(), "FragmentName", TAG);
            if (mRecyclerView != null && UserEngineData.isLogin()) {
                resetState();
            } else {
                LoginActivity.actionStart(getActivity(), "", LoginActivity.LOGINTYPE_MYFRAGMENT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs without the login check used in `onHiddenChanged`; `resetState` copes with a
        // missing user by showing the no-authority text.
        resetState();
    }

    /**
     * Chooses between the no-authority text and the list. For a user with a uuid it starts the
     * async info fetch, updates `user_type` and rebuilds the rows. Listeners are re-attached in
     * both cases.
     */
    private void resetState() {
        UserModel userModel = UserEngineData.getUserModel();
        // A null model or empty uuid skips `initData`, so the adapter keeps whatever rows it
        // already had.
        if (userModel == null || TextUtils.isEmpty(userModel.getUuid())) {
            tvNoAuthority.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // Offline, only a toast is shown; the list is still displayed and rebuilt from the
            // local titles.
            if (NetUtils.isNetAvailable(getContext())) {
                getCustomerInfo();
            } else {
                UIUtil.toast(getActivity(), "网络异常");
            }
            if (tvNoAuthority != null) {
                tvNoAuthority.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);

            // 根据用户类型保存 user_type
            if (TextUtils.equals("1", userModel.getCustomerType())) {
                if (TextUtils.equals("1", QWStorage.getStringValue("isStudent", ""))) {
                    QWStorage.setStringValue("user_type", "7");
                } else {
                    QWStorage.setStringValue("user_type", "6");
                }
            } else if (TextUtils.equals("2", userModel.getCustomerType())) {
                QWStorage.setStringValue("user_type", "4");
            } else if (TextUtils.equals("3", userModel.getCustomerType())) {
                QWStorage.setStringValue("user_type", "5");
            }
            // Rebuilds every row on each reset, so edits to the adapter's list do not survive a
            // resume.
            initData();
        }
        // Creates and sets new listener objects on every call, replacing the previous ones on the
        // same adapter.
        initListener();
    }

    /**
     * 获取个人信息
     */
    private void getCustomerInfo() {
        // Asynchronous: the rows are already built before this returns. A null response does
        // nothing, and errors are ignored, so stored values keep their old contents.
        UserEngineData.getCustomerInfo(new QWBusinessObjectListener() {
            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                QWPersonalDataResponse response = (QWPersonalDataResponse) baseObject;
                if (response != null) {
                    // The head image goes through the context-taking storage call; the other three
                    // fields use the context-free setter.
                    QWStorage.putStringValue(MyFragment.this.getContext(), "head", response.getCustomerInfo().getImage());
                    QWStorage.setStringValue("realName", response.getCustomerInfo().getRealName());
                    QWStorage.setStringValue("customerName", response.getCustomerInfo().getCustomerName());
                    QWStorage.setStringValue("userMobile", response.getCustomerInfo().getMobile());
                    // `customerName` takes the real name, not the customer-name field. It is later
                    // passed with `uuid` to the marks screen.
                    customerName = response.getCustomerInfo().getRealName();
                    uuid = response.getCustomerInfo().getUuid();
                    // Re-setting the same adapter and notifying it rebinds every row after the
                    // fetch completes.
                    mRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorListener(QWBaseObject errorObject) {

            }
        });
    }

    private void initListener() {
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // 前三项为头部与分类
                if (position < 3) return;
                switch (titles[position - 3]) {
                    case "我的课程": {
                        getActivity().startActivity(new Intent(getActivity(), TradingCoursesActivity.class));
                        break;
                    }
                    case "我的考试": {
                        // Opens the page in the in-app web view, passing an empty second argument.
                        WebViewActivity.actionStart(getContext(), "https://college.example/H5/html/school/myexam.html", "");
                        break;
                    }
                    case "我的成绩": {
                        StudentMarkActivity.actionStart(getActivity(), customerName, uuid);
                        break;
                    }
                    case "我的认证":
                        WebViewActivity.actionStart(getContext(),
                                "https://college.example/H5/html/certification/certificate-index.html", "");
                        break;
                    case "绑定手机号": {
                        getActivity().startActivity(new Intent(getActivity(), BindPhoneActivity.class));
                        break;
                    }
                    case "修改密码": {
                        ChangePasswordActivity.actionStart(getActivity(), "1");
                        break;
                    }
                    case "客服": // 客服
                        // The dialog is shown only when this check returns true; otherwise the
                        // click ends here. Dialing happens only after the positive button is
                        // pressed.
                        boolean canCallPhone = checkReadPermission(Manifest.permission.CALL_PHONE, 10111);
                        if (canCallPhone) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage("01000000000");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AndroidUtil.openCallPhone(getActivity(), "01000000000");
                                }
                            }).setNegativeButton("取消", null);
                            builder.create().show();
                        }
                        break;
                    case "设置":
                        getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                }
            }
        });

        adapter.setOnHeadImageClickListener(new MyPageAdapter.OnHeadImageClickListener() {
            @Override
            public void onClickListener() {
                // Storage read/write plus camera, needed to pick from the gallery or take a photo.
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                };
                List<String> deniedPermissions = PermissionUtil.getDeniedPermissions(permissions);
                // The picker opens only when the returned list is null; any non-null list, even an
                // empty one, shows the explanation dialog instead.
                if (deniedPermissions != null) {
                    PermissionExplainDialog permissionExplainDialog = new PermissionExplainDialog(getActivity());
                    permissionExplainDialog.setCancelable(false);
                    permissionExplainDialog.setPermissions(deniedPermissions.toArray(new String[0]));
                    permissionExplainDialog.setOnConfirmListener(() -> {
                        // Requests all three permissions, including any already granted, with
                        // request code 10155. The picker is not opened from this path.
                        PermissionUtil.requestPermissions(getActivity(), 10155, permissions);
                    });
                    permissionExplainDialog.show();
                } else {
                    // Gallery with camera, cropping and compression on, one image at most. The
                    // result arrives in `onActivityResult` with request code 188.
                    PictureSelector.create(getActivity())
                            .openGallery(chooseMode)
                            .theme(themeId)
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)// 最小选择数量
                            .selectionMode(2)
                            .previewImage(true)
                            .previewVideo(false)
                            .enablePreviewAudio(false)
                            .isCamera(true)
                            .enableCrop(true)
                            .compress(true)
                            .glideOverride(160, 160)
                            .previewEggs(true)
                            .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                            .hideBottomControls(true)// 隐藏底部uCrop工具栏
                            .isGif(false)
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(false)
                            .showCropFrame(false)
                            .showCropGrid(false)
                            .openClickSound(false)
                            .forResult(188);
                }
            }
        });
    }

    private void initData() {
        // Raw list because it mixes header, category and function models. The order of the first
        // three entries sets the offset of 3 used in the click handler.
        final List datas = new ArrayList<>();

        MyHeaderUIModel myHeaderUIModel = new MyHeaderUIModel();
        myHeaderUIModel.setItemType(MyPageAdapter.MY_HEADER);
        datas.add(myHeaderUIModel);

        MyCateUIModel myCateUIModel=new MyCateUIModel();
        myCateUIModel.setItemType(MyPageAdapter.MY_CATE);
        datas.add(myCateUIModel);

        myHeaderUIModel = new MyHeaderUIModel();
        // A second header model with item type 3 fills the third non-function slot.
        myHeaderUIModel.setItemType(3);
        datas.add(myHeaderUIModel);

        for (int i = 0; i < titles.length; i++) {
            SchoolCompanyFunUIModel uiModel = new SchoolCompanyFunUIModel();
            uiModel.setTitle(titles[i]);
            uiModel.setImagePath(imagePaths[i]);
            // Every function row is marked with `setNext(true)`.
            uiModel.setNext(true);
            uiModel.setItemType(MyPageAdapter.MY_FUN);
            datas.add(uiModel);
        }
        adapter.setData(datas);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void doAction() {

    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker shows no loading dialog and starts no
     * upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // The dialog stays open until an upload or update callback dismisses it.
                    LoadingDialog.showDialog(getContext(), "照片上传中");
                    // Starts a new thread for every picker result.
                    new Thread(networkTask).start();
                    break;
            }
        }
    }

    /**
     * Uploads the compressed files of selectList. On success it continues by sending the
     * "headImage" value currently in storage; filePaths is not read. A failed upload closes the
     * loading dialog and says so.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            try {
                List<File> filesList = new ArrayList<File>();
                if (selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        // Uses the compressed path, which the picker fills because compression was
                        // enabled.
                        File file = new File(selectList.get(i).getCompressPath());
                        filesList.add(file);
                    }

                    PayEngineData.uploadPhoto(filesList, new UploadPhotoListener() {
                        @Override
                        public void uploadPhotoSuccess(UploadImageResponse.UpLoadImageModel[] filePaths) {
                            String headImageUrl = QWStorage.getStringValue("headImage", "");
                            uploadHeadImage(headImageUrl);
                        }

                        @Override
                        public void uploadPhotoFailed(String error) {
                            LoadingDialog.dismiss();
                            UIUtil.toast(getActivity(), "头像上传失败");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends `path` to the update call. On success it shows a toast, clears the picker's cache
     * directory, re-runs `resetState` to fetch fresh customer info, closes the dialog and rebinds
     * the list. On error it closes the dialog, toasts the server message and clears the cache.
     */
    public void uploadHeadImage(String path) {
        PayEngineData.uploadAndUpdate(path, new QWBusinessObjectListener() {

            @Override
            public void onSuccessListener(QWBaseObject baseObject) {
                UIUtil.toast(getActivity(), "头像上传成功");
                PictureFileUtils.deleteCacheDirFile(getContext());
                // Calls `resetState` to re-fetch customer info, which saves the new head image
                // into storage.
                resetState();
                LoadingDialog.dismiss();
                mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorListener(QWBaseObject errorObject) {
                LoadingDialog.dismiss();
                UIUtil.toast(getActivity(), errorObject.getMessage());
                PictureFileUtils.deleteCacheDirFile(getContext());
            }
        });
    }
}
