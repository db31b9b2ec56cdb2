/*
 * Help centre screen with three entries. Usage help opens CommonAgreementActivity on a fixed help
 * page, and the other two open the video introduction and common problems screens. initView binds
 * the click handlers with ButterKnife, sets the title and starts JAnalytics page timing, which
 * onDestroy ends under the same name.
 */
package cn.elletix.petxin.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.CommonProblemActivity;
import cn.elletix.petxin.activity.user.ReturnTitleBarActivity;
import cn.elletix.petxin.activity.user.VideoIntroduceActivity;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

/**
 * 帮助中心
 */
public class HelpActivity extends ReturnTitleBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // The status bar gets a single fixed color here, with no check of the API level.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        initView();
    }

    /**
     * 使用帮助
     */
    @OnClick(R.id.tv_help_use)
    void onHelpUse() {
        // CommonAgreementActivity receives the page through the "title" and "url" extras, the same
        // keys the web screens read.
        Intent intent = new Intent(this, CommonAgreementActivity.class);
        intent.putExtra("title", "使用帮助");
        intent.putExtra("url", "https://ad.clinic.example/index.php?m=default&c=index&a=app_help");
        startActivity(intent);
    }

    /**
     * 视频教程使用简述
     */
    @OnClick(R.id.tv_help_video)
    void onHelpVideo() {
        startActivity(new Intent(this, VideoIntroduceActivity.class));
    }

    /**
     * 常见问题
     */
    @OnClick(R.id.tv_help_common)
    void onHelpCommon() {
        startActivity(new Intent(this, CommonProblemActivity.class));
    }

    private void initView() {
        // Binding runs after setContentView in onCreate, so all three @OnClick views exist in the
        // layout when the clicks are wired.
        ButterKnife.bind(this);
        setTitle("帮助");
        JAnalyticsInterface.onPageStart(this, "NSKHelpViewActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "NSKHelpViewActivity");
    }
}
