// Stand-in for CommentGallery's com.bosong.commentgallerylib.CommentGalleryContainer: the picture
// urls and the caption one gallery shows (passed between activities as a Serializable extra).
package com.bosong.commentgallerylib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentGalleryContainer implements Serializable {
    private final ArrayList<String> urls;
    private final String content;

    public CommentGalleryContainer(List<String> urls, String content) {
        this.urls = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
        this.content = content;
    }

    List<String> urls() {
        return urls;
    }

    String content() {
        return content;
    }
}
