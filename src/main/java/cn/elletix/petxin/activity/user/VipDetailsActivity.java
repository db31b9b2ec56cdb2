/*
 * Shows the details of one membership level. init reads level_id from the intent, asks
 * UserPresenter for that level's details, and loads the user's avatar at once. When the details
 * arrive, the callback switches to the UI thread, fills in the text, and picks the badge, header
 * background and benefits border from level_sort. Network failures show a toast, while detail
 * errors change nothing. ButterKnife binds the views in init, so every view field is null until
 * that call.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.VipInfo;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IGetVipDetailsView;
import cn.elletix.petxin.views.INetworkView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;

public class VipDetailsActivity extends ReturnTitleBarActivity implements IGetVipDetailsView, INetworkView {

    @BindView(R.id.head_image)
    SimpleDraweeView headImg;
    /**
     * Header block whose background changes with the level.
     */
    @BindView(R.id.ln_vip_msg)
    LinearLayout lnVioMsg;
    /**
     * Benefits block whose border drawable changes with the level.
     */
    @BindView(R.id.ln_vip_equity)
    LinearLayout lnVipEquity;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.tv_vip_equity)
    TextView tvVipEquity;
    /**
     * Level badge image, which keeps its layout default for levels outside 1 to 3.
     */
    @BindView(R.id.iv_vip)
    ImageView ivViphint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_details);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        JAnalyticsInterface.onPageStart(this, "NSKMemberDetailViewActivity");
        init();
    }

    private void init() {
        // Must come first, because setHeadMsg below writes to headImg, which stays null until
        // bound.
        ButterKnife.bind(this);
        setTitle("会员详情");
        Intent intent = getIntent();
        String Id = intent.getStringExtra("level_id");
        UserPresenter userPresenter = new UserPresenter(this);
        // The request goes out before the avatar is set, and its reply is applied later on the UI
        // thread.
        userPresenter.getVipDetails(Id);
        setHeadMsg();
    }

    private void setHeadMsg() {
        String headImgUrl = myApplication.getInstance().getUserInfo("head_img_url");
        // A stored value of 0 skips loading and keeps the layout's image.
        if (!headImgUrl.equals("0")) {
            Uri headImgUri = Uri.parse(headImgUrl);
            headImg.setImageURI(headImgUri);
        }
    }

    @Override
    public void onGetVipDetailSuccess(final VipInfo vipInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVipMsg(vipInfo);
                setVipBg(vipInfo);
            }
        });
    }

    public void setVipMsg(VipInfo vipInfo) {
        tvName.setText(vipInfo.getLevel_name());
        tvVipEquity.setText(vipInfo.getLevel_content());
        tvOverTime.setText("您的会员将于" + vipInfo.getOver_time() + "过期");
        // The ID line shows the level id from the reply, not a user id.
        tvId.setText("ID:" + vipInfo.getLevel_id());
    }

    public void setVipBg(VipInfo vipInfo){
        // For example, level_sort 2 selects the second badge and background and the orange border.
        // Any value other than 1, 2 or 3 leaves all three as the layout sets them.
        Integer level = Integer.valueOf(vipInfo.getLevel_sort());
        switch (level){
            case 1:
                ivViphint.setImageResource(R.mipmap.icon_vip_details_1);
                lnVioMsg.setBackgroundResource(R.mipmap.bg_vip_details_1);
                lnVipEquity.setBackgroundResource(R.drawable.layout_boder_10_silver);
                break;
            case 2:
                ivViphint.setImageResource(R.mipmap.icon_vip_details_2);
                lnVioMsg.setBackgroundResource(R.mipmap.bg_vip_details_2);
                lnVipEquity.setBackgroundResource(R.drawable.layout_boder_10_orange);
                break;
            case 3:
                ivViphint.setImageResource(R.mipmap.icon_vip_details_3);
                lnVioMsg.setBackgroundResource(R.mipmap.bg_vip_details_3);
                lnVipEquity.setBackgroundResource(R.drawable.layout_boder_10_blue);
                break;

        }

    }

    @Override
    public void onGetVipDetailError(String errorMsg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "NSKMemberDetailViewActivity");
    }
    @Override
    public void onNetworkError(String errorMsg, int netState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(VipDetailsActivity.this, "请检查您的网络连接");
            }
        });
    }
}
