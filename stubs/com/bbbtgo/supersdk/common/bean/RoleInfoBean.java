// Stand-in for the channel SDK.
package com.bbbtgo.supersdk.common.bean;

public class RoleInfoBean {
    public String roleId, roleName, roleLevel, serverId, serverName, rolePower;

    public void setRoleId(String value) { roleId = value; }
    public void setRoleName(String value) { roleName = value; }
    public void setRoleLevel(String value) { roleLevel = value; }
    public void setServerId(String value) { serverId = value; }
    public void setServerName(String value) { serverName = value; }
    public void setRolePower(String value) { rolePower = value; }
}
