/*
 * Wraps an ExternalInstance holding a street record, giving typed access to its attributes. Two
 * static lookups run named template queries through an External. Each getter returns a default
 * (empty string or false) when the attribute is absent or its value is undefined, and each setter
 * is skipped when the attribute is absent. Model failures are rethrown as RueLogipolException with
 * the original cause, and save writes through the wrapped instance.
 */
package com.telroren.logipol.signalisation.rue;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.orm.query.IQuery;
import com.telroren.orm.query.IQueryResultIterator;
import com.telroren.orm.query.QueryException;
import com.telroren.orm.query.configuration.TemplateQuery;

import java.util.ArrayList;
import java.util.List;

public class RueLogipol
{
  private static String ID_RUE = "ID_RUE";

  public static String ID_SECTEUR = "ID_SECTEUR";

  public static String ID_VILLE = "ID_VILLE";

  public static String ID_NATURE_VOIE = "ID_NATURE_VOIE";

  public static String DENOMINATION = "DENOMINATION";

  public static String LIBELLE_CLAIR = "LIBELLE_CLAIR";

  public static String LIBELLE_STANDARD = "LIBELLE_STANDARD";

  public static String SAISIE_UTILISATEUR = "SAISIE_UTILISATEUR";

  public static String SOUNDEX = "SOUNDEX";

  public static String ACTIF = "ACTIF";

  public static String OBSERVATIONS = "OBSERVATIONS";

  private ExternalInstance m_instance = null;

  public RueLogipol(ExternalInstance instance)
  {
    this.m_instance = instance;
  }

  /**
   * Runs the getByLibelleClair template with the label upper-cased as parameter libelleclair and
   * wraps every returned instance, so an empty list means no match. The query is disposed in
   * finally even when execution fails. A null label throws NullPointerException from toUpperCase,
   * not RueLogipolException.
   */
  public static List getByLibelleClair(External external, String libelleClair)
    throws RueLogipolException
  {
    List list = new ArrayList();
    IQuery query = null;
    try {
      TemplateQuery tq = new TemplateQuery();
      tq.setTemplateId("getByLibelleClair");
      tq.setQueryParameter("libelleclair", libelleClair.toUpperCase());
      query = external.createQuery(tq);
      IQueryResultIterator it = query.execute();
      while (it.hasNext()) {
        RueLogipol rue = new RueLogipol((ExternalInstance)it.next());
        list.add(rue);
      }
    }
    catch (QueryException e) {
      throw new RueLogipolException("Erreur lecture list", e);
    } finally {
      if (query != null) {
        query.dispose();
      }
    }
    return list;
  }

  /**
   * Runs the getByNumero template with idrue upper-cased as parameter numero and wraps only the
   * first result, returning null when nothing matches. The query is disposed in finally.
   */
  public static RueLogipol getByNumero(External extern, String idrue)
    throws RueLogipolException
  {
    IQuery query = null;
    RueLogipol p = null;
    try {
      TemplateQuery tq = new TemplateQuery();
      tq.setTemplateId("getByNumero");
      tq.setQueryParameter("numero", idrue.toUpperCase());
      query = extern.createQuery(tq);
      IQueryResultIterator it = query.execute();
      if (it.hasNext()) {
        ExternalInstance person = (ExternalInstance)it.next();
        p = new RueLogipol(person);
      }
    }
    catch (QueryException e) {
      throw new RueLogipolException("Erreur lecture getByNumero", e);
    } finally {
      if (query != null) {
        query.dispose();
      }
    }
    return p;
  }

  public ExternalInstance getInstance()
  {
    return this.m_instance;
  }

  /**
   * Reads ID_RUE; returns an empty string when the attribute is absent or undefined.
   */
  public String getIdentifiant()
    throws RueLogipolException
  {
    String id = "";
    try {
      if ((this.m_instance.getAttribute(ID_RUE) != null) && 
        (this.m_instance.getAttribute(ID_RUE).isValueDefined()))
        id = (String)this.m_instance.getAttributeValue(ID_RUE);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur get (ID)", e);
    }
    return id;
  }

  public void setIdentifiant(String m_id)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(ID_RUE) != null)
        this.m_instance.setAttributeValue(ID_RUE, m_id);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
  }

  /**
   * The getter is named getIDNatureVoies and the setter setIDNatureVoie; both use the
   * ID_NATURE_VOIE attribute.
   */
  public String getIDNatureVoies()
    throws RueLogipolException
  {
    String str = "";
    try {
      if ((this.m_instance.getAttribute(ID_NATURE_VOIE) != null) && 
        (this.m_instance.getAttribute(ID_NATURE_VOIE).isValueDefined()))
        str = (String)this.m_instance.getAttributeValue(ID_NATURE_VOIE);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
    return str;
  }

  public void setIDNatureVoie(String statut)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(ID_NATURE_VOIE) != null)
        this.m_instance.setAttributeValue(ID_NATURE_VOIE, statut);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
  }

  /**
   * Writes ID_VILLE only when the instance has that attribute; this class defines no getter for
   * it.
   */
  public void setIDVille(String statut)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(ID_VILLE) != null)
        this.m_instance.setAttributeValue(ID_VILLE, statut);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
  }

  public String getDenomination()
    throws RueLogipolException
  {
    String str = "";
    try {
      if ((this.m_instance.getAttribute(DENOMINATION) != null) && 
        (this.m_instance.getAttribute(DENOMINATION).isValueDefined()))
        str = (String)this.m_instance.getAttributeValue(DENOMINATION);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
    return str;
  }

  public void setDenomination(String statut)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(DENOMINATION) != null)
        this.m_instance.setAttributeValue(DENOMINATION, statut);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
  }

  /**
   * LIBELLE_CLAIR is one of the two columns FrAdresseCUC.search matches against, and the one it
   * reports as the street name.
   */
  public String getLibelleClair()
    throws RueLogipolException
  {
    String str = "";
    try {
      if ((this.m_instance.getAttribute(LIBELLE_CLAIR) != null) && 
        (this.m_instance.getAttribute(LIBELLE_CLAIR).isValueDefined()))
        str = (String)this.m_instance.getAttributeValue(LIBELLE_CLAIR);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
    return str;
  }

  public void setLibelleClair(String statut)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(LIBELLE_CLAIR) != null)
        this.m_instance.setAttributeValue(LIBELLE_CLAIR, statut);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
  }

  /**
   * LIBELLE_STANDARD is the other column FrAdresseCUC.search matches against; that search never
   * returns its value.
   */
  public String getLibelleStandard()
    throws RueLogipolException
  {
    String str = "";
    try {
      if ((this.m_instance.getAttribute(LIBELLE_STANDARD) != null) && 
        (this.m_instance.getAttribute(LIBELLE_STANDARD).isValueDefined()))
        str = (String)this.m_instance.getAttributeValue(LIBELLE_STANDARD);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
    return str;
  }

  public void setLibelleStandard(String statut)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(LIBELLE_STANDARD) != null)
        this.m_instance.setAttributeValue(LIBELLE_STANDARD, statut);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
  }

  /**
   * The stored value is cast to Boolean. An absent or undefined attribute yields false, so a
   * stored false cannot be told apart from a missing value.
   */
  public boolean getSaisieUtilisateur()
    throws RueLogipolException
  {
    boolean saisie = false;
    try
    {
      if ((this.m_instance.getAttribute(SAISIE_UTILISATEUR) != null) && 
        (this.m_instance.getAttribute(SAISIE_UTILISATEUR).isValueDefined()))
        saisie = ((Boolean)this.m_instance.getAttributeValue(SAISIE_UTILISATEUR)).booleanValue();
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur get (SAISIE_UTILISATEUR)", e);
    }
    return saisie;
  }

  /**
   * Boxes the flag before storing it, to match the Boolean cast in getSaisieUtilisateur.
   */
  public void setSaisieUtilisateur(boolean m_saisie)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(SAISIE_UTILISATEUR) != null)
        this.m_instance.setAttributeValue(SAISIE_UTILISATEUR, new Boolean(m_saisie));
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur set (SAISIE_UTILISATEUR)", e);
    }
  }

  /**
   * Same rule as getSaisieUtilisateur: returns false when ACTIF is absent or undefined.
   */
  public boolean getActif()
    throws RueLogipolException
  {
    boolean saisie = false;
    try
    {
      if ((this.m_instance.getAttribute(ACTIF) != null) && 
        (this.m_instance.getAttribute(ACTIF).isValueDefined()))
        saisie = ((Boolean)this.m_instance.getAttributeValue(ACTIF)).booleanValue();
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur get (ACTIF)", e);
    }
    return saisie;
  }

  public void setActif(boolean m_saisie)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(ACTIF) != null)
        this.m_instance.setAttributeValue(ACTIF, new Boolean(m_saisie));
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur set (ACTIF)", e);
    }
  }

  public String getObservations()
    throws RueLogipolException
  {
    String saisie = "";
    try
    {
      if ((this.m_instance.getAttribute(OBSERVATIONS) != null) && 
        (this.m_instance.getAttribute(OBSERVATIONS).isValueDefined()))
        saisie = (String)this.m_instance.getAttributeValue(OBSERVATIONS);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur get (OBSERVATIONS)", e);
    }
    return saisie;
  }

  public void setObservations(String m_saisie)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(OBSERVATIONS) != null)
        this.m_instance.setAttributeValue(OBSERVATIONS, m_saisie);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur set (OBSERVATIONS)", e);
    }
  }

  /**
   * Only stores and returns the SOUNDEX text; this class computes nothing from the labels.
   */
  public String getSoundex()
    throws RueLogipolException
  {
    String saisie = "";
    try
    {
      if ((this.m_instance.getAttribute(SOUNDEX) != null) && 
        (this.m_instance.getAttribute(SOUNDEX).isValueDefined()))
        saisie = (String)this.m_instance.getAttributeValue(SOUNDEX);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur get (SOUNDEX)", e);
    }
    return saisie;
  }

  public void setSoundex(String m_saisie)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(SOUNDEX) != null)
        this.m_instance.setAttributeValue(SOUNDEX, m_saisie);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur set (SOUNDEX)", e);
    }
  }

  /**
   * Delegates to the wrapped instance. Its ExternalException, DataAccessException and
   * UnauthorizedOperationException each become a RueLogipolException with a message naming the
   * type.
   */
  public void save()
    throws RueLogipolException
  {
    try
    {
      this.m_instance.save();
    } catch (ExternalException e) {
      throw new RueLogipolException("Erreur sauvegarde (External)", e);
    } catch (DataAccessException e) {
      throw new RueLogipolException("Erreur sauvegarde (DataAccess)", e);
    } catch (UnauthorizedOperationException e) {
      throw new RueLogipolException("Erreur sauvegarde (UnauthorizedOperation)", e);
    }
  }
}
