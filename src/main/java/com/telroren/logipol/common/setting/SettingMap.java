/*
 * Generic key-value setting backed by a HashMap; the typed getters just cast whatever value is
 * stored.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

import java.util.HashMap;
import java.util.Map;

public class SettingMap implements ISetting {

    protected Map map = new HashMap();

    public SettingMap() {
    }

    /**
     * A missing key throws NullPointerException and a non-Number value throws ClassCastException;
     * a Double 2.9 yields 2.
     */
    public int getInteger(Object key) {
        return ((Number) get(key)).intValue();
    }

    public String getString(Object key) {
        return (String) get(key);
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public Object set(Object key, Object value) {
        return map.put(key, value);
    }

    public Map getMap() {
        return map;
    }

}
