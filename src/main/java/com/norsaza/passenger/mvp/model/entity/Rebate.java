/*
 * Holds a user's rebate view: user info, membership level, and two lists of reward entries. One
 * list has money amounts as strings and the other has point amounts as strings. Each entry has a
 * TriggerEvent and start and end times. Every nested class is inner rather than static, so
 * creating one with new needs an enclosing Rebate instance.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.util.List;

public class Rebate {

    public UserInfo user;
    public LevelInfo level;
    public List<ListMoney> listMoney;
    public List<ListPoint> listPoint;


    public class LevelInfo {
        public int count;
        public String levelName;
        public int level;
        public int group;
        public int nextNum;
    }

    public class ListMoney {
        public EnumEntity.TriggerEvent event;
        public String money;
        public long startedAt;
        public long endedAt;
        public int id;
        public String memberLevel;
        public String memberCategory;
        public boolean isSub;


    }

    public class ListPoint {
        public EnumEntity.TriggerEvent event;
        public String point;
        public long startedAt;
        public long endedAt;
        public int id;
        public String memberLevel;
        public String memberCategory;
        public boolean isSub;


    }

    public class UserInfo {
        public int id;
        public int refId;
        public int point;
        public int validPoint;

        public String avatarUrl;
        public String state;
        public String name;
        public String level;
        public String category;
    }

}
