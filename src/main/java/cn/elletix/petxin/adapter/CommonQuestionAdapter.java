/*
 * Backs a ListView of common questions, showing each CommonQuestionInfo's question text in one
 * row. updateInfo replaces the list and addInfo appends to it, and both end with the list told to
 * redraw. Rows reuse their view, with a ButterKnife-bound holder stored in the view's tag.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.CommonQuestionInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonQuestionAdapter extends BaseAdapter {
    /**
     * Owned by the adapter. Incoming lists are added into it with addAll, so later structural
     * changes to the caller's list do not reach it.
     */
    private List<CommonQuestionInfo> questionInfoList = new ArrayList<>();

    private Context context;

    public CommonQuestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新常见问题列表
     */
    public void updateInfo(List<CommonQuestionInfo> infoList) {
        questionInfoList.clear();
        addInfo(infoList);
        // With a null list, addInfo skips its own notify, so this call still makes the cleared
        // list show as empty. With a non-null list, addInfo has already notified.
        if (infoList == null) notifyDataSetChanged();
    }

    /**
     * 追加常见问题
     */
    public void addInfo(List<CommonQuestionInfo> infoList) {
        if (infoList != null) {
            questionInfoList.addAll(infoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return questionInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return questionInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable across updateInfo.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflated with a null parent, so no parent applies layout parameters from the row's
            // root.
            view = LayoutInflater.from(context).inflate(R.layout.item_common_question, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled view carries the holder set in the branch above, which avoids another
            // binding pass.
            holder = (ViewHolder) view.getTag();
        }

        final CommonQuestionInfo info = questionInfoList.get(i);
        holder.tvQuestion.setText(info.getQuestion());


        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_question)
        TextView tvQuestion;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
