/*
 * Serializable id and name pair for a company.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

public class Company implements Serializable {
    public Long id;
    public String name;
}
