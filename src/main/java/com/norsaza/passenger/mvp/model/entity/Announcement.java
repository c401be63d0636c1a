/*
 * Plain data holder for an announcement: its title, link target, active flag and group scope.
 */
package com.norsaza.passenger.mvp.model.entity;

public class Announcement {
    public Long id;
    public boolean active;
    public String title;
    public String linkTo;
    public String announceableType;
    public boolean group;
    public EnumEntity.MessageGroup groupScope;
}
