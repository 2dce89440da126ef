/*
 * Builds the sixteen editor menu entries from two parallel arrays and shows them in a horizontal
 * RecyclerView that fills the bar. Entry i gets NAMES[i] as its name, LABELS[i] as its shown text
 * and an icon path built from the name. Both arrays must therefore stay the same length and in the
 * same order. The adapter is built once and returned by getBottomRecyclerViewAdapter, so callers
 * reach the items through it.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.BottomAdapter;

/**
 * The editor's bottom menu: a strip of the editor's tools.
 */
public class BottomBar extends FrameLayout {
    private static final String[] NAMES = {"beauty", "splash", "square", "crop", "filter", "curve", "sticker", "text",
            "mosaic", "snap", "effect", "slimbody", "bodyshaper", "stretch", "blur", "scene"};
    private static final String[] LABELS = {"美颜", "彩色", "方图", "裁剪", "滤镜", "曲线", "贴纸", "文字",
            "马赛克", "标签", "特效", "瘦身", "丰胸", "长腿", "虚化", "场景"};

    private final BottomAdapter adapter;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<WBRes> items = new ArrayList<WBRes>();
        for (int i = 0; i < NAMES.length; i++) {
            WBRes item = new WBRes();
            item.setName(NAMES[i]);
            item.setShowText(LABELS[i]);
            // The icon path comes from the name: "crop" gives "menu/crop.png". A new entry
            // therefore needs its icon file under that exact name.
            item.setIconFileName("menu/" + NAMES[i] + ".png");
            items.add(item);
        }
        adapter = new BottomAdapter(context, items);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BottomAdapter getBottomRecyclerViewAdapter() {
        return adapter;
    }
}
