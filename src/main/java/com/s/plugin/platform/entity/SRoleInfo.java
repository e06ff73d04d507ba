/*
 * Role fields read from the game's string map. The empty constructor leaves level 0, isNewRole
 * false and null strings.
 */
package com.s.plugin.platform.entity;

import java.util.Map;

// 角色信息，map 以字段名为键
public class SRoleInfo {

    public boolean isNewRole;
    public String roleId, roleName, zoneId, zoneName;
    public int roleLevel;

    public SRoleInfo() { }

    public SRoleInfo(Map<String, String> map) {
        // A missing or non-"true" isNewRole gives false, but a missing or non-numeric roleLevel
        // makes Integer.parseInt throw NumberFormatException.
        isNewRole = Boolean.parseBoolean(map.get("isNewRole"));
        roleId = map.get("roleId");
        roleName = map.get("roleName");
        roleLevel = Integer.parseInt(map.get("roleLevel"));
        zoneId = map.get("zoneId");
        zoneName = map.get("zoneName");
    }
}
