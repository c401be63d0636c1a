/*
 * Serializable data holder for a taxi: plate, owning company, last position and availability.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

public class Taxi implements Serializable {

  public Long id;
  public String plateNumber;
  public Company company;
  public String lastPosition;
  public boolean available;

}
