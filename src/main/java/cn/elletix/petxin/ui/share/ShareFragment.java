/*
 * Shows a transparent, bottom-anchored dialog with three share choices; each click calls the
 * matching SelectShareTypeListener method and then dismisses the dialog.
 */
package cn.elletix.petxin.ui.share;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import cn.elletix.petxin.R;

public class ShareFragment extends DialogFragment {
    private View mView;

    public interface SelectShareTypeListener{
        public void selectWechat();
        public void selectFriend();
        public void selectSaveAlbum();
    }

    private SelectShareTypeListener mListener;

    /**
     * No-argument constructor for the fragment manager to recreate the dialog; the listener is
     * then null until initDialog fills it in.
     */
    public ShareFragment() {
    }

    public ShareFragment(SelectShareTypeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.dialog_share_qr,container,false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window setup runs here because by now onCreateView has inflated mView and the dialog and
        // its window exist.
        initDialog();
    }

    private void initDialog() {
        // A dialog that the fragment manager rebuilds takes its listener from the host activity.
        if (mListener == null) mListener = (SelectShareTypeListener) getActivity();
        Window window=getDialog().getWindow();
        //设置背景色透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing the decor view as well as the window background removes the default dialog
        // frame, so only the layout's own background shows.
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        //设置宽高和底部居中
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width, height wrapped to the content, anchored to the bottom edge.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(params);

        mView.findViewById(R.id.circle_friend).setOnClickListener(v->{
            // The listener runs before dismiss(), so the host acts on the choice while the dialog
            // is still attached.
            mListener.selectFriend();
            dismiss();
        });
        mView.findViewById(R.id.wechat).setOnClickListener(v->{
            mListener.selectWechat();
            dismiss();
        });
        mView.findViewById(R.id.ll_save_local).setOnClickListener(v->{
            mListener.selectSaveAlbum();
            dismiss();
        });
    }
}
