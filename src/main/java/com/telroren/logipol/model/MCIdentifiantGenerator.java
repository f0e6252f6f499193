/*
 * Builds sequential main courante identifiants with one counter per register, stored as system
 * parameters named by the inherited KEY, a dot and the register id. nextIdentifiant increments
 * that counter and, depending on the mode bits, appends the fragment and a year tracked in a
 * separate KEY_SUB parameter, restarting the counter when the year changes. reset zeroes the
 * global counter and every register counter.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.oid.RegistreMcOID;

import java.util.Calendar;
import java.util.List;
import java.util.logging.Logger;

/**
 * Le way de génération d'id pour les main courantes.
 */
public class MCIdentifiantGenerator extends BasicIdentifiantGenerator {

  /**
   * Instanscie un nouveau MCIdentifiantGenerator.
   * @param key La clef à considérer.
   * @param undefinedString La chaine à renvoyer si le système est en mode undefined
   * @param mode Le mode de fonctionnement.
   * @param idFragment Le suffixe de l'id à ajouter le cas échéant.
   */
  public MCIdentifiantGenerator(String key, String undefinedString, int mode, String idFragment) {
    super(key, undefinedString, mode, idFragment);
  }

  /**
   * Instanscie un nouveau MCIdentifiantGenerator.
   * @param key La clef à considérer.
   * @param undefinedString La chaine à renvoyer si le système est en mode undefined
   * @param mode Le mode de fonctionnement.
   */
  public MCIdentifiantGenerator(String key, String undefinedString, int mode) {
    super(key, undefinedString, mode);
  }

  public String nextIdentifiant(Object target) throws IdentifiantGeneratorException {
    
    // In undefined mode the fixed string is returned before the target is checked, so even a null
    // target is accepted.
    if (this.isUndefinedMode()) {
      return getUndefinedString();
    }
    
    BusinessObjectManager bOM = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
    ParametreSystemeAccessor paramSysAccess = bOM.getParametreSystemeAccessor();
    
    if (target != null) {
      String libelle;
      // The target is either a register id string or an IMcBean whose register id is used; any
      // other type fails with ClassCastException.
      if (target instanceof String) {
        libelle = (String) target;
      } else {
        libelle = ((IMcBean) target).getIdRegistreMc();
      }

      try {
        int onlyYear;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // bit 2 : année dans l'identifiant ; bit 4 : remise à zéro au changement d'année
        boolean useYear = (m_mode & 2) == 2;
        boolean resetOnNewYear = (m_mode & 4) == 4;

        String thisKey = KEY + "." + libelle;

        // A register with no stored counter yet triggers initializeValues before the increment.
        if (paramSysAccess.getValue(thisKey) == null) {
          initializeValues(paramSysAccess);
        }

        onlyYear = currentYear;
        // The counter is incremented before the year check, so when the year resets, this value is
        // overwritten and the id uses 1.
        int lol = paramSysAccess.incrementParameter(KEY + "." + libelle);

        if (useYear) {

          ParametreSysteme paramSys = paramSysAccess.getParametre(KEY_SUB);
          m_psYear = (paramSys != null ? paramSys.lock() : null);
          // On first use the year parameter is created with the current year, and the incremented
          // counter is kept.
          if (m_psYear == null) { // Initialisation
            m_psYear = bOM.createParametreSysteme(KEY_SUB).lock();
            m_psYear.setParametreValeur(String.valueOf(currentYear));
          } else {
            int parsedYear = Integer.parseInt(m_psYear.getParametreValeur());
            // With reset enabled, a stored year behind the clock restarts the counter and the
            // year, while one ahead of it is only logged and the current year still goes into the
            // id. Without reset, the stored year is used, so ids keep an older year after the
            // calendar turns.
            if (resetOnNewYear) {
              if (parsedYear < currentYear) {
                paramSysAccess.setValue(thisKey, 1);
                lol = 1;
                m_psYear.setParametreValeur(String.valueOf(currentYear));
              } else if (parsedYear > currentYear) {
                Logger.getLogger("com.telroren.logipol.model").severe(
                    "Date du système incohérente avec la base de données.");
              }
            } else {
              onlyYear = parsedYear;
            }
          }
        }

        // Example: mode 6 with fragment "MC" and stored year Y-1 in year Y gives "1/MC/Y"; mode 2
        // with counter 5 and no fragment gives "5/" followed by the stored year.
        StringBuffer buffer = new StringBuffer();
        buffer.append(lol);
        if (m_idFragment != null) {
          buffer.append('/').append(m_idFragment);
        }
        if (useYear) {
          buffer.append('/').append(onlyYear);
        }

        return buffer.toString();

      } catch (DataAccessException dae) {
        // Either failure runs the inherited freeAll before being rethrown wrapped in
        // IdentifiantGeneratorException.
        freeAll();
        throw new IdentifiantGeneratorException(dae);
      } catch (UnauthorizedOperationException uoe) {
        freeAll();
        throw new IdentifiantGeneratorException(uoe);
      }
    }
    throw new IdentifiantGeneratorException("MCIdentifiantGenerator:Appel avec null");
  }

  public void reset(int i, int lol) throws IdentifiantGeneratorException {
    try {
      BusinessObjectManager bOM = (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
      ParametreSystemeAccessor paramSysAccess = bOM.getParametreSystemeAccessor();

      // The year parameter takes lol only when useYear() holds, while the global counter and each
      // register's counter are set to zero.
      if (useYear()) {
        paramSysAccess.setValue(KEY_SUB, lol);
      }
      paramSysAccess.setValue(KEY, 0);

      List l = bOM.getRegistreMcAccessor().get();

      for (int j = 0; j < l.size(); j++) {
        RegistreMc rmc = (RegistreMc) l.get(j);
        RegistreMcOID oid = (RegistreMcOID) rmc.getOID();
        paramSysAccess.setValue(KEY + "." + oid.getIdRegistreMc(), 0);
      }
    } catch (DataAccessException dax) {
      throw new IdentifiantGeneratorException(dax);
    } catch (UnauthorizedOperationException uoex) {
      throw new IdentifiantGeneratorException(uoex);
    }
  }

  /**
   * Reports -1 rather than a count.
   */
  public int getCount() throws IdentifiantGeneratorException {
    return -1;
  }
}
