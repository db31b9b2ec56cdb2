// Stand-in for lzy ImagePicker's com.lzy.imagepicker.ui.ImagePreviewDelActivity: pages through the
// pictures given in the extra "extra_image_items" (ArrayList<ImageItem>), starting at
// "selected_image_position", drawn with ImagePicker's image loader. The delete button removes the
// picture shown; leaving the screen gives result code RESULT_FIRST_USER with the pictures left in
// "extra_image_items".
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> images = new ArrayList<>();
    private ViewPager pager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object given = getIntent().getSerializableExtra("extra_image_items");
        if (given instanceof ArrayList) {
            images = new ArrayList<>((ArrayList<ImageItem>) given);
        }
        int position = getIntent().getIntExtra("selected_image_position", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Tapping this button removes the picture shown at once, with no confirmation; the
        // ImagePicker screen first asks in a dialog whether to delete it.
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.isEmpty()) {
                    return;
                }
                int current = pager.getCurrentItem();
                images.remove(current);
                pager.getAdapter().notifyDataSetChanged();
                if (images.isEmpty()) {
                    finish();
                } else {
                    pager.setCurrentItem(Math.min(current, images.size() - 1), false);
                }
            }
        });
        root.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(ImagePreviewDelActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                String path = images.get(index).path;
                ImageLoader loader = ImagePicker.getInstance().getImageLoader();
                if (loader != null) {
                    loader.displayImage(ImagePreviewDelActivity.this, path, image, 0, 0);
                } else if (path != null) {
                    image.setImageURI(Uri.fromFile(new File(path)));
                }
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        if (position >= 0 && position < images.size()) {
            pager.setCurrentItem(position, false);
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("extra_image_items", images);
        // The result code here is RESULT_FIRST_USER; ImagePicker's own screen answers with its
        // RESULT_CODE_BACK code instead.
        setResult(RESULT_FIRST_USER, data);
        super.finish();
    }
}
