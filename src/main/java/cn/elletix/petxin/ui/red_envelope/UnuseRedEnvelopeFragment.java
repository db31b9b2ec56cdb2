/*
 * Shows the unused coupons and lets the user share one. initData loads the unused list, registers
 * the view model for row clicks and observes showShareDialog. Each coupon it emits opens a
 * RedEnvelopShareDialog, and the confirmed phone number goes to transfer together with that
 * coupon's id.
 */
package cn.elletix.petxin.ui.red_envelope;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.RedEnvelope;
import cn.elletix.petxin.databinding.FragmentUnuseRedEnvelopeBinding;

/**
 * 可使用红包
 */
public class UnuseRedEnvelopeFragment extends BaseFragment<MyRedEnvelopeViewModel, FragmentUnuseRedEnvelopeBinding>{

    @Override
    public MyRedEnvelopeViewModel initViewModel() {
        // Scoped to this fragment, so this instance is separate from the used page's instance and
        // from the activity's.
        return ViewModelProviders.of(this).get(MyRedEnvelopeViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.getRedEnvelope(false);
        viewModel.registerMessage();
        viewModel.showShareDialog.observe(this, new Observer<RedEnvelope>() {
            @Override
            public void onChanged(RedEnvelope redEnvelope) {
                //弹框
                showShareDialog(redEnvelope);
            }
        });
    }
    private void showShareDialog(RedEnvelope redEnvelope){
        // A new dialog is built for each click. The coupon is captured here so that the transfer
        // uses the id of the row that was clicked.
        RedEnvelopShareDialog dialog =new RedEnvelopShareDialog(getActivity(), new RedEnvelopShareDialog.OnInputCallBack() {
            @Override
            public void inputText(String phone) {
                viewModel.transfer(redEnvelope.getId(),phone);
            }
        });
        dialog.show();
    }
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_unuse_red_envelope;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
