/*
 * A three-slot image picker: each filled slot shows its image and a delete icon, and the first
 * empty slot after them shows an add image. Clicking an image opens the PictureSelector gallery
 * with that slot's request code; the activity gets the result and passes the path back through
 * setImg1 to setImg3. paths always holds three entries, and deleting slot one or two removes it
 * and appends "" so later images move up before resetAll redraws.
 */
package cn.elletix.petxin.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elletix.petxin.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;

public class UploadImageView extends LinearLayout implements View.OnClickListener{

    public static final int feekback_img1 = 13;
    public static final int feekback_img2 = 14;
    public static final int feekback_img3 = 15;

    public static final int medicine_img1 = 1;
    public static final int medicine_img2 = 2;
    public static final int medicine_img3 = 3;

    public static final int examination_img1 = 4;
    public static final int examination_img2 = 5;
    public static final int examination_img3 = 6;

    public static final int person_img1 = 7;
    public static final int person_img2 = 8;
    public static final int person_img3 = 9;

    public static final int family_img1 = 10;
    public static final int family_img2 = 11;
    public static final int family_img3 = 12;


    View view;
    Activity activity;
    Context context;
    /**
     * Request codes passed to forResult for each slot; setRequestCode must run before a click, or
     * 0 is used.
     */
    private int code1;
    private int code2;
    private int code3;

    private SimpleDraweeView img1;
    private ImageView icon1;
    private SimpleDraweeView img2;
    private ImageView icon2;
    private SimpleDraweeView img3;
    private ImageView icon3;

    /**
     * One entry per slot, in slot order; "" marks an empty slot.
     */
    private ArrayList<String> paths = new ArrayList<>();

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Three blanks up front so set and remove by index stay in range.
        paths.add("");
        paths.add("");
        paths.add("");

        // Passing this as root attaches the layout and returns this, so view is the view itself.
        view = LayoutInflater.from(context).inflate(R.layout.upload_image_view, this);

        img1 = (SimpleDraweeView) view.findViewById(R.id.img1);
        img1.setOnClickListener(this);

        icon1 = (ImageView) view.findViewById(R.id.icon1);
        icon1.setOnClickListener(this);



        img2 = (SimpleDraweeView) view.findViewById(R.id.img2);
        img2.setOnClickListener(this);

        icon2 = (ImageView) view.findViewById(R.id.icon2);
        icon2.setOnClickListener(this);



        img3 = (SimpleDraweeView) view.findViewById(R.id.img3);
        img3.setOnClickListener(this);

        icon3 = (ImageView) view.findViewById(R.id.icon3);
        icon3.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.img1:
                getPicture(code1);
                break;
            case R.id.img2:
                getPicture(code2);
                break;
            case R.id.img3:
                getPicture(code3);
                break;
            case R.id.icon1:

                // Example: ["a","b","c"] becomes ["b","c",""], so later images move up one slot.
                paths.remove(0);
                paths.add("");

                resetAll();
                break;
            case R.id.icon2:

                paths.remove(1);
                paths.add("");

                resetAll();
                break;
            case R.id.icon3:

                // The last slot has nothing after it to shift, so only its own views are cleared.
                paths.set(2, "");

                icon3.setVisibility(GONE);
                img3.setImageResource(R.mipmap.icon_add_image);
                break;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRequestCode(int code1,int code2,int code3)
    {
        this.code1 = code1;
        this.code2 = code2;
        this.code3 = code3;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }


    public void initAll(String path1,String path2,String path3)
    {
        // null is treated as empty. The removals below move the gaps to the end: ["","b","c"]
        // becomes ["b","c",""], and ["","","c"] becomes ["c","",""].
        if (path1 == null)
            path1 = "";
        if (path2 == null)
            path2 = "";
        if (path3 == null)
            path3 = "";

        paths.set(0, path1);
        paths.set(1, path2);
        paths.set(2, path3);

        // Order matters: slot two is handled first so that slot one's removal then pulls in
        // whatever reached slot two.
        if (paths.get(1).isEmpty())
        {
            paths.remove(1);
            paths.add("");
        }
        if (paths.get(0).isEmpty())
        {
            paths.remove(0);
            paths.add("");
        }

        resetAll();
    }

    /**
     *
     * 获取图片
     *
     */

    private void getPicture(final int id) {

        // Opens the gallery for images only, compressed, and returns the result to activity under
        // request code id; setActivity must be called first.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .compress(true)
                .forResult(id);

    }



    /**
     *
     * 设置图片1路径
     *
     * @param path
     */

    public void setImg1(String path)
    {
        if (path == null || path.isEmpty())
            return;

        paths.set(0, path);

        // Filling slot one also reveals slot two so a next image can be added; slot two's picture
        // is not changed here.
        icon1.setVisibility(VISIBLE);
        img2.setVisibility(VISIBLE);

        setImgPath(img1,path);

    }

    /**
     *
     * 设置图片2路径
     *
     * @param path
     */
    public void setImg2(String path)
    {
        if (path == null || path.isEmpty())
            return;

        paths.set(1, path);

        icon2.setVisibility(VISIBLE);
        img3.setVisibility(VISIBLE);

        setImgPath(img2,path);

    }

    /**
     *
     * 设置图片3路径
     *
     * @param path
     */
    public void setImg3(String path)
    {
        if (path == null || path.isEmpty())
            return;

        paths.set(2, path);

        // Slot three has no next slot to reveal.
        icon3.setVisibility(VISIBLE);

        setImgPath(img3,path);

    }

    private void setImgPath(SimpleDraweeView img,String path) {
        img.setVisibility(VISIBLE);//显示出来

        //设置图片
        if (path.startsWith("http")) {
            img.setImageURI(Uri.parse(path));
        } else {
            img.setImageURI("file://" + path);
        }

    }

    private void resetAll()
    {
        // Hides everything, then walks the slots in order and stops at the first empty one, which
        // gets the add image; e.g. ["a","",""] shows a with its icon plus an add image in slot
        // two, and slot three stays hidden.
        img2.setVisibility(GONE);
        img3.setVisibility(GONE);

        icon1.setVisibility(GONE);
        icon2.setVisibility(GONE);
        icon3.setVisibility(GONE);

        if (paths.get(0).isEmpty())
        {
            img1.setImageResource(R.mipmap.icon_add_image);
            return;
        }else{
            setImgPath(img1,paths.get(0));

            icon1.setVisibility(VISIBLE);

            if (paths.get(1).isEmpty())
            {
                img2.setVisibility(VISIBLE);

                img2.setImageResource(R.mipmap.icon_add_image);
                return;
            }else
            {
                setImgPath(img2,paths.get(1));

                icon2.setVisibility(VISIBLE);

                if (paths.get(2).isEmpty())
                {
                    img3.setVisibility(VISIBLE);
                    img3.setImageResource(R.mipmap.icon_add_image);
                }else
                {
                    setImgPath(img3,paths.get(2));

                    icon3.setVisibility(VISIBLE);
                }
            }
        }
    }
}
