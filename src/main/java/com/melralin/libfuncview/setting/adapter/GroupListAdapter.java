/*
 * Feeds a RecyclerView with resource groups, one row per group, showing an icon, a name and, for
 * online groups, a delete button. Rows for groups with a null or empty item list are not bound at
 * all, so they keep whatever a recycled view showed before. As in the effect adapter, holders
 * attach drag, delete and click listeners that work through this adapter's package-private fields.
 * The delete listener removes entries from the caller's list in place. deleteChildren is
 * package-visible so GroupDeleteListener can empty a group folder.
 */
package com.melralin.libfuncview.setting.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.res.ResourceGroupProvider;
import com.melralin.libfuncview.xlbsticker.stickerbar.StickerGroupRes;
import com.melralin.libfuncview.xlbsticker.stickerbar.StickerImageRes;

import java.io.File;
import java.util.List;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBImageRes;
import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.PreferencesUtil;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {

	Context context;
	List<GroupRes> groups;
	GroupItemListener listener;
	ResourceGroupProvider resLoader;
    /**
     * -1 until a row is clicked; after that it holds the clicked row's adapter position.
     */
    int selectedPosition = -1;

    public GroupListAdapter(Context context, List<GroupRes> groups, ResourceGroupProvider resLoader) {
        this.context = context;
        this.groups = groups;
        this.resLoader = resLoader;
    }

    /**
     * Removes a path and everything under it. deleteChildren empties the directory first so
     * File.delete can then remove it. A null path is ignored, and exceptions are printed and
     * swallowed.
     */
    private static void deletePath(String path) {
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
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.bind(groups, position);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adapteritem_settinglist, parent, false));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Empties a directory but keeps the directory itself, recursing into subdirectories and
     * removing each one through deletePath. Returns false for a missing path or a non-directory.
     * Otherwise it returns true only when some subdirectory was found, so a folder holding only
     * files yields false even though those files were deleted.
     */
    static boolean deleteChildren(String path) {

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
            // Prevents a doubled separator: for example, "g/" plus "x" becomes "g/x".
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

    public void setItemListener(GroupItemListener itemListener) {
        this.listener = itemListener;
    }

    /**
     * onItemClick receives the clicked position and group. onDragStateChanged is called with true
     * and the holder on any touch of that row's drag handle.
     */
    public interface GroupItemListener {
        void onItemClick(int position, WBRes item);
        void onDragStateChanged(boolean ifStart, GroupViewHolder holder);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView nameText;
        View bottomLine;
        View dragButton;
        View deleteButton;
        View deleteLabel;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.img_main);
            this.nameText = (TextView) itemView.findViewById(R.id.text_name);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);
            this.dragButton = itemView.findViewById(R.id.btn_drag);
            this.deleteButton = itemView.findViewById(R.id.btn_delete);
            this.deleteLabel = itemView.findViewById(R.id.delete_label);

            dragButton.setOnTouchListener(new GroupDragListener(this, GroupListAdapter.this));
            deleteButton.setOnClickListener(new GroupDeleteListener(this, GroupListAdapter.this));
            itemView.setOnClickListener(new GroupItemClickListener(this, GroupListAdapter.this));
        }

        /**
         * Sticker groups take their icon from the group icon file if one is set, otherwise from
         * the first item's image. The first item's location type decides whether that image is
         * loaded from assets or decoded from a file. Other groups load their own icon according to
         * its icon type.
         */
        public void bind(List<GroupRes> groups, int position) {
            GroupRes res = groups.get(position);
            if (res != null && res.getItems() != null && res.getItems().size() > 0) {
                if (res != null) {
                    Bitmap bmp;
                    if (res instanceof StickerGroupRes) {
                        // The first item is cast to StickerImageRes, so a sticker group is
                        // expected to hold sticker image items.
                        WBImageRes childRes = (StickerImageRes) res.getItems().get(0);
                        if (childRes.getImageType() == WBRes.LocationType.ASSERT) {
                            bmp = res.getIconFileName() != null ? BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName())
                                    : BitmapUtil.getImageFromAssets(context.getResources(), childRes.getImageFileName());
                            bmp = BitmapUtil.scale(bmp, 100, 100);
                            image.setImageBitmap(bmp);
                        } else if (childRes.getImageType() == WBRes.LocationType.ONLINE) {
                            bmp = res.getIconFileName() != null ? BitmapFactory.decodeFile(res.getIconFileName())
                                    : BitmapFactory.decodeFile(childRes.getImageFileName());
                            // Sticker icons are scaled to 100 by 100; the non-sticker branch below
                            // shows its bitmap at the size it was loaded.
                            bmp = BitmapUtil.scale(bmp, 100, 100);
                            image.setImageBitmap(bmp);
                        }
                        // Online sticker groups look up their display name in the "group_names"
                        // preferences, keyed by the group name, and a missing entry shows an empty
                        // name. Other sticker groups show getName() directly.
                        if (res.getGroupType() == GroupRes.GroupType.ONLINE) {
                            String name = PreferencesUtil.get(context, "group_names", res.getName());
                            if (name != null) {
                                nameText.setText(name);
                            } else {
                                nameText.setText("");
                            }
                        } else {
                            if (res.getName() != null) {
                                nameText.setText("" + res.getName());
                            } else {
                                nameText.setText("");
                            }
                        }
                    } else {
                        if (res.getIconType() == WBRes.LocationType.ASSERT) {
                            bmp = BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName());
                            image.setImageBitmap(bmp);
                        } else if (res.getIconType() == WBRes.LocationType.ONLINE) {
                            bmp = BitmapUtil.getImageFromFile(res.getIconFileName());
                            image.setImageBitmap(bmp);
                        }
                        // A null name clears the text; otherwise the display text comes from
                        // getShowText().
                        if (res.getName() != null) {
                            nameText.setText("" + res.getShowText());
                        } else {
                            nameText.setText("");
                        }
                    }
                }
                // Only online groups get a visible delete button. Others hide it with INVISIBLE so
                // the row keeps its spacing, and the label mirrors the button.
                if (res.getGroupType() == GroupRes.GroupType.ONLINE) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.INVISIBLE);
                }
                deleteLabel.setVisibility(deleteButton.getVisibility());
            }
        }
    }
}
