package data.ads.config;

/**
 * One ad configuration as the config server sends it: which network to show (checkAd is "admob"
 * or "fb") and the ids of its ad units.
 */
public class AdConfig {
    public String checkAd;
    public String admobAppId;
    public String admobBannerId;
    public String admobInterId;
    public String admobNativeId;
    public String fbBannerId1;
    public String fbBannerId2;
    public String fbInterId1;
    public String fbInterId2;
    public String fbNativeId1;
}
