/*
 * Adds a module's string ID, index, role type and inherited role set to the mode-to-role lookup.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.IRoleSet;

public interface IModuleDescriptor extends ILogipolRoles {
    String getModuleStringID();
    int getModuleIndex();
    Class getRoleType();
    IRoleSet getInheritRoleSet();
}
