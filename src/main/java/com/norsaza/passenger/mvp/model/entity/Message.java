/*
 * Inbox message with title, content, image, read flag, category and link. Both created_at and
 * createdAt are nullable Longs.
 */
package com.norsaza.passenger.mvp.model.entity;

public class Message {
    public Long id;
    public String title;
    public String content;
    public String image_url;
    public Long created_at;
    public boolean is_read;
    public EnumEntity.MessageCategory customer_category;
    public String link_to;
    public Long createdAt;
}
