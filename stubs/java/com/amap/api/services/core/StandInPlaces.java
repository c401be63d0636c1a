// Stand-in for the AMap SDKs (com.amap.api): the place table and device position behind the location and search stand-ins; not an SDK class.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/** Places of Nanjing (the app's city) and a few of Beijing, in GCJ-02; straight-line distances. */
public final class StandInPlaces {
    /** System property holding the device position "lat,lng"; "off" means no fix (error 12). */
    public static final String LOCATION_PROPERTY = "norsaza.location";
    /**
     * This position is used whenever the property is unset or does not parse as two numbers. So
     * this stub reports a fixed position unless the property is off, whereas AMap takes the device
     * position from its positioning service.
     */
    public static final String DEFAULT_LOCATION = "32.0415,118.7781";

    // name|address|lat|lng|province|city|cityCode|district|adCode
    private static final String[] ROWS = {
        "金鹰国际购物中心(新街口店)|汉中路89号|32.0414|118.7787|江苏省|南京市|025|秦淮区|320104",
        "新街口|中山南路1号|32.0418|118.7845|江苏省|南京市|025|秦淮区|320104",
        "德基广场|中山路18号|32.0447|118.7845|江苏省|南京市|025|玄武区|320102",
        "珠江路地铁站|中山路与珠江路交叉口|32.0512|118.7827|江苏省|南京市|025|玄武区|320102",
        "鼓楼广场|中山路与北京西路交叉口|32.0589|118.7781|江苏省|南京市|025|鼓楼区|320106",
        "南京鼓楼医院|中山路321号|32.0580|118.7824|江苏省|南京市|025|鼓楼区|320106",
        "南京大学(鼓楼校区)|汉口路22号|32.0560|118.7797|江苏省|南京市|025|鼓楼区|320106",
        "江苏省人民医院|广州路300号|32.0544|118.7660|江苏省|南京市|025|鼓楼区|320106",
        "总统府|长江路292号|32.0446|118.7976|江苏省|南京市|025|玄武区|320102",
        "大行宫|中山东路与太平北路交叉口|32.0430|118.7930|江苏省|南京市|025|玄武区|320102",
        "南京图书馆|中山东路189号|32.0431|118.8060|江苏省|南京市|025|玄武区|320102",
        "南京博物院|中山东路321号|32.0417|118.8233|江苏省|南京市|025|玄武区|320102",
        "鸡鸣寺|鸡鸣寺路1号|32.0633|118.7966|江苏省|南京市|025|玄武区|320102",
        "南京市政府|北京东路41号|32.0595|118.7965|江苏省|南京市|025|玄武区|320102",
        "玄武湖公园|玄武巷1号|32.0735|118.7940|江苏省|南京市|025|玄武区|320102",
        "南京站|龙蟠路111号|32.0885|118.7976|江苏省|南京市|025|玄武区|320102",
        "南京林业大学|龙蟠路159号|32.0800|118.8110|江苏省|南京市|025|玄武区|320102",
        "红山森林动物园|和燕路168号|32.0965|118.8010|江苏省|南京市|025|玄武区|320102",
        "中山陵|石象路7号|32.0640|118.8484|江苏省|南京市|025|玄武区|320102",
        "夫子庙|贡院街152号|32.0206|118.7885|江苏省|南京市|025|秦淮区|320104",
        "老门东|剪子巷50号|32.0133|118.7920|江苏省|南京市|025|秦淮区|320104",
        "莫愁湖公园|汉中门大街35号|32.0363|118.7597|江苏省|南京市|025|建邺区|320105",
        "河西万达广场|江东中路98号|32.0040|118.7305|江苏省|南京市|025|建邺区|320105",
        "南京奥体中心|江东中路222号|32.0078|118.7365|江苏省|南京市|025|建邺区|320105",
        "南京眼步行桥|扬子江大道|32.0080|118.7103|江苏省|南京市|025|建邺区|320105",
        "雨花台风景区|雨花路215号|32.0020|118.7800|江苏省|南京市|025|雨花台区|320114",
        "中国(南京)软件谷|软件大道|31.9738|118.7526|江苏省|南京市|025|雨花台区|320114",
        "南京南站|玉兰路98号|31.9685|118.7976|江苏省|南京市|025|雨花台区|320114",
        "江宁万达广场|竹山路568号|31.9467|118.8389|江苏省|南京市|025|江宁区|320115",
        "南京禄口国际机场|禄口街道|31.7345|118.8664|江苏省|南京市|025|江宁区|320115",
        "南京师范大学(仙林校区)|文苑路1号|32.1080|118.9110|江苏省|南京市|025|栖霞区|320113",
        "南京长江大桥|江边路|32.1119|118.7475|江苏省|南京市|025|鼓楼区|320106",
        "天安门|东长安街|39.9087|116.3975|北京市|北京市|010|东城区|110101",
        "王府井|王府井大街|39.9149|116.4107|北京市|北京市|010|东城区|110101",
        "北京站|毛家湾胡同甲13号|39.9029|116.4272|北京市|北京市|010|东城区|110101",
        "国贸|建国门外大街1号|39.9088|116.4597|北京市|北京市|010|朝阳区|110105",
        "中关村|中关村大街|39.9834|116.3160|北京市|北京市|010|海淀区|110108",
        "北京南站|永外大街车站路12号|39.8652|116.3786|北京市|北京市|010|丰台区|110106",
    };

    public static final class Place {
        public final String id, name, address, province, city, cityCode, district, adCode;
        public final double lat, lng;

        Place(int index, String[] f) {
            id = String.format("SP%04d", index + 1);
            name = f[0]; address = f[1]; lat = Double.parseDouble(f[2]); lng = Double.parseDouble(f[3]);
            province = f[4]; city = f[5]; cityCode = f[6]; district = f[7]; adCode = f[8];
        }

        /** The place as a search result; distance in metres, or -1. */
        public PoiItem toPoiItem(int distance) {
            PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), name, address);
            item.setProvinceName(province);
            item.setCityName(city);
            item.setCityCode(cityCode);
            item.setAdName(district);
            item.setAdCode(adCode);
            item.setDistance(distance);
            return item;
        }

        /** "南京", "南京市", "025", "320100" and the district adCode all name this place's city. */
        public boolean inCity(String c) {
            if (c == null || c.trim().isEmpty()) return true;
            c = c.trim();
            return city.equals(c) || city.startsWith(c) || c.startsWith(city) || c.equals(cityCode)
                    || c.equals(adCode) || c.equals(adCode.substring(0, 4) + "00");
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            for (int i = 0; i < ROWS.length; i++) places.add(new Place(i, ROWS[i].split("\\|")));
        }
        return places;
    }

    public static Place byId(String id) {
        for (Place p : all()) if (p.id.equals(id)) return p;
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The nearest place within 60 km (the same city), or null. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        // Because of the 60 km cap, a point farther than that from every row finds no place, and
        // GeocodeSearch gives it an empty address. AMap reverse-geocodes points anywhere in China.
        // On equal distances the later row wins because of the <= test.
        double bestD = 60000;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d <= bestD) { best = p; bestD = d; }
        }
        return best;
    }

    /** Places within radius metres of the point, nearest first, as results carrying their distance. */
    public static ArrayList<PoiItem> around(double lat, double lng, double radius) {
        List<double[]> hits = new ArrayList<>();
        for (int i = 0; i < all().size(); i++) {
            Place p = all().get(i);
            double d = distance(lat, lng, p.lat, p.lng);
            if (d <= radius) hits.add(new double[]{d, i});
        }
        hits.sort((a, b) -> Double.compare(a[0], b[0]));
        ArrayList<PoiItem> out = new ArrayList<>();
        for (double[] h : hits) out.add(all().get((int) h[1]).toPoiItem((int) Math.round(h[0])));
        return out;
    }

    /** The device position from the system property: {lat, lng}, or null when it is "off". */
    public static double[] devicePosition() {
        String v = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).trim();
        if (v.equalsIgnoreCase("off")) return null;
        try {
            String[] f = v.split(",");
            return new double[]{Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim())};
        } catch (RuntimeException e) {
            String[] f = DEFAULT_LOCATION.split(",");
            return new double[]{Double.parseDouble(f[0]), Double.parseDouble(f[1])};
        }
    }

    private StandInPlaces() {}
}
