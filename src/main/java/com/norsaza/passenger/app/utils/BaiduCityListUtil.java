package com.norsaza.passenger.app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The local city list: name, pinyin and centre ("lng,lat", GCJ-02) of the cities the app serves.
 * Every call hands out new BaiduCity objects, so callers may change them.
 */
public class BaiduCityListUtil {
    /** name, pinyin, lng, lat */
    private static final String[][] CITIES = {
            {"北京", "beijing", "116.407526", "39.904030"},
            {"上海", "shanghai", "121.473701", "31.230416"},
            {"广州", "guangzhou", "113.264385", "23.129112"},
            {"深圳", "shenzhen", "114.057868", "22.543099"},
            {"杭州", "hangzhou", "120.155070", "30.274084"},
            {"成都", "chengdu", "104.066541", "30.572269"},
            {"天津", "tianjin", "117.200983", "39.084158"},
            {"重庆", "chongqing", "106.551556", "29.563010"},
            {"南京", "nanjing", "118.796877", "32.060255"},
            {"武汉", "wuhan", "114.305393", "30.593099"},
            {"西安", "xian", "108.940175", "34.341568"},
            {"苏州", "suzhou", "120.585315", "31.298886"},
            {"长沙", "changsha", "112.938814", "28.228209"},
            {"郑州", "zhengzhou", "113.625368", "34.746599"},
            {"沈阳", "shenyang", "123.431474", "41.805698"},
            {"哈尔滨", "haerbin", "126.534967", "45.803775"},
            {"长春", "changchun", "125.323544", "43.817071"},
            {"石家庄", "shijiazhuang", "114.514859", "38.042306"},
            {"太原", "taiyuan", "112.548879", "37.870590"},
            {"呼和浩特", "huhehaote", "111.749180", "40.842585"},
            {"济南", "jinan", "117.000923", "36.675807"},
            {"青岛", "qingdao", "120.382640", "36.067082"},
            {"合肥", "hefei", "117.227239", "31.820587"},
            {"福州", "fuzhou", "119.296494", "26.074508"},
            {"厦门", "xiamen", "118.089425", "24.479834"},
            {"南昌", "nanchang", "115.858197", "28.682892"},
            {"南宁", "nanning", "108.366543", "22.817002"},
            {"海口", "haikou", "110.198293", "20.044001"},
            {"三亚", "sanya", "109.511909", "18.252847"},
            {"贵阳", "guiyang", "106.630153", "26.647661"},
            {"昆明", "kunming", "102.833722", "24.881590"},
            {"拉萨", "lasa", "91.140856", "29.645554"},
            {"兰州", "lanzhou", "103.834170", "36.061380"},
            {"西宁", "xining", "101.778228", "36.617144"},
            {"银川", "yinchuan", "106.230909", "38.487193"},
            {"乌鲁木齐", "wulumuqi", "87.616848", "43.825592"},
            {"大连", "dalian", "121.614682", "38.914003"},
            {"宁波", "ningbo", "121.550357", "29.874557"},
            {"无锡", "wuxi", "120.311910", "31.491169"},
            {"东莞", "dongguan", "113.751765", "23.020536"},
            {"佛山", "foshan", "113.121416", "23.021548"},
    };
    /** the first rows of CITIES make the hot list */
    private static final int HOT = 6;

    private static BaiduCity city(String[] row) {
        return new BaiduCity(row[0], row[1], row[2] + "," + row[3]);
    }

    /**
     * The city whose name contains the given one or is contained in it ("北京市" finds "北京");
     * null when none does.
     */
    public static BaiduCity getCityByName(Context context, String name) {
        if (TextUtils.isEmpty(name)) return null;
        for (String[] row : CITIES) {
            if (name.contains(row[0]) || row[0].contains(name)) return city(row);
        }
        return null;
    }

    /**
     * The cities whose name contains the keyword or whose pinyin starts with it; an empty keyword
     * gives the grouped list.
     */
    public static ArrayList<BaiduCity> getCityList(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword)) return getGroupCityList(context);
        String lower = keyword.toLowerCase(Locale.ROOT);
        ArrayList<BaiduCity> list = new ArrayList<>();
        for (String[] row : CITIES) {
            if (row[0].contains(keyword) || row[1].startsWith(lower)) list.add(city(row));
        }
        return list;
    }

    /** Header "热门城市" with the hot cities, then each initial letter as a header with its cities. */
    public static ArrayList<BaiduCity> getGroupCityList(Context context) {
        ArrayList<BaiduCity> list = new ArrayList<>();
        list.add(new BaiduCity("热门城市", null, null));
        for (int i = 0; i < HOT; i++) list.add(city(CITIES[i]));
        List<String[]> sorted = new ArrayList<>(Arrays.asList(CITIES));
        sorted.sort((a, b) -> a[1].compareTo(b[1]));
        String letter = "";
        for (String[] row : sorted) {
            String first = row[1].substring(0, 1).toUpperCase(Locale.ROOT);
            if (!first.equals(letter)) {
                letter = first;
                list.add(new BaiduCity(letter, null, null));
            }
            list.add(city(row));
        }
        return list;
    }
}
