/*
 * Shows a row of text tabs, one per resource, with widths derived from the screen width. The tab
 * at selectedIndex gets the selected background and text color, and every other tab gets the
 * normal ones. The selection changes either through setSelectedIndex or when TabItemClickListener
 * writes selectedIndex directly; both rebind the whole list.
 */
package com.melralin.libfuncview.setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralin.libfuncview.R;

import java.util.List;

import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;

public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.TabViewHolder> {

	private Context context;
	private List<WBRes> tabs;
	TabClickListener tabClickListener;
    /**
     * Starts at 0, so the first tab is shown as selected before any click.
     */
    int selectedIndex = 0;

    public TabListAdapter(Context context, List<WBRes> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface TabClickListener {
        void onTabClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        holder.bind(tabs, position);
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_setting_vptablist,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TabViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(new TabItemClickListener(this, TabListAdapter.this, itemView));
            // Width is set once per holder, from the list size when the holder is created. Up to
            // four tabs share the screen evenly, for example 1080 px / 3 = 360 px. With more than
            // four, each tab is the screen width / 4.5, for example 240 px. An empty list creates
            // no holders, so the division never sees zero.
            if (tabs.size() > 4) {
                itemView.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(context) / 4.5f);
            } else {
                itemView.getLayoutParams().width = ScreenUtil.getScreenWidth(context) / tabs.size();
            }

        }

        /**
         * Styling depends only on selectedIndex, so any change to it shows only after a rebind.
         */
        public void bind(List<WBRes> tabs, int position) {
            textView.setText(tabs.get(position).getShowText());
            if (selectedIndex == position) {
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xml_vptab_item_bg_select));
                textView.setTextColor(context.getResources().getColor(R.color.libui_main_color_text));
            } else {
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xml_vptab_item_bg));
                textView.setTextColor(context.getResources().getColor(R.color.libui_main_color_texthint));
            }
        }
    }


}
