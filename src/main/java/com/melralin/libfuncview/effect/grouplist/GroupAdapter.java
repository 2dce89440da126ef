/*
 * Adapter for a horizontal list that holds groups and their child items in one flat list, so
 * opening a group splices its children in right after it. A GroupRes with its hidden flag set
 * counts as the open group, and collapseExpandedGroup takes that group's children back out. Each
 * view holder binds its row into one of three layouts (group, add entry or child), shows the
 * selection marker and plays an entry animation for positions queued in expandedPositions.
 * ItemClickListener handles clicks; it edits these fields directly and reports to the
 * GroupListener.
 */
package com.melralin.libfuncview.effect.grouplist;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.GroupRes;

import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder>
{
    /**
     * Flat list of rows. Group children are inserted and removed in place, so indices after a
     * group shift each time it opens or closes.
     */
    List<WBRes> items;
    GroupListener listener;

    public GroupAdapter(List<WBRes> resList, Context context)
    {
        setData(context, resList);
    }

    /**
     * Positions of newly inserted children that are still waiting for their entry animation.
     * bindItem removes each position as it plays the animation.
     */
    List<Integer> expandedPositions = new ArrayList<Integer>();
    /**
     * Position of the open group, or -1 when no group is open. It is passed along with every item
     * click.
     */
    int expandedIndex = -1;
    /**
     * Position that shows the selection marker, or -1 for none.
     */
    int selectedIndex = -1;
    /**
     * Roughly how many 70dp rows fit across the screen. It is set when a view holder is created
     * and caps how many inserted children get the entry animation.
     */
    int visibleCount=0;

    /**
     * 收缩掉已经展开的项
     */
    public void collapseExpandedGroup(int exceptPosition)
    {
        // The last group whose hidden flag is set is taken as the open group. The value stays -1
        // if no group is open.
        int position = -1;

        for(int i=0;i<items.size();++i)
        {
            WBRes res = items.get(i);
            if(res instanceof GroupRes)
            {
                if(((GroupRes)res).isHidden())
                {
                    position = i;
                }
            }
        }

        // Nothing is done when no group is open or when the open group is the clicked one, because
        // the caller toggles that group itself.
        if(position ==-1||position==exceptPosition)
        {
            return;
        }

        GroupRes exGroup = (GroupRes)items.get(position);
        exGroup.setHidden(false);

        // Each pass removes the row right after the group, so the children come out one by one at
        // the same index. A group at 2 with 3 children loses the rows that were 3, 4 and 5.
        for(int i=0;i<exGroup.getItems().size();++i)
        {
            items.remove(position+1);
        }
        notifyItemRangeRemoved(position+1,exGroup.getItems().size());
    }

    public void selectGroup(int pos)
    {
        // Every row is redrawn so the old marker disappears and the new one shows.
        selectedIndex = pos;
        notifyDataSetChanged();
    }

    private void setData(Context context, List<WBRes> items)
    {
        this.context = context;
        this.items = items;
    }

    private Context context;

    @Override
    public void onBindViewHolder(GroupAdapter.GroupViewHolder holder, int position)
    {
        holder.bindItem(position);
    }

    private GroupViewHolder currentHolder;

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = layoutInflater.inflate(R.layout.view_style3_adapter_item, parent, false);

        // This field keeps only the most recently created holder.
        currentHolder = new GroupViewHolder(v);

        return currentHolder;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setListener(GroupListener listener)
    {
        this.listener = listener;
    }

    public interface GroupListener
    {
        public void onItemClick(int currentPosition, int expandedIndex, WBRes res);
        public void onGroupToggled(int position, boolean isShow);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder
    {
        View groupContainer;
        TextView groupName;
        ImageView groupImage;
        View contentContainer;
        TextView contentName;
        ImageView contentImage;
        View addContainer;
        TextView addName;
        ImageView addImage;
        View selectView;

        View itemView;

        public GroupViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;

            groupContainer = itemView.findViewById(R.id.ly_group_container);
            contentContainer = itemView.findViewById(R.id.ly_content_container);
            addContainer = itemView.findViewById(R.id.ly_add);

            groupImage = (ImageView) itemView.findViewById(R.id.img_main_group);
            groupName = (TextView) itemView.findViewById(R.id.textname_group);

            addImage = (ImageView) itemView.findViewById(R.id.img_main_add);
            addName = (TextView) itemView.findViewById(R.id.textname_add);

            contentImage = (ImageView) itemView.findViewById(R.id.img_main);
            contentName = (TextView) itemView.findViewById(R.id.textname);
            selectView = itemView.findViewById(R.id.textselect);

            visibleCount = (int) Math.ceil(ScreenUtil.getScreenWidth(context)/ ScreenUtil.dip2px(context, 70.0f));

            // There is one listener per holder. It reads the holder's adapter position at click
            // time, so rebinding the holder to another row needs no new listener.
            this.itemView.setOnClickListener(new ItemClickListener(this, GroupAdapter.this));
        }

        public void bindItem(int position)
        {
            boolean isExpanded = false;
            int expandIndex = -1;
            // Looks for this position in the queue of pending entry animations and keeps the last
            // match.
            for(int i=0;i<expandedPositions.size();++i)
            {
                if(expandedPositions.get(i)==position)
                {
                    isExpanded = true;
                    expandIndex = i;
                }
            }

            if(isExpanded)
            {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.explist_addin);
                itemView.startAnimation(anim);

                // The entry is removed by its index, so the animation plays only on the first bind
                // after the insert and not on later rebinds.
                expandedPositions.remove(expandIndex);
            }

            WBRes res = items.get(position);

            ImageView imageView = null;
            TextView nameView = null;
            // Group rows whose names end in "_add" use the add layout, and other group rows use
            // the group layout. Non-group rows use the child layout.
            if(res instanceof GroupRes)
            {
                contentContainer.setVisibility(View.GONE);

                if (res.getName().endsWith("_add"))
                {
                    groupContainer.setVisibility(View.GONE);
                    addContainer.setVisibility(View.VISIBLE);

                    imageView = addImage;
                    nameView = addName;
                } else
                {
                    groupContainer.setVisibility(View.VISIBLE);
                    addContainer.setVisibility(View.GONE);

                    imageView = groupImage;
                    nameView = groupName;
                }

            }
            else
            {
                groupContainer.setVisibility(View.GONE);
                addContainer.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);

                imageView = contentImage;
                nameView = contentName;
            }

            // Icons load from assets or from a file path. A bitmap that fails to load or has zero
            // size is not set, so the view keeps the image it showed before.
            if(res.getIconFileName()!=null)
            {
                Bitmap bmp = null;

                if(res.getIconType()== WBRes.LocationType.ASSERT)
                {
                    bmp = BitmapUtil.getImageFromAssets(context.getResources(), res.getIconFileName());
                    if(bmp!=null&&bmp.getHeight()>0&&bmp.getWidth()>0)
                    {
                        imageView.setImageBitmap(bmp);
                    }
                }
                else
                {
                    bmp = BitmapUtil.getImageFromFile(res.getIconFileName());
                    if(bmp!=null&&bmp.getHeight()>0&&bmp.getWidth()>0)
                    {
                        imageView.setImageBitmap(bmp);
                    }
                }
            }
            else
            {
                // With no icon name the image is cleared, so a reused view shows no stale icon.
                imageView.setImageBitmap(null);
            }

            nameView.setText(res.getShowText());

            // The marker shows on the selected row unless that row is an add entry.
            if (selectedIndex == position&&!res.getName().endsWith("_add"))
            {
                selectView.setVisibility(View.VISIBLE);
            } else
            {
                selectView.setVisibility(View.GONE);
            }
        }
    }
}
