/*
 * Contract for mapping a BasicModeEnum mode to its IRole.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.IRole;

public interface ILogipolRoles {

    IRole getRole(BasicModeEnum bme);

}
