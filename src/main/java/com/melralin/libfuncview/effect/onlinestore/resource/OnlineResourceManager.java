/*
 * Keeps one shared list of store materials. init fills it from the server's JSON or from the
 * day-long cache, and parse turns each entry into a WBEMaterialRes whose folder lies under
 * getMaterialDir. getStoreList turns that list into the store screen's rows, and download fetches
 * and unpacks one material on a worker thread. getStoreList reads whatever the last parse left, so
 * until a body has been parsed the rows hold only an empty banner and the title.
 */
package com.melralin.libfuncview.effect.onlinestore.resource;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.melralin.libfuncview.common.StorageChecker;
import com.mirino.libstickercollage.stickervertical.net.http.FileDownloader;
import com.mirino.libstickercollage.stickervertical.net.http.JsonCacheLoader;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The online effect store: the list of materials from the material server, cached for a day, and
 * their downloads into the online material folder.
 */
public class OnlineResourceManager {
    private static OnlineResourceManager instance;
    private final List<WBEMaterialRes> materials = new ArrayList<>();

    /**
     * Created on first use under the class lock, so every caller reads and fills the same
     * materials list.
     */
    public static synchronized OnlineResourceManager getInstance() {
        if (instance == null) {
            instance = new OnlineResourceManager();
        }
        return instance;
    }

    /**
     * The store's address. The system property "material.store.url" points it at another server.
     */
    static String storeUrl() {
        // The property is read on each call, so setting it before init changes the server that
        // load uses; when it is unset, the built-in address is returned.
        return System.getProperty("material.store.url",
                "http://materials.example/Material_library/public/V1/SparkleCamera/getEffectMaterials");
    }

    /** Where downloaded materials of a kind ("effect", "background") are kept. */
    public static File getMaterialDir(Context context, String kind) {
        // External storage is used when StorageChecker reports it usable, otherwise the app's
        // private files folder; the path is <root>/<package>.onlinestore/.material/<kind>, so an
        // effect named X unpacks to .../.material/effect/X.
        String root = StorageChecker.isStorageAvailable() ? Environment.getExternalStorageDirectory().getPath()
                : context.getFilesDir().getAbsolutePath();
        return new File(root + "/" + context.getPackageName() + ".onlinestore/.material/" + kind);
    }

    /** Loads the material list, from the cache while it is fresh. */
    public void init(final Context context) {
        final String url = storeUrl();
        final JsonCacheLoader loader = new JsonCacheLoader(context);
        loader.setListener(new JsonCacheLoader.Listener() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(String body) {
                if (parse(context, body)) {
                    loader.markUpdated(context, url);
                } else {
                    loader.setCacheDuration(context, url, 0);
                }
            }
        });
        // A fresh cache is parsed at once with no request. A stale one sends the request and sets
        // the entry's lifetime to one day (86400000 ms); onSuccess then marks the cache updated,
        // or sets that lifetime to zero when the body does not parse.
        if (loader.isExpired(context, url)) {
            loader.request(url, loader.hasCache(context, url) ? 1 : 0);
            loader.setCacheDuration(context, url, 86400000L);
        } else {
            parse(context, loader.getCache(url));
        }
    }

    /** {"data": [{"name", "icon", "banner", "data_zip"}, ...]} */
    private boolean parse(Context context, String body) {
        try {
            JSONArray data = new JSONObject(body).getJSONArray("data");
            // Clearing only after "data" is found means a body that is not JSON or has no "data"
            // array keeps the previous list. An item missing "name" or "data_zip" throws after the
            // clear, so parse returns false with only the items before it in the list.
            materials.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                WBEMaterialRes res = new WBEMaterialRes();
                res.setName(item.getString("name"));
                res.setShowText(res.getName());
                // icon and banner are optional and become an empty string when absent;
                // getStoreList tests for that empty string to leave a material out of the banner.
                res.setIcon(item.optString("icon"));
                res.setBanner(item.optString("banner"));
                res.setZip(item.getString("data_zip"));
                res.setContentDir(new File(getMaterialDir(context, "effect"), res.getName()));
                materials.add(res);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The store's rows: a banner of the materials that have one, a title, then each material. */
    public List<WBEMaterialDStoreRes> getStoreList(String title) {
        // The banner and title rows are added even when no material has a banner. For example,
        // three materials of which one has a banner give five rows: the banner holding that one,
        // the title, then the three items in list order.
        List<WBEMaterialDStoreRes> rows = new ArrayList<>();
        List<WBEMaterialRes> banners = new ArrayList<>();
        for (WBEMaterialRes res : materials) {
            if (!res.getBanner().isEmpty()) {
                banners.add(res);
            }
        }
        WBEMaterialDStoreRes banner = new WBEMaterialDStoreRes(WBEMaterialDStoreRes.ItemType.VPBANNER);
        banner.setMaterialList(banners);
        rows.add(banner);
        WBEMaterialDStoreRes titleRow = new WBEMaterialDStoreRes(WBEMaterialDStoreRes.ItemType.TITLE);
        titleRow.setShowText(title);
        rows.add(titleRow);
        for (WBEMaterialRes res : materials) {
            WBEMaterialDStoreRes row = new WBEMaterialDStoreRes(WBEMaterialDStoreRes.ItemType.ITEM);
            row.setMaterialRes(res);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Downloads a material's zip and unpacks it into its folder off the main thread; then runs
     * done on the main thread with whether it worked.
     */
    public void download(final Context context, final WBEMaterialRes res, final DownloadDone done) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok;
            try {
                // The zip is written to the app's cache folder under the material's name, and
                // unpacked from there on the same thread.
                File zip = new File(context.getCacheDir(), res.getName() + ".zip");
                new FileDownloader().download(res.getZip(), zip.getPath(), new FileDownloader.Callback());
                StickerUtils.unzip(zip.getPath(), res.getContentDir().getPath());
                // Success is judged by the content folder holding at least one entry after
                // unpacking, not by the download call itself.
                ok = res.isContentExist();
            } catch (IOException e) {
                ok = false;
            }
            final boolean result = ok;
            // done is posted to the main looper, so it may touch views; the result is copied to a
            // final local because the lambda needs an effectively final value.
            main.post(() -> done.onDownloaded(result));
        }).start();
    }

    public interface DownloadDone {
        void onDownloaded(boolean ok);
    }
}
