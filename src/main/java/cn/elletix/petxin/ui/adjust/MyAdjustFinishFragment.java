/*
 * Shows the finished plans page. Its MyAdjustViewModel comes from ViewModelProviders scoped to
 * this fragment, so it is a separate instance from the activity's. The activity pushes the list in
 * through setAdjustFinishData, which turns each bean into a row of finishItems.
 */
package cn.elletix.petxin.ui.adjust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.AdjustBean;
import cn.elletix.petxin.databinding.FragmentMyAdjustingFinishBinding;

import java.util.List;

/**
 * 我的调节已完成的信息
 */
public class MyAdjustFinishFragment extends BaseFragment<MyAdjustViewModel, FragmentMyAdjustingFinishBinding> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_adjusting_finish;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public MyAdjustViewModel initViewModel() {
        return ViewModelProviders.of(this).get(MyAdjustViewModel.class);
    }

    @Override
    public void initData() {

    }

    /**
     * Each call appends rows, so earlier rows stay.
     */
    public void setAdjustFinishData(List<AdjustBean> endList){
        viewModel.setAdjustFinishData(endList);
    }

}
