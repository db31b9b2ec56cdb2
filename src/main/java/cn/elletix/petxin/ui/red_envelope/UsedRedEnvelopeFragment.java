/*
 * Shows the used coupons. Its fragment-scoped view model fetches the list with isUsedRedEnvelope
 * true, so only couponUse 1 rows appear. It registers no click listener, so this page opens no
 * share dialog.
 */
package cn.elletix.petxin.ui.red_envelope;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.FragmentUsedRedEnvelopeBinding;

public class UsedRedEnvelopeFragment extends BaseFragment<MyRedEnvelopeViewModel, FragmentUsedRedEnvelopeBinding>{

    @Override
    public MyRedEnvelopeViewModel initViewModel() {
        return ViewModelProviders.of(this).get(MyRedEnvelopeViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.getRedEnvelope(true);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_used_red_envelope;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
