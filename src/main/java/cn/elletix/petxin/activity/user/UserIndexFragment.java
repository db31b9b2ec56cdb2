/*
 * Shows the user home page as a fragment: it inflates the layout, wires taps, checks the app
 * version and fetches the home data, then fills the banner, doctor card, questionnaire rows and
 * two recommendation lists from the response. getData runs on creation and again each time the
 * fragment is unhidden. Its callback stores JSON arrays and doctor details in fields that later
 * click handlers read. Click handling maps a view id to its position in an id array, and that
 * position selects the entry in the matching JSON array, so the order of each id array must match
 * its server list. Network callbacks post their view updates through runOnUiThread on the main
 * activity.
 */
package cn.elletix.petxin.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.adapter.UserIndexRecommendInventoryAdapter;
import cn.elletix.petxin.adapter.UserIndexRecommendPlanAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.ActivityCollector;
import cn.elletix.petxin.util.BannerView;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.UserTitle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.FormBody;

public class UserIndexFragment extends UserBaseFragment implements View.OnClickListener{

    /**
     * Set to the application instance rather than the hosting activity; it is used for the layout
     * managers and the doctor-info Intent.
     */
    public Context context;
    protected UserTitle userTitle;
    protected TextView doctor_real_name;
    protected TextView doctor_professional_title;
    protected TextView hospital;
    protected TextView location;
    protected TextView consult_num;
    protected TextView signature_word;
    protected SimpleDraweeView doctor_photo;

    private BannerView bannerView;
    private UserMainActivity userMainActivity;
    private List<JSONObject> mDatas;
    private RecyclerView recommend_plan_rv;
    private RecyclerView recommend_inventory_rv;
    private TextView question_time_rskn;
    private TextView question_time_zaoxing;
    private TextView question_time_zhongtuxing;
    private TextView question_time_shuimianqian;
    private TextView question_time_duomeng;
    private TextView question_time_rjzz;
    private TextView two_inventory_title;
    private TextView two_inventory_time;
    /**
     * doctor_id, doctor_name_text and doctor_image_url are filled by getData only when the
     * response has an index_doctor object; before that, the doctor-info tap passes null extras.
     */
    private String doctor_id;
    private String doctor_name_text;
    private String doctor_image_url;

    /**
     * Order matters: position i here selects entry i of the self JSON array in
     * showSelfInventoryInfo, e.g. user_index_jiaolv at position 2 opens self[2]. Position 0
     * (user_index_shimian) is handled by its own dialog in onClick instead.
     */
    private int[] self_regulate_ids = new int[]{
        R.id.user_index_shimian,
        R.id.user_index_yiyu,
        R.id.user_index_jiaolv,
        R.id.user_index_qiangpo,
        R.id.user_index_kongjv,
        R.id.user_index_toutong,
        R.id.user_index_naoming,
        R.id.user_index_erming,
        R.id.user_index_xiongmen,
        R.id.user_index_tongjing,
    };

    /**
     * Position i pairs with entry i of sub_inventory_infos and with the question_time text set
     * from sub_inventory[i] in getData, so these six ids and the six text fields follow the same
     * order.
     */
    private int[] sub_inventory_ids = new int[]{
            R.id.sub_inventory_rskn,
            R.id.sub_inventory_zao_xing,
            R.id.sub_inventory_zhongtuxing,
            R.id.sub_inventory_shuimianqian,
            R.id.sub_inventory_duomeng,
            R.id.sub_inventory_rjzz,
    };

    private LinearLayout doctor_regulate_container;

    /**
     * Both arrays stay null until the first getData response; the lookups check for null and for
     * size before indexing.
     */
    private JSONArray sub_inventory_infos;
    private JSONArray self_regulate_inventory_infos;

    private JSONObject insomia_info = null;
    /**
     * Holds the first entry of two_inventory; the inventory_wssm tap hands it to
     * goToInventoryQuestion, and before the first response it is still null.
     */
    private JSONObject wang_shimian_info = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_index, container, false);
        context = myApplication.getInstance();
        // The host must be a UserMainActivity or this cast throws; onClick relies on it for
        // switchToPsyTest and for starting activities.
        userMainActivity = (UserMainActivity) getActivity();
        userTitle = (UserTitle) view.findViewById(R.id.user_title);
        // bindingClick needs every id in both id arrays, plus the other named views, to exist in
        // user_index with the cast type; a missing view leaves null and setOnClickListener fails.
        bindingClick(view);
        bannerView = view.findViewById(R.id.banner_view);
        doctor_real_name = (TextView) view.findViewById(R.id.doctor_real_name);
        doctor_professional_title = (TextView) view.findViewById(R.id.doctor_professional_title);
        hospital = (TextView) view.findViewById(R.id.hospital);
        location = (TextView) view.findViewById(R.id.location);
        consult_num = (TextView) view.findViewById(R.id.consult_num);
        signature_word = (TextView) view.findViewById(R.id.signature_word);
        doctor_photo = (SimpleDraweeView) view.findViewById(R.id.doctor_photo);//头像
        question_time_rskn = view.findViewById(R.id.question_time_rskn);
        question_time_zaoxing = view.findViewById(R.id.question_time_zaoxing);
        question_time_zhongtuxing = view.findViewById(R.id.question_time_zhongtuxing);
        question_time_shuimianqian = view.findViewById(R.id.question_time_shuimianqian);
        question_time_duomeng = view.findViewById(R.id.question_time_duomeng);
        question_time_rjzz = view.findViewById(R.id.question_time_rjzz);
        recommend_plan_rv = (RecyclerView) view.findViewById(R.id.recommend_plan);
        // Both lists are laid out vertically, with nested scrolling and focus turned off on each
        // so they don't take scroll or focus on their own.
        recommend_plan_rv.setLayoutManager(new LinearLayoutManager(context));
        recommend_plan_rv.setNestedScrollingEnabled(false);
        recommend_plan_rv.setFocusable(false);
        recommend_inventory_rv = (RecyclerView) view.findViewById(R.id.recommend_inventory);
        recommend_inventory_rv.setLayoutManager(new LinearLayoutManager(context));
        recommend_inventory_rv.setNestedScrollingEnabled(false);
        recommend_inventory_rv.setFocusable(false);
        doctor_regulate_container = view.findViewById(R.id.doctor_regulate_container);
        two_inventory_title = view.findViewById(R.id.two_inventory_title);
        two_inventory_time = view.findViewById(R.id.two_inventory_time);
        // Both requests start before the view is returned; their callbacks write to the views
        // found above, so all lookups must come first.
        checkVersion();
        getData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again each time the fragment is shown after being hidden, so the page reflects
        // the server's current data; nothing is fetched on hiding.
        if (!hidden) {
            getData();
        }
    }

    @Override
    protected void checkVersion() {
        String url = "https://api.sample-app.example/interface.php/V1/PubApi/CheckAppVersion";
        // The app version is sent as a fixed string, and the server's reply decides whether an
        // update dialog appears.
        FormBody requestBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("mobile_type", "android")
                .add("app_version", "2.1")
                .build();
        MyOkHttp.postStringAsync(url, requestBody, new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject object) {
                final String msg = object.getString("msg");
                int status = object.getIntValue("status");
                // Status 201 returns with no dialog. Any other status is treated as an update
                // offer and needs a data object holding must_update and app_url.
                if (status == 201) {
                    return;
                }
                JSONObject data = object.getJSONObject("data");
                final int must_update = data.getIntValue("must_update");
                final String url = data.getString("app_url");
                // The dialog is built on the main thread through the static
                // BaseActivity.userMainActivity, not this fragment's userMainActivity field.
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyDialog.Builder builder = new MyDialog.Builder(BaseActivity.userMainActivity);
                        builder.setMessage(msg);
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                                // downloadApk receives the app_url from the response, captured in
                                // the final url that shadows the request url.
                                downloadApk(url);
                            }
                        });

                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                                // With must_update 0, declining only closes the dialog; with
                                // must_update 1, ActivityCollector.finishAll() is called, so a
                                // forced update gives no way to go on.
                                if (must_update == 1)
                                    ActivityCollector.finishAll();
                            }
                        });
                        MyDialog dialog = builder.create();
                        // Not cancelable, so back presses or outside taps cannot skip the choice.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }
        });

    }

    protected void bindingClick(View view) {
        // Every tile and questionnaire row shares this fragment as its listener, and onClick tells
        // them apart by id.
        for (int i = 0; i < self_regulate_ids.length; i++) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(self_regulate_ids[i]);
            linearLayout.setOnClickListener(this);
        }
        for (int i = 0; i < sub_inventory_ids.length; i++) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(sub_inventory_ids[i]);
            linearLayout.setOnClickListener(this);
        }
        TextView textView = (TextView) view.findViewById(R.id.more_psy_test);
        textView.setOnClickListener(this);
        TextView more_psy_test = (TextView) view.findViewById(R.id.more_doctors);
        more_psy_test.setOnClickListener(this);
        LinearLayout doctor_info = (LinearLayout) view.findViewById(R.id.doctor_info);
        doctor_info.setOnClickListener(this);
        //失眠问卷
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.inventory_wssm);
        relativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids are grouped: questionnaire rows go through goToSubInventory, and self-regulation
        // tiles other than user_index_shimian go through showSelfInventoryInfo; any id not listed
        // does nothing.
        switch (view.getId()) {
            case R.id.more_psy_test:
                userMainActivity.switchToPsyTest();
                break;
            case R.id.doctor_info:
                Intent intent = new Intent(context, UserDoctorIntroductionActivity.class);
                intent.putExtra("doctor_id", doctor_id);
                intent.putExtra("doctor_name", doctor_name_text);
                intent.putExtra("doctor_image_url", doctor_image_url);
                startActivity(intent);
                break;
            case R.id.inventory_wssm:
                goToInventoryQuestion(wang_shimian_info, userMainActivity);
                break;
            case R.id.sub_inventory_rskn:
            case R.id.sub_inventory_zao_xing:
            case R.id.sub_inventory_zhongtuxing:
            case R.id.sub_inventory_shuimianqian:
            case R.id.sub_inventory_duomeng:
            case R.id.sub_inventory_rjzz:
                goToSubInventory(view.getId());
                break;
            // The sleep tile asks the user to take the measurement first; accepting opens
            // WangSleepActivity, and declining only closes the dialog.
            case R.id.user_index_shimian:
                MyDialog.Builder builder = new MyDialog.Builder(getActivity());
                builder.setMessage("我们会根据您自身的具体症状推荐最适合您的调节方案，请先进行专业测量");
                builder.setPositiveButton("现在去", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                        Intent intent = new Intent(getActivity(), WangSleepActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
                builder.setNegativeButton("稍后去", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                    }
                });
                MyDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.user_index_yiyu:
            case R.id.user_index_jiaolv:
            case R.id.user_index_qiangpo:
            case R.id.user_index_kongjv:
            case R.id.user_index_toutong:
            case R.id.user_index_naoming:
            case R.id.user_index_erming:
            case R.id.user_index_xiongmen:
            case R.id.user_index_tongjing:
                showSelfInventoryInfo(view.getId());
                break;
        }
    }

    private void showSelfInventoryInfo(int id) {
        // A linear scan finds the tile's position; if the self array is missing or too short for
        // it, nothing opens. Otherwise the entry's goods_name and inventory_url become the title
        // and url extras of CommonAgreementActivity.
        for (int i = 0; i < self_regulate_ids.length; i++) {
            if (id == self_regulate_ids[i]) {
                if (self_regulate_inventory_infos == null || self_regulate_inventory_infos.size() <= i) return;
                JSONObject self_regulate_inventory_info = self_regulate_inventory_infos.getJSONObject(i);
                String title = self_regulate_inventory_info.getString("goods_name");
                String url = self_regulate_inventory_info.getString("inventory_url");
                Intent intent = new Intent(userMainActivity, CommonAgreementActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                userMainActivity.startActivity(intent);
            }
        }

    }

    private void goToSubInventory(int id) {
        for (int i = 0; i < sub_inventory_ids.length; i++) {
            if (id == sub_inventory_ids[i]) {
                // Same position mapping as the self tiles: if sub_inventory_infos is null or
                // shorter than the row's position the tap is ignored, otherwise entry i goes to
                // goToInventoryQuestion.
                if (sub_inventory_infos == null || sub_inventory_infos.size() <= i) return;
                JSONObject sub_inventory_info = sub_inventory_infos.getJSONObject(i);
                goToInventoryQuestion(sub_inventory_info, userMainActivity);
            }
        }
    }

    protected void getData() {
        String url = "https://api.sample-app.example/interface.php/V1/UserIndex/GetUserIndexInfoApi";
        FormBody requestBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        Logger.e("-------user_id-----" + myApplication.getInstance().getUserInfo("user_id"));
        // The callback is bound to getActivity() as it is at request time.
        MyOkHttp.postStringAsync(url, requestBody, new MyHttpCallback(getActivity()) {
            @Override
            public void onSuccess(JSONObject object) {
                JSONObject data = object.getJSONObject("data");
                JSONArray self = data.getJSONArray("self");
                // self and two_inventory must each hold at least one entry, since index 0 is read
                // without a size check.
                insomia_info = self.getJSONObject(0);
                JSONArray two_inventory = data.getJSONArray("two_inventory");
                wang_shimian_info = two_inventory.getJSONObject(0);
                // The same self array is kept whole for the tile taps in showSelfInventoryInfo.
                self_regulate_inventory_infos = data.getJSONArray("self");
                final JSONArray lunBoArr = data.getJSONArray("carousel");
                final JSONObject doctor = data.getJSONObject("index_doctor");
                // All doctor-card and questionnaire-row updates sit inside this branch, so a
                // response without index_doctor leaves the card as it was and keeps the previous
                // sub_inventory_infos.
                if (doctor != null) {
                    doctor_id = doctor.getString("id");
                    final String real_name_text = doctor.getString("real_name");
                    doctor_name_text = real_name_text;
                    final String professional_title_text = doctor.getString("professional_title");
                    final String hospital_text = doctor.getString("hospital");
                    final String consult_num_text = doctor.getString("talk_count");
                    final String location_text = doctor.getString("province");
                    final String signature_word_text = doctor.getString("signature_word");
                    final String photo_url = doctor.getString("head_img");
                    final JSONArray sub_inventory = data.getJSONArray("sub_inventory");
                    sub_inventory_infos = sub_inventory;
                    doctor_image_url = photo_url;
                    BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            two_inventory_title.setText(wang_shimian_info.getString("goods_name"));
                            two_inventory_time.setText(wang_shimian_info.getString("inventory_text"));
                            // The doctor section is made visible only once doctor data has
                            // arrived.
                            doctor_regulate_container.setVisibility(View.VISIBLE);
                            doctor_real_name.setText(real_name_text);
                            doctor_professional_title.setText(professional_title_text);
                            hospital.setText(hospital_text);
                            location.setText(location_text);
                            // Example: a talk_count of "12" is shown as 已咨询12人.
                            consult_num.setText("已咨询" + consult_num_text + "人");
                            signature_word.setText(signature_word_text);
                            // A null head_img skips the image update and keeps whatever was shown
                            // before.
                            if (photo_url != null) {
                                Uri uri = Uri.parse(photo_url);
                                doctor_photo.setImageURI(uri);
                            }

                            // Reads entries 0 to 5 in the order of sub_inventory_ids, so the array
                            // needs at least six objects.
                            question_time_rskn.setText(sub_inventory.getJSONObject(0).getString("inventory_text"));
                            question_time_zaoxing.setText(sub_inventory.getJSONObject(1).getString("inventory_text"));
                            question_time_zhongtuxing.setText(sub_inventory.getJSONObject(2).getString("inventory_text"));
                            question_time_shuimianqian.setText(sub_inventory.getJSONObject(3).getString("inventory_text"));
                            question_time_duomeng.setText(sub_inventory.getJSONObject(4).getString("inventory_text"));
                            question_time_rjzz.setText(sub_inventory.getJSONObject(5).getString("inventory_text"));
                        }
                    });
                }
                // The banner and both recommendation lists are updated whether or not a doctor was
                // returned.
                final JSONArray recommend_plans = data.getJSONArray("rd_scheme");
                final JSONArray recommend_inventorys = data.getJSONArray("rd_inventory");
                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerView.show(lunBoArr);
                        // A missing or empty list skips setAdapter, so the adapter from an earlier
                        // response stays in place.
                        if (recommend_plans != null && recommend_plans.size() != 0) {
                            recommend_plan_rv.setAdapter(new UserIndexRecommendPlanAdapter(recommend_plans));
                        }
                        if (recommend_inventorys != null && recommend_inventorys.size() != 0) {
                            recommend_inventory_rv.setAdapter(new UserIndexRecommendInventoryAdapter(recommend_inventorys));
                        }
                    }
                });
            }
        });

    }

}
