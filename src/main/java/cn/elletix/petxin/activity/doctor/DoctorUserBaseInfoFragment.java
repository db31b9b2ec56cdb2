/*
 * Shows a patient's basic profile as read-only text. newInstance stores the patient id in the
 * fragment arguments, and onCreate reads it back. onCreateView inflates the layout, binds fourteen
 * TextViews and then requests the profile. The callback copies each response field into a final
 * string and posts all the setText calls through BaseActivity.doctorMainActivity.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.RequestBody;

// 查看用户个人资料
public class DoctorUserBaseInfoFragment extends Fragment {

    /**
     * Each view is filled from a response key. Four keys differ from the view names: user_name
     * comes from real_name, sex from gender, birthday from birth_date and job from profession.
     */
    private TextView user_name;
    private TextView sex;
    private TextView birthday;
    private TextView province;
    private TextView nation;
    private TextView job;
    private TextView diploma;
    private TextView brothers_num;
    private TextView children_ranking;
    private TextView marital;
    private TextView religion;
    private TextView separate_age;
    private TextView father_diploma;
    private TextView mother_diploma;

    /**
     * Stays null if the fragment was created without arguments.
     */
    private String user_id;

    /**
     * The id goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment. getString in onCreate reads it back because the stored value is a String.
     */
    public static Fragment newInstance(String user_id){
        Fragment fragment =new DoctorUserBaseInfoFragment();
        Bundle bundle =new Bundle();
        bundle.putCharSequence("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null only when setArguments was never called, for example when the
        // fragment is built without newInstance.
        Bundle bundle= getArguments();
        if (bundle!=null) {
            user_id = bundle.getString("user_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.doctor_user_base_info, container, false);
        initView(view);
        // Runs after initView so the fields are bound before the callback writes to them. Each
        // call to onCreateView sends a new request.
        getUserInfo();
        return view;
    }

    protected void initView(View view) {
        user_name = view.findViewById(R.id.user_name);
        sex = view.findViewById(R.id.sex);
        birthday = view.findViewById(R.id.birthday);
        province = view.findViewById(R.id.province);
        nation = view.findViewById(R.id.nation);
        job = view.findViewById(R.id.job);
        diploma = view.findViewById(R.id.diploma);
        brothers_num = view.findViewById(R.id.brothers_num);
        children_ranking = view.findViewById(R.id.children_ranking);
        marital = view.findViewById(R.id.marital);
        religion = view.findViewById(R.id.religion);
        separate_age = view.findViewById(R.id.separate_age);
        father_diploma = view.findViewById(R.id.father_diploma);
        mother_diploma = view.findViewById(R.id.mother_diploma);
    }

    private void getUserInfo() {
        RequestBody body = new FormBody.Builder()
                .add("patient_id", user_id)
                .build();
        // The patient's id is sent under the key "patient_id".
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorRegulate/GetUserBasicInfo", body, new MyHttpCallback(BaseActivity.doctorMainActivity){
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");

                final String user_name_text = data.getString("real_name");
                // Gender is shown as the raw string from the server, with no value mapping.
                final String sex_text = data.getString("gender");
                final String birthday_text = data.getString("birth_date");
                final String province_text = data.getString("province");
                final String nation_text = data.getString("nation");
                final String job_text = data.getString("profession");
                final String diploma_text = data.getString("diploma");
                final String brothers_num_text = data.getString("brothers_num");
                final String children_ranking_text = data.getString("children_ranking");
                final String marital_text = data.getString("marital");
                final String religion_text = data.getString("religion");
                final String separate_age_text = data.getString("separate_age");
                final String father_diploma_text = data.getString("father_diploma");
                final String mother_diploma_text = data.getString("mother_diploma");

                // Posting through doctorMainActivity instead of getActivity() still runs on the
                // main thread, since runOnUiThread of any activity targets that thread.
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        user_name.setText(user_name_text);
                        sex.setText(sex_text);
                        birthday.setText(birthday_text);
                        province.setText(province_text);
                        nation.setText(nation_text);
                        job.setText(job_text);
                        diploma.setText(diploma_text);
                        brothers_num.setText(brothers_num_text);
                        children_ranking.setText(children_ranking_text);
                        marital.setText(marital_text);
                        religion.setText(religion_text);
                        separate_age.setText(separate_age_text);
                        father_diploma.setText(father_diploma_text);
                        mother_diploma.setText(mother_diploma_text);
                    }
                });
            }
        });
    }

}
