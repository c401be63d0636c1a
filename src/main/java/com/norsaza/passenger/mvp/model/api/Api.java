/*
 * App-wide constants: the API base address, an address prefix for downloads, the market address, a
 * success code and the MQTT broker endpoint.
 */
package com.norsaza.passenger.mvp.model.api;

public interface Api {

    public static final String APP_DOMAIN = "https://app.ridehail.example/";

    public static final String AppDownloadUrl = "https://download.app.android-driver.ridehail.example/passenger-v-";

    public static final String MARKET_URL = "https://app.ridehail.example/market/";

    public static final int RequestSuccess = 0;


    public static final String MQTT_URL = "tcp://post-cn-INSTANCE_ID.mqtt.aliyuncs.com:1883";
}
