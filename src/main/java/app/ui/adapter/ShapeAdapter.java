/*
 * Binds ShapeRes items into fixed-height cells that show a white-tinted icon, a lock icon and a
 * selection border. The lock shows only for names that isInExcludedList matches and that have no
 * stored preference, and only the cell at selectedPosition gets the coloured border.
 * ShapeClickListener and setSelectedPosition move the selection and rebind every cell.
 */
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

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    private Context context;
    private String[] excludedNames = {
            ""
    };
    List<ShapeRes> items;
    ShapeSelectionListener listener;
    /**
     * Starts at 0, so the first shape has the coloured border before any selection.
     */
    int selectedPosition = 0;
    private static String defaultKey = "";

    public ShapeAdapter(Context context, List<ShapeRes> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, int position) {
        holder.bind(this.items, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ShapeAdapter.ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_shape_adapter_item, parent, false));
    }

    public void setOnSelectedListener(ShapeSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Scans every entry with no early exit and returns true when any entry equals name; an empty
     * array gives false, and so does a null name, because String.equals(null) is false.
     */
    public boolean isInExcludedList(String name) {
        String[] names = this.excludedNames;
        boolean found = false;
        int count = names.length;
        for (int i = 0; ; i++) {
            if (i >= count) {
                break;
            }
            // Once a match is found, found stays true for the remaining entries.
            if ((found) || (names[i].equals(name))) {
                found = true;
            } else {
                found = false;
            }
        }
        return found;
    }

    public interface ShapeSelectionListener {
        /**
         * ShapeClickListener calls this with isNew false, before selectedPosition is updated.
         */
        void onItemSelected(int position, ShapeRes res, boolean isNew);
    }


    class ShapeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView lockIcon;
        TextView label;
        FrameLayout container;
        FrameLayout selectBorder;

        public ShapeViewHolder(View view) {
            super(view);
            this.image = ((ImageView) view.findViewById(R.id.img_main));
            this.lockIcon = ((ImageView) view.findViewById(R.id.img_lock));
            this.label = ((TextView) view.findViewById(R.id.text_name));
            this.container = ((FrameLayout) view.findViewById(R.id.ly_container));
            this.selectBorder = ((FrameLayout) view.findViewById(R.id.ly_select));
            view.setOnClickListener(new ShapeClickListener(this, ShapeAdapter.this));
            view.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(context) / 6.5F);
            // Width is a 6.5th of the screen width, e.g. int(1080 / 6.5) = 166 pixels, while
            // height is a fixed 60 dp converted to pixels.
            view.getLayoutParams().height = ScreenUtil.dip2px(context, 60.0F);
        }

        public void bind(List<ShapeRes> items, int position) {
            WBRes res = items.get(position);
            Bitmap bitmap = BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName());
            image.setImageBitmap(bitmap);
            // 0xffffffff is opaque white, so every icon is drawn white whatever its own colours.
            image.setColorFilter(0xffffffff);
            // The preference lookup runs only for names in the excluded list; every other item
            // hides the lock without reading preferences.
            if (isInExcludedList(res.getName())) {
                // the lock stays visible until a value is stored for this name
                if (PreferencesUtil.get(context, defaultKey, "" + res.getName()) == null) {
                    lockIcon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the cell layout the same whether or not the
                    // lock shows.
                    lockIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                lockIcon.setVisibility(View.INVISIBLE);
            }

            if (position == selectedPosition) {
                selectBorder.setBackgroundColor(context.getResources().getColor(R.color.snap_main_color_blue_1));
            } else {
                // 0xffffff has a zero alpha byte, so unselected cells get a fully transparent
                // border background.
                selectBorder.setBackgroundColor(0xffffff);
            }
        }
    }
}
