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

/**
 * Crop ratio strip. The selected item's icon and label are tinted red, all others grey.
 */
public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.CropRatioViewHolder> {
    private Context context;
    List<WBRes> items;
    CropRatioSelectionListener listener;
    /**
     * Item 0 is highlighted from the start.
     */
    int selectedPosition = 0;

    public CropRatioAdapter(Context paramContext, List<WBRes> paramList) {
        this.context = paramContext;
        this.items = paramList;
    }

    @Override
    public void onBindViewHolder(CropRatioViewHolder paramCropRatioViewHolder, int paramInt) {
        paramCropRatioViewHolder.bind(this.items, paramInt);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public CropRatioAdapter.CropRatioViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new CropRatioViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_crop_ratio_recycler_adapter_item, paramViewGroup, false));
    }

    public void setOnSelectedListener(CropRatioSelectionListener paramSelectionListener) {
        this.listener = paramSelectionListener;
    }



    public interface CropRatioSelectionListener {
        void onItemSelected(int paramInt, WBRes paramWBRes, boolean paramBoolean);
    }


    class CropRatioViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        public CropRatioViewHolder(View paramView) {
            super(paramView);
            this.image = ((ImageView) paramView.findViewById(R.id.img_main));
            this.label = ((TextView) paramView.findViewById(R.id.text_name));
            paramView.setOnClickListener(new CropRatioClickListener(this, CropRatioAdapter.this));
            // Only the width is set. For example, 1080 / 7 = 154.28, truncated to 154 px.
            int i = (int) (ScreenUtil.getScreenWidth(context) / 7F);
            paramView.getLayoutParams().width = i;
        }

        public void bind(List<WBRes> paramList, int paramInt) {
            WBRes localWBRes = (WBRes) paramList.get(paramInt);
            // The icon is loaded synchronously on every bind.
            image.setImageBitmap(BitmapUtil.getImageFromAssets(context.getResources(), localWBRes.getIconFileName()));
            label.setText(localWBRes.getShowText());
            if (paramInt == selectedPosition) {
                label.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
                image.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));
            } else {
                image.setColorFilter(context.getResources().getColor(R.color.libui_barview_icon_grey));
                label.setTextColor(context.getResources().getColor(R.color.libui_barview_icon_grey));
            }
        }
    }
}
