/*
 * Plain data holder for a tag: integer id, title and category.
 */
package com.norsaza.passenger.mvp.model.entity;

public class Tag {
    public Integer id;
    public String title;
    public EnumEntity.TagCategory category;

}
