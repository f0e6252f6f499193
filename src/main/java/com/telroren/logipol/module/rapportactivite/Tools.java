package com.telroren.logipol.module.rapportactivite;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Tools {
  /**
   * Lazily filled by getListTypeConsigne and shared by every caller, keyed by Long number to
   * TypeConsigne; the fill is not synchronized.
   */
  private static HashMap m_typeConsigne = new HashMap();

  /**
   * Formate une date en fonction d'un format donné style full (exemple: lundi
   * 17 juillet 2003), long (exemple: lun. 17 juillet 2003), medium (exemple:
   * 17 juil. 2003), short (exemple: 17/07/2003)
   * 
   * @param date
   *          date à formater
   * @param format
   *          format de la date
   * @return chaine de caractères contenant la date formatée
   */
  public static String formatDate(java.util.Date date, String format)
      throws RapportActiviteException {

    // Any format other than full, long or medium falls back to dd/MM/yyyy; a null format throws
    // and is wrapped below.
    SimpleDateFormat dateFormat = null;
    try {
      if (format.equalsIgnoreCase("full")) // samedi 6 mars 1999
      dateFormat = new SimpleDateFormat("EEEE d MMMM yyyy", Locale.FRANCE);
      else if (format.equalsIgnoreCase("long")) // sam. 6 mars 1999
      dateFormat = new SimpleDateFormat("E d MMM yyyy", Locale.FRANCE);
      else if (format.equalsIgnoreCase("medium")) // 6 mars 1999
      dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.FRANCE);
      else
        // 06/03/1999
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);

      // A null date fails inside format and reaches the caller as a RapportActiviteException.
      return dateFormat.format(date);
    } catch (Exception e) {
      throw new RapportActiviteException(e);
    }
  }

  /**
   * Formate une heure en fonction d'un format donné style full (exemple:
   * 17h18min59s), long (exemple: 17:18:59), medium (exemple: 17:18:59), short
   * (exemple: 17:18)
   * 
   * @param date
   *          date à formater
   * @param format
   *          format de la date
   * @return chaine de caractères contenant la date formatée
   */
  public static String formatTime(java.util.Date date, String format)
      throws RapportActiviteException {
    // Unknown format names fall back to the SHORT style, as in formatDate.
    DateFormat dateFormat = null;
    try {
      if (format.equalsIgnoreCase("full"))
      dateFormat = DateFormat.getTimeInstance(DateFormat.FULL, Locale.FRANCE);
      else if (format.equalsIgnoreCase("long"))
      dateFormat = DateFormat.getTimeInstance(DateFormat.LONG, Locale.FRANCE);
      else if (format.equalsIgnoreCase("medium"))
      dateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.FRANCE);
      else
        dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.FRANCE);

      return dateFormat.format(date);
    } catch (Exception e) {
      throw new RapportActiviteException(e);
    }
  }

  /**
   * @return Returns the liste des types de consigne.
   */
  public static HashMap getListTypeConsigne() {
    // Filling only while empty means a caller that clears the map gets the three default types
    // back on the next call.
    if (m_typeConsigne.size() == 0) {
      m_typeConsigne.put(new Long(0L),
          new TypeConsigne(0L, "Libre"));
      m_typeConsigne.put(new Long(2L), new TypeConsigne(
          2L, "Répétitive"));
      m_typeConsigne.put(new Long(1L), new TypeConsigne(
          1L, "Point école"));
    }
    return m_typeConsigne;
  }

  /**
   * Recopie une date, dans une autre plage horaire par rapport à une date
   * fixe.
   * 
   * @param dateToCopy
   *          Date contenant heure/Minute à copier.
   * @param dateFixe
   *          Date contenant le Jour/mois/année.
   * @param after
   *          boolean indiquant si la date retournée doit être APRES ou AVANT
   *          la date dateFixe. Si after = true alors la date retournée est
   *          AU NIVEAU OU APRES la date fixe. Si after = false, alors la
   *          date retournée est AU NIVEAU OU AVANT la date fixe.
   * @return la date cherchée.
   */
  public static Date getDateSpinnerTime(Date dateToCopy, Date dateFixe, boolean after) {
    // Only hour and minute are copied; seconds and milliseconds keep the values of dateFixe.
    Calendar cal = null;
    Date copyDate = null;

    // L'heure et la minute de la date à copier sont stockées.
    cal = Calendar.getInstance();
    // A null dateToCopy takes the hour and minute of the current time.
    if (dateToCopy != null) {
      cal.setTime(dateToCopy);
    }
    int heure = cal.get(Calendar.HOUR_OF_DAY);
    int minute = cal.get(Calendar.MINUTE);

    // L'heure et la minute copiées sont appliquées au jour de la date
    // dateFixe.
    cal.setTime(dateFixe);
    cal.set(Calendar.HOUR_OF_DAY, heure);
    cal.set(Calendar.MINUTE, minute);
    copyDate = cal.getTime();

    // Example: dateFixe 10:00 on the 6th, copied 08:30; after=true gives 08:30 on the 7th,
    // after=false keeps 08:30 on the 6th.
    if (after) {
      // Vérifie si la date doit être après. S'il le faut, la date est modifiée.
      if (copyDate.before(dateFixe)) {
        // At most one day is added, which is enough since the result is then at least 24h minus
        // the gap from dateFixe.
        cal.add(Calendar.DATE, 1);
        copyDate = cal.getTime();
      }
    } else {
      // Vérifie si la date doit être avant. S'il le faut, la date est modifiée.
      if (copyDate.after(dateFixe)) {
        cal.add(Calendar.DATE, -1);
        copyDate = cal.getTime();
      }
    }
    return copyDate;
  }
}
