package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
 * Scene strip with icons and labels. The selected item is drawn red.
 */
public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {
    private Context context;
    private boolean enabled = true;
    List<WBRes> items;
    SceneSelectionListener listener;
    /**
     * -1 leaves every item grey until something is clicked.
     */
    int selectedPosition = -1;

    public SceneAdapter(Context paramContext, List<WBRes> paramList) {
        this.context = paramContext;
        this.items = paramList;
    }

    @Override
    public void onBindViewHolder(SceneViewHolder paramSceneViewHolder, int paramInt) {
        paramSceneViewHolder.bind(this.items, paramInt);
    }

    @Override
    public int getItemCount() {

        return this.items.size();
    }

    @Override
    public SceneAdapter.SceneViewHolder onCreateViewHolder(ViewGroup viewGroup, int paramInt) {
        return new SceneViewHolder(LayoutInflater.from(this.context).inflate(R.layout.view_scene_recycler_adapter_item, viewGroup, false));
    }

    public void setOnSelectedListener(SceneSelectionListener sceneSelectionListener) {
        this.listener = sceneSelectionListener;
    }



    public interface SceneSelectionListener {
        void onItemSelected(int paramInt, WBRes paramWBRes, boolean paramBoolean);
    }


    class SceneViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        public SceneViewHolder(View paramView) {
            super(paramView);
            this.image = ((ImageView) paramView.findViewById(R.id.img_main));
            this.label = ((TextView) paramView.findViewById(R.id.text_name));
            paramView.setOnClickListener(new SceneClickListener(this, SceneAdapter.this));
            // Only the width is set. For example, 1080 / 5.5 = 196.36, truncated to 196 px.
            int i = (int) (ScreenUtil.getScreenWidth(context) / 5.5F);
            paramView.getLayoutParams().width = i;
        }

        public void bind(List<WBRes> paramList, int paramInt) {
            WBRes localWBRes = (WBRes) paramList.get(paramInt);
            // The icon is decoded from resources on every bind, not through BitmapLoader.
            Bitmap localBitmap = BitmapUtil.getImageFromAssets(context.getResources(), localWBRes.getIconFileName());
            image.setImageBitmap(localBitmap);
            label.setText(localWBRes.getShowText());
            if (paramInt == selectedPosition) {
                image.setColorFilter(context.getResources().getColor(R.color.libui_main_color_red));
                label.setTextColor(context.getResources().getColor(R.color.libui_main_color_red));
            } else {
                image.setColorFilter(context.getResources().getColor(R.color.libui_barview_icon_grey));
                label.setTextColor(context.getResources().getColor(R.color.libui_barview_icon_grey));
            }
        }
    }
}
