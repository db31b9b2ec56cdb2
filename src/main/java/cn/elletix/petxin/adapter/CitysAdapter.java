package cn.elletix.petxin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;

import com.alibaba.fastjson.JSONArray;

/**
 * Lists city names from a JSON string array as centred text rows, highlighting one chosen row in
 * blue and the rest in gray. A tap on a different row moves the highlight, redraws every row, and
 * reports the new city name to the listener given at construction.
 */
public class CitysAdapter extends RecyclerView.Adapter<CitysAdapter.MyHolder> {

    /**
     * Called only when the selection actually changes, with the tapped city's text.
     */
    public interface OnCitysChangeListener{
        void onCityCheckedChange(String city_name);
    }

    private JSONArray mDatas;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first city shows as selected before any
     * tap.
     */
    private int check_position = 0;
    private OnCitysChangeListener onCitysChangeListener;

    public CitysAdapter(JSONArray mDatas,Context context,OnCitysChangeListener onCitysChangeListener){
        this.mDatas = mDatas;
        this.context = context;
        this.onCitysChangeListener = onCitysChangeListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are plain TextViews built in code, so no layout file is involved and the holder
        // wraps the view itself.
        TextView selectCity = new TextView(context);
        selectCity.setGravity(Gravity.CENTER);
        selectCity.setPadding(0,10,0,20);
        return new MyHolder(selectCity);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final String text = mDatas.getString(position);
        holder.city.setText(text);
        if(check_position == position){
            holder.city.setTextColor(context.getResources().getColor(R.color.text_blue));
        }else{
            holder.city.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        holder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing and fires no callback.
                if(check_position != position){
                    check_position = position;
                    // A full refresh is needed so the row that was highlighted before is rebound
                    // in gray.
                    CitysAdapter.this.notifyDataSetChanged();
                    CitysAdapter.this.onCitysChangeListener.onCityCheckedChange(text);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView city;

        public MyHolder(TextView itemView) {
            super(itemView);
            city = itemView;
        }
    }
}
