/*
 * Serves a fixed list of prebuilt views as ViewPager pages. instantiateItem adds the view at a
 * position to the container and returns that same view as the page key. isViewFromObject matches
 * pages by identity, and destroyItem detaches the view again.
 */
package com.melralin.libfuncview.setting.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SettingPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;

    public SettingPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 获取当前窗体界面数
     */
    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * container 容器 position 当前要加载View的位置
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);

        return views.get(position);
    }

    /**
     * 判断是否由对象生成给界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		// all pages are removed and added again from the list.
		return POSITION_NONE;
	}
}
