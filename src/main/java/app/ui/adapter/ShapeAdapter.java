package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.libsquare.res.ShapeRes;
import com.melralin.stylesnappic.R;

import java.util.List;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenUtil;

/**
 * Shape strip. Names in excludedNames can show a lock icon, and the selected cell gets a blue
 * border.
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    private Context context;
    private String[] excludedNames = {
            ""
    };
    List<ShapeRes> items;
    ShapeSelectionListener listener;
    /**
     * Item 0 has the border from the start.
     */
    int selectedPosition = 0;
    private static String defaultKey = "";

    public ShapeAdapter(Context paramContext, List<ShapeRes> paramList) {
        this.context = paramContext;
        this.items = paramList;
    }

    public void setSelectedPosition(int paramInt) {
        this.selectedPosition = paramInt;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder paramShapeViewHolder, int paramInt) {
        paramShapeViewHolder.bind(this.items, paramInt);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ShapeAdapter.ShapeViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new ShapeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_shape_adapter_item, paramViewGroup, false));
    }

    public void setOnSelectedListener(ShapeSelectionListener paramSelectionListener) {
        this.listener = paramSelectionListener;
    }

    /**
     * Returns true if any entry equals the name. An empty array gives false.
     */
    public boolean isInExcludedList(String paramString) {
        String[] arrayOfString = this.excludedNames;
        boolean bool = false;
        int j = arrayOfString.length;
        for (int i = 0; ; i++) {
            if (i >= j) {
                break;
            }
            // Once a match is found, bool stays true for the remaining entries.
            if ((bool) || (arrayOfString[i].equals(paramString))) {
                bool = true;
            } else {
                bool = false;
            }
        }
        return bool;
    }

    public interface ShapeSelectionListener {
        void onItemSelected(int paramInt, ShapeRes paramShapeRes, boolean paramBoolean);
    }


    class ShapeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView lockIcon;
        TextView label;
        FrameLayout container;
        FrameLayout selectBorder;

        public ShapeViewHolder(View paramView) {
            super(paramView);
            this.image = ((ImageView) paramView.findViewById(R.id.img_main));
            this.lockIcon = ((ImageView) paramView.findViewById(R.id.img_lock));
            this.label = ((TextView) paramView.findViewById(R.id.text_name));
            this.container = ((FrameLayout) paramView.findViewById(R.id.ly_container));
            this.selectBorder = ((FrameLayout) paramView.findViewById(R.id.ly_select));
            paramView.setOnClickListener(new ShapeClickListener(this, ShapeAdapter.this));
            // The width is 1/6.5 of the screen and the height is a fixed 60 dp. For example, 1080
            // / 6.5 = 166.15, truncated to 166 px.
            int i = (int) (ScreenUtil.getScreenWidth(context) / 6.5F);
            paramView.getLayoutParams().width = i;
            paramView.getLayoutParams().height = ScreenUtil.dip2px(context, 60.0F);
        }

        public void bind(List<ShapeRes> paramList, int paramInt) {
            WBRes localWBRes = (WBRes) paramList.get(paramInt);
            Bitmap bitmap = BitmapUtil.getImageFromAssets(context.getResources(), localWBRes.getIconFileName());
            image.setImageBitmap(bitmap);
            // Opaque white tint, so every shape icon is drawn white whatever its source colors.
            image.setColorFilter(0xffffffff);
            // Names not in excludedNames never show the lock.
            if (isInExcludedList(localWBRes.getName())) {
                // the lock stays visible until a value is stored for this name
                if (PreferencesUtil.get(context, defaultKey, "" + localWBRes.getName()) == null) {
                    lockIcon.setVisibility(0);
                } else {
                    lockIcon.setVisibility(4);
                }
            } else {
                lockIcon.setVisibility(4);
            }

            if (paramInt == selectedPosition) {
                selectBorder.setBackgroundColor(context.getResources().getColor(R.color.snap_main_color_blue_1));
            } else {
                // 0xffffff has zero alpha, so unselected cells get a transparent border
                // background.
                selectBorder.setBackgroundColor(0xffffff);
            }
        }
    }
}
