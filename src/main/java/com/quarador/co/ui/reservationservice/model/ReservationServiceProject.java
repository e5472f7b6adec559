/*
 * Maps the service items reply. Each list entry holds up to four groups under numeric JSON keys,
 * and every item carries a selection flag that the client sets.
 */
package com.quarador.co.ui.reservationservice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of "lcipappgetservicecontent": the service items, one list entry per group, in the order
 * 01 (保养), 02 (美容), 03 (装饰), 06 (其他), each keyed by its group code. select is client state.
 */
public class ReservationServiceProject {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * SerializedName maps the numeric JSON keys, which cannot be Java field names. A key
         * missing from an entry leaves its list null. All four groups share the item type
         * _$01Bean.
         */
        @SerializedName("01")
        private List<_$01Bean> _$01;
        @SerializedName("02")
        private List<_$01Bean> _$02;
        @SerializedName("03")
        private List<_$01Bean> _$03;
        @SerializedName("06")
        private List<_$01Bean> _$06;

        public List<_$01Bean> get_$01() {
            return _$01;
        }

        public void set_$01(List<_$01Bean> _$01) {
            this._$01 = _$01;
        }

        public List<_$01Bean> get_$02() {
            return _$02;
        }

        public void set_$02(List<_$01Bean> _$02) {
            this._$02 = _$02;
        }

        public List<_$01Bean> get_$03() {
            return _$03;
        }

        public void set_$03(List<_$01Bean> _$03) {
            this._$03 = _$03;
        }

        public List<_$01Bean> get_$06() {
            return _$06;
        }

        public void set_$06(List<_$01Bean> _$06) {
            this._$06 = _$06;
        }

        /**
         * One service item; codeid starts with its group code (e.g. "0101").
         */
        public static class _$01Bean implements Serializable {

            private String codeid;
            private String codevalue;
            /**
             * select is absent from the reply, so it starts false and changes only through
             * setSelect. It is serialized together with the item when the item is passed on.
             */
            private boolean select;

            public String getCodeid() {
                return codeid;
            }

            public String getCodevalue() {
                return codevalue;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
