package com.syletor.renyan.g.common;

import java.util.HashMap;

/**
 * Tests whether a user, given as a UserInfo or as a name with an attribute map, matches.
 */
public interface UserFilter {
    boolean matches(UserInfo userInfo);
    boolean matches(String name, HashMap<String, Object> info);
}
