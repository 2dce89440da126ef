/*
 * Binds a list of WBRes entries to rows that show an icon from the assets and a text label, and
 * reports a tapped row to the registered SelectionListener. The adapter holds the caller's list,
 * not a copy, so whoever changes that list must also call the adapter's notify methods.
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

/**
 * The square tool's menu: an icon and a label for each entry.
 */
public class SquareMenuAdapter extends RecyclerView.Adapter<SquareMenuAdapter.MenuViewHolder> {

    public interface SelectionListener {
        void onItemSelected(int position, WBRes res, boolean isNew);
    }

    private final Context context;
    private final List<WBRes> items;
    private SelectionListener listener;

    public SquareMenuAdapter(Context context, List<WBRes> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnSelectedListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.view_crop_ratio_recycler_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        WBRes res = items.get(position);
        // The icon is decoded from the assets on every bind, on the calling thread, using the
        // resource's icon file name.
        holder.image.setImageBitmap(BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName()));
        holder.label.setText(res.getShowText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        MenuViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_main);
            label = (TextView) view.findViewById(R.id.text_name);
            // The position is read when the click happens rather than captured at bind time, so a
            // recycled holder reports the row it shows now.
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION occurs while a row is being removed or the data is changing, so such
                // taps are dropped, as are taps made before a listener is set. The third argument
                // is false for every tap.
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemSelected(position, items.get(position), false);
                }
            });
        }
    }
}
