/*
 * Pins PayOrder's two outputs: toString gives JSON under air-prefixed keys, and toMap gives a map
 * of strings with the same keys, numbers included. Unset fields default to -1 for numbers and null
 * otherwise. toMap keeps the null entries, while toString leaves them out. A builder may be reused
 * without changing orders already built.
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

public class PayOrderTest {

    private static PayOrder.PayOrderBuilder fullOrder() {
        return new PayOrder.PayOrderBuilder().withOrderId("o-1").withGoodsId("g-2").withOrderName("Gems")
                .withMoney(6f).withExt("x").withRoleId("r-3").withRoleName("Ann").withRoleLevel(12)
                .withServerId("s-4").withServerName("North");
    }

    @Test
    public void toStringWritesTheAirKeysWithNumbersAsStrings() throws Exception {
        JSONObject json = new JSONObject(fullOrder().build().toString());
        assertEquals("o-1", json.get("airOrderId"));
        assertEquals("g-2", json.get("airGoodsId"));
        assertEquals("Gems", json.get("airOrderName"));
        // The float 6f comes out as "6.0", its Java string form, not as a JSON number.
        assertEquals("6.0", json.get("airMoney"));
        assertEquals("x", json.get("airExt"));
        assertEquals("r-3", json.get("airRoleId"));
        assertEquals("Ann", json.get("airRoleName"));
        assertEquals("12", json.get("airRoleLevel"));
        assertEquals("s-4", json.get("airServerId"));
        assertEquals("North", json.get("airServerName"));
        Map<String, String> map = fullOrder().build().toMap();
        // With every field set, the JSON and the map must agree key for key.
        assertEquals(map.size(), json.length());
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
            String key = keys.next();
            assertEquals(json.get(key), map.get(key));
        }
    }

    @Test
    public void unsetFieldsDefaultToMinusOneAndNullWhichOnlyToMapKeeps() throws Exception {
        PayOrder order = new PayOrder.PayOrderBuilder().build();
        Map<String, String> map = order.toMap();
        // All ten keys are present even on an empty order.
        assertEquals(10, map.size());
        assertEquals("-1.0", map.get("airMoney"));
        assertEquals("-1", map.get("airRoleLevel"));
        assertTrue(map.containsKey("airOrderId"));
        assertNull(map.get("airOrderId"));

        JSONObject json = new JSONObject(order.toString());
        // Only airMoney and airRoleLevel, the two number fields, remain, because their -1 defaults
        // are not null.
        assertEquals(2, json.length());
        assertEquals("-1.0", json.get("airMoney"));
        assertFalse(json.has("airOrderId"));
    }

    @Test
    public void aReusedBuilderLeavesBuiltOrdersAsTheyWere() {
        PayOrder.PayOrderBuilder builder = fullOrder();
        PayOrder first = builder.build();
        // Later with-calls on the same builder must not reach the first order.
        PayOrder second = builder.withOrderId("o-2").withMoney(30f).build();
        assertEquals("o-1", first.toMap().get("airOrderId"));
        assertEquals("6.0", first.toMap().get("airMoney"));
        assertEquals("o-2", second.toMap().get("airOrderId"));
        assertEquals("30.0", second.toMap().get("airMoney"));
    }

}
