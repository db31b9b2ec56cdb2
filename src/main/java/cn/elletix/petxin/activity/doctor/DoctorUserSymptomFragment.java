/*
 * Shows one patient's symptom survey to a doctor. When the view is created, the patient id from
 * the fragment arguments is posted to the symptom endpoint, and the reply fills the text fields, a
 * row of symptom tags and four picture grids. Every image URL in the reply is also gathered, group
 * by group, into the shared urls list, which a tap on any of the fixed image views passes to the
 * comment gallery screen. Thumbnail taps inside the picture grids open the ImageWatcher built in
 * onCreateView instead. initView must bind the views before the request's reply reaches the UI
 * thread.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.common.CommentGalleryActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.wight.MessagePicturesLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bosong.commentgallerylib.CommentGalleryContainer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class DoctorUserSymptomFragment extends Fragment implements View.OnClickListener, MessagePicturesLayout.Callback, ImageWatcher.OnPictureLongPressListener {
    /**
     * Full-screen viewer built once per view creation; its loader hands each Glide bitmap result,
     * load start and load failure straight to the viewer's callback.
     */
    private ImageWatcher vImageWatcher;
    /**
     * Patient id read from the arguments in onCreate and sent as patient_id; it stays null when
     * the fragment has no arguments or no user_id key.
     */
    private String user_id;
    private LinearLayout symptom_box;
    private TextView now_symptom;
    private TextView take_medicine;
    private TextView medicine_tv;
    private View medicine_view;
    private TextView what_medicine;
    private TextView correlation_examination;
    private TextView person_history;
    private TextView family_history;
    private SimpleDraweeView img_medicine1;
    private SimpleDraweeView img_medicine2;
    private SimpleDraweeView img_medicine3;
    private SimpleDraweeView img_examination1;
    private SimpleDraweeView img_examination2;
    private SimpleDraweeView img_examination3;
    private SimpleDraweeView img_person1;
    private SimpleDraweeView img_person2;
    private SimpleDraweeView img_person3;
    private SimpleDraweeView img_family1;
    private SimpleDraweeView img_family2;
    private SimpleDraweeView img_family3;

    private MessagePicturesLayout l_pictures_symp;
    private MessagePicturesLayout l_pictures_examination;
    private MessagePicturesLayout l_pictures_person_history;
    private MessagePicturesLayout l_pictures_family;

    /****     大图查看相关     *****/
    CommentGalleryContainer img_list;
    /**
     * Every image URL of the last reply, in the order medicine, examination, person history,
     * family; it is cleared before each refill and handed whole to the gallery.
     */
    private ArrayList<String> urls = new ArrayList<>();


    /**
     * Stores the id under user_id, the key onCreate reads back, so the id comes back from the
     * arguments bundle when the framework recreates the fragment.
     */
    public static Fragment newInstance(String userId) {
        Fragment fragment = new DoctorUserSymptomFragment();
        Bundle args = new Bundle();
        args.putCharSequence("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            user_id = bundle.getString("user_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_symptom_survey, container, false);
        vImageWatcher = ImageWatcher.Helper.with(getActivity())
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener(this)
                .setLoader(new ImageWatcher.Loader() {  // 配置loader接口，使用 Glide 加载
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        Glide.with(context)
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        lc.onResourceReady(resource);
                                    }

                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        lc.onLoadStarted(placeholder);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        lc.onLoadFailed(errorDrawable);
                                    }
                                });
                    }
                }).create();
        // initView has to run before getUserSymptom because the reply callback writes into the
        // views that initView binds.
        initView(view);
        getUserSymptom();
        return view;
    }

    @Override
    public void onClick(View v) {
        // All twelve fixed image views share this handler, so the gallery always opens at position
        // 0 with the full urls list, whichever image was tapped. The caption is the current
        // symptom text with a label in front, or empty when there is no symptom text.
        String content = now_symptom.getText().toString();
        if (!content.isEmpty()) {
            content = "目前症状：" + content;
        }

        // Rebuilt on every click from the current urls, so the gallery shows the latest reply;
        // before any reply arrives the list is empty.
        img_list = new CommentGalleryContainer(urls, content);
        Intent intent = new Intent(v.getContext(), CommentGalleryActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("img_list", img_list);
        startActivity(intent);
    }

    /**
     * Binds the views, registers this fragment as the callback of the four picture grids, and
     * registers it as the click listener of the twelve fixed image views (three each for medicine,
     * examination, person and family).
     */
    protected void initView(View view) {
        now_symptom = view.findViewById(R.id.now_symptom);
        symptom_box = view.findViewById(R.id.symptom_box);
        take_medicine = view.findViewById(R.id.take_medicine);
        what_medicine = view.findViewById(R.id.what_medicine);


        l_pictures_symp = view.findViewById(R.id.l_pictures_symp);
        l_pictures_symp.setCallback(this);

        l_pictures_examination = view.findViewById(R.id.l_pictures_examination);
        l_pictures_examination.setCallback(this);

        l_pictures_person_history = view.findViewById(R.id.l_pictures_person_history);
        l_pictures_person_history.setCallback(this);

        l_pictures_family = view.findViewById(R.id.l_pictures_family);
        l_pictures_family.setCallback(this);

        img_medicine1 = view.findViewById(R.id.img_medicine1);
        img_medicine1.setOnClickListener(this);
        img_medicine2 = view.findViewById(R.id.img_medicine2);
        img_medicine2.setOnClickListener(this);
        img_medicine3 = view.findViewById(R.id.img_medicine3);
        img_medicine3.setOnClickListener(this);
        correlation_examination = view.findViewById(R.id.correlation_examination);
        img_examination1 = view.findViewById(R.id.img_examination1);
        img_examination1.setOnClickListener(this);
        img_examination2 = view.findViewById(R.id.img_examination2);
        img_examination2.setOnClickListener(this);
        img_examination3 = view.findViewById(R.id.img_examination3);
        img_examination3.setOnClickListener(this);
        person_history = view.findViewById(R.id.person_history);
        img_person1 = view.findViewById(R.id.img_person1);
        img_person1.setOnClickListener(this);
        img_person2 = view.findViewById(R.id.img_person2);
        img_person2.setOnClickListener(this);
        img_person3 = view.findViewById(R.id.img_person3);
        img_person3.setOnClickListener(this);
        family_history = view.findViewById(R.id.family_history);
        img_family1 = view.findViewById(R.id.img_family1);
        img_family1.setOnClickListener(this);
        img_family2 = view.findViewById(R.id.img_family2);
        img_family2.setOnClickListener(this);
        img_family3 = view.findViewById(R.id.img_family3);
        img_family3.setOnClickListener(this);
        medicine_tv = view.findViewById(R.id.medicine_tv);
        medicine_view = view.findViewById(R.id.medicine_view);
    }

    /**
     * Reads every field of the reply on the callback's thread and touches views only inside
     * runOnUiThread on BaseActivity.doctorMainActivity, which is also the activity given to the
     * callback.
     */
    private void getUserSymptom() {
        String url = "https://api.clinic.example/interface.php/V1/DoctorRegulate/GetUserSymptom";
        FormBody formBody = new FormBody.Builder()
                .add("patient_id", user_id)
                .build();

        MyHttpCallback myHttpCallback = new MyHttpCallback(BaseActivity.doctorMainActivity) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e("dbg", "----jsonObject-----" + jsonObject);
                JSONObject data = jsonObject.getJSONObject("data");
                String now_symptom_text = data.getString("now_symptom");
                JSONArray symptom_arr = data.getJSONArray("symptom");
                // getIntValue returns 0 when take_medicine is absent, so the screen treats a
                // missing value the same as an explicit 0.
                int take_medicine_text = data.getIntValue("take_medicine");
                String what_medicine_text = data.getString("what_medicine");
                String correlation_examination_text = data.getString("correlation_examination");
                String person_history_text = data.getString("person_history");
                String family_history_text = data.getString("family_history");
                JSONObject img_medicine = data.getJSONObject("img_medicine");
                JSONObject img_examination = data.getJSONObject("img_examination");
                JSONObject img_family = data.getJSONObject("img_family");
                JSONObject img_person = data.getJSONObject("img_person");

                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Zero means no, and the medicine label and section are hidden; any other
                        // value means yes and shows them, so 2 is handled the same as 1.
                        if (take_medicine_text == 0) {
                            take_medicine.setText("否");
                            medicine_tv.setVisibility(View.GONE);
                            medicine_view.setVisibility(View.GONE);
                        } else {
                            take_medicine.setText("是");
                            medicine_tv.setVisibility(View.VISIBLE);
                            medicine_view.setVisibility(View.VISIBLE);
                        }

                        createSymptomTextView(symptom_arr);

                        now_symptom.setText(now_symptom_text);
                        what_medicine.setText(what_medicine_text);
                        correlation_examination.setText(correlation_examination_text);
                        person_history.setText(person_history_text);
                        family_history.setText(family_history_text);

                        // Cleared here and then appended to by the four handlers in a fixed order.
                        // For example, two medicine images and one family image give [medicine1,
                        // medicine2, family1], so gallery position 0 is the first medicine image.
                        urls.clear();
                        handleMedicineImg(img_medicine);

                        handleExaminationImg(img_examination);

                        handlePersonImg(img_person);

                        handleFamilyImg(img_family);
                    }
                });
            }
        };
        MyOkHttp.postStringAsync(url, formBody, myHttpCallback);
    }

    /**
     * Adds one tag to symptom_box for each array entry: white text on the rounded background, 17
     * left and 6 right margin, and 12 horizontal and 3 vertical padding, all passed through
     * dip2px. A null array adds nothing.
     */
    private void createSymptomTextView(JSONArray symptom_arr) {
        if (symptom_arr != null) {
            for (int i = 0; i < symptom_arr.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(myApplication.dip2px(17), 0, myApplication.dip2px(6), 0);//4个参数按顺序分别是左上右下
                String text = symptom_arr.getString(i);
                TextView textView = new TextView(myApplication.getInstance());
                textView.setText(text);
                textView.setLayoutParams(params);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setPadding(myApplication.dip2px(12), myApplication.dip2px(3), myApplication.dip2px(12), myApplication.dip2px(3));
                textView.setBackgroundResource(R.drawable.shape_corners15_deep_blue);
                symptom_box.addView(textView);
            }
        }
    }

    /**
     * Collects img_medicine1 to img_medicine3 in key order and skips missing keys, so a reply with
     * keys 1 and 3 gives a two-entry list. img_list must not be null, because containsKey is
     * called on it directly. The result fills l_pictures_symp and is appended to the field urls.
     */
    private void handleMedicineImg(JSONObject img_list) {
        // This local list shadows the field; this.urls below is the fragment-wide list.
        List<String> urls = new ArrayList<>();
        Log.e("dbg", "---------handleExaminationImg-----" + img_list);
        if (img_list.containsKey("img_medicine1")) {
            String img = img_list.getString("img_medicine1");
            urls.add(img);
        }

        if (img_list.containsKey("img_medicine2")) {
            String img = img_list.getString("img_medicine2");
            urls.add(img);
        }

        if (img_list.containsKey("img_medicine3")) {
            String img = img_list.getString("img_medicine3");
            urls.add(img);
        }
        l_pictures_symp.set(urls, urls);
        this.urls.addAll(urls);
    }

    /**
     * Same pattern for img_examination1 to img_examination3: present keys in order feed
     * l_pictures_examination and are appended to the field urls after the medicine entries.
     */
    private void handleExaminationImg(JSONObject img_list) {
        List<String> urls = new ArrayList<>();
        Log.e("dbg", "---------handleExaminationImg-----" + img_list);
        if (img_list.containsKey("img_examination1")) {
            String img = img_list.getString("img_examination1");
            urls.add(img);
        }

        if (img_list.containsKey("img_examination2")) {
            String img = img_list.getString("img_examination2");
            urls.add(img);
        }

        if (img_list.containsKey("img_examination3")) {
            String img = img_list.getString("img_examination3");
            urls.add(img);
        }
        l_pictures_examination.set(urls, urls);
        this.urls.addAll(urls);
    }

    /**
     * Same pattern for img_person1 to img_person3, feeding l_pictures_person_history; its URLs
     * follow the examination entries in the field urls.
     */
    private void handlePersonImg(JSONObject img_list) {
        List<String> urls = new ArrayList<>();
        if (img_list.containsKey("img_person1")) {
            String img = img_list.getString("img_person1");
            urls.add(img);
        }

        if (img_list.containsKey("img_person2")) {
            String img = img_list.getString("img_person2");
            urls.add(img);
        }

        if (img_list.containsKey("img_person3")) {
            String img = img_list.getString("img_person3");
            urls.add(img);
        }
        l_pictures_person_history.set(urls, urls);
        this.urls.addAll(urls);
    }

    /**
     * Same pattern for img_family1 to img_family3, feeding l_pictures_family; its URLs are the
     * last ones appended to the field urls.
     */
    private void handleFamilyImg(JSONObject img_list) {
        List<String> urls = new ArrayList<>();
        if (img_list.containsKey("img_family1")) {
            String img = img_list.getString("img_family1");
            urls.add(img);
        }

        if (img_list.containsKey("img_family2")) {
            String img = img_list.getString("img_family2");
            urls.add(img);
        }

        if (img_list.containsKey("img_family3")) {
            String img = img_list.getString("img_family3");
            urls.add(img);
        }
        l_pictures_family.set(urls, urls);
        this.urls.addAll(urls);
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    /**
     * Called by a picture grid when one of its thumbnails is tapped; the viewer opens over the
     * tapped image with that grid's image views and URLs.
     */
    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageList, List<String> urlList) {
        vImageWatcher.show(imageView, imageList, urlList);
    }
}
