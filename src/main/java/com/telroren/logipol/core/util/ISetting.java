/*
 * Marker interface that declares no methods or constants.
 */
package com.telroren.logipol.core.util;

public interface ISetting {
}
