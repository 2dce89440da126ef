/*
 * Binds square cells for a list of WBColorRes items. An item named "none" shows its asset icon in
 * a separate view, and any other item shows the main image tinted with its colour. A selection
 * mark appears only at selectedPosition, which EffectItemClickListener and setSelectedPosition
 * change before every cell is rebound.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melralin.stylesnappic.R;

import java.util.List;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBColorRes;
import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    private Context context;
    List<WBRes> items;
    private boolean enabled = true;
    SelectionListener listener;
    /**
     * Starts at 0, so the first item carries the mark before any selection.
     */
    int selectedPosition = 0;

    public EffectAdapter(Context context, List<WBRes> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        holder.bind(this.items, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_square_bgeffect_recycler_adapter_item, parent, false));
    }

    public void setOnSelectedListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        void onItemSelected(int position, WBRes res, boolean isNew);
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView noneImage;
        ImageView selectMark;

        public EffectViewHolder(View view) {
            super(view);
            this.image = ((ImageView) view.findViewById(R.id.img_main));
            this.selectMark = ((ImageView) view.findViewById(R.id.img_select));
            this.noneImage = ((ImageView) view.findViewById(R.id.img_main_color_none));
            view.setOnClickListener(new EffectItemClickListener(this, EffectAdapter.this));
            int width = (int) (ScreenUtil.getScreenWidth(context) / 7.5F);
            view.getLayoutParams().width = width;
            // Width and height are both a 7.5th of the screen width, keeping cells square; 1080
            // pixels gives int(1080 / 7.5) = 144 pixels each way.
            view.getLayoutParams().height = width;
        }

        public void bind(List<WBRes> items, int position) {
            // Every item must be a WBColorRes even though the list is typed as WBRes; any other
            // type throws ClassCastException here.
            WBColorRes colorRes = (WBColorRes) items.get(position);
            // The name check uses equals, so it is case-sensitive and a null name throws
            // NullPointerException.
            if(colorRes.getName().equals("none")) {
                String iconFileName = colorRes.getIconFileName();
                // For a "none" item with a null or empty icon name, this method changes neither
                // view's visibility nor its image.
                if((iconFileName != null) && (!iconFileName.equals(""))) {
                    noneImage.setVisibility(View.VISIBLE);
                    image.setVisibility(View.GONE);
                    noneImage.setImageBitmap(BitmapUtil.getImageFromAssets(EffectAdapter.this.context.getResources(), colorRes.getIconFileName()));
                } }else{
                // Other items hide the icon view and show the main image, whose drawable is
                // recoloured through setColorFilter.
                noneImage.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setColorFilter(colorRes.getColor());
            }
            if (position == selectedPosition) {
                selectMark.setVisibility(View.VISIBLE);
            } else {
                // The mark keeps its space, so cells do not shift when the selection moves.
                selectMark.setVisibility(View.INVISIBLE);
            }
        }
    }
}
