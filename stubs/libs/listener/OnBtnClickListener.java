// Stand-in for UpdateAppUtils 2.x's listener.OnBtnClickListener: called when the update dialog's
// button is pressed; the return value is not used here.
package listener;

public interface OnBtnClickListener {
    boolean onClick();
}
