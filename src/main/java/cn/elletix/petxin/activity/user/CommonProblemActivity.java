/*
 * Lists help questions fetched by UserPresenter in a pull-to-refresh ListView and opens the chosen
 * question's answer page. init binds views and requests the list. It then attaches the adapter and
 * sets up item clicks and pull-to-refresh, which repeats the same request. The success callback
 * hands the list to the adapter on the UI thread. Success and error both end the refresh
 * indicator.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.adapter.CommonQuestionAdapter;
import cn.elletix.petxin.bean.CommonQuestionInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.views.IGetHelpQuestionView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CommonProblemActivity extends ReturnTitleBarActivity implements IGetHelpQuestionView {

  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.lv_questions)
  ListView lvQuestion;

  /**
   * Holds the rows shown in lvQuestion; each result from the presenter replaces its contents
   * through updateInfo.
   */
  private CommonQuestionAdapter commonQuestionAdapter;

  private UserPresenter userPresenter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_problem);
    JAnalyticsInterface.onPageStart(this, "NSKQuestionsViewActivity");
    StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
    init();
  }

  private void init() {
    ButterKnife.bind(this);
    setTitle("常见问题");
    userPresenter = new UserPresenter(this);
    userPresenter.getHelpQuestion();
    commonQuestionAdapter = new CommonQuestionAdapter(this);
    lvQuestion.setAdapter(commonQuestionAdapter);
    lvQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter supplies CommonQuestionInfo objects, so the cast relies on that adapter
        // being the list's only data source.
        CommonQuestionInfo itemAtPosition = (CommonQuestionInfo) parent.getItemAtPosition(position);
        Intent intent = new Intent(CommonProblemActivity.this, CommonAgreementActivity.class);
        // The answer page receives a fixed title and the item's URL under the keys "title" and
        // "url".
        intent.putExtra("title", "问题解答");
        intent.putExtra("url", itemAtPosition.getUrl());
        startActivity(intent);
      }
    });

    refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
    // A pull-down repeats the initial request; its result arrives through the same success or
    // error callback.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        userPresenter.getHelpQuestion();
      }
    });
  }

  @Override
  public void onGetHelpQuestionSuccess(final List<CommonQuestionInfo> questionInfoList) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        commonQuestionAdapter.updateInfo(questionInfoList);
      }
    });
    // Ending the refresh here and in the error callback makes every refresh finish, so the spinner
    // does not stay visible after any reply.
    refreshLayout.finishRefresh();
  }

  @Override
  public void onGetHelpQuestionError(String message) {
    refreshLayout.finishRefresh();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes the analytics page span opened in onCreate under the same name.
    JAnalyticsInterface.onPageEnd(this, "NSKQuestionsViewActivity");
  }
}
