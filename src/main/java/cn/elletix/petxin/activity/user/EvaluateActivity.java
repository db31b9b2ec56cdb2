/*
 * Runs the screen where a user rates an order from one to five stars and may add written feedback.
 * Tapping a star stores the rating in index, and onSetStar redraws the stars, the rating label and
 * the feedback box. Submitting sends the order id, rating and text through UserPresenter, which
 * reports back through the IAddReviewView callbacks. On success the screen closes with result code
 * 3; on error the message is shown and the screen stays open. onCreate starts page analytics and
 * onDestroy ends it under the same page name.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IAddReviewView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

public class EvaluateActivity extends ReturnTitleBarActivity implements IAddReviewView {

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
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ln_eva)
    LinearLayout lnEva;

    /**
     * Current star rating, 1 to 5; starts at 5, so the screen opens with all stars lit and no
     * feedback box.
     */
    private int index = 5;
    private UserPresenter userPresenter;
    /**
     * Read from the "order_id" intent extra; null if the caller did not supply it.
     */
    private String orderId;
    /**
     * Holds the last trimmed feedback text read on submit, starting empty.
     */
    private String mEtContent = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        // Must use the same page name as onPageEnd in onDestroy so the two calls pair up.
        JAnalyticsInterface.onPageStart(this, "NSKEvaluateViewActivity");
        init();
    }

    /**
     * Each star handler stores its rating first and then redraws, so a later submit sends the
     * rating that is shown.
     */
    @OnClick(R.id.iv_star1)
    void onStar1() {
        index = 1;
        onSetStar(index);
    }

    @OnClick(R.id.iv_star2)
    void onStar2() {
        index = 2;
        onSetStar(index);
    }

    @OnClick(R.id.iv_star3)
    void onStar3() {
        index = 3;
        onSetStar(index);
    }

    @OnClick(R.id.iv_star4)
    void onStar4() {
        index = 4;
        onSetStar(index);
    }

    @OnClick(R.id.iv_star5)
    void onStar5() {
        index = 5;
        onSetStar(index);
    }

    @OnClick(R.id.tv_submit)
    void onSubmit() {
        // Ratings of 4 or 5 stars need no written feedback
        if (index != 4 && index != 5) {
            // For ratings 4 and 5 this read is skipped, so the text sent is whatever mEtContent
            // last held, which is empty unless a lower rating was submitted earlier.
            mEtContent = etContent.getText().toString().trim();
            if (mEtContent.isEmpty()) {
                MyToast.showToast(this, "反馈内容不能为空");
                return;
            }
        }

        // The result arrives later through onAddReviewSuccess or onAddReviewError.
        userPresenter.addReview(orderId, index, mEtContent);
    }

    private void init() {
        // Binding must come before onSetStar below, since the star and label views are null until
        // then.
        ButterKnife.bind(this);
        userPresenter = new UserPresenter(this);
        orderId = getIntent().getStringExtra("order_id");
        setTitle("评价");
        onSetStar(index);
    }

    /**
     * Lights stars 1 to index and dims the rest, sets the label, and shows the feedback box only
     * for 1 to 3, matching the rule in onSubmit. For example, index 3 lights three stars, dims
     * two, and shows the box. A value outside 1 to 5 matches no case and changes nothing.
     */
    private void onSetStar(int index) {
        switch (index) {
            case 1:
                ivStar1.setImageResource(R.mipmap.icon_star_check);
                ivStar2.setImageResource(R.mipmap.icon_star_uncheck);
                ivStar3.setImageResource(R.mipmap.icon_star_uncheck);
                ivStar4.setImageResource(R.mipmap.icon_star_uncheck);
                ivStar5.setImageResource(R.mipmap.icon_star_uncheck);
                lnEva.setVisibility(View.VISIBLE);
                tvContent.setText("很差");
                break;
            case 2:
                ivStar1.setImageResource(R.mipmap.icon_star_check);
                ivStar2.setImageResource(R.mipmap.icon_star_check);
                ivStar3.setImageResource(R.mipmap.icon_star_uncheck);
                ivStar4.setImageResource(R.mipmap.icon_star_uncheck);
                ivStar5.setImageResource(R.mipmap.icon_star_uncheck);
                lnEva.setVisibility(View.VISIBLE);
                tvContent.setText("差");
                break;
            case 3:
                ivStar1.setImageResource(R.mipmap.icon_star_check);
                ivStar2.setImageResource(R.mipmap.icon_star_check);
                ivStar3.setImageResource(R.mipmap.icon_star_check);
                ivStar4.setImageResource(R.mipmap.icon_star_uncheck);
                ivStar5.setImageResource(R.mipmap.icon_star_uncheck);
                lnEva.setVisibility(View.VISIBLE);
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
        }
    }

    @Override
    public void onAddReviewSuccess() {
        // Posted to the UI thread so the toast, setResult and finish run on the main thread
        // whichever thread the presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(EvaluateActivity.this, "评价成功");
                // Result code 3 tells the calling screen that the review was saved.
                setResult(3);
                finish();
            }
        });
    }

    @Override
    public void onAddReviewError(final String errorMessage) {
        // errorMessage is final so the Runnable can capture it; it is shown as is.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(EvaluateActivity.this, errorMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "NSKEvaluateViewActivity");
    }
}
