/*
 * Describes a game role for reporting to the SDK, built only through the nested RoleInfoBuilder.
 * toMap flattens all thirteen fields to strings, and this is what AirSdkWrapper.submitRoleInfo
 * forwards. toString gives a JSON view with the same keys, but there numeric fields stay numbers.
 * Unlike PayOrder, the keys carry no "air" prefix.
 */
package org.cocos2dx.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色信息对象
 */
public class RoleInfo {

    /**
     * 角色ID
     */
    private String roleId;

    /**
     * 角色名
     */
    private String roleName;

    /**
     * 角色等级
     */
    private int roleLevel;

    /**
     * 游戏区服ID
     */
    private String serverId;

    /**
     * 游戏区服名称
     */
    private String serverName;

    /**
     * 角色VIP等级
     */
    private int vip;

    /**
     * 行会名称
     */
    private String partyName;

    /**
     * 游戏货币余额
     */
    private int balance;

    /**
     * 创建角色时间
     */
    private long createTime;

    /**
     * 角色升级时间
     */
    private long upTime;

    /**
     * 上次的角色名称
     */
    private String lastRoleName;

    /**
     * 扩展信息
     */
    private String ext;

    /**
     * Carried through to both output forms under the key "submitType". Neither this class nor its
     * builder checks its value.
     */
    private String submitType;

    /**
     * Unlike toMap, the int and long fields are stored as JSON numbers, so roleLevel 5 appears as
     * 5 here and as "5" in the map. Null string fields are dropped from the JSON.
     */
    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("roleId", this.roleId);
            json.put("roleName", this.roleName);
            json.put("roleLevel", this.roleLevel);
            json.put("serverId", this.serverId);
            json.put("serverName", this.serverName);
            json.put("balance", this.balance);
            json.put("vip", this.vip);
            json.put("partyName", this.partyName);
            json.put("ext", this.ext);
            json.put("createTime", this.createTime);
            json.put("upTime", this.upTime);
            json.put("lastRoleName", this.lastRoleName);
            json.put("submitType", submitType);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error this returns the exception text, not JSON.
            return e.toString();
        }
    }

    /**
     * 角色对象转HashMap
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> args = new HashMap<>();
        args.put("roleId", this.roleId);
        args.put("roleName", this.roleName);
        // String concatenation and String.valueOf give the same decimal text, so an unset
        // roleLevel of -1 becomes "-1".
        args.put("roleLevel", this.roleLevel + "");
        args.put("serverId", this.serverId);
        args.put("serverName", this.serverName);
        args.put("balance", this.balance + "");
        args.put("vip", this.vip + "");
        args.put("partyName", this.partyName);
        args.put("ext", this.ext);
        // Timestamps are sent as decimal strings of the long value in whatever unit the caller
        // supplied; the unset default becomes "-1".
        args.put("createTime", String.valueOf(this.createTime));
        args.put("upTime", String.valueOf(this.upTime));
        args.put("lastRoleName", this.lastRoleName);
        // A null submitType stays null in the map, since HashMap allows null values.
        args.put("submitType", this.submitType);
        return args;
    }

    /**
     * Unset numeric fields default to -1 and most strings to null, and both reach toMap unchanged.
     * Setters may be called in any order and may be called again; the last value wins.
     */
    public static class RoleInfoBuilder {
        private String roleId = null;
        private String roleName = null;
        private int roleLevel = -1;
        private String serverId = null;
        private String serverName = null;
        private int balance = -1;
        private int vip = -1;
        /**
         * The only non-null string default, so partyName is never null unless withPartyName(null)
         * is called explicitly.
         */
        private String partyName = "无";
        /**
         * -1 for both timestamps marks them as not provided; nothing replaces them with the
         * current time.
         */
        private long createTime = -1;
        private long upTime = -1;
        private String lastRoleName = null;
        private String ext = null;
        private String submitType = null;

        public RoleInfoBuilder withExt(String ext) {
            this.ext = ext;
            return this;
        }

        public RoleInfoBuilder withSubmitType(String submitType) {
            this.submitType = submitType;
            return this;
        }

        public RoleInfoBuilder withBalance(int balance) {
            this.balance = balance;
            return this;
        }

        public RoleInfoBuilder withVip(int vip) {
            this.vip = vip;
            return this;
        }

        public RoleInfoBuilder withRoleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public RoleInfoBuilder withLastRoleName(String lastRoleName) {
            this.lastRoleName = lastRoleName;
            return this;
        }

        public RoleInfoBuilder withPartyName(String partyName) {
            this.partyName = partyName;
            return this;
        }

        public RoleInfoBuilder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * Copies all thirteen fields into a new RoleInfo, so the result is unaffected by later
         * builder changes, and the builder can be reused for the next submission.
         */
        public RoleInfo build() {
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.roleId = this.roleId;
            roleInfo.roleName = this.roleName;
            roleInfo.roleLevel = this.roleLevel;
            roleInfo.serverId = this.serverId;
            roleInfo.serverName = this.serverName;
            roleInfo.balance = this.balance;
            roleInfo.vip = this.vip;
            roleInfo.partyName = this.partyName;
            roleInfo.createTime = this.createTime;
            roleInfo.upTime = this.upTime;
            roleInfo.lastRoleName = this.lastRoleName;
            roleInfo.ext = this.ext;
            roleInfo.submitType = this.submitType;
            return roleInfo;
        }

        public RoleInfoBuilder withServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public RoleInfoBuilder withServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public RoleInfoBuilder withRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public RoleInfoBuilder withUpTime(long upTime) {
            this.upTime = upTime;
            return this;
        }

        /**
         * The level is stored as given, with no check against the -1 unset marker or any range.
         */
        public RoleInfoBuilder withRoleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }
    }
}
