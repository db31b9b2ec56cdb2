/*
 * Creates RecyclerView rows from the doctor info layout and takes the item count from the size of
 * the given fastjson array.
 */
package cn.elletix.petxin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elletix.petxin.R;

import com.alibaba.fastjson.JSONArray;

public class UserMyCarefulAdapter extends RecyclerView.Adapter<UserMyCarefulAdapter.MyHolder>{

    private JSONArray mDatas;

    public UserMyCarefulAdapter(JSONArray data) {
        this.mDatas = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_doctor_info_item, parent, false);

        return new UserMyCarefulAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Throws if the array given to the constructor was null.
        return mDatas.size();
    }

    /**
     * Holds no view references of its own and only wraps the inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
