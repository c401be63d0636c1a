/*
 * Notification tip made of a display style, its content and a path.
 */
package com.norsaza.passenger.mvp.model.entity;

public class NotifyTip {
    public String style;
    public String styleContent;
    public String path;
}
