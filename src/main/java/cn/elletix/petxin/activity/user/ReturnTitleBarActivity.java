/*
 * Base screen for pages with a return title bar: it locks portrait orientation, registers itself
 * with ActivityCollector, finishes when the return area is tapped, and sets the title text.
 */
package cn.elletix.petxin.activity.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.ActivityCollector;

public class ReturnTitleBarActivity extends UserBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityCollector.addActivity(this);
    }

    @OnClick({R.id.rl_return})
    public void onActivityReturn(View v) {
        finish();
    }

    protected void setTitle(String title) {
        // Looks up the title view if binding has not filled the field yet.
        if (tvTitle == null) tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }
}
