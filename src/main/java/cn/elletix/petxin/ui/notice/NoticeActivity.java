/*
 * Hosts the notice screen. Its view model comes from ViewModelProviders scoped to this activity,
 * and its layout is activity_notice. The other hooks are empty, so loading and item clicks are
 * left to NoticeViewModel.
 */
package cn.elletix.petxin.ui.notice;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityNoticeBinding;

public class NoticeActivity extends BaseActivity<NoticeViewModel, ActivityNoticeBinding> {
    @Override
    protected NoticeViewModel initViewModel() {
        return ViewModelProviders.of(this).get(NoticeViewModel.class);
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }
}
