/*
 * Menu entry with a title, a view link or web link, and an icon key.
 */
package com.norsaza.passenger.mvp.model.entity;

public class MenuItem {
    public String title;
    public String subs;
    public String linkView;
    public String linkWeb;
    public String iconKey;
    public int id;

    /**
     * Leaves subs null and id at 0; these are only set by assigning the public fields.
     */
    public MenuItem(String title, String linkView, String linkWeb, String iconKey) {
        this.title = title;
        this.linkView = linkView;
        this.linkWeb = linkWeb;
        this.iconKey = iconKey;
    }
}
