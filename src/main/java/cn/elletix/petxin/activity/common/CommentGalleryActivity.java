/*
 * Full-screen gallery that opens a serialized image list at a given index, both taken from the
 * launching intent's extras "img_list" and "position".
 */
package cn.elletix.petxin.activity.common;

import android.os.Bundle;

import cn.elletix.petxin.R;

import com.bosong.commentgallerylib.CommentGallery;
import com.bosong.commentgallerylib.CommentGalleryContainer;

public class CommentGalleryActivity extends CommonBaseActivity {
    private CommentGallery mGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_image_gallery);
        mGallery = findViewById(R.id.comment_gallery);
        // getExtras() returns null when the intent carries no extras, which would throw here. A
        // missing position key reads as 0.
        int position = getIntent().getExtras().getInt("position");
        CommentGalleryContainer container = (CommentGalleryContainer)getIntent().getSerializableExtra("img_list");
        mGallery.setData(container, position);

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the gallery with no transition.
        overridePendingTransition(0, 0);
    }
}
