package com.telroren.logipol.core.util;

import java.util.Date;

/**
 * Mise en forme de date.
 *
 */

public interface IDateFormat {
  //
  // date

  /**
   * Renvoie la date sous la forme "28/12/2002"; "28 décembre 2002".. .
   */
  public String formatDate(long time);

  /**
   * Renvoie l'heure sous la forme 12:02
   */
  public String formatTime(long time);

  /**
   * Renvoie l'heure et la date sous la formes
   * 28/12/2002 09:10
   * 28 décembre 2002 09:10
   */
  public String formatDateTime(long time);



  /**
   * Renvoie la date sous la forme "28/12/2002"; "28 décembre 2002".. .
   */
  public String formatDate(Date date);

  /**
   * Renvoie l'heure sous la form (d?pend de Locale) 12:02
   */
  public String formatTime(Date date);

  /**
   * Renvoie l'heure et la date sous la formes
   * (d?pend de Locale) <br>
   * 28/12/2002 09:10 <br>
   * 28 d?cembre 2002 09:10
   */
  public String formatDateTime(Date date);

}
