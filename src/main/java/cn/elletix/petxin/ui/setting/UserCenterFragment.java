/*
 * Turns view-model events into dialogs and a photo picker for the user-centre screen, and
 * refreshes user data each time the fragment resumes. initData hides one entry and subscribes to
 * five event streams that carry no value. Each firing opens the invitation dialog, a quit or
 * account-deletion confirmation, the contact dialog, or the gallery. Results flow back into the
 * view model as a saved invitation code, a deletion request, or the chosen avatar path, which is
 * both shown and uploaded.
 */
package cn.elletix.petxin.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.FragmentPersonCenterBinding;
import cn.elletix.petxin.utis.GlideEngine;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

/**
 * 功  能：我的界面
 */

public class UserCenterFragment extends BaseFragment<UserCenterViewModel, FragmentPersonCenterBinding> {
    @Override
    public UserCenterViewModel initViewModel() {
        // The view model is scoped to this fragment, so every observer below shares the same
        // instance.
        return ViewModelProviders.of(this).get(UserCenterViewModel.class);
    }

    @Override
    public void initData() {
        binding.getRoot().findViewById(R.id.ln_old_entries).setVisibility(View.GONE);
        // Each observer is tied to this fragment's lifecycle through observe(this, ...).
        viewModel.inputInvitationCode.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                new InvitationDialog(getActivity(), new InvitationDialog.OnInputCallBack() {
                    @Override
                    public void inputText(String inputText) {
                        // Only the entered code is forwarded. The dialog dismisses itself after
                        // this returns, and cancel does nothing here.
                        viewModel.saveInvitationCode(inputText);
                    }

                    @Override
                    public void cancelBt() {
                    }
                }).show();
            }
        });
        viewModel.logoutEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                new MaterialDialog.Builder(getActivity())
                        .title("退出")
                        .content("确定要退出App？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Everything stored through SPUtils is cleared before the app
                                // quits.
                                SPUtils.getInstance().clear();
                                // The handler waits 300 ms on the current thread before ending the
                                // process, which lets pending UI work such as closing the dialog
                                // run first.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    }
                                }, 300);
                            }
                        }).show();
            }
        });
        viewModel.accountLogoutEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                new MaterialDialog.Builder(getActivity())
                        .title("注销")
                        .content("您确定注销当前账户吗？注销账户将删除所有的数据！")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Deletion is delegated to the view model and runs only from the
                                // positive button.
                                viewModel.deleteUser();
                            }
                        }).show();
            }
        });
        viewModel.changePhotoEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                takephoto();
            }
        });

        viewModel.showContact.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                new ContactDialog(getActivity()).show();
            }
        });
    }

    private void takephoto() {
        // Opens the gallery for a single image, with no camera option, and returns right after the
        // pick. The image is cropped to a 1:1 square at 512 by 512 with rotation off, then
        // compressed.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isSingleDirectReturn(true)
                .compress(true)
                .isPreviewImage(true)
                .isEnableCrop(true)
                .rotateEnabled(false)
                .cropImageWideHigh(512, 512)
                .withAspectRatio(1, 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The compressed file's path is read, matching compress(true) above. Only
                        // the first item is used because single selection is configured.
                        String path = result.get(0).getCompressPath();
                        // The new path is shown before uploadImg starts, so the avatar changes
                        // without waiting for the upload.
                        viewModel.userHead.set(path);
                        viewModel.uploadImg(path);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onResume() {
        // Name, balance and user details are reloaded on every resume, so changes made elsewhere
        // appear when the user returns to this screen.
        super.onResume();
        // 获取用户
        viewModel.getName();
        // 获取用户账户信息
        viewModel.getMAccountBalance();
        viewModel.getUser();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_person_center;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
