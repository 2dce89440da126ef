package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

/**
 * Color swatch strip. bind casts each item to WBColorRes with no check, so every item must be one.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    private Context context;
    List<WBRes> items;
    private boolean enabled = true;
    SelectionListener listener;
    /**
     * Item 0 is marked as selected from the start.
     */
    int selectedPosition = 0;

    public EffectAdapter(Context paramContext, List<WBRes> paramList) {
        this.context = paramContext;
        this.items = paramList;
    }

    /**
     * Only redraws and does not notify the listener. The value is not range-checked.
     */
    public void setSelectedPosition(int paramInt) {
        this.selectedPosition = paramInt;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(EffectViewHolder paramEffectViewHolder, int paramInt) {
        paramEffectViewHolder.bind(this.items, paramInt);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new EffectViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_square_bgeffect_recycler_adapter_item, paramViewGroup, false));
    }

    public void setOnSelectedListener(SelectionListener paramSelectionListener) {
        this.listener = paramSelectionListener;
    }

    public interface SelectionListener {
        void onItemSelected(int paramInt, WBRes paramWBRes, boolean paramBoolean);
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView noneImage;
        ImageView selectMark;

        public EffectViewHolder(View paramView) {
            super(paramView);
            this.image = ((ImageView) paramView.findViewById(R.id.img_main));
            this.selectMark = ((ImageView) paramView.findViewById(R.id.img_select));
            this.noneImage = ((ImageView) paramView.findViewById(R.id.img_main_color_none));
            paramView.setOnClickListener(new EffectItemClickListener(this, EffectAdapter.this));
            // Cells are square at 1/7.5 of the screen width. For example, 1080 / 7.5 = 144 px per
            // side.
            int width = (int) (ScreenUtil.getScreenWidth(context) / 7.5F);
            paramView.getLayoutParams().width = width;
            paramView.getLayoutParams().height = width;
        }

        public void bind(List<WBRes> paramList, int paramInt) {
            WBColorRes colorRes = (WBColorRes) paramList.get(paramInt);
            // The item named "none" shows its icon file instead of a tinted swatch. getName() must
            // not return null here.
            if(colorRes.getName().equals("none")) {
                String iconFileName = colorRes.getIconFileName();
                if((iconFileName != null) && (!iconFileName.equals(""))) {
                    Bitmap bitmap4 = BitmapUtil.getImageFromAssets(EffectAdapter.this.context.getResources(), colorRes.getIconFileName());
                    // 0 is VISIBLE and 8 is GONE.
                    noneImage.setVisibility(0);
                    image.setVisibility(8);
                    noneImage.setImageBitmap(bitmap4);
                } }else{
                noneImage.setVisibility(8);
                image.setVisibility(0);
                // Every other item shows the swatch tinted with its own color.
                image.setColorFilter(colorRes.getColor());
            }
            if (paramInt == selectedPosition) {
                selectMark.setVisibility(0);
            } else {
                // 4 is INVISIBLE, so the mark keeps its space and cells do not shift when the
                // selection moves.
                selectMark.setVisibility(4);
            }
        }
    }
}
