/*
 * Binds WBRes items into icon-and-label cells, each a seventh of the screen wide, with the
 * selected cell in red and the rest in grey. CropRatioClickListener updates selectedPosition and
 * calls the CropRatioSelectionListener. The icon is decoded from assets on every bind.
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

public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.CropRatioViewHolder> {
    private Context context;
    List<WBRes> items;
    CropRatioSelectionListener listener;
    /**
     * Starts at 0, so the first item is highlighted before any click.
     */
    int selectedPosition = 0;

    public CropRatioAdapter(Context context, List<WBRes> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(CropRatioViewHolder holder, int position) {
        holder.bind(this.items, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public CropRatioAdapter.CropRatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CropRatioViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_crop_ratio_recycler_adapter_item, parent, false));
    }

    public void setOnSelectedListener(CropRatioSelectionListener listener) {
        this.listener = listener;
    }



    public interface CropRatioSelectionListener {
        /**
         * CropRatioClickListener calls this with isNew false, after selectedPosition has been set
         * to position.
         */
        void onItemSelected(int position, WBRes res, boolean isNew);
    }


    class CropRatioViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        public CropRatioViewHolder(View view) {
            super(view);
            this.image = ((ImageView) view.findViewById(R.id.img_main));
            this.label = ((TextView) view.findViewById(R.id.text_name));
            view.setOnClickListener(new CropRatioClickListener(this, CropRatioAdapter.this));
            // Seven cells fit across the screen; on a 1080-pixel-wide screen each is int(1080 / 7)
            // = 154 pixels.
            view.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(context) / 7F);
        }

        public void bind(List<WBRes> items, int position) {
            WBRes res = items.get(position);
            // BitmapUtil.getImageFromAssets runs on every bind, including the rebind of all cells
            // after each click.
            image.setImageBitmap(BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName()));
            label.setText(res.getShowText());
            // Only the selected position gets the red label and tint, and every other cell is set
            // back to grey, which matters because holders are reused.
            if (position == selectedPosition) {
                label.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
                image.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));
            } else {
                image.setColorFilter(context.getResources().getColor(R.color.libui_barview_icon_grey));
                label.setTextColor(context.getResources().getColor(R.color.libui_barview_icon_grey));
            }
        }
    }
}
