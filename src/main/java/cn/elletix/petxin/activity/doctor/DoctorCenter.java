/*
 * A fragment for the doctor's personal center that only inflates the doctorfragment_doctor layout
 * and returns it, without attaching it to the container.
 */
package cn.elletix.petxin.activity.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elletix.petxin.R;

//我的中心
public class DoctorCenter extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctorfragment_doctor, container, false);
        return view;
    }

}
