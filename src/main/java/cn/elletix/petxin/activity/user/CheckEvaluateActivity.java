/*
 * Shows the saved review for one order. init reads order_id from the intent and asks UserPresenter
 * for the review, and onGetReviewSuccess forwards the star count, reason and time to onSetStar on
 * the main thread. onSetStar lights that many star images, picks a rating label, and shows the
 * reason row only for low ratings.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.views.IGetReviewView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

public class CheckEvaluateActivity extends ReturnTitleBarActivity implements IGetReviewView {
    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;
    @BindView(R.id.iv_star4)
    ImageView ivStar4;
    @BindView(R.id.iv_star5)
    ImageView ivStar5;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ln_eva)
    LinearLayout lnEva;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private int index = 5;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_evaluate);
        JAnalyticsInterface.onPageStart(this, "NSKEvaluateDetailViewActivity");
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        init();
    }


    private void init() {
        ButterKnife.bind(this);
        setTitle("查看评价");
        String order_id = getIntent().getStringExtra("order_id");
        UserPresenter userPresenter = new UserPresenter(this);
        // Loads asynchronously; the outcome arrives in onGetReviewSuccess or onGetReviewError.
        userPresenter.getReview(order_id);
    }

    /**
     * Star counts 1 to 3 light that many stars, show lnEva and fill tvReason, while 4 and 5 hide
     * lnEva and leave tvReason untouched. For example, star 3 checks stars 1 to 3, unchecks 4 and
     * 5 and shows the reason. Any other value, such as 0 or 6, changes no star or label, but the
     * time is still set after the switch.
     */
    private void onSetStar(int star, String reason, String time) {
        switch (star) {
            case 1:
            ivStar1.setImageResource(R.mipmap.icon_star_check);
            ivStar2.setImageResource(R.mipmap.icon_star_uncheck);
            ivStar3.setImageResource(R.mipmap.icon_star_uncheck);
            ivStar4.setImageResource(R.mipmap.icon_star_uncheck);
            ivStar5.setImageResource(R.mipmap.icon_star_uncheck);
            lnEva.setVisibility(View.VISIBLE);
            tvReason.setText(reason);
            tvContent.setText("很差");
            break;
            case 2:
            ivStar1.setImageResource(R.mipmap.icon_star_check);
            ivStar2.setImageResource(R.mipmap.icon_star_check);
            ivStar3.setImageResource(R.mipmap.icon_star_uncheck);
            ivStar4.setImageResource(R.mipmap.icon_star_uncheck);
            ivStar5.setImageResource(R.mipmap.icon_star_uncheck);
            lnEva.setVisibility(View.VISIBLE);
            tvReason.setText(reason);
            tvContent.setText("差");
            break;
            case 3:
            ivStar1.setImageResource(R.mipmap.icon_star_check);
            ivStar2.setImageResource(R.mipmap.icon_star_check);
            ivStar3.setImageResource(R.mipmap.icon_star_check);
            ivStar4.setImageResource(R.mipmap.icon_star_uncheck);
            ivStar5.setImageResource(R.mipmap.icon_star_uncheck);
            lnEva.setVisibility(View.VISIBLE);
            tvReason.setText(reason);
            tvContent.setText("一般");
            break;
            case 4:
            ivStar1.setImageResource(R.mipmap.icon_star_check);
            ivStar2.setImageResource(R.mipmap.icon_star_check);
            ivStar3.setImageResource(R.mipmap.icon_star_check);
            ivStar4.setImageResource(R.mipmap.icon_star_check);
            ivStar5.setImageResource(R.mipmap.icon_star_uncheck);
            lnEva.setVisibility(View.GONE);
            tvContent.setText("好");
            break;
            case 5:
            ivStar1.setImageResource(R.mipmap.icon_star_check);
            ivStar2.setImageResource(R.mipmap.icon_star_check);
            ivStar3.setImageResource(R.mipmap.icon_star_check);
            ivStar4.setImageResource(R.mipmap.icon_star_check);
            ivStar5.setImageResource(R.mipmap.icon_star_check);
            lnEva.setVisibility(View.GONE);
            tvContent.setText("非常好");
            break;
            default:
            break;
        }
        tvTime.setText(time);
    }

    @Override
    public void onGetReviewSuccess(final String reason, final int star, final String time) {
        // The callback may come off the main thread, and onSetStar changes views, so the update is
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSetStar(star, reason, time);
            }
        });
    }

    @Override
    public void onGetReviewError(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the analytics page that onCreate started under the same name.
        JAnalyticsInterface.onPageEnd(this, "NSKEvaluateDetailViewActivity");

    }
}
