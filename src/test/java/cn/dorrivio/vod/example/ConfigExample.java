/*
 * Nothing is asserted, so the run passes whatever values come out and fails only on a thrown
 * exception. The order matters: the ConfigUtil getters read the shared JsonReaderUtils, so they
 * see only what load put there.
 */
package cn.dorrivio.vod.example;

import android.content.Context;

import cn.dorrivio.vod.utils.ConfigUtil;
import cn.dorrivio.vod.utils.FileUtils2;
import cn.dorrivio.vod.utils.json.JsonReaderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's part, run under Robolectric: loads the shipped config, prints what ConfigUtil reads
 * from it, then saves the config to the data file and reads it back.
 * Run with: mvn -B test -Dtest=ConfigExample
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getJson gives "" for a missing asset, and load would then throw JSONException before
        // anything is printed.
        String config = FileUtils2.getJson(context, "config.json");
        JsonReaderUtils.getInstance().load(config);

        System.out.println("mediaId:        " + ConfigUtil.getMediaID());
        System.out.println("websiteid:      " + ConfigUtil.getWebSiteId());
        System.out.println("umeng key:      " + ConfigUtil.getUmengAppKey());
        System.out.println("platurl:        " + ConfigUtil.getPlaturl());
        System.out.println("ad api domain:  " + ConfigUtil.getAdAPiDomain());
        // A URL saved earlier in MMKV is printed here instead of the config's own value.
        System.out.println("website url:    " + ConfigUtil.getWebSiteUrl());
        System.out.println("countly domain: " + ConfigUtil.getCountlyDomain());
        System.out.println("welcome ad:     " + ConfigUtil.getWelcomeAID());
        System.out.println("cp ad:          " + ConfigUtil.getCpAID());
        System.out.println("jlsp ad:        " + ConfigUtil.getJlspAID());
        System.out.println("banner ad:      " + ConfigUtil.getBannerAID());
        System.out.println("temp ad:        " + ConfigUtil.getTempAID());
        System.out.println("full screen ad: " + ConfigUtil.getFullScreenAID());
        System.out.println("epc:            " + ConfigUtil.getEpcCount());
        System.out.println("lebo appid:     " + ConfigUtil.getLeboAppid());
        System.out.println("lebo secret:    " + ConfigUtil.getLeboAppsecret());

        // With external storage unmounted this is <cache>/cn.dorrivio.vod/data.txt, as
        // FileUtils2Test expects.
        String dataFile = FileUtils2.getImageDataFilePath(context);
        // writeToFile creates missing parent folders and replaces any earlier content.
        FileUtils2.writeToFile(dataFile, config);
        System.out.println("data file:      " + dataFile);
        // readDataFile gives "{}" for a missing file, so a failed write shows up as "{}".
        System.out.println("read back:      " + FileUtils2.readDataFile(dataFile));
    }
}
