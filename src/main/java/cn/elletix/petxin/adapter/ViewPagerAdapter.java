/*
 * Pages through a fixed list of prebuilt views in a ViewPager. instantiateItem attaches the view
 * at a position and returns that same view as the page key. isViewFromObject matches keys by
 * identity, and destroyItem detaches the view again. Each attach and each detach is logged to
 * standard output.
 */
package cn.elletix.petxin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	//界面列表
	private List<View> views;

	public ViewPagerAdapter(List<View> views){
		this.views = views;
	}
	//销毁position位置的界面
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
        System.out.println("引导页"+position+"被销毁");
	}

	//获得当前界面数
	@Override
	public int getCount() {
		return views.size();
	}
	//初始化position位置的界面
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));System.out.println("引导页" + position
				+ "被缓存");
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

}
