/*
 * Checks the ConfigUtil getters against one fixed config covering plain keys, Base64-stored URLs,
 * ad ids picked by type from a list, nested values and the site URL saved in MMKV.
 */
package cn.dorrivio.vod.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.dorrivio.vod.utils.json.JsonReaderUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {

    /**
     * Standard Base64 of the UTF-8 bytes; the URL getters are expected to undo it and return the
     * plain text.
     */
    private static String encoded(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void loadConfig() throws Exception {
        // Reloading before each test replaces the whole config, so no test sees keys that another
        // test loaded.
        JsonReaderUtils.getInstance().load("{\"mediaId\":\"m1\",\"websiteid\":\"7\",\"umeng_app_key\":\"uk\","
                + "\"platurl\":\"" + encoded("http://localhost/plat") + "\","
                + "\"adApiDomain\":\"" + encoded("http://localhost/ad") + "\","
                + "\"countly_domain\":\"" + encoded("http://localhost/countly") + "\","
                + "\"websiteurl\":\"" + encoded("http://localhost/site") + "\","
                + "\"ads\":[{\"type\":\"CP\",\"adid\":\"cp1\"},{\"type\":\"CP\",\"adid\":\"cp2\"},"
                + "{\"type\":\"QPSP\",\"adid\":\"qp\"}],"
                + "\"reward\":{\"epc\":12.9},"
                + "\"lebo\":{\"androidAppid\":\"la\",\"androidAppsecret\":\"ls\"}}");
    }

    @Test
    public void plainValues() {
        assertEquals("m1", ConfigUtil.getMediaID());
        assertEquals("7", ConfigUtil.getWebSiteId());
        assertEquals("uk", ConfigUtil.getUmengAppKey());
    }

    @Test
    public void base64DecodedValues() {
        assertEquals("http://localhost/plat", ConfigUtil.getPlaturl());
        assertEquals("http://localhost/ad", ConfigUtil.getAdAPiDomain());
        assertEquals("http://localhost/countly", ConfigUtil.getCountlyDomain());
    }

    @Test
    public void adIdIsTheFirstOfItsType() {
        // There are two CP entries and cp1 is expected, so the first match wins. QPSP is the
        // full-screen type, and with no welcome entry the getter gives null, not "".
        assertEquals("cp1", ConfigUtil.getCpAID());
        assertEquals("qp", ConfigUtil.getFullScreenAID());
        assertNull(ConfigUtil.getWelcomeAID());
    }

    @Test
    public void nestedValues() {
        // epc is 12.9 and 12 is expected, so the fraction is dropped rather than rounded.
        assertEquals(12, ConfigUtil.getEpcCount());
        assertEquals("la", ConfigUtil.getLeboAppid());
        assertEquals("ls", ConfigUtil.getLeboAppsecret());
    }

    @Test
    public void savedWebSiteUrlTakesPrecedence() {
        // This holds only while no URL has yet been saved to MMKV.
        assertEquals("http://localhost/site", ConfigUtil.getWebSiteUrl());
        // Builds is reached through Companion because the Kotlin function is not marked
        // @JvmStatic.
        MMkvUtils.Companion.Builds().saveWebSiteUrl("http://localhost/saved");
        assertEquals("http://localhost/saved", ConfigUtil.getWebSiteUrl());
    }
}
