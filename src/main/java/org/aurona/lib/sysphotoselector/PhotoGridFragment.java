/*
 * Shows a list of media items in a three-column GridView. setItems fills the items list, the
 * adapter turns each item into a square cell of itemSize pixels, and a tap goes to the listener as
 * a camera request or a picture Uri. Thumbnails come from the process-wide CacheManager and are
 * loaded into it on a miss. attachContext must be called before the view is created, since the
 * grid and every cell are built with that context.
 */
package org.aurona.lib.sysphotoselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.cache.CacheManager;
import org.aurona.lib.service.ImageMediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of a folder's pictures, three across; the camera tile, when first, takes a new one.
 */
public class PhotoGridFragment extends Fragment {

    /**
     * Told which cell was tapped: a picture's Uri, or the camera tile.
     */
    public interface OnItemSelectListener {
        void onPhotoSelected(android.net.Uri uri);

        void onCameraSelected();
    }

    private final List<ImageMediaItem> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageMediaItem item = items.get(position);
            // The camera tile is built anew on each call and never reuses convertView.
            if (item.isCameraItem()) {
                // The camera tile: its shape with a word under it.
                TextView tile = new TextView(context);
                tile.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
                tile.setGravity(Gravity.CENTER_HORIZONTAL);
                tile.setPadding(0, itemSize / 4, 0, 0);
                tile.setTextColor(Color.WHITE);
                tile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ps_ic_camera, 0, 0);
                tile.setText(R.string.ps_camera);
                return tile;
            }
            // Only an ImageView from an earlier picture cell is reused; a camera TextView handed
            // back is discarded.
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String key = item.getUri().toString();
            // Thumbnails are keyed by the Uri's string, so the same picture in the All list and in
            // its folder list shares one cache entry.
            Bitmap thumbnail = CacheManager.getInstance().get(key);
            if (thumbnail == null) {
                // On a miss the bitmap is loaded here, on the calling thread, sized by itemSize. A
                // failed load is not cached, so it is tried again the next time the cell is drawn,
                // and the cell shows no picture until then.
                thumbnail = BitmapUtil.load(context, item.getUri(), itemSize);
                if (thumbnail != null) {
                    CacheManager.getInstance().put(key, thumbnail);
                }
            }
            cell.setImageBitmap(thumbnail);
            return cell;
        }
    };
    private int itemSize;
    private int spacing;
    private Context context;
    private OnItemSelectListener listener;

    public static PhotoGridFragment newInstance(int itemSize) {
        PhotoGridFragment fragment = new PhotoGridFragment();
        fragment.itemSize = itemSize;
        return fragment;
    }

    /** The cell size and the space between cells, in pixels; 0 keeps the current one. */
    public void setGridSettings(int itemSize, int spacing) {
        if (itemSize > 0) {
            this.itemSize = itemSize;
        }
        // Spacing is read only in onCreateView, so a change takes effect only for a view created
        // later.
        this.spacing = spacing;
    }

    /** Single choice is the only selection the picker offers. */
    public void setSelectOption(int option) {
    }

    public void setSelectable(boolean selectable) {
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<? extends ImageMediaItem> items, boolean refresh) {
        // The given list is copied into items, so later changes to it don't reach the grid; with
        // refresh false, the grid keeps its old cells until the adapter is next notified.
        this.items.clear();
        this.items.addAll(items);
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(context);
        grid.setId(R.id.photo_grid);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setAdapter(adapter);
        // The position indexes the same items list the adapter draws, so a tap maps to the cell
        // shown; with no listener set, the tap is ignored.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageMediaItem item = items.get(position);
            if (listener == null) {
                return;
            }
            if (item.isCameraItem()) {
                listener.onCameraSelected();
            } else {
                listener.onPhotoSelected(item.getUri());
            }
        });
        return grid;
    }
}
