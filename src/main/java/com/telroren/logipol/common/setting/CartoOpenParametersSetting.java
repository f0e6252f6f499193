/*
 * Adds no fields or methods, so instances differ from other ISetting types only by their class.
 */
package com.telroren.logipol.common.setting;

import com.telroren.logipol.core.util.ISetting;

public class CartoOpenParametersSetting implements ISetting
{
}
