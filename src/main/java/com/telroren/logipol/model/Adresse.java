/*
 * Holds a postal address as public mutable fields with plain getters. The street may be a Rue
 * reference or free number and name strings. getRueId and getCodePays turn the Rue and Pays
 * references into identifier strings, returning "" when the reference is unset.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.model.oid.RueOID;

public class Adresse {
  public boolean remplie = false;
  public boolean isLocal = false;
  public Rue rue = null;
  public String numVoie = "";
  public String nomVoie = "";
  public String complement = "";
  public Pays pays = null;
  public String codePostal = "";
  public String commune = "";

  public boolean estRemplie() {
    return remplie;
  }

  public boolean estLocale() {
    return isLocal;
  }

  public Rue getRue() {
    return rue;
  }

  public String getNumVoie() {
    return numVoie;
  }

  public String getLibelleVoie() {
    return nomVoie;
  }

  public Pays getPays() {
    return pays;
  }

  public String getCodePostal() {
    return codePostal;
  }

  public String getCommune() {
    return commune;
  }

  public String getComplement() {
    return complement;
  }

  /**
   * Example: numVoie "12", nomVoie "rue Haute", codePostal "75001", commune "Lyon" give "12, rue
   * Haute", a newline, then "75001 Lyon"; complement and pays are left out.
   */
  public String toString() {
    return numVoie + ", " + nomVoie + "\n" + codePostal + " " + commune;
  }


  public String getRueId() {
    if (rue == null) {
      return "";
    }
    // Reads the id from the Rue's OID, so the Rue's OID must be a RueOID or the cast fails.
    return ((RueOID) rue.getOID()).getIdRue();
  }

  public String getCodePays() {
    if (pays != null) {
      return pays.getCodePays();
    } else {
      return "";
    }
  }
}
