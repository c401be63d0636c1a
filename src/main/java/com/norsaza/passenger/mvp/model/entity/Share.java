/*
 * Plain data holder for shareable content with banner, introduction, page value and URLs;
 * isPictorial starts false.
 */
package com.norsaza.passenger.mvp.model.entity;

public class Share  {
    public Long id;
    public String title;
    public EnumEntity.ShareCategory category;
    public String bannerUrl;
    public String introduction;
    public String webPageValue;
    public String url;
    public String avatarUrl;
    public boolean isPictorial = false;

}
