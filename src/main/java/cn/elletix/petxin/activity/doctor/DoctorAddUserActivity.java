/*
 * Lets a doctor search for new users by keyword and attach a selected one to their own account
 * through two form POSTs. getUsers sends the trimmed search text, then refills the shared datas
 * array on the UI thread and tells the adapter to redraw. The adapter was built around that same
 * array instance. addUser reads the selected id from the adapter, so a search must have listed
 * users and one must be picked before it sends anything.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.adapter.DoctorAddUserAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;

//手动挂载新用户
public class DoctorAddUserActivity extends DoctorBaseActivity {

    private ImageView search_btn;
    private EditText user_id;
    private RecyclerView user_rv;
    /**
     * The adapter keeps this exact instance, so results are copied into it with clear and addAll
     * instead of assigning a new array, which the adapter would never see.
     */
    private JSONArray datas = new JSONArray();
    DoctorAddUserAdapter adapter = new DoctorAddUserAdapter(datas);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_add_user);

        search_btn=findViewById(R.id.search_btn);
        user_id=findViewById(R.id.user_id);

        //点击搜索
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard through the search box's window token before searching,
                // so the refreshed list is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(user_id.getWindowToken(), 0);
                getUsers();//搜索用户
            }
        });

        user_rv=findViewById(R.id.user_rv);
        user_rv.setLayoutManager(new LinearLayoutManager(this));
        user_rv.setNestedScrollingEnabled(false);
        user_rv.setFocusable(false);
        user_rv.setAdapter(adapter);

        // Runs a first search with whatever the search box holds when the screen opens, before the
        // user has typed anything.
        getUsers();//获取用户列表
    }

    public void getUsers() {
        // The keyword is trimmed, so a box holding only spaces sends the same value as an empty
        // box.
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/DoctorRegulate/GetNewUserList", new FormBody.Builder()
                        .add("keyWord",user_id.getText().toString().trim())
                        .build(),
                new MyHttpCallback(BaseActivity.doctorMainActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        final JSONArray data = jsonObject.getJSONArray("data");
                        // Clearing, refilling and notifyDataSetChanged run together in one
                        // UI-thread task, because the RecyclerView reads datas on that thread and
                        // must not see it change between these calls.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                datas.clear();
                                datas.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }
                });
    }

    public void addUser(View view) {
        // With no selected user, only a toast is shown and no request is sent.
        if (adapter.getSelectUserId().isEmpty()){
            MyToast.showToast(this, "请选择添加用户");
            return;
        }

        // Pairs the signed-in doctor's user_id, taken from the application's stored user info,
        // with the chosen patient_id.
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/DoctorRegulate/DoctorAddUser", new FormBody.Builder()
                        .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("patient_id", adapter.getSelectUserId())
                        .build(),
                new MyHttpCallback(BaseActivity.doctorMainActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.showToast(DoctorAddUserActivity.this, "添加成功");
                            }
                        });
                        // Closes the screen once the add request reaches onSuccess, returning to
                        // the previous screen.
                        finish();//关闭当前界面
                    }
                });
    }

}
