/*
 * Pins RoleInfo's two outputs for its thirteen fields: toString gives JSON in which numbers stay
 * JSON numbers, and toMap gives the same keys with every value as a string. Unset numbers default
 * to -1 and unset strings to null, except partyName, which has its own default string. Null values
 * are kept by toMap and left out of toString, and a reused builder leaves earlier roles untouched.
 */
package org.cocos2dx.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class RoleInfoTest {

    private static RoleInfo.RoleInfoBuilder fullRole() {
        return new RoleInfo.RoleInfoBuilder().withRoleId("r-1").withRoleName("Ann").withRoleLevel(30)
                .withServerId("s-2").withServerName("North").withBalance(500).withVip(3).withPartyName("Wolves")
                .withCreateTime(1700000000000L).withUpTime(1700000500000L).withLastRoleName("Anna").withExt("x")
                .withSubmitType("levelUp");
    }

    @Test
    public void toStringWritesNumbersAsJsonNumbersWhereToMapWritesStrings() throws Exception {
        JSONObject json = new JSONObject(fullRole().build().toString());
        assertEquals("r-1", json.get("roleId"));
        assertEquals("Ann", json.get("roleName"));
        // Compared as Integer 30 here and as Long for the times below, so the JSON must keep each
        // number's own type.
        assertEquals(30, json.get("roleLevel"));
        assertEquals("s-2", json.get("serverId"));
        assertEquals("North", json.get("serverName"));
        assertEquals(500, json.get("balance"));
        assertEquals(3, json.get("vip"));
        assertEquals("Wolves", json.get("partyName"));
        assertEquals(1700000000000L, json.get("createTime"));
        assertEquals(1700000500000L, json.get("upTime"));
        assertEquals("Anna", json.get("lastRoleName"));
        assertEquals("x", json.get("ext"));
        assertEquals("levelUp", json.get("submitType"));
        Map<String, String> map = fullRole().build().toMap();
        assertEquals(map.size(), json.length());
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
            String key = keys.next();
            // String.valueOf turns each JSON value into its map form; for example, 30 becomes "30"
            // and 1700000000000L becomes "1700000000000".
            assertEquals(String.valueOf(json.get(key)), map.get(key));
        }
    }

    @Test
    public void unsetFieldsDefaultToMinusOneNullAndNoParty() throws Exception {
        RoleInfo role = new RoleInfo.RoleInfoBuilder().build();
        Map<String, String> map = role.toMap();
        assertEquals(13, map.size());
        assertEquals("-1", map.get("roleLevel"));
        assertEquals("-1", map.get("createTime"));
        assertEquals("无", map.get("partyName"));
        assertTrue(map.containsKey("roleId"));
        assertNull(map.get("roleId"));

        JSONObject json = new JSONObject(role.toString());
        assertEquals(-1, json.get("roleLevel"));
        // getLong is used because a small -1 may come back from parsing as an Integer rather than
        // a Long.
        assertEquals(-1L, json.getLong("upTime"));
        assertEquals("无", json.get("partyName"));
        assertFalse(json.has("roleId"));
        assertFalse(json.has("submitType"));
    }

    @Test
    public void aReusedBuilderLeavesBuiltRolesAsTheyWere() {
        RoleInfo.RoleInfoBuilder builder = fullRole();
        RoleInfo first = builder.build();
        // Setting partyName to null replaces its default, so the key then drops out of toString.
        RoleInfo second = builder.withRoleLevel(31).withPartyName(null).build();
        assertEquals("30", first.toMap().get("roleLevel"));
        assertEquals("Wolves", first.toMap().get("partyName"));
        assertEquals("31", second.toMap().get("roleLevel"));
        assertFalse(second.toString().contains("partyName"));
    }
}
