package com.sm.leaderboard.json.me;

/**
 * The <code>JSONString</code> interface requires the method <code>toJSONString</code>.
 */
public interface JSONString {


    String toJSONString();
}
