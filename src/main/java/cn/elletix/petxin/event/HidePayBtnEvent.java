/*
 * Carries one flag, returned by getHide(); a null constructor argument throws on unboxing.
 */
package cn.elletix.petxin.event;

public class HidePayBtnEvent {
    private boolean hide = true;
    public HidePayBtnEvent(Boolean hide) {
        this.hide = hide;
    }
    public Boolean getHide() {
        return hide;
    }
}
