/*
 * Payload shapes as nested classes with public fields that the JSON library fills. Several wrap a
 * list or an object one level deep (page.rows, couponList, rechargeList, webPageConfig), and
 * CurrentRideSBOuter and JsonSBOuter carry no fields.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.util.List;

/**
 * Payload wrappers (the "data" of BaseResponse) of the marketing and ride-list endpoints.
 */
public class SBOuter {

    public static class CancelRuleSBOuter {
        public Rule rule;

        public static class Rule {
            public EnumEntity.CancelResponse responsibility;
            public String msg;
            public String extra;
        }
    }

    public static class CurrentRideSBOuter {
    }

    public static class JsonSBOuter {
    }

    /**
     * Stored as JSON under MMKV account/payExtra and read back with this class.
     */
    public static class PayExtraInfoSBOuter {
        /**
         * Each pay channel has its own Extra holding a msg. Any of the three is null when that
         * channel is missing from the stored JSON.
         */
        public Extra aliPay;
        public Extra wechat;
        public Extra unionPay;

        public static class Extra {
            public String msg;
        }
    }

    public static class PayExtraSBOuter {
        public PayExtraInfoSBOuter info;
    }

    public static class RideListSBOuter {
        public Page page;

        public static class Page {
            /**
             * The list sits one level down, reached as page.rows, and page itself is null when its
             * key is absent.
             */
            public List<Ride> rows;
        }
    }

    public static class SBCouponSBOuter {
        public List<SBCoupon> couponList;
    }

    public static class SBRechargeList {
        public List<ResponseEntity.RechargeResponseEntity> rechargeList;
    }

    public static class ShareSBOuter {
        public Share webPageConfig;
    }
}
