// Stand-in for XUI's banner item, com.xuexiang.xui.widget.banner.widget.banner.BannerItem: the
// picture url and the title of one banner page.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;

    public String getTitle() {
        return title;
    }
}
