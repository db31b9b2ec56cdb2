/*
 * Runs the feedback screen, where the user writes feedback text, optionally gives a contact,
 * attaches up to three images and sees earlier feedback. onCreate wires the views, builds a
 * full-screen image viewer backed by Glide and configures the image picker, then getData posts the
 * user id and token and fills the history list from the returned "data" array. Images chosen
 * through the upload view come back in onActivityResult and are stored in img_paths under the form
 * keys feed_img1 to feed_img3. submitForm turns the text and those paths into a multipart upload,
 * and the status flag blocks a second submit until that upload answers.
 */
package cn.elletix.petxin.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.FeedBackAdapter;
import cn.elletix.petxin.adapter.FeedBack_RAdapter;
import cn.elletix.petxin.adapter.ImagePickerAdapter;
import cn.elletix.petxin.imageloader.GlideImageLoader;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.UploadImageView;
import cn.elletix.petxin.views.INetworkView;
import cn.elletix.petxin.wight.MessagePicturesLayout;
import cn.elletix.petxin.wight.SelectDialog;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.githang.statusbar.StatusBarCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as the callback for several parts of the screen: thumbnail clicks from the history adapter,
 * long presses in the image viewer, network errors reported by the HTTP callbacks, and cell clicks
 * in the picker grid.
 */
public class FeedbackActivity extends ReturnTitleBarActivity implements MessagePicturesLayout.Callback, INetworkView, ImageWatcher.OnPictureLongPressListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    private EditText feed_back;
    private EditText contact_way;
    private UploadImageView feedbackUploadView;
    private TextView save_btn;

    private RecyclerView r_feedback;
    private FeedBackAdapter feedBackAdapter;
    private FeedBack_RAdapter adapter;
    private ImageWatcher vImageWatcher;

    /**
     * Shared with ImagePickerAdapter, and its size sets how many more images the picker may select
     * in onItemClick.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private ImagePickerAdapter ImagePickeradapter;
    /**
     * 最大图片选择数
     */
    private int maxImgCount = 3;
    /**
     * REQUEST_CODE_SELECT and REQUEST_CODE_PREVIEW are passed to startActivityForResult from the
     * picker grid, while IMAGE_ITEM_ADD is the position value that marks the add cell.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    private TextView feed_back_title;
    private View feed_back_view;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Keys are the multipart field names and values are file paths or URLs, so picking again for
     * the same slot replaces the earlier path.
     */
    private HashMap<String,String> img_paths = new HashMap<>();
    /**
     * 0 means no submit is in flight and 1 means an upload is pending.
     */
    private int status = 0;//一开始能提交

    @Override
    @OnClick(R.id.rl_return)
    public void onActivityReturn(View view) {
      /*
        返回事件如果需要软键盘显示就关闭
       */
        try {
            // Any exception while hiding the keyboard is caught, so finish() below still runs.
            InputMethodManager inputMethodManager
                    = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager
                        .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("TAG", "关闭异常");
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.elletix.petxin.R.layout.common_feedback);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));

        JAnalyticsInterface.onPageStart(this,"NSKFeedbackViewActivity");

        // Binding after setContentView connects the rl_return view to onActivityReturn through
        // FeedbackActivity_ViewBinding.
        ButterKnife.bind(this);
        setTitle("意见反馈");

        feed_back = findViewById(R.id.feed_back);
        contact_way = findViewById(R.id.contact_way);
        feedbackUploadView = findViewById(R.id.feed_back_upload);
        feedbackUploadView.setActivity(this);
        // These three request codes come back in onActivityResult, where each one selects a slot
        // on the upload view and a key in img_paths.
        feedbackUploadView.setRequestCode(UploadImageView.feekback_img1, UploadImageView.feekback_img2, UploadImageView.feekback_img3);
        save_btn = findViewById(R.id.save);
        r_feedback = findViewById(R.id.r_feedback);
        r_feedback.setLayoutManager(new LinearLayoutManager(this));
        r_feedback.setNestedScrollingEnabled(false);
        feed_back_title = findViewById(R.id.feed_back_title);
        feed_back_view = findViewById(R.id.feed_back_view);
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops double submission: submitForm sets status to 1 and the upload's onResponse
                // or onFailure sets it back to 0.
                if(status==0){
                    submitForm();
                }
            }
        });

        // One viewer instance is reused for every thumbnail click; its loader forwards Glide's
        // start, ready and failed bitmap events to the viewer's LoadCallback.
        vImageWatcher = ImageWatcher.Helper.with(this)
                .setErrorImageRes(cn.elletix.petxin.R.mipmap.error_picture) // 配置error图标
                .setOnPictureLongPressListener(this)
                .setLoader(new ImageWatcher.Loader() {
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
                })
                .create();

        initImagePicker();
        initWidget();
        // Runs last, after feed_back_title and feed_back_view are assigned, because the response
        // handler reads both.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the user's earlier feedback and builds a new list adapter from it each time it is
     * called.
     */
    private void getData() {
        RequestBody formBody = new FormBody.Builder()
                .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
                .add("tokenKey",myApplication.getInstance().getUserInfo("token"))
                .build();
        Log.e("ljl","-----user_id---"+myApplication.getInstance().getUserInfo("user_id"));
        String url = "https://app.service.example/interface.php/V2/UserPersonal/FeedbackList";
        Log.e("ljl","-----url----"+url);
        MyOkHttp.postStringAsync(url, formBody, new MyHttpCallback(FeedbackActivity.this) {
            @Override
            public void onSuccess(final JSONObject object) {
                final JSONArray jsonData = object.getJSONArray("data");
                // The adapter and visibility changes are posted to the UI thread because onSuccess
                // is not assumed to run there.
                FeedbackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FeedbackActivity.this.r_feedback.setAdapter(adapter = new FeedBack_RAdapter(FeedbackActivity.this, jsonData).setPictureClickCallback(FeedbackActivity.this));
                        // An empty history hides the section title and its divider, so only a
                        // non-empty array shows them.
                        if(jsonData.size()>0){
                            feed_back_title.setVisibility(View.VISIBLE);
                            feed_back_view.setVisibility(View.VISIBLE);
                        }else {
                            feed_back_title.setVisibility(View.GONE);
                            feed_back_view.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }

    /**
     * Checks the feedback text, then posts user id, text, optional contact and any images as
     * multipart form data; on success it shows the server's msg and closes the screen.
     */
    private void submitForm() {
        final String feed = feed_back.getText().toString().trim();
        if (feed.isEmpty()) {
            MyToast.showToast(FeedbackActivity.this,"反馈内容不能为空");
            return;
        }
        // Set only after the empty-text check, so a rejected submit leaves the button usable.
        status = 1;
        String contact = contact_way.getText().toString().trim();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .addFormDataPart("user_feed",feed);
        // A blank contact leaves the contact_way field out of the form.
        if (!contact.isEmpty()) {
            builder = builder.addFormDataPart("contact_way",contact);
        }
        LogUtil.e("TAG","all_paths-"+img_paths.toString());
        for(String key:img_paths.keySet()){
            String value = img_paths.get(key);
            if(value.contains("http")||value.isEmpty()){
                builder = builder.addFormDataPart(key,value);
                continue;
            }
            File image = new File(value);
            if(image.exists()){
                builder = builder.addFormDataPart(key, image.getName(),RequestBody.create(MediaType.parse("image/*"), image));
            }
        }
        RequestBody requestMultipartBody = builder.build();
        LogUtil.e("UserModel", "url = " + "https://app.service.example/interface.php/V2/UserPersonal/PersonalFeedBack");
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V2/UserPersonal/PersonalFeedBack", requestMultipartBody, new MyHttpCallback(FeedbackActivity.this) {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);
                LogUtil.e("UserModel", response.toString());
                // Resetting here and in onFailure reopens the submit button however the request
                // ends.
                status = 0;
            }
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                status = 0;
            }
            @Override
            public void onSuccess(JSONObject object) {
                final String msg = object.getString("msg");
                FeedbackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(FeedbackActivity.this, msg);
                    }
                });
                // Closes the screen after the toast has been posted.
                FeedbackActivity.this.finish();
            }
        });

    }
    /**
     * Handles only RESULT_OK, so a cancelled pick leaves the slot and img_paths unchanged. It
     * takes the first selected item and prefers the compressed path when one exists. Example:
     * requestCode feekback_img2 shows the image in slot two and stores its path under feed_img2.
     * Other request codes still read the selection but store nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("TAG","requestCode--"+requestCode);
        LogUtil.e("TAG","resultCode--"+resultCode);
        if(resultCode== RESULT_OK){
            selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            String path = "";
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getPath();
            }
            switch (requestCode){
                case UploadImageView.feekback_img1:
                    feedbackUploadView.setImg1(path);
                    img_paths.put("feed_img1",path);
                    break;
                case UploadImageView.feekback_img2:
                    feedbackUploadView.setImg2(path);
                    img_paths.put("feed_img2",path);
                    break;
                case UploadImageView.feekback_img3:
                    feedbackUploadView.setImg3(path);
                    img_paths.put("feed_img3",path);
                    break;
            }
            LogUtil.e("TAG","path--"+path);
        }
    }
    @Override
    public void onPictureLongPress(ImageView pictureView, String url, int pos) {
        // pos is zero-based, so the message shows pos + 1.
        Toast.makeText(pictureView.getContext().getApplicationContext(), "长按了第" + (pos + 1) + "张图片", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> thumbPictureViewList, List<String> pathList) {
        // Opens the full-screen viewer starting from the tapped thumbnail, with the row's other
        // thumbnails and paths.
        vImageWatcher.show(imageView, thumbPictureViewList, pathList);
    }

    /**
     * Configures the shared ImagePicker singleton; the selection limit set here is narrowed again
     * before each launch in onItemClick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        RecyclerView recyclerView = this.findViewById(R.id.feed_back_recyclerView);
        selImageList = new ArrayList<ImageItem>();
        ImagePickeradapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        ImagePickeradapter.setOnItemClickListener(this);
        // Lays the selected images and the add cell out in four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(ImagePickeradapter);
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, cn.elletix.petxin.R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position IMAGE_ITEM_ADD is the add cell; any other position previews the image at
        // that index.
        if (position != IMAGE_ITEM_ADD) {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) ImagePickeradapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                            // The TAKE extra asks the grid activity to open the camera straight
                            // away rather than the album.
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(FeedbackActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, names);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the page timing started in onCreate, then broadcasts rebackMsgNum to any
        // registered receivers.
        JAnalyticsInterface.onPageEnd(this,"NSKFeedbackViewActivity");
        Intent intent = new Intent();
        intent.setAction("cn.elletix.petxin.rebackMsgNum");
        sendBroadcast(intent);
    }

    @Override
    public void onNetworkError(String message, int code) {
        // The toast is posted to the UI thread because this callback may arrive on a network
        // thread.
        FeedbackActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(FeedbackActivity.this, "请检查您的网络连接");
            }
        });
    }
}
