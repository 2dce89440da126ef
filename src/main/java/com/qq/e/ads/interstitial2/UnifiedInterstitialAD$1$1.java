/*
 * Builds the interstitial ad's delegate from a factory on whatever thread runs this task, then
 * passes the ad's stored video and listener settings back through their setters and replays the
 * loads queued before the delegate existed. If the factory is null, all of that is skipped.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class UnifiedInterstitialAD$1$1 implements Runnable {
    private UnifiedInterstitialAD$1 wrapper;
    private POFactory factory;

    UnifiedInterstitialAD$1$1(UnifiedInterstitialAD$1 outer, POFactory factory) {
        this.wrapper = outer;
        this.factory = factory;
    }

    @Override
    public void run() {
        try {
            // When the factory is null, no delegate is built, but the finally block still runs.
            if (this.factory != null) {
                this.wrapper.ad.delegate = this.factory.getUnifiedInterstitialADDelegate(this.wrapper.context,
                                this.wrapper.appId, this.wrapper.posId, this.wrapper.params);
                UnifiedInterstitialAD.access$1600(this.wrapper.ad, true);
                UnifiedInterstitialAD.access$1500(this.wrapper.ad, this.wrapper.posIdAlt, this.wrapper.posId);
                this.wrapper.ad.setVideoOption(this.wrapper.ad.videoOption);
                this.wrapper.ad.setMediaListener(this.wrapper.ad.mediaListener);
                this.wrapper.ad.setMaxVideoDuration(this.wrapper.ad.maxVideoDuration);
                this.wrapper.ad.setVideoPlayPolicy(this.wrapper.ad.videoPlayPolicy);

                // Replay the loads requested before the delegate was ready
                while (this.wrapper.ad.loadCount.getAndDecrement() > 0) {
                    // Each queued load is replayed once: with loadCount 2, the checks see 2 and 1
                    // and call loadAD twice, then see 0 and stop.
                    this.wrapper.ad.loadAD();
                }
            }
        } catch (Throwable e) {
            // Any Throwable from creating the delegate or replaying loads is logged here, not
            // rethrown.
            GDTLogger.e("Exception while init UnifiedInterstitialAD Core", e);
        } finally {
            // Runs whether setup succeeded, threw or was skipped.
            UnifiedInterstitialAD.access$1600(this.wrapper.ad, true);
        }

    }
}
