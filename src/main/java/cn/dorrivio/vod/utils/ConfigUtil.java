/*
 * Serves app settings by key from the JsonReaderUtils singleton, turning raw entries into usable
 * values. Plain values are returned as read, domain and URL entries are base64-decoded through
 * getBaseDecodeStr, and ad ids come from a JSON array under ADS that Gson turns into AdsBean
 * objects, which each ad getter searches by type. Nested entries such as reward points and the
 * LEBO credentials are read with a section key plus an inner key. Nothing is cached here, so every
 * call reads the configuration again.
 */
package cn.dorrivio.vod.utils;

import android.util.Base64;

import cn.dorrivio.vod.bean.AdsBean;
import cn.dorrivio.vod.utils.json.JsonReaderUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ConfigUtil {

    /**
     * Key of a string holding a JSON array; getAdsBeanList parses it into AdsBean objects.
     */
    public static final String ADS="ads";

    public static final String AD_TYPE="type";


    /**
     * Ad type values; the getters compare them with AdsBean.type using equals, so the match is
     * exact and case-sensitive.
     */
    public static final String AD_WELCOME="WELCOME";
    public static final String AD_CP="CP";
    public static final String AD_JLSP="JLSP";
    public static final String AD_BANNER="BANNER";
    public static final String AD_TEMP="TEMP";
    public static final String AD_QPSP="QPSP";
    public static final String AD_HTP="HTP";
    public static final String AD_QTP="QTP";

    public static final String WEB_SITE_ID="websiteid";

    public static final String MEDIA_ID="mediaId";
    public static final String UMENG_APP_KEY="umeng_app_key";

    public static final String AID="aid";

    public static final String PLATURL="platurl";
    public static final String AD_API_DOMAIN="adApiDomain";//广告api域名

    public static final String WEB_SITE_URL="websiteurl";//网站域名

    public static final String COUNTLY_DOMAIN="countly_domain"; //统计域名

    public static final String EPC="epc";//奖励积分
    public static final String REWARD = "reward";

    public static final String LEBO = "lebo";
    public static final String LEBO_APPID= "androidAppid";

    public static final String LEBO_APPSECRET="androidAppsecret";

    /**
     * 多媒体id
     */
    public static String getMediaID(){
        return  JsonReaderUtils.getInstance().stringForKey(MEDIA_ID);
    }

    /**
     * base64解码后的platurl
     */
    public static String getPlaturl(){
        // The stored platurl is base64 text, so it is decoded before use, e.g. a stored "YWJj"
        // comes back as "abc".
        return ConfigUtil.getBaseDecodeStr(JsonReaderUtils.getInstance().stringForKey(PLATURL));
    }


    /**
     * 网站ID
     */
    public static String getWebSiteId(){
        return JsonReaderUtils.getInstance().stringForKey(WEB_SITE_ID);
    }

    /**
     * 开屏页广告
     */
    public static String getWelcomeAID(){

        // The list is parsed afresh on every call; the first bean whose type equals AD_WELCOME
        // wins, and null means no entry of that type. The other ad getters below follow the same
        // pattern with their own type constant.
        List<AdsBean> adlist= ConfigUtil.getAdsBeanList();
        for(AdsBean bean:adlist){
            if(bean.type.equals(AD_WELCOME)){
                return bean.adid;
            }
        }

        return null;
    }

    public static String getCpAID(){

        List<AdsBean> adlist= ConfigUtil.getAdsBeanList();
        for(AdsBean bean:adlist){
            if(bean.type.equals(AD_CP)){
                return bean.adid;
            }
        }

        return null;
    }

    public static String getJlspAID(){

        List<AdsBean> adlist= ConfigUtil.getAdsBeanList();
        for(AdsBean bean:adlist){
            if(bean.type.equals(AD_JLSP)){
                return bean.adid;
            }
        }

        return null;
    }


    public static String getBannerAID(){

        List<AdsBean> adlist= ConfigUtil.getAdsBeanList();
        for(AdsBean bean:adlist){
            if(bean.type.equals(AD_BANNER)){
                return bean.adid;
            }
        }

        return null;
    }

    public static String getTempAID(){

        List<AdsBean> adlist= ConfigUtil.getAdsBeanList();
        for(AdsBean bean:adlist){
            if(bean.type.equals(AD_TEMP)){
                return bean.adid;
            }
        }

        return null;
    }


    /**
     * 全屏广告
     */
    public static String getFullScreenAID(){

        List<AdsBean> adlist= ConfigUtil.getAdsBeanList();
        for(AdsBean bean:adlist){
            if(bean.type.equals(AD_QPSP)){
                return bean.adid;
            }
        }

        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic List<AdsBean> type at runtime so Gson
     * builds AdsBean elements; Gson returns null for a null or empty string.
     */
    public static List<AdsBean> getAdsBeanList(){
        String ads= JsonReaderUtils.getInstance().stringForKey(ADS);
        Gson gson=new Gson();
        return gson.fromJson(ads,new TypeToken<List<AdsBean>>(){}.getType());
    }


    /**
     * get umeng key
     */
    public static String getUmengAppKey(){
        return JsonReaderUtils.getInstance().stringForKey(UMENG_APP_KEY);
    }

    public static String getAdAPiDomain(){
        return ConfigUtil.getBaseDecodeStr(JsonReaderUtils.getInstance().stringForKey(AD_API_DOMAIN));
    }

    /**
     * 获取网站域名
     */
    public static String getWebSiteUrl(){
        // A non-empty value from MMkvUtils takes precedence; only when it is empty is the base64
        // config entry decoded and returned.
        String siteurl = MMkvUtils.Companion.Builds().loadWebSiteUrl();
        if (!siteurl.isEmpty()){
            return siteurl;
        }
        siteurl= JsonReaderUtils.getInstance().stringForKey(WEB_SITE_URL);
        siteurl= ConfigUtil.getBaseDecodeStr(siteurl);
        return siteurl;
    }

    /**
     * 获取统计域名
     */
    public static String getCountlyDomain(){
        return ConfigUtil.getBaseDecodeStr(JsonReaderUtils.getInstance().stringForKey(COUNTLY_DOMAIN));
    }

    /**
     * 文字base64解码
     */
    public static String getBaseDecodeStr(String basestr){
        // Base64.DEFAULT accepts standard-alphabet text and ignores line breaks, and malformed
        // input makes decode throw IllegalArgumentException. The bytes become a String in the
        // platform default charset.
        return new String(Base64.decode(basestr, Base64.DEFAULT));
    }

    /**
     * 奖励积分
     */
    public static int getEpcCount(){
        // Reads epc inside the reward section as a float and truncates it toward zero, so 12.9
        // becomes 12.
        return (int)JsonReaderUtils.getInstance().floatForKeys(REWARD,EPC);
    }

    /**
     * 乐播SDKappid
     */
    public static String getLeboAppid(){
        // Looks up androidAppid nested inside the LEBO section rather than at the top level;
        // getLeboAppsecret reads its sibling key the same way.
        return JsonReaderUtils.getInstance().stringForKeys(LEBO,LEBO_APPID);
    }

    /**
     * 乐播分发的密钥
     */
    public static String getLeboAppsecret(){
        return JsonReaderUtils.getInstance().stringForKeys(LEBO,LEBO_APPSECRET);
    }
}
