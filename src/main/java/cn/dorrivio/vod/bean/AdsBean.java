/*
 * Gson fills each field from the same-named key; absent keys stay null.
 */
package cn.dorrivio.vod.bean;

/**
 * One entry of the config's "ads" list, built by Gson. ConfigUtil compares type with its AD_*
 * values and returns adid.
 */
public class AdsBean {
    public String type;
    public String adid;
}
