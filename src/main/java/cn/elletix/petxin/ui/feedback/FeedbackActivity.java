/*
 * Lets the user pick an image for one of three feedback photo slots and shows it. initData
 * subscribes to the view model's takePhoto event. Each emitted slot number opens a single-image
 * gallery picker. The compressed result path is drawn into the matching ImageView and stored in
 * that slot's image field in the view model, which later uploads it.
 */
package cn.elletix.petxin.ui.feedback;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.com.draralor.jrdlibrary.glide.GlideUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityFeedbackBinding;
import cn.elletix.petxin.utis.GlideEngine;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 描述:意见反馈
 */

public class FeedbackActivity extends BaseActivity<FeedbackViewModel, ActivityFeedbackBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        //监听点击拍照按钮
        viewModel.takePhoto.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String num) {
                takePhoto(num);
            }
        });
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected FeedbackViewModel initViewModel() {
        return ViewModelProviders.of(this).get(FeedbackViewModel.class);
    }

    /**
     * @param num 照片序号（"1"、"2"、"3"）
     */
    private void takePhoto(String num) {
        // selectionMode(1) together with isSingleDirectReturn(true) makes the picker return as
        // soon as one image is chosen, so only the first item of the result list is read.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .compress(true)
                //不显示相机
                .isCamera(false)
                //单选时直接返回
                .isSingleDirectReturn(true)
                //是否启用压缩
                .compress(true)
                //是否启用预览
                .isPreviewImage(true)
                //是否禁用转圈功能
                .rotateEnabled(false)
                //压缩大小
                .minimumCompressSize(400)
                .filterMinFileSize(30L)
                //压缩质量
                .compressQuality(80)
                //选择照片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the compressed path is used. If the list is empty or compression
                        // gave no path, nothing is shown or stored and the slot keeps its earlier
                        // image.
                        if (Validators.isNotEmpty(result) && Validators.isNotEmpty(result.get(0).getCompressPath())) {
                            String photoPath = result.get(0).getCompressPath();
                            // A num other than "1", "2" or "3" matches no branch, so the picked
                            // image is dropped.
                            if ("1".equals(num)) {
                                //显示第一张
                                GlideUtils.loadBoundTransform(FeedbackActivity.this, photoPath, dataBinding.image1, 0, 0, 20);
                                //保存第一张
                                viewModel.image1.set(photoPath);
                            } else if ("2".equals(num)) {
                                //显示第2张
                                GlideUtils.loadBoundTransform(FeedbackActivity.this, photoPath, dataBinding.image2, 0, 0, 20);
                                //保存第2张
                                viewModel.image2.set(photoPath);
                            } else if ("3".equals(num)) {
                                GlideUtils.loadBoundTransform(FeedbackActivity.this, photoPath, dataBinding.image3, 0, 0, 20);
                                //保存第3张
                                viewModel.image3.set(photoPath);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
