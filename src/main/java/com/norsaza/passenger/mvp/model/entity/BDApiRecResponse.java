/*
 * Serializable wrapper for recommended stops; the getters expose message, status and stop list
 * under generic names, and success means the status is 0.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class BDApiRecResponse implements Serializable {
    private String message;
    private long status;
    private List<RecommendPoi> recommendStops;

    public List<RecommendPoi> getData() {
        return recommendStops;
    }

    public long getCode() {
        return status;
    }

    public String getMsg() {
        return message;
    }

    /**
     * Only a status of exactly 0 counts as success; every other code is failure.
     */
    public boolean isSuccess() {
        return getCode() == 0;
    }
}
