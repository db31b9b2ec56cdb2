/*
 * Hosts the share screen: the view model's shareEvent triggers a request for external storage read
 * and write permissions. When they are granted, a ShareFragment bottom dialog is shown with this
 * activity as its listener. Each dialog choice is routed back to the view model, and the chat and
 * timeline options differ only in the scene passed to shareToWechat.
 */
package cn.elletix.petxin.ui.share;

import android.Manifest;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityShareBinding;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.functions.Consumer;

public class ShareActivity extends BaseActivity<ShareViewModel, ActivityShareBinding> implements ShareFragment.SelectShareTypeListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected ShareViewModel initViewModel() {
        return ViewModelProviders.of(this).get(ShareViewModel.class);
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected void initData() {
        // Any emission of shareEvent, whatever its value, starts the permission check, so each tap
        // on share runs it again before the dialog shows.
        viewModel.shareEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                //权限申请
                requestPermission();
            }
        });
    }

    public void requestPermission(){
        RxPermissions permissions=new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when both permissions are granted; a
                        // single denial shows the refusal toast and no dialog.
                        if(aBoolean){
                            showShareDialog();
                        }else {
                            ToastUtils.showCenterToast("未授权限，无法分享！");
                        }
                    }
                });
    }

    private void showShareDialog() {
        ShareFragment shareFragment=new ShareFragment(this);
        // showNow adds the dialog synchronously under the tag "shareQR".
        shareFragment.showNow(getSupportFragmentManager(),"shareQR");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }


    @Override
        public void selectWechat() {
        viewModel.shareToWechat(SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public void selectFriend() {
        viewModel.shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public void selectSaveAlbum() {
        // The view model returns false when compression or file writing fails, and that result
        // picks which toast appears.
        boolean isS=viewModel.saveImageToGallery();
        if(isS){
            ToastUtils.showCenterToast("保存到相册成功");
        }else {
            ToastUtils.showCenterToast("保存失败！");
        }
    }
}
