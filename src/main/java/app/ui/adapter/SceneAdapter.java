/*
 * Binds WBRes items into icon-and-label cells, about 5.5 to a screen width, with the cell at
 * selectedPosition tinted red and all others grey. SceneClickListener calls the
 * SceneSelectionListener first and then moves the selection. This class has no setter for
 * selectedPosition.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.stylesnappic.R;

import java.util.List;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {
    private Context context;
    private boolean enabled = true;
    List<WBRes> items;
    SceneSelectionListener listener;
    /**
     * -1 matches no adapter position, so no cell is highlighted until the first click.
     */
    int selectedPosition = -1;

    public SceneAdapter(Context context, List<WBRes> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        holder.bind(this.items, position);
    }

    @Override
    public int getItemCount() {

        return this.items.size();
    }

    @Override
    public SceneAdapter.SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SceneViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_scene_recycler_adapter_item, parent, false));
    }

    public void setOnSelectedListener(SceneSelectionListener listener) {
        this.listener = listener;
    }



    public interface SceneSelectionListener {
        /**
         * SceneClickListener calls this with isNew false, before selectedPosition is updated.
         */
        void onItemSelected(int position, WBRes res, boolean isNew);
    }


    class SceneViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        public SceneViewHolder(View view) {
            super(view);
            this.image = ((ImageView) view.findViewById(R.id.img_main));
            this.label = ((TextView) view.findViewById(R.id.text_name));
            view.setOnClickListener(new SceneClickListener(this, SceneAdapter.this));
            // On a 1080-pixel-wide screen each cell is int(1080 / 5.5) = 196 pixels wide; the
            // height comes from the inflated layout.
            view.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(context) / 5.5F);
        }

        public void bind(List<WBRes> items, int position) {
            WBRes res = items.get(position);
            // Each bind decodes the icon from assets, including the rebind of all cells after
            // every click.
            image.setImageBitmap(BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName()));
            label.setText(res.getShowText());
            // Both branches set the tint and the label colour, so a reused holder never keeps the
            // previous item's highlight.
            if (position == selectedPosition) {
                image.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));
                label.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
            } else {
                image.setColorFilter(context.getResources().getColor(R.color.libui_barview_icon_grey));
                label.setTextColor(context.getResources().getColor(R.color.libui_barview_icon_grey));
            }
        }
    }
}
