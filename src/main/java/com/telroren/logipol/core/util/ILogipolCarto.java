package com.telroren.logipol.core.util;

/** Interface utilis?e par la Carto. */
public interface ILogipolCarto {
  /**
   * Bounds are min/max pairs in map coordinates.
   */
  public void setArea(double minx, double miny, double maxx, double maxy) throws LogipolCartoException;
  public void reload() throws LogipolCartoException;
}
