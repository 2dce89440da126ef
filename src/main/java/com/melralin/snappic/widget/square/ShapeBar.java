/*
 * Builds a bar with a horizontal list of four shapes made in code, then wires the list and the two
 * buttons. A pick goes through ShapeResListener to the ShapeBarListener. Confirm just takes the
 * bar off its parent, while cancel is handled by ShapeCancelClickListener.
 */
package com.melralin.snappic.widget.square;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melralin.libsquare.res.ShapeRes;
import com.melralin.stylesnappic.R;

import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ShapeAdapter;

/**
 * The bar of the square's shapes: picking one cuts the square to it; done keeps it, cancel takes
 * it off.
 */
public class ShapeBar extends FrameLayout {

    public interface ShapeBarListener {
        void onShapeSelected(int position, ShapeRes res, boolean isNew);

        void onCancel();
    }

    /**
     * Each name becomes the shape's name, shown text and asset path, so "circle" loads
     * "shape/circle.png" for both icon and image.
     */
    private static final String[] SHAPES = {"circle", "heart", "star", "frame"};
    /**
     * Null until setShapeBarListener is called; read by the helper listener classes of this
     * package.
     */
    ShapeBarListener listener;

    public ShapeBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_square_shape_bar, this, true);
        List<ShapeRes> shapes = new ArrayList<ShapeRes>();
        for (String name : SHAPES) {
            ShapeRes shape = new ShapeRes();
            shape.setContext(context);
            shape.setName(name);
            shape.setShowText(name);
            shape.setIconFileName("shape/" + name + ".png");
            shape.setImageFileName("shape/" + name + ".png");
            shape.setImageType(WBRes.LocationType.ASSERT);
            // Only "frame" gets OPAQUE; every other name gets TRANSPARENT.
            shape.setShapeMode(name.equals("frame") ? ShapeRes.ShapeMode.OPAQUE : ShapeRes.ShapeMode.TRANSPARENT);
            shapes.add(shape);
        }
        ShapeAdapter adapter = new ShapeAdapter(context, shapes);
        adapter.setOnSelectedListener(new ShapeResListener(this));
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        findViewById(R.id.ly_cancel).setOnClickListener(new ShapeCancelClickListener(this));
        // Confirm tells the listener nothing, and the bar must have a ViewGroup parent when it is
        // tapped.
        findViewById(R.id.ly_confirm).setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
    }

    public void setShapeBarListener(ShapeBarListener listener) {
        this.listener = listener;
    }
}
