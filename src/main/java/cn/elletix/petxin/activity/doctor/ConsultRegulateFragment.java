/*
 * Builds the doctor's consult management tab. It has a header with the user's avatar, nick name
 * and an unread-message dot, three filter tabs, an add-user button, and a child
 * ConsultListFragment in fragment_container. onCreateView fills the header, binds the tabs with
 * this fragment as their click listener, and shows a list of type "0". Each tab tap recolours the
 * tabs and swaps in a new ConsultListFragment for that type, so the child reloads from page 1. The
 * unread dot is set once, from a request made while the header is built.
 */
package cn.elletix.petxin.activity.doctor;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.user.UserMessageListActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.FormBody;

public class ConsultRegulateFragment extends Fragment implements View.OnClickListener {
    private RelativeLayout all_consult;
    private RelativeLayout already_consult;
    private RelativeLayout not_consult;
    private TextView all_consult_text;
    private TextView already_consult_text;
    private TextView not_consult_text;
    private ImageView all_img;
    private ImageView already_img;
    private ImageView not_img;

    private ImageView add_user;

    /**
     * The dot is shown when the message count from the server is anything other than missing or
     * "0".
     */
    private View have_message_icon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_consult_regulate, container, false);

        initTitle(view);

        initView(view);

        initFragment();

        return view;
    }

    private void initTitle(View view) {
        String head_img_url = myApplication.getInstance().getUserInfo("head_img_url");
        String nick_name = myApplication.getInstance().getUserInfo("nick_name");

        // When the stored value is "0" the image view keeps its layout default; any other value is
        // parsed as a URI.
        if (!head_img_url.equals("0")) {
            ((SimpleDraweeView) view.findViewById(R.id.head_image)).setImageURI(Uri.parse(head_img_url));
        }

        ((TextView) view.findViewById(R.id.user_name)).setText(nick_name);

        have_message_icon = view.findViewById(R.id.have_message_icon);

        ((LinearLayout) view.findViewById(R.id.right_message_root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("devlog", "-----ConsultRegulateFragment-----oncli------");
                Intent intent = new Intent(myApplication.getInstance(), UserMessageListActivity.class);
                // The intent is built with the application context but started from the static
                // doctorMainActivity.
                BaseActivity.doctorMainActivity.startActivity(intent);
            }
        });

        // The request is issued while the view is being created, after have_message_icon has been
        // looked up, so the callback can change its visibility.
        setMessageNum();

    }

    protected void initView(View view) {
        all_consult = (RelativeLayout) view.findViewById(R.id.all_consult);
        already_consult = (RelativeLayout) view.findViewById(R.id.already_consult);
        not_consult = (RelativeLayout) view.findViewById(R.id.not_consult);

        all_consult_text = (TextView) view.findViewById(R.id.all_consult_text);
        already_consult_text = (TextView) view.findViewById(R.id.already_consult_text);
        not_consult_text = (TextView) view.findViewById(R.id.not_consult_text);

        all_img = (ImageView) view.findViewById(R.id.all_img);
        already_img = (ImageView) view.findViewById(R.id.already_img);
        not_img = (ImageView) view.findViewById(R.id.not_img);

        add_user = (ImageView) view.findViewById(R.id.add_user);

        // All four views share onClick below, which tells them apart by view id.
        add_user.setOnClickListener(ConsultRegulateFragment.this);
        all_consult.setOnClickListener(ConsultRegulateFragment.this);
        already_consult.setOnClickListener(ConsultRegulateFragment.this);
        not_consult.setOnClickListener(ConsultRegulateFragment.this);
    }

    private void initFragment() {
        FragmentManager fm_child = getChildFragmentManager();
        FragmentTransaction transaction = fm_child.beginTransaction();
        // The initial child is set up the same way as for the first tab, with type "0".
        ConsultListFragment consultListFragment = new ConsultListFragment();
        consultListFragment.setConsultType("0");
        transaction.replace(R.id.fragment_container, consultListFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // Ids other than these four fall through and do nothing.
        switch (view.getId()) {
            case R.id.all_consult:
                setConsultChecked(1);
                break;
            case R.id.already_consult:
                setConsultChecked(2);
                break;
            case R.id.not_consult:
                setConsultChecked(3);
                break;
            case R.id.add_user:
                // Opens DoctorAddUserActivity with doctorMainActivity as the context.
                startActivity(new Intent(BaseActivity.doctorMainActivity, DoctorAddUserActivity.class));
                break;
        }
    }

    // 1 = all, 2 = already consulted, anything else = not consulted
    @TargetApi(17)
    private void setConsultChecked(int check_consult) {
        FragmentManager fm_child = getChildFragmentManager();
        FragmentTransaction transaction = fm_child.beginTransaction();
        // A fresh child is created for each tap, so replace drops the old list together with its
        // loaded pages.
        ConsultListFragment consultListFragment = new ConsultListFragment();

        // All three labels are reset to black first, and then only the selected one turns blue
        // below.
        all_consult_text.setTextColor(getResources().getColor(R.color.text_normal_black));
        already_consult_text.setTextColor(getResources().getColor(R.color.text_normal_black));
        not_consult_text.setTextColor(getResources().getColor(R.color.text_normal_black));

        // For example, a tap on already_consult passes 2, highlights the second icon and label,
        // and the new list requests type "1".
        if (check_consult == 1) {
            all_img.setImageResource(R.drawable.doctor_consult_all_icon2);
            already_img.setImageResource(R.drawable.doctor_consult_already_icon1);
            not_img.setImageResource(R.drawable.doctor_consult_not_icon1);
            all_consult_text.setTextColor(getResources().getColor(R.color.text_blue));
            consultListFragment.setConsultType("0");
        } else if (check_consult == 2) {
            all_img.setImageResource(R.drawable.doctor_consult_all_icon1);
            already_img.setImageResource(R.drawable.doctor_consult_already_icon2);
            not_img.setImageResource(R.drawable.doctor_consult_not_icon1);
            already_consult_text.setTextColor(getResources().getColor(R.color.text_blue));
            consultListFragment.setConsultType("1");
        } else {
            all_img.setImageResource(R.drawable.doctor_consult_all_icon1);
            already_img.setImageResource(R.drawable.doctor_consult_already_icon1);
            not_img.setImageResource(R.drawable.doctor_consult_not_icon2);
            not_consult_text.setTextColor(getResources().getColor(R.color.text_blue));
        }

        // The new list loads page 1 from its own onResume once the transaction has run.
        transaction.replace(R.id.fragment_container, consultListFragment);
        transaction.commit();
    }

    private void setMessageNum() {
        String get_message_num_url = "https://app.vendor.example/interface.php/V1/PubApi/UserIndexTop";
        FormBody requestBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync(get_message_num_url, requestBody, new MyHttpCallback(BaseActivity.doctorMainActivity) {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                // msgCount is read as a string, so a missing field gives null, which the check
                // below treats like "0".
                final String msg_count = data.getString("msgCount");

                // Visibility changes are posted to doctorMainActivity's UI thread instead of being
                // made directly in the network callback.
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg_count == null || msg_count.equals("0")) {
                            have_message_icon.setVisibility(View.GONE);
                        } else {
                            have_message_icon.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }
}
