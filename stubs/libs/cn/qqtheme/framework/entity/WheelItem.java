// Stand-in for AndroidPicker's cn.qqtheme.framework.entity.WheelItem: an item that gives its own
// label; SinglePicker lists getName() for such items and toString() for any other.
package cn.qqtheme.framework.entity;

public interface WheelItem {
    String getName();
}
