package com.mirino.libstickercollage.stickervertical.sticker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mirino.libstickercollage.stickervertical.StickerFixture;
import com.mirino.libstickercollage.stickervertical.net.http.JsonCacheLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> names(List<StickerGroup> groups) {
        List<String> names = new ArrayList<>();
        for (StickerGroup group : groups) {
            names.add(group.getName());
        }
        return names;
    }

    @Test
    public void loadsTheCatalogueIntoGroupsBannersAndCategories() throws Exception {
        StickerManager manager = StickerFixture.load(context, "catalogue.json");
        assertEquals(1, (int) manager.getStatus().getValue());
        assertEquals("[Hearts, Roses, Stars]", names(manager.getAllGroups()).toString());
        assertEquals("[Stars, Hearts]", names(manager.getMobileBannerGroups()).toString());
        List<String> categories = new ArrayList<>();
        for (StickerCategory category : manager.getGroupsByHeader().keySet()) {
            categories.add(category.getName() + names(manager.getGroupsByHeader().get(category)));
        }
        assertEquals("[Love[Hearts, Roses], Fun[Stars]]", categories.toString());
        assertEquals("g2", manager.findGroupById("g2").getId());
    }

    @Test
    public void aFreshCacheIsServedAndAnExpiredOneIsTheFallback() throws Exception {
        File copy = new File(StickerFixture.dir, "cached.json");
        Files.copy(new File(StickerFixture.dir, "catalogue.json").toPath(), copy.toPath());
        StickerFixture.load(context, "cached.json");
        copy.delete();

        // Fresh: parsed from the cache, the server is not asked.
        StickerManager cached = StickerFixture.load(context, "cached.json");
        assertEquals(3, cached.getAllGroups().size());

        // Expired, and the server has lost the file: the cached answer still serves.
        String url = StickerFixture.server().url("cached.json");
        new JsonCacheLoader(context).setCacheDuration(context, url, 0);
        StickerManager fallback = StickerFixture.load(context, "cached.json");
        assertEquals(1, (int) fallback.getStatus().getValue());
        assertEquals(3, fallback.getAllGroups().size());
    }

    @Test
    public void aFailedOrBadAnswerSetsTheFailureStatus() throws Exception {
        assertEquals(-1, (int) StickerFixture.load(context, "missing.json").getStatus().getValue());

        StickerManager bad = StickerFixture.load(context, "bad.json");
        assertEquals(-1, (int) bad.getStatus().getValue());
        assertEquals(true, new JsonCacheLoader(context).isExpired(context, StickerFixture.server().url("bad.json")));
    }
}
