package cn.elletix.petxin.util;

import cn.qqtheme.framework.entity.WheelItem;

/**
 * One choice of a profile picker (education, profession, ...): the id the server stores and the
 * name the wheel shows.
 */
public class UserInfoPickerItem implements WheelItem {
    private int id;
    private String name;

    public UserInfoPickerItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * The text the picker wheel shows.
     */
    @Override
    public String getName() {
        return name;
    }
}
