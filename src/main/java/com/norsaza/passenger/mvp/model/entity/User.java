/*
 * Serializable data holder for a user's login, profile, located city, origin, and call and ride
 * counts.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

public class User implements Serializable {

  public Long id;
  public String mobileNumber;
  public String password;
  public String name;
  public String avatarUrl;
  public EnumEntity.UserGender gender;
  public Integer locateCityId;
  public String locateName;
  public EnumEntity.CustomerFrom customerFrom;
  public Integer callCount;
  public Integer rideCount;

  /**
   * Unlike the fields above these are protected, so only this package and subclasses can read
   * them.
   */
  protected Long createdAt;
  protected Long updatedAt;

  protected String wxOpenId;
  protected Boolean isActive;
}
