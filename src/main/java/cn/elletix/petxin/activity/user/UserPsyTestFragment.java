/*
 * Shows the user's psychological test screen: a list of inventories in a RecyclerView, six fixed
 * sub-inventory panels and three tip lines. Two independent POST requests keyed by the stored
 * user_id feed it: one fills the list adapter, the other stores the sub-inventory array that sets
 * the six panel labels and backs panel clicks. Both requests run when the view is built, again in
 * onResume, and whenever the fragment is shown after being hidden. The panels, their labels and
 * the stored array entries all line up by index.
 */
package cn.elletix.petxin.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.adapter.PsyTestInventoryAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class UserPsyTestFragment extends UserBaseFragment implements View.OnClickListener {

    /**
     * Application context, used here only to build the list's layout manager.
     */
    public Context context = myApplication.getInstance();
    private RecyclerView inventory_container;
    private TextView question_time_rskn, question_time_zaoxing, question_time_zhongtuxing,
            question_time_shuimianqian, question_time_duomeng, question_time_rjzz;
    /**
     * Index order matters: panel i opens entry i of sub_inventory_infos, and getSubInventoryInfos
     * fills the labels in this same order.
     */
    private int[] sub_inventory_ids = {R.id.sub_inventory_rskn, R.id.sub_inventory_zao_xing,
            R.id.sub_inventory_zhongtuxing, R.id.sub_inventory_shuimianqian,
            R.id.sub_inventory_duomeng, R.id.sub_inventory_rjzz};
    //各子问卷的数据
    private JSONArray sub_inventory_infos;
    private TextView tips1, tips2, tips3;
    /**
     * The first two tips carry font tags and pass through Html.fromHtml; tips3 is plain and is set
     * directly.
     */
    private String tips1_text = "如果您只有<font color='#FF0000'>1</font>个失眠症状，请使用<font color='#FF0000'>失眠单项问卷</font>";
    private String tips2_text = "如果您有<font color='#FF0000'>2个或以上</font>症状，请使用<font color='#FF0000'>失眠综合问卷</font>";
    private String tips3_text = "失眠综合/单项问卷与调节紧密相关，请认真测量。";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.user_psy_test,container,false);
        inventory_container=rootView.findViewById(R.id.inventory_container);
        inventory_container.setLayoutManager(new LinearLayoutManager(context));
        // Not focusable and without its own nested scrolling, so the list does not take focus or
        // scroll apart from the screen around it.
        inventory_container.setFocusable(false);
        inventory_container.setNestedScrollingEnabled(false);
        question_time_rskn = rootView.findViewById(R.id.question_time_rskn);
        question_time_zaoxing = rootView.findViewById(R.id.question_time_zaoxing);
        question_time_zhongtuxing = rootView.findViewById(R.id.question_time_zhongtuxing);
        question_time_shuimianqian = rootView.findViewById(R.id.question_time_shuimianqian);
        question_time_duomeng = rootView.findViewById(R.id.question_time_duomeng);
        question_time_rjzz = rootView.findViewById(R.id.question_time_rjzz);
        // Each of the six panels shares this fragment as its listener, and onClick routes them by
        // view id.
        for (int i = 0; i < sub_inventory_ids.length ; i++) {
            LinearLayout layout = rootView.findViewById(sub_inventory_ids[i]);
            layout.setOnClickListener(this);
        }
        tips1 = rootView.findViewById(R.id.tips1);
        tips1.setText(Html.fromHtml(tips1_text));
        tips2 = rootView.findViewById(R.id.tips2);
        tips2.setText(Html.fromHtml(tips2_text));
        tips3 = rootView.findViewById(R.id.tips3);
        tips3.setText(tips3_text);

        // On first display onResume follows and issues both requests again.
        getData();
        getSubInventoryInfos();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding a fragment does not call onResume, so reloading here keeps the data
        // fresh when the fragment becomes visible again.
        super.onHiddenChanged(hidden);
        if(!hidden){
            getData();
            getSubInventoryInfos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
        getSubInventoryInfos();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid){
            case R.id.sub_inventory_rskn:
            case R.id.sub_inventory_zao_xing:
            case R.id.sub_inventory_zhongtuxing:
            case R.id.sub_inventory_shuimianqian:
            case R.id.sub_inventory_duomeng:
            case R.id.sub_inventory_rjzz:
                goToSubInventory(vid);
                break;
        }
    }

    /**
     * Maps the clicked id to its index, e.g. sub_inventory_shuimianqian is index 3, so it needs at
     * least four loaded entries and opens entry 3. If the array is not loaded yet or is too short,
     * the click does nothing.
     */
    private void goToSubInventory(int vid){
        for (int i = 0; i < sub_inventory_ids.length ; i++) {
            if(vid ==sub_inventory_ids[i]){
                //判断该栏目是否有子选项
                if(sub_inventory_infos==null || sub_inventory_infos.size()<=i)
                    return;
                // Passes the matching sub-inventory entry, with the main activity, to
                // goToInventoryQuestion from the base fragment.
                goToInventoryQuestion(sub_inventory_infos.getJSONObject(i),
                        BaseActivity.userMainActivity);
            }
        }
    }

    /**
     * 加载问卷列表
     */
    protected void getData(){
        // Both requests send only the current user's user_id as form data.
        RequestBody body_array = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPsychometry/GetAllInventory", body_array, new MyHttpCallback(getActivity()) {
            @Override
            public void onSuccess(JSONObject response) {
                // Each successful load builds a new adapter, replacing the whole list instead of
                // updating it in place.
                final JSONArray dataArr = response.getJSONArray("data");
                // Views are changed only inside runOnUiThread, so the adapter is set on the main
                // thread.
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PsyTestInventoryAdapter adapter = new PsyTestInventoryAdapter(dataArr, BaseActivity.userMainActivity);
                        inventory_container.setAdapter(adapter);
                    }
                });
            }
        });
    }

    /**
     * 获取子问卷的数据
     */
    private void getSubInventoryInfos(){
        RequestBody body_array = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPsychometry/GetNextAllInventory", body_array, new MyHttpCallback(getActivity()) {
            @Override
            public void onSuccess(JSONObject response) {
                // The field is assigned before the UI update is posted, so a panel click can use
                // the new data before the labels change.
                sub_inventory_infos = response.getJSONArray("data");
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads entries 0 to 5 by fixed index and expects the response to hold at
                        // least six objects, each with an inventory_text.
                        question_time_rskn.setText(sub_inventory_infos.getJSONObject(0).getString("inventory_text"));
                        question_time_zaoxing.setText(sub_inventory_infos.getJSONObject(1).getString("inventory_text"));
                        question_time_zhongtuxing.setText(sub_inventory_infos.getJSONObject(2).getString("inventory_text"));
                        question_time_shuimianqian.setText(sub_inventory_infos.getJSONObject(3).getString("inventory_text"));
                        question_time_duomeng.setText(sub_inventory_infos.getJSONObject(4).getString("inventory_text"));
                        question_time_rjzz.setText(sub_inventory_infos.getJSONObject(5).getString("inventory_text"));
                    }
                });
            }
        });
    }
}
