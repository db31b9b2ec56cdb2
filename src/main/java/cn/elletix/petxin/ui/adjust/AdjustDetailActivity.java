/*
 * Shows the details of one questionnaire passed in the launching intent and reacts to the purchase
 * check in AdjustDetailViewModel. initView hands the PsyBean to the view model and fills the
 * views. initData subscribes to showTiaojieDialog. When the view model reports that the course is
 * bought, a dialog lets the user either retake the questionnaire or open the adjustment report,
 * and both choices open CommonWebViewActivity with a URL built from the questionnaire's class name
 * and the stored accountId.
 */
package cn.elletix.petxin.ui.adjust;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.PsyBean;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityAdjustDetailBinding;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import com.jaeger.library.StatusBarUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class AdjustDetailActivity extends BaseActivity<AdjustDetailViewModel, ActivityAdjustDetailBinding> {
    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The launching intent must carry a PsyBean under the key psybean, because readerContent
        // is dereferenced without a null check.
        PsyBean readerContent = (PsyBean) getIntent().getSerializableExtra("psybean");
        viewModel.initData(readerContent);
        dataBinding.timest.setText(readerContent.getTimest());

        // Two full-width spaces indent the text, and a fixed attribution paragraph follows after a
        // blank line.
        String des = "　　"+readerContent.getDescription()+"\n\n　　本问卷由中国睡眠研究会副会长、广安门医院副院长周明远教授团队历经30年临床经验研发";
        dataBinding.description.setText(des);
        // Concatenating with an empty string passes a String, so setText cannot read a numeric
        // total as a resource id.
        dataBinding.total.setText(""+readerContent.getTotal());
        dataBinding.name.setText("适合"+readerContent.getName());

        dataBinding.ivReturn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The view model posts the PsyBean here only after the server reports payFlag "1"; the
        // observer is tied to this activity's lifecycle.
        viewModel.showTiaojieDialog.observe(this, new Observer<PsyBean>() {
            @Override
            public void onChanged(PsyBean psyBean) {

                showTiaojieDialog(psyBean);
            }
        });
    }

    /**
     * The positive button reopens the questionnaire and the negative button opens the adjustment
     * report.
     */
    void showTiaojieDialog(PsyBean psyBean)
    {
        new MaterialDialog.Builder(AdjustDetailActivity.this)
                .title("提示")
                .content("您已经购买周明远教授语音调节方案，是否去调节？")
                .positiveText("继续测量")
                .negativeText("调节")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String prefix = "https://sleep.app.example/wvideo/#/adjust/report";

                        // The report takes the normalized class name as a query parameter:
                        // earlyawakening becomes className=EarlyAwakening, and an unknown name
                        // leaves className empty but still opens the page.
                        String url = prefix+"?className="+getClassName(psyBean) + "&origin=1&accountId="+SPUtils.getInstance().getString("accountId");

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        // The web view screen receives the target address in the bundle under the
                        // key url.
                        startActivity(CommonWebViewActivity.class, bundle);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String prefix = "https://sleep.app.example/wvideo/#/questions";
                        // Unlike the report link, the questionnaire link puts the raw,
                        // un-normalized class name in the path.
                        String url = prefix+"/"+psyBean.getClassName()+"?origin=1&accountId="+SPUtils.getInstance().getString("accountId");

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        startActivity(CommonWebViewActivity.class, bundle);
                    }
                })
                .show();
    }

    /**
     * 将问卷分类名转换为报告页使用的首字母大写形式，未知分类返回空串
     */
    private String getClassName(PsyBean psyBean) {
        // The match ignores case, so DIFFICULTYSLEEPING and difficultysleeping both map to
        // DifficultySleeping; a null class name throws at this first comparison.
        if (psyBean.getClassName().equalsIgnoreCase("difficultySleeping"))
        {
            return "DifficultySleeping";
        }
        else if (psyBean.getClassName().equalsIgnoreCase("earlyAwakening"))
        {
            return "EarlyAwakening";
        }
        else if (psyBean.getClassName().equalsIgnoreCase("halfwayAwakening"))
        {
            return "HalfwayAwakening";
        }
        else if (psyBean.getClassName().equalsIgnoreCase("shallowSleeping"))
        {
            return "ShallowSleeping";
        }
        else if (psyBean.getClassName().equalsIgnoreCase("dreaminess"))
        {
            return "Dreaminess";
        }
        else if (psyBean.getClassName().equalsIgnoreCase("daytimeSymptoms"))
        {
            return "DaytimeSymptoms";
        }

        return "";
    }
    @Override
    protected AdjustDetailViewModel initViewModel() {
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        return ViewModelProviders.of(this).get(AdjustDetailViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adjust_detail;
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected void setViewsShow() {

    }
}
