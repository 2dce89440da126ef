/*
 * Checks how StickerManager loads the fixture catalogue, in four parts. First, the groups, the
 * banner groups and the groups per category it builds from it. Next, the cache, which serves a
 * fresh answer without the server and an expired one when the server fails. Then, the -1 status
 * for missing, malformed and refused answers. Last, an error from a group download whose icon
 * cannot be fetched. Every test gets a new manager through StickerFixture.load, but the JSON cache
 * is not cleared between loads.
 */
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

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class StickerManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Group names in list order, so that a whole list can be compared as one string.
     */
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
        // Roses, whose is_m_banner is 0, is left out, and Stars comes before Hearts.
        assertEquals("[Stars, Hearts]", names(manager.getMobileBannerGroups()).toString());
        List<String> categories = new ArrayList<>();
        // The keys iterate Love and then Fun, each with its groups as listed in the catalogue.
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
        // The first load fetches the copy from the server and caches the answer; the file is then
        // deleted, so only the cache can supply it.
        StickerFixture.load(context, "cached.json");
        copy.delete();

        // Fresh: parsed from the cache, the server is not asked.
        StickerManager cached = StickerFixture.load(context, "cached.json");
        assertEquals(3, cached.getAllGroups().size());

        // Expired, and the server has lost the file: the cached answer still serves.
        String url = StickerFixture.server().url("cached.json");
        // A cache duration of 0 makes the stored answer for this exact URL expired.
        new JsonCacheLoader(context).setCacheDuration(context, url, 0);
        StickerManager fallback = StickerFixture.load(context, "cached.json");
        // Status 1 rather than -1 shows that the failed fetch fell back to the stored answer.
        assertEquals(1, (int) fallback.getStatus().getValue());
        assertEquals(3, fallback.getAllGroups().size());
    }

    @Test
    public void aFailedOrBadAnswerSetsTheFailureStatus() throws Exception {
        // A file the server does not have gives -1.
        assertEquals(-1, (int) StickerFixture.load(context, "missing.json").getStatus().getValue());

        StickerManager bad = StickerFixture.load(context, "bad.json");
        assertEquals(-1, (int) bad.getStatus().getValue());
        // The bad answer is left expired in the cache, so a later load fetches again instead of
        // reusing it.
        assertEquals(true, new JsonCacheLoader(context).isExpired(context, StickerFixture.server().url("bad.json")));
        // A later failure reaches the observers too.
        int[] told = {0};
        // The observer is added after the first failure, so the count of 1 comes from the second
        // load alone.
        bad.addObserver((o, arg) -> told[0]++);
        bad.loadStickerGroups(context);
        Wait.until(() -> told[0] == 1);

        // A well-formed answer whose status is not 1 is a failure.
        Files.write(new File(StickerFixture.dir, "refused.json").toPath(), "{\"status\":0}".getBytes("UTF-8"));
        assertEquals(-1, (int) StickerFixture.load(context, "refused.json").getStatus().getValue());
    }

    @Test
    public void aGroupWhoseIconIsGoneEndsInAnError() throws Exception {
        // Group 0 is Hearts; only its icon URL is pointed at a file the server does not have.
        StickerGroup group = StickerFixture.load(context, "catalogue.json").getAllGroups().get(0);
        group.setIcon(StickerFixture.server().url("gone.png"));
        boolean[] failed = {false};
        new StickerUnlocker(context).download(group, new DownloadListener() {
            @Override
            public void onProgress(int done, int total) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void error() {
                failed[0] = true;
            }
        });
        // Passes only once error() has been called.
        Wait.until(() -> failed[0]);
    }
}
