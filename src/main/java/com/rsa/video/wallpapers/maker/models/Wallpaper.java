package com.rsa.video.wallpapers.maker.models;

/**
 * One wallpaper of a database list (its children have a link and a name), or the "admob" marker of
 * an ad row.
 */
public class Wallpaper {
    public String link;
    public String name;

    /**
     * The database needs this no-argument constructor to map a child into a Wallpaper.
     */
    public Wallpaper() {
    }

    public Wallpaper(String link, String name) {
        this.link = link;
        this.name = name;
    }
}
