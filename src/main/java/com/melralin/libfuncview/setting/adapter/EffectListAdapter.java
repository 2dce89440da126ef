/*
 * Feeds a RecyclerView with effect resources, shown as rows with an icon and a name, where only
 * online effects get a visible delete button. Each view holder attaches drag, delete and
 * item-click listeners that reach back into this adapter's package-private fields to read and
 * change the list, the selection and the provider. The adapter keeps the caller's list by
 * reference, so a delete removes the entry from that same list. deletePath and deleteChildren
 * together remove downloaded files recursively.
 */
package com.melralin.libfuncview.setting.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.ResourceGroupProvider;

import java.io.File;
import java.util.List;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBRes;

public class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.EffectViewHolder> {

	Context context;
	List<WBRes> effects;
	/**
	 * Stays null until setEffectListener is called; the item-click listener checks it before use.
	 */
	EffectItemListener listener;
	ResourceGroupProvider resLoader;
    /**
     * -1 means no row is selected; an item click overwrites it with the tapped adapter position.
     */
    int selectedPosition = -1;

    public EffectListAdapter(Context context, List<WBRes> effects, ResourceGroupProvider resLoader) {
        this.context = context;
        this.effects = effects;
        this.resLoader = resLoader;
    }

    /**
     * Deletes a file or a whole directory tree. deleteChildren empties a directory first, because
     * File.delete only removes empty directories. A null path is ignored, and any exception is
     * printed rather than thrown, so a failed delete leaves files in place without telling the
     * caller.
     */
    static void deletePath(String path) {
        if (path == null) {
            return;
        }
        try {
            deleteChildren(path);
            String filePathString = path.toString();
            File deletefile = new File(filePathString);
            deletefile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        // The holder reads the item at this position straight from the shared list.
        holder.bind(effects, position);
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are wired in the holder constructor, so each inflated row gets them once
        // rather than on every bind.
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapteritem_settingeffectlist, parent, false));
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    /**
     * Empties a directory without removing the directory itself. Plain files are deleted directly;
     * subdirectories are emptied by recursion and then removed through deletePath. Returns false
     * for a missing path or a non-directory. Otherwise it returns true only if at least one
     * subdirectory was found, so a folder holding only files yields false even after those files
     * are gone.
     */
    private static boolean deleteChildren(String path) {

        File pathFile = new File(path);
        if (!pathFile.exists()) {
            return false;
        }
        if (!pathFile.isDirectory()) {
            return false;
        }
        String[] tempList = pathFile.list();
        File temp = null;
        boolean hasDeletFile = false;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the path already ends with one: "a/" plus "b" gives
            // "a/b", not "a//b".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                deleteChildren(path + "/" + tempList[i]);
                deletePath(path + "/" + tempList[i]);
                hasDeletFile = true;
            }
        }
        return hasDeletFile;

    }

    public void setEffectListener(EffectItemListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen. onDragStateChanged is called with true and the touched
     * holder whenever a drag handle is touched.
     */
    public interface EffectItemListener {

        void onItemClick(int position);
        void onDragStateChanged(boolean ifStart, EffectViewHolder holder);

    }

    /**
     * A non-static inner class, so it can use the adapter's context and pass the outer adapter
     * instance to its listeners.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView nameText;
        View bottomLine;
        View dragButton;
        View deleteButton;
        View deleteLabel;

        public EffectViewHolder(View itemView) {
            super(itemView);

            this.image = (ImageView) itemView.findViewById(R.id.img_main);
            this.nameText = (TextView) itemView.findViewById(R.id.text_name);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);
            this.dragButton = itemView.findViewById(R.id.btn_drag);
            this.deleteButton = itemView.findViewById(R.id.btn_delete);
            this.deleteLabel = itemView.findViewById(R.id.delete_label);

            dragButton.setOnTouchListener(new EffectDragListener(this, EffectListAdapter.this));
            deleteButton.setOnClickListener(new EffectDeleteListener(this, EffectListAdapter.this));
            itemView.setOnClickListener(new EffectItemClickListener(this, EffectListAdapter.this));

        }

        /**
         * Loads the icon from assets or from a file path according to its location type and scales
         * it to 100 by 100 before showing it. For any other location type the bitmap is not set,
         * so a recycled view keeps its previous image.
         */
        public void bind(List<WBRes> groups, int position) {
            WBRes res = groups.get(position);
            if (res != null) {
                if (res.getIconType() == WBRes.LocationType.ASSERT) {
                    Bitmap bmp = BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName());
                    bmp = BitmapUtil.scale(bmp, 100, 100);
                    image.setImageBitmap(bmp);
                } else if (res.getIconType() == WBRes.LocationType.ONLINE) {
                    Bitmap bmp = BitmapUtil.getImageFromFile(res.getIconFileName());
                    bmp = BitmapUtil.scale(bmp, 100, 100);
                    image.setImageBitmap(bmp);
                }
                // A non-null getName() selects getShowText() as the shown text; otherwise the text
                // is cleared so a recycled row shows no stale name.
                if (res.getName() != null) {
                    nameText.setText("" + res.getShowText());
                } else {
                    nameText.setText("");
                }

            }
            // Only online effects can be deleted. For all others the button is made INVISIBLE,
            // which keeps its space in the layout, and the label copies the button's visibility.
            if (res.getIconType() == WBRes.LocationType.ONLINE) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.INVISIBLE);
            }
            deleteLabel.setVisibility(deleteButton.getVisibility());

        }
    }

}
