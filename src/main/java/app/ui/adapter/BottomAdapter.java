/*
 * Binds a list of WBRes items into icon-and-label cells whose width is a fixed fraction of the
 * screen, with the cell at selectedPosition in red and the rest in grey. Clicks go to
 * BottomItemClickListener, which updates selectedPosition and rebinds every cell. FilterRes icons
 * load asynchronously through ImageLoadCallback; other icons are decoded from assets during bind.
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

import org.aurona.instafilter.res.FilterRes;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.BottomViewHolder> {
    private Context context;
    List<WBRes> items;
    private boolean enabled = true;
    BottomSelectionListener listener;
    /**
     * -1 matches no adapter position, so no cell is highlighted until a click or setSelectedPos.
     */
    int selectedPosition = -1;

    public BottomAdapter(Context context, List<WBRes> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPos(int position) {
        this.selectedPosition = position;
        // Rebinding every cell clears the highlight on the previously selected cell as well as
        // setting it on the new one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BottomViewHolder holder, int position) {
        holder.bind(this.items, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BottomViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.view_bottom_recycler_adapter_item, parent, false));
    }

    public void setOnItemSelectListener(BottomSelectionListener listener) {
        this.listener = listener;
    }


    class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        public BottomViewHolder(View view) {
            super(view);
            this.image = ((ImageView) view.findViewById(R.id.img_main));
            this.label = ((TextView) view.findViewById(R.id.text_name));
            view.setOnClickListener(new BottomItemClickListener(this, BottomAdapter.this));
            // About 5.5 cells fit across the screen; a 1080-pixel-wide screen gives cells int(1080
            // / 5.5) = 196 pixels wide.
            view.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(BottomAdapter.this.context) / 5.5F);
        }

        public void bind(List<WBRes> items, int position) {
            WBRes res = items.get(position);
            // FilterRes icons arrive later through the callback, while the label and colours below
            // are set without waiting for it.
            if((res instanceof FilterRes)) {
                ((FilterRes) res).getAsyncIconBitmap(new ImageLoadCallback(this));
            }else{
                image.setImageBitmap(BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName()));
            }
            label.setText(res.getShowText());
            if (position == selectedPosition) {
                label.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
                // setColorFilter tints the icon with the same colour as the label.
                image.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));
            } else {
                image.setColorFilter(context.getResources().getColor(R.color.libui_barview_icon_grey));
                label.setTextColor(context.getResources().getColor(R.color.libui_barview_icon_grey));
            }
        }
    }
}
