/*
 * Holds the sticker catalogue as one shared instance for the whole process. loadStickerGroups
 * either parses the cached catalogue at once or requests a fresh copy through JsonCacheLoader,
 * whose answer comes back through GroupListCallback into parseResponse. Parsing fills a map from
 * categories to their groups, plus flat lists of groups chosen by flags on each group. It reports
 * the result through a LiveData status: 0 before any result, 1 after a successful parse and -1
 * after a failed one.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.mirino.libstickercollage.stickervertical.net.http.JsonCacheLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerManager extends Observable {
    private static StickerManager instance;
    /**
     * Holds the groups flagged is_m_banner, sorted by position during parsing.
     */
    private List<StickerGroup> mobileBannerGroups = new ArrayList();
    private List<StickerGroup> allGroups = new ArrayList();
    private List<StickerGroup> recommendedGroups = new ArrayList();
    private List<StickerGroup> homeBannerGroups = new ArrayList();
    private List<StickerGroup> homeCellGroups = new ArrayList();
    private MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    /**
     * Keyed by category in ascending sort number; categories with the same sort number share one
     * key, so the later category's groups replace the earlier one's.
     */
    private Map<StickerCategory, List<StickerGroup>> groupsByHeader = new TreeMap<>(new GroupSortComparator(this));

    private StickerManager() {
        setChanged();
        // LiveData.setValue must run on the main thread, so getInstance must first be called
        // there, and so must parseResponse.
        statusLiveData.setValue(0);
    }

    static boolean handleResponse(StickerManager manager, String response, Context context) {
        // Gives GroupListCallback a way to call the private parseResponse; returns whether the
        // answer parsed.
        return manager.parseResponse(response, context);
    }

    public static StickerManager getInstance() {
        if (instance == null) {
            synchronized (StickerManager.class) {
                if (instance == null) {
                    instance = new StickerManager();
                }
            }
        }
        return instance;
    }

    public List<StickerGroup> getRecommendedGroups() {
        return this.recommendedGroups;
    }

    private String getStringOrEmpty(JSONObject json, String key) throws JSONException {
        // isNull is true both for a missing key and for a JSON null, so either one gives an empty
        // string.
        if (json.isNull(key)) {
            return "";
        }
        return json.getString(key);
    }

    public LiveData<Integer> getStatus() {
        return this.statusLiveData;
    }

    public Map<StickerCategory, List<StickerGroup>> getGroupsByHeader() {
        return this.groupsByHeader;
    }

    public List<StickerGroup> getAllGroups() {
        return this.allGroups;
    }

    /**
     * The catalogue's address. The system property "sticker.catalogue.url" points it at another
     * server.
     */
    static String catalogueUrl() {
        return System.getProperty("sticker.catalogue.url", "http://materials.example/Material_library/public/V1/SparkleCamera/getGroupStickers?statue=2");
    }

    public void loadStickerGroups(final Context context) {
        JsonCacheLoader loader = new JsonCacheLoader(context);
        loader.setListener(new GroupListCallback(this, context));
        // When the cache is expired, the catalogue is requested again, with 1 as the second
        // argument when a cached copy exists and 0 when none does.
        if (loader.isExpired(context, catalogueUrl())) {
            if (loader.hasCache(context, catalogueUrl())) {
                loader.request(catalogueUrl(), 1);
            } else {
                loader.request(catalogueUrl(), 0);
            }
            // The next request is then held off for 86400000 ms (24 hours), unless a failed parse
            // sets the duration back to 0.
            loader.setCacheDuration(context, catalogueUrl(), 86400000L);
            // The result arrives later through GroupListCallback, not from this call.
            return;
        }
        // A cache that has not expired is parsed at once, on the calling thread.
        this.parseResponse(loader.getCache(catalogueUrl()), context);
    }

    private boolean parseResponse(String response, Context context) {

        // A null or empty response goes straight to the failure status.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-numeric status throws, which also ends in the failure status.
                if (jsonObject.getInt("status") == 1) {
                    JSONArray rootData = jsonObject.getJSONArray("data");
                    for (int i = 0; i < rootData.length(); ++i) {
                        JSONObject dataJsonObj = rootData.getJSONObject(i);
                        // Missing numeric fields parse as -1 and missing text as "", but a missing
                        // conf array or material object throws and fails the whole parse.
                        int groupId = this.getIntOrDefault(dataJsonObj, "id");
                        String groupName = this.getStringOrEmpty(dataJsonObj, "name");
                        String groupIconUrl = this.getStringOrEmpty(dataJsonObj, "icon");
                        int position = this.getIntOrDefault(dataJsonObj, "sort_num");
                        StickerCategory category = new StickerCategory(groupName, groupId, position);
                        category.setIcon(groupIconUrl);
                        List<StickerGroup> stickerGroups = new ArrayList<StickerGroup>();
                        JSONArray confJson = dataJsonObj.getJSONArray("conf");
                        for (int j = 0; j < confJson.length(); ++j) {
                            StickerGroup stickerGroup = new StickerGroup();
                            JSONObject confItem = confJson.getJSONObject(j);
                            int isMBanner = this.getIntOrDefault(confItem, "is_m_banner");
                            int isHBanner = this.getIntOrDefault(confItem, "is_h_banner");
                            int isHCell = this.getIntOrDefault(confItem, "is_h_cell");
                            int isRec = this.getIntOrDefault(confItem, "is_rec");
                            stickerGroup.setIs_h_banner(isHBanner);
                            stickerGroup.setIs_m_banner(isMBanner);
                            stickerGroup.setIs_h_cell(isHCell);
                            stickerGroup.setIs_rec(isRec);
                            stickerGroup.setPosition(this.getIntOrDefault(confItem, "position"));
                            stickerGroup.setIsLock(getIntOrDefault(confItem, "is_lock"));
                            stickerGroup.setId(getStringOrEmpty(confItem, "uniqid"));
                            stickerGroup.setGroupId(getIntOrDefault(confItem, "g_id"));
                            JSONObject materialObj = confItem.getJSONObject("material");
                            stickerGroup.setIcon(getStringOrEmpty(materialObj, "icon"));
                            stickerGroup.setBanner(this.getStringOrEmpty(materialObj, "banner"));
                            stickerGroup.setImage(this.getStringOrEmpty(materialObj, "image"));
                            stickerGroup.setDesc(this.getStringOrEmpty(materialObj, "desc"));
                            stickerGroup.setName(this.getStringOrEmpty(materialObj, "name"));
                            stickerGroup.setStickers_zip(this.getStringOrEmpty(materialObj, "data_zip"));
                            stickerGroup.setSticker_number(this.getIntOrDefault(materialObj, "data_number"));
                            stickerGroup.setThumbs(this.getStringOrEmpty(materialObj, "thumbs"));
                            stickerGroups.add(stickerGroup);
                            // Groups are added and never cleared, so a second successful parse
                            // puts its groups after those already held, and findGroupById then
                            // returns the first copy.
                            this.allGroups.add(stickerGroup);
                            // A group joins a flag's list only when that flag is exactly 1; the -1
                            // from a missing flag counts as off.
                            if (isMBanner == 1) {
                                mobileBannerGroups.add(stickerGroup);
                            }
                            if (isHBanner == 1) {
                                homeBannerGroups.add(stickerGroup);
                            }
                            if (isHCell == 1) {
                                homeCellGroups.add(stickerGroup);
                            }
                            if (isRec == 1) {
                                recommendedGroups.add(stickerGroup);
                            }
                        }
                        this.groupsByHeader.put(category, stickerGroups);
                        // The banner list is sorted again after each category, so it is in
                        // position order once the loop ends.
                        Collections.sort(this.mobileBannerGroups, new StickerGroupPositionComparator(this));
                    }
                    statusLiveData.setValue(1);
                    return true;
                }
                // Any other status is a failed answer.
            } catch (JSONException e) {
                // Groups added before the exception stay in the lists even though the status
                // becomes -1.
                e.printStackTrace();
                // The cache duration goes to 0 so the next load asks the server again instead of
                // reusing the copy that failed to parse.
                new JsonCacheLoader(context)
                        .setCacheDuration(context, catalogueUrl(), 0L);
            }
        }
        statusLiveData.setValue(-1);
        // Only the failure path notifies observers; success is reported through statusLiveData
        // alone. Each failure marks the object changed, so every one reaches them.
        setChanged();
        notifyObservers();
        return false;
    }


    /**
     * Returns -1 for a missing or null key; a value that is present but not numeric still throws.
     */
    public int getIntOrDefault(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.isNull(key)) {
            return -1;
        }
        return jsonObject.getInt(key);
    }

    public List<StickerGroup> getMobileBannerGroups() {
        return mobileBannerGroups;
    }

    /**
     * Scans all parsed groups in order and returns the first whose id equals sticker_id, or null
     * when the id is null or empty or nothing matches.
     */
    public StickerGroup findGroupById(String sticker_id) {

        if (!TextUtils.isEmpty(sticker_id)) {
            for (final StickerGroup group : this.allGroups) {
                if (sticker_id.equals(group.getId())) {
                    return group;
                }
            }
        }
        return null;
    }
}
