/*
 * Fragment that shows adjustment records through data binding, backed by its own
 * MyAdjustViewModel; the owner passes records in with setAdjustingData, which subscribes the view
 * model to messages and then hands it the list.
 */
package cn.elletix.petxin.ui.adjust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.AdjustBean;
import cn.elletix.petxin.databinding.FragmentMyAdjustingBinding;

import java.util.List;

public class MyAdjustingFragment extends BaseFragment<MyAdjustViewModel, FragmentMyAdjustingBinding> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_adjusting;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public MyAdjustViewModel initViewModel() {
        // The instance is scoped to this fragment, not to its activity.
        return ViewModelProviders.of(this).get(MyAdjustViewModel.class);
    }

    @Override
    public void initData() {

    }

    public void setAdjustingData(List<AdjustBean> data){
        viewModel.registerMessage();
        viewModel.setAdjustingData(data);
    }
}
