/*
 * Shows the sticker material library as a two-column grid: position 0 is a banner carousel,
 * followed by one title row per category and then that category's sticker group cells.
 * buildSections loads the groups from StickerManager and works out the position of each category
 * title. The adapter, span lookup and click listeners then map positions back to groups through
 * sectionPositions and sectionCategories. The host activity supplies pick mode and calls refresh,
 * and a status observer rebuilds the sections when sticker data changes. A filter name set before
 * the view is created scrolls the grid to the matching category.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.sticker.StickerCategory;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.mirino.libstickercollage.stickervertical.sticker.StickerManager;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUnlocker;
import com.mirino.libstickercollage.stickervertical.ui.MaterialLibraryActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aurona.lib.util.ScreenUtil;
import org.aurona.viewpagerindicator.CirclePageIndicator;

public class MaterialFragment extends Fragment implements MaterialLibraryActivity.MaterialLibraryListener {
    /**
     * Groups shown as banner pages, taken from getMobileBannerGroups; the banner pager and its
     * click listener read them.
     */
    List<StickerGroup> groups;

    /**
     * Groups from getAllGroups; only their count is used, as the number of sticker cells in
     * getItemCount.
     */
    private List<StickerGroup> bannerGroups;
    /**
     * Groups per category; the iteration order of its key set fixes the order of the sections in
     * the grid.
     */
    Map<StickerCategory, List<StickerGroup>> groupsByCategory;
    /**
     * Adapter position of each category's title row, in key set order and rising.
     */
    int[] sectionPositions;
    /**
     * Maps a title row's position to its category, so a cell can reach its group list from its
     * section's title position.
     */
    Map<Integer, StickerCategory> sectionCategories = new HashMap<Integer, StickerCategory>();

    /**
     * Title position to scroll to when the list is set up, or -1 when no category matches
     * filterName.
     */
    private int pendingPosition = -1;
    private StickerUnlocker stickerUnlocker;
    private String filterName;

    MaterialAdapter adapter = new MaterialAdapter();
    /**
     * Set from the host activity; when true, detail screens are started for a result.
     */
    boolean pickMode = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MaterialLibraryActivity, or this cast throws ClassCastException;
        // registering as its listener lets the activity call refresh.
        MaterialLibraryActivity activity = (MaterialLibraryActivity) context;
        pickMode = activity.isForResult();
        activity.setMaterialLibraryListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_material, null);

        // Sections must be built before setupRecycler, which reads pendingPosition and attaches
        // the adapter that reads the section tables.
        buildSections();

        setupRecycler(view);

        // Observed with the view's lifecycle owner, so the observer stays attached only while this
        // view exists.
        StickerManager.getInstance().getStatus().observe(getViewLifecycleOwner(), new RefreshObserver(this));

        return view;
    }

    private void markPendingIfMatch(int index, StickerCategory category) {
       // A null or empty filter matches nothing; if several categories share the name, the last
       // one matched sets the position.
       if (!TextUtils.isEmpty(filterName) && filterName.equals(category.getName())) {
           pendingPosition = sectionPositions[index];
       }
    }

    final void buildSections() {
        this.stickerUnlocker = new StickerUnlocker(getContext());
        this.groups = StickerManager.getInstance().getMobileBannerGroups();
        this.bannerGroups = StickerManager.getInstance().getAllGroups();
        this.groupsByCategory = StickerManager.getInstance().getGroupsByHeader();

        Set<StickerCategory> categories = this.groupsByCategory.keySet();
        this.sectionPositions = new int[categories.size()];
        int index = 0;
        StickerCategory prevCategory = null;
        // Example: categories A with 3 groups and B with 2 give titles at 1 and 1 + 3 + 1 = 5, A's
        // cells at 2 to 4 and B's cells at 6 and 7.
        for (StickerCategory category : categories) {
            //first item in one group is the group title, use which as the section
            if (index == 0) {
                this.sectionPositions[index] = 1;
            } else {
                this.sectionPositions[index] = this.sectionPositions[index - 1] + this.groupsByCategory.get(prevCategory).size()  + 1;
            }
            sectionCategories.put(this.sectionPositions[index], category); //map section to category

            markPendingIfMatch(index, category);

            index ++;
            prevCategory = category;
        }
    }

    private void setupRecycler(View parent) {

        RecyclerView recyclerView = (RecyclerView) parent.findViewById(R.id.fm_rv);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GroupSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Scrolls only when buildSections found a matching category, so setFilterName must be
        // called before onCreateView to have an effect.
        if (pendingPosition != -1) {
            layoutManager.scrollToPosition(pendingPosition);
        }
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // outer fragment, reached by the listener classes of this package
        final MaterialFragment materialFragment = MaterialFragment.this;

        /**
         * View types returned by getItemViewType and matched in onCreateViewHolder.
         */
        private int typeBanner = 0;
        private int typeItem = 1;
        private int typeTitle = 2;

        private MaterialAdapter() {
        }

        /**
         * Returns the index of the section whose cells hold position, that is the last title below
         * it and before the next title. Title rows, the banner row and -1 give -1. With titles at
         * 1 and 5, position 3 gives 0, position 6 gives 1 and position 5 gives -1.
         */
        final int findSectionIndex(int position) {
            for (int i = 0; i < sectionPositions.length; i++) {
                if (position > sectionPositions[i]) {
                    if (i == sectionPositions.length - 1
                            || position < sectionPositions[i + 1]) {
                        return i;
                    }
                }
            }

            return -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == typeBanner) {
                View convertView = View.inflate(getContext(), R.layout.sticker_item_carousel, null);
                return new BannerHolder(convertView);
            } else if (viewType == typeItem) {
                View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_matrial_item, parent, false);
                return new StickerItemHolder(convertView);
            } else if (viewType == typeTitle) {
                View convertView = LayoutInflater.from(getContext()).inflate(R.layout.sticker_group_title_layout, parent, false);
                return new GroupTitleHolder(convertView);
            }

            // getItemViewType produces only the three types above.
            return null;
        }

        @Override
        public int getItemCount() {
            // One banner row, one cell per group in bannerGroups and one title per category: 5
            // groups in 2 categories give 1 + 5 + 2 = 8 rows.
            return bannerGroups.size() + 1 + groupsByCategory.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0 ) {
                if (holder instanceof BannerHolder) {
                    BannerHolder bannerHolder = (BannerHolder) holder;
                    // Makes the banner pager recount its pages, since its count reads the
                    // fragment's groups list live.
                    bannerHolder.bannerAdapter.notifyDataSetChanged();
                }
            } else if (holder instanceof StickerItemHolder) {
                int sectionIndex = findSectionIndex(position);
                if (sectionIndex == -1) return;

                // Same position-to-group mapping as ItemClickListener: the offset past the
                // section's title indexes that category's group list.
                int contentIndex = position - sectionPositions[sectionIndex] - 1;
                int section = sectionPositions[sectionIndex];
                StickerCategory container = sectionCategories.get(section);
                List<StickerGroup> groups = groupsByCategory.get(container);
                StickerItemHolder viewHolder = (StickerItemHolder) holder;
                StickerGroup item = groups.get(contentIndex);
                String url = item.getImage();
                RequestBuilder<Drawable> request = Glide.with(getActivity()).load(url);
                // The placeholder shows until Glide has loaded the group image.
                request.apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_300));
                request.into(viewHolder.iconView);
                viewHolder.nameView.setText(item.getName());

                if (stickerUnlocker.isUnlocked(item)) {
                    // setBackgroundResource can replace the view's padding with the background
                    // drawable's own, so the horizontal padding is read first and restored, with
                    // top and bottom padding set to 0.
                    int oldLeft = viewHolder.hintText.getPaddingLeft();
                    int oldRight = viewHolder.hintText.getPaddingRight();
                    viewHolder.hintText.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.hintText.setBackgroundResource(R.drawable.solid_not_normal_usually);
                    viewHolder.hintText.setText(getString(R.string.material_apply));
                    viewHolder.hintText.setPadding(oldLeft, 0, oldRight, 0);
                    viewHolder.hintImage.setVisibility(View.GONE);
                    // Holders are reused across cells, so each branch sets the name's margin and
                    // centring rules in full for its own state.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.nameView.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    viewHolder.nameView.setLayoutParams(layoutParams);

                } else {
                    int oldLeft = viewHolder.hintText.getPaddingLeft();
                    int oldRight = viewHolder.hintText.getPaddingRight();
                    viewHolder.hintText.setTextColor(0xffffbb44);
                    viewHolder.hintText.setBackgroundResource(R.drawable.stroke_not_normal_usually);
                    viewHolder.hintText.setText(getString(R.string.material_free));
                    viewHolder.hintImage.setVisibility(View.VISIBLE);
                    viewHolder.hintText.setPadding(oldLeft, 0, oldRight, 0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.nameView.getLayoutParams();
                    layoutParams.leftMargin = ScreenUtil.dip2px(getActivity(), 8);
                    // addRule with 0 removes any CENTER_IN_PARENT rule the unlocked branch left on
                    // this reused view.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    viewHolder.nameView.setLayoutParams(layoutParams);
                }
            } else if (holder instanceof GroupTitleHolder) {
                GroupTitleHolder viewHolder = (GroupTitleHolder) holder;
                for (int section : sectionPositions) {
                    if (position == section) {
                        // The title text comes from the category mapped to this exact title
                        // position.
                        StickerCategory container = sectionCategories.get(position);
                        viewHolder.titleView.setText(container.getName());
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the banner; title positions give titles; every other position
            // is a sticker cell.
            if (position == 0) {
                return typeBanner;
            }

            for (int section : sectionPositions) {
                if (position == section) return typeTitle;
            }

            return typeItem;
        }

        class BannerHolder extends RecyclerView.ViewHolder {
            // outer adapter, reached by the pager classes of this package
            final MaterialAdapter materialAdapter = MaterialAdapter.this;

            /**
             * Created once per holder; onBindViewHolder notifies it so the page count stays
             * current.
             */
            private PagerAdapter bannerAdapter = new BannerPagerAdapter(this);
            CirclePageIndicator indicator;

            public BannerHolder(View itemView) {
                super(itemView);
                initPager(itemView);
            }

            private void initPager(View itemView) {
                ViewPager pager = (ViewPager) itemView.findViewById(R.id.sticker_view_pager);
                ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();

                // The pager fills the screen width, with a height of about 0.567 of it, matching
                // the pages BannerPagerAdapter inflates.
                int peerSlide = ScreenUtil.getScreenWidth(getContext());
                layoutParams.width = peerSlide;
                layoutParams.height = (int)(peerSlide * 0.56666666f);

                // The true argument asks the pager to draw pages in reverse order while the
                // transformer runs.
                pager.setPageTransformer(true, new CarouselPageTransformer(this));
                pager.setAdapter(bannerAdapter);
                pager.addOnPageChangeListener(new BannerPageChangeListener(BannerHolder.this));
                indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator_viewpager);
                // The indicator is bound after the pager has its adapter, so it can read the page
                // count.
                indicator.setViewPager(pager);
            }
        }

        class StickerItemHolder extends RecyclerView.ViewHolder {
            // outer adapter, reached by the click listener of this package
            final MaterialAdapter materialAdapter = MaterialAdapter.this;

            RoundedCornerImageView iconView;
            ImageView hintImage;
            TextView nameView;
            TextView hintText;
            public StickerItemHolder(View itemView) {
                super(itemView);
                // Each cell is a square whose side is about half the screen width, which fits the
                // two columns.
                itemView.getLayoutParams().width = (int)(ScreenUtil.getScreenWidth(getActivity()) / 2f - ScreenUtil.dip2px(getActivity(), 0));
                itemView.getLayoutParams().height = (int)(ScreenUtil.getScreenWidth(getActivity()) / 2f - ScreenUtil.dip2px(getActivity(), 0));

                iconView = (RoundedCornerImageView) itemView.findViewById(R.id.iv_group_icon);
                // A radius of 4 pixels, applied to bitmaps later passed to setImageBitmap.
                iconView.setCornerRadius(4);
                hintImage = (ImageView) itemView.findViewById(R.id.item_tv_hint_img);
                nameView = (TextView) itemView.findViewById(R.id.sticker_g_name);
                hintText = (TextView) itemView.findViewById(R.id.item_tv_hint);
                // One listener per holder; it looks up the holder's current position when clicked.
                itemView.setOnClickListener(new ItemClickListener(this, MaterialAdapter.this));
            }
        }

        class GroupTitleHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            public GroupTitleHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.group_name);
            }
        }
    }

    /**
     * Only buildSections reads this, so it must be set before the view is created to affect the
     * initial scroll.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
