/*
 * Shows one patient's information in two tabs, base info and symptoms, inside a single fragment
 * container. onCreate reads the patient id from the launching intent, binds the two tab labels and
 * calls initFragment, which puts the base-info fragment in place. OnSwitchBtnClick then swaps the
 * fragment in the container and restyles both labels, passing the same stored id to whichever
 * fragment it creates.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elletix.petxin.R;

public class UserBaseInfoAndSymptomActivity extends DoctorBaseActivity {


        private TextView base_info_btn;
        private TextView symptom_btn;
        private String user_id;
        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            Intent intent=getIntent();
            // The id is read before initFragment runs because both fragments are built from it; if
            // the extra is absent, it stays null and is passed on as is.
            user_id=intent.getStringExtra("patient_id");

            setContentView(R.layout.doctor_user_base_info_symptom);
            base_info_btn= (TextView) findViewById(R.id.base_info_btn);
            symptom_btn= (TextView) findViewById(R.id.symptom_btn);

            initFragment();

        }







        /**
         * 初始化fragment
         */
        private void initFragment() {

            FragmentTransaction transaction=getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container,DoctorUserBaseInfoFragment.newInstance(user_id));
            transaction.commit();
        }


        /**
         * Each tap builds a new fragment instance, even when the tab already shown is tapped
         * again. The clicked label turns blue on gray and the other turns black on white. A view
         * id other than the two tabs leaves the transaction empty, and that empty transaction is
         * still committed.
         */
        public void OnSwitchBtnClick(View v){

            FragmentTransaction transaction=getFragmentManager().beginTransaction();
            switch (v.getId()) {
                case R.id.base_info_btn:
                    base_info_btn.setTextColor(getResources().getColor(R.color.text_blue));
                    base_info_btn.setBackgroundResource(R.drawable.shape_left_corners5_gray);
                    symptom_btn.setTextColor(getResources().getColor(R.color.text_normal_black));
                    symptom_btn.setBackgroundResource(R.drawable.shape_right_corners5_ffffff);
                    transaction.replace(R.id.fragment_container,DoctorUserBaseInfoFragment.newInstance(user_id));

                    break;
                case R.id.symptom_btn:
                    base_info_btn.setTextColor(getResources().getColor(R.color.text_normal_black));
                    base_info_btn.setBackgroundResource(R.drawable.shape_left_corners5_ffffff);
                    symptom_btn.setTextColor(getResources().getColor(R.color.text_blue));
                    symptom_btn.setBackgroundResource(R.drawable.shape_right_corners5_gray);
                    transaction.replace(R.id.fragment_container,DoctorUserSymptomFragment.newInstance(user_id));
                    break;



            }

            transaction.commit();


        }





    }
