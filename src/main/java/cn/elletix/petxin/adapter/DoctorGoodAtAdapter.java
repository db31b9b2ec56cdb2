/*
 * Shows a doctor's specialities as a list of text rows, one per string in the JSON array, using
 * the doctor_info_good_at_item layout.
 */
package cn.elletix.petxin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;

import com.alibaba.fastjson.JSONArray;

public class DoctorGoodAtAdapter extends RecyclerView.Adapter<DoctorGoodAtAdapter.MyHolder>{

        private JSONArray mDatas;

        public DoctorGoodAtAdapter(JSONArray mDatas){
            this.mDatas = mDatas;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_info_good_at_item, parent, false);
            return new MyHolder(inflate);
        }


        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            String data = mDatas.getString(position);
            // Null entries are skipped, leaving whatever text the row's TextView already holds.
            if(data != null){
                holder.textView.setText(data);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            /**
             * Bound to the R.id.tv view of the inflated row.
             */
            private TextView textView;

            public MyHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv);
            }
        }
    }
