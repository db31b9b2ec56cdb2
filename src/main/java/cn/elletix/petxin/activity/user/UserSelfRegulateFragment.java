/*
 * Shows a two-column grid of self-regulation items and reloads its data from the server.
 * onCreateView sets up the RecyclerView with a SelfRegulateInventoryAdapter and calls
 * getInsomiaInfo, which runs again each time the fragment is shown after being hidden. The reply's
 * data array is stored in the static SelfRegulateInventoryAdapter.mDatas, which all instances of
 * that adapter share.
 */
package cn.elletix.petxin.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.adapter.SelfRegulateInventoryAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;

public class UserSelfRegulateFragment extends UserBaseFragment {

    private RecyclerView inventory_container;
    /**
     * Set from the application object at construction, so it is available even before the fragment
     * is attached.
     */
    public Context context = myApplication.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_self_regulate, container, false);
        inventory_container = (RecyclerView)view.findViewById(R.id.inventory_container);
        inventory_container.setLayoutManager(new GridLayoutManager(context,2));
        // The host activity is cast to UserMainActivity, so this fragment must be shown inside
        // that activity.
        inventory_container.setAdapter(new SelfRegulateInventoryAdapter((UserMainActivity) getActivity()));
        inventory_container.setNestedScrollingEnabled(false);
        getInsomiaInfo();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change from hidden to visible sends a new request.
        if (!hidden){
            getInsomiaInfo();
        }
    }

    private void getInsomiaInfo(){
        FormBody.Builder Post = new FormBody.Builder();
        Post.add("user_id", myApplication.getInstance().getUserInfo("user_id"));
        // The callback is bound to the static BaseActivity.userMainActivity rather than this
        // fragment's own activity; user_id comes from the application's stored user info.
        MyOkHttp.postStringAsync("https://service.example/interface.php/V1/UserSelfRegulate/SelfRegulateConfig", Post.build(), new MyHttpCallback(BaseActivity.userMainActivity){
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray data = response.getJSONArray("data");
                SelfRegulateInventoryAdapter.mDatas = data;
            }
        });
    }
}
