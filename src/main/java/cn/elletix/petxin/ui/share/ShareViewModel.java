/*
 * Generates a QR code bitmap in the constructor from a link carrying the stored accountId and
 * exposes it through qrcode for binding. The share command only fires shareEvent; the real work
 * starts when the activity calls shareToWechat or saveImageToGallery. Both first render the poster
 * layout, with the QR code inside, to a bitmap 750 pixels wide and cache it in shareBitmap for
 * reuse. Sharing wraps that bitmap in a WeChat SDK image message, and saving writes it as a JPEG
 * to the external cache directory and hands the file to ImageSave.
 */
package cn.elletix.petxin.ui.share;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.lifecycle.BaseViewModel;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.App;
import cn.elletix.petxin.R;
import cn.elletix.petxin.utis.ImageSave;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.devilsen.czxing.code.BarcodeWriter;

public class ShareViewModel extends BaseViewModel<BaseModel> {
    public ObservableField<Bitmap> qrcode=new ObservableField<>();

    public Bitmap shareBitmap;

    /**
     * Fired with no value; the activity reacts to the event itself by requesting permissions.
     */
    public SingleLiveEvent shareEvent=new SingleLiveEvent();

    public BindingCommand backCmd=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand shareCmd=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            shareEvent.call();
        }
    });

    public ShareViewModel(Application application) {
        super(application);
        createQRCode();
    }

    private void createQRCode(){
        BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.ic_launcher);
        // 生成黑色的二维码
        String url="https://app.example/wvideo/#/share/wx-download?oid="+SPUtils.getInstance().getString("accountId");
        // 600 is passed as the size of the code image.
        Bitmap qrBitmap =new BarcodeWriter().write(url,600,0xFF000000);
        qrcode.set(qrBitmap);
    }


    public void shareToWechat(int scene){
        // Built lazily and kept, so the poster reflects the QR code present at the first share or
        // save.
        if(shareBitmap==null){
            shareBitmap=createShareImage();
        }
        WXImageObject imageObject=new WXImageObject(shareBitmap);
        WXMediaMessage msg=new WXMediaMessage();
        msg.mediaObject=imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req ();
        req.transaction = "img";
        req.message = msg;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        // The caller picks the scene: WXSceneSession sends to a chat, and WXSceneTimeline posts to
        // the timeline.
        req.scene =scene;
        App.getApi().sendReq(req);
    }

    private Bitmap createShareImage() {
        // Inflated with no parent, so the view is sized by the measure and layout calls below
        // rather than by any container.
        View view= LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_posters,null);
        ImageView imageView=view.findViewById(R.id.iv_qr_code);
        imageView.setImageBitmap(qrcode.get());
        FrameLayout frameLayout=view.findViewById(R.id.rl_posters);
        int width = 750;
        return getBitmapFromView(frameLayout, width);
    }

    private Bitmap getBitmapFromView(View view,int width) {
        // Width is fixed EXACTLY at the given value while height is UNSPECIFIED, so the measured
        // height is whatever the content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); //调用measure方法能使view获得宽高
        // ARGB_8888 uses four bytes per pixel; at 750 wide and, say, 1000 tall, the bitmap takes
        // 750 × 1000 × 4 = 3,000,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Layout must follow measure and precede draw, otherwise the children have no positions
        // when drawn.
        view.layout(0,0 , view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return bitmap;
    }


    public boolean saveImageToGallery(){
        if(shareBitmap==null){
            shareBitmap=createShareImage();
        }
        String appDir= App.getInstance().getExternalCacheDir().getPath();
        File dir=new File(appDir);
        // The current time in milliseconds names the file, so saves made in different milliseconds
        // do not overwrite each other.
        String fileName=System.currentTimeMillis()+".jpg";
        File file=new File(dir,fileName);
        FileOutputStream fileOutputStream=null;
        try {
            fileOutputStream=new FileOutputStream(file);
            // Quality 100 is the JPEG maximum; a false result skips the gallery step, and the
            // method returns false.
            boolean isS=shareBitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if(isS){
                // 其次把文件插入到系统图库
                ImageSave.savePictureFile(App.getInstance(), file);
                return true;
            }
        } catch (IOException e) {
            // An IOException while opening or writing the file is printed, and the method returns
            // false.
            e.printStackTrace();
        } finally {
            if(fileOutputStream!=null){
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }
}
