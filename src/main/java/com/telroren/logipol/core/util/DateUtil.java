package com.telroren.logipol.core.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Bornes de journée sur les dates et calendriers.
 */
public class DateUtil {

  /**
   * Met l'heure de la date à 00:00:00.000 ; la date est modifiée et renvoyée.
   */
  public static Date clearTime(Date date) {
    return UtilToolkit.clearTime(date);
  }

  /**
   * Met le calendrier au début de sa journée, 00:00:00.000.
   */
  public static void startOfDay(Calendar cal) {
    UtilToolkit.clearTime(cal);
  }

  /**
   * Met le calendrier à la fin de sa journée, 23:59:59.999.
   */
  public static void endOfDay(Calendar cal) {
    // Changes only the time fields, in the calendar's own time zone; for example 28/12/2002 09:10
    // becomes 28/12/2002 23:59:59.999.
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    cal.set(Calendar.MILLISECOND, 999);
  }

  /**
   * Nouvelle date au début du jour de date (qui n'est pas modifiée) ; null pour null.
   */
  public static Date startOfDay(Date date) {
    if (date == null) {
      return null;
    }
    // Uses the default time zone and locale to find the day's bounds.
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    startOfDay(cal);
    return cal.getTime();
  }

  /**
   * Nouvelle date à la fin du jour de date (qui n'est pas modifiée) ; null pour null.
   */
  public static Date endOfDay(Date date) {
    if (date == null) {
      return null;
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    endOfDay(cal);
    return cal.getTime();
  }
}
