/*
 * Holds one payment request and turns it into the flat key/value forms that the SDK wrapper sends
 * on. Instances are built through the nested PayOrderBuilder, because the fields have no setters.
 * toMap and toString use the same "air"-prefixed keys and both turn money and roleLevel into
 * strings. The map form is what AirSdkWrapper.pay forwards.
 */
package org.cocos2dx.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单对象
 */
public class PayOrder {
    /**
     * 订单号
     */
    private String orderId;

    /**
     * 游戏物品ID
     */
    private String goodsId;

    /**
     * 订单名称
     */
    private String orderName;

    /**
     * 订单金额
     */
    private float money;

    /**
     * 扩展参数
     */
    private String ext;

    /**
     * 游戏角色ID
     */
    private String roleId;

    /**
     * 游戏角色名称
     */
    private String roleName;

    /**
     * 游戏区服ID
     */
    private String serverId;

    /**
     * 游戏区服名称
     */
    private String serverName;

    /**
     * 游戏角色等级
     */
    private int roleLevel;

    /**
     * Produces a JSON object whose keys match toMap. Because org.json drops a key whose value is
     * put as null, unset string fields are left out here but appear as null values in the map.
     */
    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("airOrderId", this.orderId);
            json.put("airGoodsId", this.goodsId);
            // The float is concatenated into a string, so 6 becomes "6.0" and the builder's unset
            // default of -1 becomes "-1.0".
            json.put("airMoney", money + "");
            json.put("airOrderName", this.orderName);
            json.put("airExt", this.ext);
            json.put("airRoleId", this.roleId);
            json.put("airRoleName", this.roleName);
            json.put("airRoleLevel", this.roleLevel + "");
            json.put("airServerId", this.serverId);
            json.put("airServerName", this.serverName);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the exception text is returned in place of JSON, so callers cannot
            // rely on this always parsing.
            return e.toString();
        }
    }

    /**
     * 订单对象转HashMap
     */
    public HashMap<String, String> toMap() {
        // HashMap accepts null values, so every one of the ten keys is always present even when
        // its field was never set.
        HashMap<String, String> args = new HashMap<>();
        args.put("airOrderId", this.orderId);
        args.put("airGoodsId", this.goodsId);
        args.put("airMoney", this.money + "");
        args.put("airOrderName", this.orderName);
        args.put("airExt", this.ext);
        args.put("airRoleId", this.roleId);
        args.put("airRoleName", this.roleName);
        args.put("airRoleLevel", this.roleLevel + "");
        args.put("airServerId", this.serverId);
        args.put("airServerName", this.serverName);
        return args;
    }

    /**
     * Nested, so it can write PayOrder's private fields directly. No setter validates its input,
     * and build accepts any combination of set and unset fields.
     */
    public static class PayOrderBuilder {
        /**
         * -1 marks money as unset; it is passed through as is, not rejected.
         */
        private float money = -1;
        private String goodsId = null;
        private String orderId = null;
        private String orderName = null;
        private String ext = null;
        private String roleId = null;
        private String roleName = null;
        /**
         * Same -1 convention for an unset role level, which toMap renders as "-1".
         */
        private int roleLevel = -1;
        private String serverId = null;
        private String serverName = null;

        public PayOrderBuilder withGoodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public PayOrderBuilder withExt(String ext) {
            this.ext = ext;
            return this;
        }

        public PayOrderBuilder withOrderName(String name) {
            this.orderName = name;
            return this;
        }

        public PayOrderBuilder withMoney(float money) {
            this.money = money;
            return this;
        }

        public PayOrderBuilder withOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public PayOrderBuilder withServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        /**
         * Copies every field into a new order, so later builder calls do not change orders already
         * built, and one builder can produce several orders.
         */
        public PayOrder build() {
            PayOrder order = new PayOrder();
            order.money = this.money;
            order.goodsId = this.goodsId;
            order.orderId = this.orderId;
            order.orderName = this.orderName;
            order.ext = this.ext;
            order.roleId = this.roleId;
            order.roleName = this.roleName;
            order.roleLevel = this.roleLevel;
            order.serverId = this.serverId;
            order.serverName = this.serverName;
            return order;
        }

        public PayOrderBuilder withRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public PayOrderBuilder withServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public PayOrderBuilder withRoleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public PayOrderBuilder withRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }
    }
}
