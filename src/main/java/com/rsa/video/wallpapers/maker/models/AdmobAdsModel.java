package com.rsa.video.wallpapers.maker.models;

/**
 * The database's AdmobAds node, which LauncherActivity copies into BannerInterstitalAds.
 */
public class AdmobAdsModel {
    public int ad_counter;
    public boolean showinlinebanner;
    public int inlinecounter;
    public String bannerid;
    public String interstitialid;
    public String inlinebannerid;
    public String appopenid;
    public boolean showmainbanner;

    /**
     * The database maps the AdmobAds node through this no-argument constructor. Keys missing from
     * the node leave 0, false or null.
     */
    public AdmobAdsModel() {
    }
}
