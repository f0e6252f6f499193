/*
 * Represents an Mc record whose plain fields live in a bean from getBean(), while linked objects
 * are loaded lazily through the BusinessObjectManager found in the context and cached in fields.
 * Static property descriptors let generic code read values from an Mc or from anything that adapts
 * to one. Changing the street or the street number sets a flag, geocode() acts on that flag and
 * marks the location for saving, and save() then writes the bean, the child lists, the location
 * and the documents, in that order. Identities, suites, intervenants and documents are held in
 * SmartLists that record removals, so save() can delete removed entries and then save what
 * remains.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.DatePropertyDescriptor;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IDatePropertyDescriptor;
import com.telroren.logipol.core.util.IObjectPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.IStringPropertyDescriptor;
import com.telroren.logipol.core.util.ObjectPropertyDescriptor;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractMc;
import com.telroren.logipol.model.accessor.DocumentsMcAccessor;
import com.telroren.logipol.model.accessor.IntervenantMcAccessor;
import com.telroren.logipol.model.accessor.McIdentiteAccessor;
import com.telroren.logipol.model.accessor.SuiteMainCouranteAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.GeoMcOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.NatureFaitsOID;
import com.telroren.logipol.model.oid.OrigineMainCouranteOID;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.model.oid.RueOID;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * Implements IGeocodable through geocode(Geocoder), which only computes coordinates in memory;
 * nothing reaches storage until save() runs.
 */
public class Mc extends AbstractMc implements IGeocodable {

  /**
   * Registry id that save() writes into the bean when no registry has been set, so a saved record
   * always has a registry id.
   */
  public static final String REGISTRE_PAR_DEFAUT = "_DEFAULT_MC_";

  /**
   * Every descriptor below finds its target through getMc, so it accepts an Mc or an IAdaptable
   * that yields one. Here isPropertyValueSet only tests that an Mc was found, so it is true even
   * when the field itself is null.
   */
  public static final IStringPropertyDescriptor P_IDENTIFIANT = new StringPropertyDescriptor("IDENTIIFANT", "Identifiant") {

    public String stringValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getIdentifiant() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  public static final IStringPropertyDescriptor P_EXPOSE_FAIT = new StringPropertyDescriptor("EXPOSE_FAIT", "Exposé des faits") {

    public String stringValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getExposeFait() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  public static final IStringPropertyDescriptor P_EXPOSE_FAIT_CDP = new StringPropertyDescriptor(
      "EXPOSE_FAIT_CDP", "Exposé des faits (Cdp)") {

    public String stringValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getExposeFaitCdp() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  public static final IStringPropertyDescriptor P_OBSERVATIONS = new StringPropertyDescriptor("OBSERVATIONS", "Observations") {

    public String stringValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getObservations() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  /**
   * Reads the date straight from the bean, which returns the same value as getDateFait().
   */
  public static final IDatePropertyDescriptor P_DATE_FAIT = new DatePropertyDescriptor("DATE_FAIT", "Date de fait") {

    public Date dateValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getBean().getDateFait() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  public static final IStringPropertyDescriptor P_NUM_VOIE = new StringPropertyDescriptor("NUM_VOIE", "Num. voie") {

    public String stringValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getNumVoie() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  public static final IStringPropertyDescriptor P_LIBELLE_VOIE = new StringPropertyDescriptor("LIBELLE_VOIE", "Libellé voie") {

    public String stringValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getLibelleVoie() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  public static final IStringPropertyDescriptor P_VILLE = new StringPropertyDescriptor("VILLE", "Ville") {

    public String stringValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getVille() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  public static final IStringPropertyDescriptor P_CODE_POSTAL = new StringPropertyDescriptor("CODE_POSTAL", "Code postal") {

    public String stringValue(Object object) throws WrappedException {
      Mc mc = getMc(object);
      return (mc != null) ? mc.getCodePostal() : null;
    }

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      return getMc(object) != null;
    }

  };

  /**
   * The value is set only when a GeoMc exists and adapts to IGeoObject. Checked lookup exceptions
   * are wrapped in WrappedException because that is the only exception the descriptor methods
   * declare.
   */
  public static final IObjectPropertyDescriptor P_GEO_OBJECT = new ObjectPropertyDescriptor("GEO_OBJECT", "Description géographique") {

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          GeoMc geoMc = mc.getGeoMc();

          // The IGeoObject Class is loaded by name on first use and then kept in the static field
          // for later calls.
          return (geoMc != null) && (geoMc.getAdapter(iGeoObjectClass == null ? (iGeoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")) : iGeoObjectClass) != null);
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return false;
    }

    public String valueAsString(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          GeoMc geoMc = mc.getGeoMc();

          if (geoMc == null) {
            return null;
          }

          // getAdapter may return null when the GeoMc offers no IGeoObject view, and the text form
          // is null in that case.
          IGeoObject adapter = ((IGeoObject) geoMc.getAdapter(iGeoObjectClass == null ? (iGeoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")) : iGeoObjectClass));

          if (adapter == null) {
            return null;
          }

          return adapter.geoAsText();
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return null;
    }

    public Object objectValue(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          GeoMc geoMc = mc.getGeoMc();

          if (geoMc == null) {
            return null;
          }

          // The result may be null when the GeoMc has no IGeoObject adapter, even though a GeoMc
          // exists.
          return ((IGeoObject) geoMc.getAdapter(iGeoObjectClass == null ? (iGeoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")) : iGeoObjectClass));
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return null;
    }

  };

  /**
   * Exposes the cached NatureFaits object, with its label as the text form. The value counts as
   * set only when getNatureFaits() finds a record.
   */
  public static final IObjectPropertyDescriptor P_NATURE_FAITS_OBJECT = new ObjectPropertyDescriptor("NATURE_FAITS_OBJECT", "Nature de faits") {

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          return mc.getNatureFaits() != null;
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return false;
    }

    public String valueAsString(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          return mc.getNatureFaits().getLibelle();
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return null;
    }

    public Object objectValue(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          return mc.getNatureFaits();
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return null;
    }

  };

  /**
   * Exposes the Agent object through getAgent(), so the first read may query the agent accessor.
   */
  public static final IObjectPropertyDescriptor P_AGENT_OBJECT = new ObjectPropertyDescriptor("AGENT_OBJECT", "Agent") {

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          return mc.getAgent() != null;
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return false;
    }

    public String valueAsString(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          Agent agent = mc.getAgent();
          // The text is the surname, a space, then the first name; for example nom "X" and prénom
          // "Y" give "X Y".
          return new StringBuffer().append(agent.getNom()).append(" ").append(agent.getPrenom()).toString();
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return null;
    }

    public Object objectValue(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          return mc.getAgent();
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return null;
    }

  };

  /**
   * Exposes the OrigineMainCourante object, with its label as the text form.
   */
  public static final IObjectPropertyDescriptor P_ORIGINE_MC_OBJECT = new ObjectPropertyDescriptor("ORIGINE_MC_OBJECT", "Origine") {

    public boolean isPropertyValueSet(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          return mc.getOrigineMainCourante() != null;
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return false;
    }

    public String valueAsString(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          return mc.getOrigineMainCourante().getLibelle();
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return null;
    }

    public Object objectValue(Object object) throws WrappedException {
      Mc mc = getMc(object);

      if (mc != null) {
        try {
          return mc.getOrigineMainCourante();
        } catch (DataAccessException e) {
          throw new WrappedException(e);
        } catch (UnauthorizedOperationException e) {
          throw new WrappedException(e);
        }
      }

      return null;
    }

  };

  /**
   * Returned by createPropertyDescriptorSet, so generic access sees only the ten descriptors
   * listed below. P_EXPOSE_FAIT, P_EXPOSE_FAIT_CDP and P_OBSERVATIONS can be used only by direct
   * reference.
   */
  public static IPropertyDescriptorSet DESCRIPTORS;

  /**
   * Initialisation interne du tableau des descripteurs de type.
   */
  static {
    DESCRIPTORS = new PropertyDescriptorSet(new IPropertyDescriptor[]{P_IDENTIFIANT, P_CODE_POSTAL, P_DATE_FAIT, P_NUM_VOIE, P_LIBELLE_VOIE, P_VILLE, P_NATURE_FAITS_OBJECT, P_AGENT_OBJECT, P_ORIGINE_MC_OBJECT, P_GEO_OBJECT});
  }

  /**
   * La liste des identités impliquées dans la main courante. Elle seront stockées dans des objets
   * de type <code>McIdentite</code>.
   */
  private SmartList m_lstIdentite;

  /**
   * Liste des suites données à la main courante.
   */
  private SmartList m_lstSuiteMc;
  /**
   * Intervenant list, loaded lazily by getIntervenants(). Its removal tracking drives the deletes
   * in updateIntervenants().
   */
  private SmartList m_lstIntervenantMc;
  /**
   * Document list, loaded lazily by listDocumentsMc() and written to storage at the end of save().
   */
  private SmartList m_documents;

  /**
   * Cache de nature de faits. Récupéré à partir du code de fait du bean.
   */
  private NatureFaits m_natureFaits;

  /**
   * Cache d'agent. Récupéré à partir de l'identifiant d'agent du bean.
   */
  private Agent m_agent;

  /**
   * Cache d'origine de main courante. Récupéré à partir de l'identifiant d'origine du bean.
   */
  private OrigineMainCourante m_origineMainCourante;

  /**
   * Cached street, loaded from the bean's street id by getRue(). setRue compares against it to
   * decide whether geocoding is needed, and save() copies its label and id into the bean.
   */
  private Rue m_rue;

  /**
   * Indique que l'adresse a changé et doit être géocodée.
   */
  private boolean m_bOkGeocode = false;

  /**
   * Indique que la géolocalisation doit être sauvegardée.
   */
  private boolean m_bSaveGeocode = false;

  /**
   * Cached location. When it is null and m_bSaveGeocode is set, save() reloads the stored location
   * and deletes it, which is how geocode() and setGeoMc(null) remove a location.
   */
  private GeoMc m_oGeoMc;
  /**
   * Cached creating agent. It stays null when the bean's creation agent id is not a valid OID, so
   * getHoroAgentCreation() tries the lookup again on each call.
   */
  private Agent m_horoAgent;

  /**
   * Class objects filled by loadClass on first use and then reused, shared by all instances.
   */
  static Class mcClass;
  static Class iGeoObjectClass;
  static Class businessObjectManagerClass;



  /**
   * Retourne la main courante correspondant à l'objet, directement ou par adaptation.
   */
  protected static Mc getMc(Object object) {
    // A null argument falls through both tests and yields null.
    if (object instanceof Mc) {
      return (Mc) object;
    }

    if (object instanceof IAdaptable) {
      // Asks the adaptable for an Mc view; the result is cast, so an adapter must return an Mc or
      // null.
      return (Mc) ((IAdaptable) object).getAdapter(mcClass == null ? (mcClass = loadClass("com.telroren.logipol.model.Mc")) : mcClass);
    }

    return null;
  }

  /**
   * Construit une nouvelle instance de MainCourante.
   * @param context contexte utilisé par l'objet.
   */
  protected Mc(IContext context) {
    super(context);
  }

  protected BusinessObjectManager getBusinessObjectManager() {
    // The context stores the manager under its Class object as key. Many methods below repeat this
    // same lookup inline instead of calling this method.
    return (BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass);
  }

  /**
   * Géocode l'adresse si la rue ou le numéro de voie a changé.
   */
  public void geocode(Geocoder geocoder) {
    try {
      if (m_bOkGeocode) {
        GeoMc geoMc = getGeoMc();
        boolean bCreate = geoMc == null;

        if (bCreate) {
          // The new GeoMc is attached only when a point comes back, so a failed lookup leaves no
          // new location behind.
          geoMc = getBusinessObjectManager().createGeoMc();
        }

        geocoder.setRue(getRue());
        geocoder.setNumero(getNumVoie());

        Point2D point = geocoder.geocode();

        if (point != null) {
          if (bCreate) {
            // A location created here starts unlocked, so the coordinates below are written into
            // it.
            geoMc.setLock(false);
            setGeoMc(geoMc);
          }

          if (!geoMc.isLocked()) {
            geoMc.setX(point.getX());
            geoMc.setY(point.getY());
          }
        } else if (!bCreate && !geoMc.isLocked()) {
          setGeoMc(null);
        }

        // Set in every case, including a locked location that did not change, so the next save()
        // always handles the location.
        m_bSaveGeocode = true;
      }
    } catch (DataAccessException e) {
      defaultLogger().log(Level.WARNING, new StringBuffer().append("Erreur géocoadge : ").append(e.getMessage()).toString(), e);
    } catch (UnauthorizedOperationException e) {
      defaultLogger().log(Level.WARNING, new StringBuffer().append("Erreur géocoadge : ").append(e.getMessage()).toString(), e);
    } catch (WrappedException e) {
      // The wrapped cause supplies the message, while the whole WrappedException is logged as the
      // throwable.
      Throwable cause = e.getCause();

      defaultLogger().log(Level.WARNING, new StringBuffer().append("Erreur géocoadge : ").append(cause.getMessage()).toString(), e);
    }

    // Cleared outside the try block so that logged errors also reset the request.
    m_bOkGeocode = false;
  }

  protected void initObject() {
  }

  /**
   * Returns the shared static set, so all instances expose the same descriptors.
   */
  protected IPropertyDescriptorSet createPropertyDescriptorSet() {
    return DESCRIPTORS;
  }

  /**
   * Deletes the identities removed since the last save, then saves every identity still in the
   * list, not only new ones, re-linking each to this Mc first. resetChange clears the removal
   * record so the next save does not delete them again.
   */
  private void updateIdentite() throws DataAccessException, UnauthorizedOperationException {
    if (m_lstIdentite != null) {
      List list = m_lstIdentite.getRemoved();

      for (int i = 0; i < list.size(); i++) {
        ((McIdentite) list.get(i)).delete();
      }

      list = m_lstIdentite.getContents();

      for (int i = 0; i < list.size(); i++) {
        McIdentite mcIdentite = (McIdentite) list.get(i);

        mcIdentite.setMc(this);
        mcIdentite.save();
      }

      m_lstIdentite.resetChange();
    }
  }

  /**
   * Only saves the suites, re-linking each to this Mc. The list's removal record is neither read
   * nor reset here.
   */
  private void updateSuites() throws DataAccessException, UnauthorizedOperationException {
    if (m_lstSuiteMc != null) {
      for (Iterator i = m_lstSuiteMc.iterator(); i.hasNext();) {
        SuiteMainCourante o = (SuiteMainCourante) i.next();

        o.setMc(this);
        o.save();
      }
    }
  }

  /**
   * Same delete-then-save pattern as for identities, but without a setMc call, so each intervenant
   * must already be linked to this Mc.
   */
  private void updateIntervenants() throws DataAccessException, UnauthorizedOperationException {
    if (m_lstIntervenantMc == null) {
      return;
    }

    List removed = m_lstIntervenantMc.getRemoved();

    for (int i = 0; i < removed.size(); i++) {
      IntervenantMc o = (IntervenantMc) removed.get(i);

      o.delete();
    }

    List added = m_lstIntervenantMc.getContents();

    for (int i = 0; i < added.size(); i++) {
      IntervenantMc o = (IntervenantMc) added.get(i);

      o.save();
    }

    m_lstIntervenantMc.resetChange();
  }

  /**
   * Order of work: authorization check, registry default, date check, copying the street and agent
   * ids into the bean, pre-save processors, bean save, identities, suites, intervenants, location,
   * documents, then post-save processors. An error thrown before the bean save leaves storage
   * unchanged. Children are written after the bean and identities and suites are re-linked to this
   * Mc there.
   */
  public void save() throws DataAccessException, McInvalidStateException, UnauthorizedOperationException {
    checkSaveAuthorization();

    // Valeurs par défaut si nécessaire.
    if (getBean().getIdRegistreMc() == null) {
      getBean().setIdRegistreMc(REGISTRE_PAR_DEFAUT);
    }

    // Vérification de cohérence : la date de fait ne peut être dans le futur.
    Date date = getBean().getDateFait();

    if ((date != null) && date.after(new Date())) {
      // A date of fait later than the current time is rejected with state code 1, before anything
      // is written.
      throw new McInvalidStateException(1);
    }

    // Synchronisation
    getBean().setLibelleVoie(getRue().getLibelleClair());
    getBean().setIdRue(((RueOID) getRue().getOID()).getIdRue());

    // Ajustement et synchronisation.
    if (m_agent == null) {
      // Only the cache is checked, not getAgent(). An existing record whose agent was never read
      // or set therefore takes the context's current agent here, and that agent's id is written
      // below.
      m_agent = (Agent) getContext().get("currentAgent");
    }

    getBean().setIdAgent(((AgentOID) m_agent.getOID()).getIdAgent());
    
    try {
      // Processor failures are logged at SEVERE level and do not stop the save.
      preSaveProcess();
    } catch (WrappedException e) {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la (pre-)sauvegarde", e);
    }

    // Sauvegarde de la main courante.
    getBeanAccessor().save(getBean());

    // Sauvegarde les identités.
    updateIdentite();

    // Suites.
    updateSuites();

    // Intervenant
    updateIntervenants();

    // Géolocalisation.
    if (m_bSaveGeocode) {
      // A cached location, newly attached or updated by geocode, is saved. With no cache,
      // getGeoMc() reloads whatever is stored for this Mc id and deletes it.
      if (m_oGeoMc != null) {
        m_oGeoMc.save();
      } else {
        GeoMc oGeoMc = getGeoMc();

        if (oGeoMc != null) {
          oGeoMc.delete();
          m_oGeoMc = null;
        }
      }

      m_bSaveGeocode = false;
    }

    // Documents follow the same delete-removed, save-all, reset pattern as identities, without
    // re-linking.
    if (m_documents != null) {
      List list = m_documents.getRemoved();

      for (int i = 0; i < list.size(); i++) {
        ((DocumentsMc) list.get(i)).delete();
      }

      list = m_documents.getContents();

      for (int i = 0; i < list.size(); i++) {
        DocumentsMc documentsMc = (DocumentsMc) list.get(i);

        documentsMc.save();
      }

      m_documents.resetChange();
    }

    /**
     * Appel notification aux processeurs (si nécessaire).
     */
    try {
      postSaveProcess();
    } catch (WrappedException e) {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la (post-)sauvegarde", e);
    }
  }

  /**
   * Read-only view of the live list; changes must go through addIdentite and removeIdentite so
   * that SmartList records them.
   */
  public List getListIdentite() throws DataAccessException, UnauthorizedOperationException {
    return Collections.unmodifiableList(listIdentite());
  }

  /**
   * A record without an OID starts with an empty list; otherwise the identities are loaded once by
   * the Mc OID. Changes made afterwards are tracked until save() resets them.
   */
  protected List listIdentite() throws DataAccessException, UnauthorizedOperationException {
    if (m_lstIdentite == null) {
      if (getBean().getOID() == null) {
        m_lstIdentite = new SmartList();
      } else {
        McIdentiteAccessor mcIdentiteAccessor = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getMcIdentiteAccessor();

        m_lstIdentite = new SmartList(mcIdentiteAccessor.getByMc((McOID) getBean().getOID()));
      }
    }

    return m_lstIdentite;
  }

  /**
   * Ajoute une identité à la main courante.
   * @throws DataAccessException erreur d'accès aux données
   * @throws UnauthorizedOperationException opération non autorisée
   */
  public void addIdentite(McIdentite mcIdentite) throws DataAccessException, UnauthorizedOperationException {
    mcIdentite.setMc(this);
    listIdentite().add(mcIdentite);
  }

  public void removeIdentite(McIdentite mcIdentite) throws DataAccessException, UnauthorizedOperationException {
    mcIdentite.setMc(this);
    listIdentite().remove(mcIdentite);
  }

  /**
   * Ajoute un intervenant à la main courante.
   * @throws DataAccessException erreur d'accès à la donnée
   * @throws UnauthorizedOperationException opération non authorisée par le droit d'accès.
   */
  public void addIntervenant(IntervenantMc processeurInstance) throws DataAccessException, UnauthorizedOperationException {
    // This method does not set the Mc on the intervenant.
    getIntervenants().add(processeurInstance);
  }


  public void removeIntervenant(IntervenantMc processeurInstance) throws DataAccessException, UnauthorizedOperationException {
    getIntervenants().remove(processeurInstance);
  }

  public void removeAllIntervenants() throws DataAccessException, UnauthorizedOperationException {
    getIntervenants().clear();
  }

  /**
   * Counting loads the list on first use, like every intervenant accessor here.
   */
  public int getIntervenantCount() throws DataAccessException, UnauthorizedOperationException {
    return getIntervenants().size();
  }

  /**
   * Valid indexes run from 0 to getIntervenantCount() minus one, in list order.
   */
  public IntervenantMc getIntervenant(int i) throws DataAccessException, UnauthorizedOperationException {
    return (IntervenantMc) getIntervenants().get(i);
  }

  /**
   * Lazily builds the intervenant list: empty for a record without an OID, otherwise loaded by the
   * Mc OID.
   */
  private List getIntervenants() throws DataAccessException, UnauthorizedOperationException {
    if (m_lstIntervenantMc == null) {
      if (getBean().getOID() == null) {
        m_lstIntervenantMc = new SmartList();
      } else {
        IntervenantMcAccessor intervenantMcAccessor = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getIntervenantMcAccessor();

        m_lstIntervenantMc = new SmartList(intervenantMcAccessor.getByMc((McOID) getBean().getOID()));
      }
    }

    return m_lstIntervenantMc;
  }

  /**
   * Returns a sorted read-only copy ordered by date of fait through UtilToolkit.compare; the
   * stored list keeps its own order.
   */
  public List getListSuiteMainCourante() throws DataAccessException, UnauthorizedOperationException {
    ArrayList list = new ArrayList(listSuiteMainCourante());

    Collections.sort(list, new Comparator() {

        public int compare(Object arg0, Object arg1) {
          SuiteMainCourante m0 = (SuiteMainCourante) arg0;
          SuiteMainCourante m1 = (SuiteMainCourante) arg1;

          return UtilToolkit.compare(m0.getDateFait(), m1.getDateFait());
        }

      });
    return Collections.unmodifiableList(list);
  }

  protected List listSuiteMainCourante() throws DataAccessException, UnauthorizedOperationException {
    /**
     * Récupération des données.
     */
    if (m_lstSuiteMc == null) {
      if (getBean().getOID() == null) {
        m_lstSuiteMc = new SmartList();
      } else {
        SuiteMainCouranteAccessor suiteMainCouranteAccessor = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getSuiteMainCouranteAccessor();

        m_lstSuiteMc = new SmartList(suiteMainCouranteAccessor.getByMc((McOID) getBean().getOID()));
      }
    }

    return m_lstSuiteMc;
  }

  /**
   * Ajoute une suite à la main courante.
   * @param suite la suite à ajouter.
   * @throws DataAccessException erreur d'accès à la donnée
   * @throws UnauthorizedOperationException opération non authorisée par le droit d'accès.
   */
  public void addSuiteMainCourante(SuiteMainCourante suite) throws DataAccessException, UnauthorizedOperationException {
    // The suite is linked to this Mc when added, and linked again when save() writes it.
    suite.setMc(this);
    listSuiteMainCourante().add(suite);
  }

  public void removeSuiteMainCourante(SuiteMainCourante suite) throws DataAccessException, UnauthorizedOperationException {
    listSuiteMainCourante().remove(suite);
  }

  /**
   * A null lookup result is not cached, so each call queries again until a NatureFaits is found or
   * set.
   */
  public NatureFaits getNatureFaits() throws DataAccessException, UnauthorizedOperationException {
    if (m_natureFaits == null) {
      NatureFaitsOID oid = new NatureFaitsOID();
      oid.setCodeFait(getBean().getCodeFait());

      m_natureFaits = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getNatureFaitsAccessor().get(oid);
    }

    return m_natureFaits;
  }

  /**
   * Loads by the bean's agent id on first call; setAgent or save() may already have filled the
   * cache.
   */
  public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
    if (m_agent == null) {
      AgentOID oid = new AgentOID();
      oid.setIdAgent(getBean().getIdAgent());

      m_agent = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getAgentAccessor().get(oid);
    }

    return m_agent;
  }

  /**
   * Loaded from the bean's origin id and cached once it is found.
   */
  public OrigineMainCourante getOrigineMainCourante() throws DataAccessException, UnauthorizedOperationException {
    if (m_origineMainCourante == null) {
      OrigineMainCouranteOID oid = new OrigineMainCouranteOID();
      oid.setIdOrigineMc(getBean().getIdOrigineMc());

      m_origineMainCourante = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getOrigineMainCouranteAccessor().get(oid);
    }

    return m_origineMainCourante;
  }

  /**
   * Loaded from the bean's street id. save() and geocode() both call this, so after setRue they
   * use the street given there.
   */
  public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
    if (m_rue == null) {
      RueOID oid = new RueOID();
      oid.setIdRue(getBean().getIdRue());

      m_rue = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getRueAccessor().get(oid);
    }

    return m_rue;
  }

  public String getCodePostal() {
    return getBean().getCodePostal();
  }

  public Date getDateCorrection() {
    return getBean().getDateCorrection();
  }

  public Date getDateFait() {
    return getBean().getDateFait();
  }

  /**
   * Closes at the current time on behalf of the context's current agent.
   */
  public void cloture() {
    Agent agent = (Agent) getContext().get("currentAgent");
    this.cloture(new Date(), agent);
  }

  /**
   * Rejects null arguments and an already closed Mc, then records the closing date and agent id in
   * the bean only; save() is needed to store them.
   */
  public void cloture(Date date, Agent agent) {
    if ((date == null) || (agent == null)) {
      throw new IllegalArgumentException();
    }

    if (isClos()) {
      throw new IllegalStateException("MC déjà close");
    }

    /**
     * Fixe date et agent de clôture.
     */
    getBean().setDateCloture(date);

    AgentOID agentOid = (AgentOID) agent.getOID();
    getBean().setAgentCloture(agentOid.getIdAgent());
  }

  /**
   * Reopens the Mc: isClos() becomes false and cloture can be called again.
   */
  public void resetCloture() {
    getBean().setDateCloture(null);
    getBean().setAgentCloture(null);
  }

  public Date getDateCloture() {
    return getBean().getDateCloture();
  }

  /**
   * An Mc counts as closed exactly when the bean holds a closing date.
   */
  public boolean isClos() {
    return getBean().getDateCloture() != null;
  }

  public String getExposeFait() {
    return getBean().getExposeFait();
  }

  public String getExposeFaitCdp() {
    return getBean().getExposeFaitCdp();
  }

  public String getIdentifiant() {
    return getBean().getIdentifiant();
  }

  public String getLibelleVoie() {
    return getBean().getLibelleVoie();
  }

  public String getNumVoie() {
    return getBean().getNumVoie();
  }

  public String getObservations() {
    return getBean().getObservations();
  }

  public boolean isPlainteGendarmerie() {
    return getBean().getPlainteGendarmerie();
  }

  public boolean isPlaintePolice() {
    return getBean().getPlaintePolice();
  }

  public String getReferenceProcedure() {
    return getBean().getReferenceProcedure();
  }

  public String getVille() {
    return getBean().getVille();
  }

  /**
   * Sets only the cache; save() copies its id into the bean.
   */
  public void setAgent(Agent agent) {
    m_agent = agent;
  }

  /**
   * Keeps the cache and the bean's fait code in step, and null clears both.
   */
  public void setNatureFaits(NatureFaits natureFaits) {
    m_natureFaits = natureFaits;

    if (m_natureFaits == null) {
      getBean().setCodeFait(null);
    } else {
      NatureFaitsOID natureFaitsOID = (NatureFaitsOID) m_natureFaits.getOID();
      getBean().setCodeFait(natureFaitsOID.getCodeFait());
    }
  }

  public void setOrigineMainCourante(OrigineMainCourante origineMainCourante) {
    m_origineMainCourante = origineMainCourante;

    if (m_origineMainCourante == null) {
      getBean().setIdOrigineMc(null);
    } else {
      getBean().setIdOrigineMc(((OrigineMainCouranteOID) m_origineMainCourante.getOID()).getIdOrigineMc());
    }
  }

  /**
   * Flags geocoding only for a non-null street that differs from the cache; a null street leaves
   * the flag as it is. Because the cache may not be loaded yet, setting the same street on a
   * freshly read Mc still raises the flag. The bean's street id is updated only in save().
   */
  public void setRue(Rue rue) {
    if ((rue != null) && !rue.equals(m_rue)) {
      m_bOkGeocode = true;
    }

    m_rue = rue;
  }

  public void setCodePostal(String value) {
    getBean().setCodePostal(value);
  }

  /**
   * The date is cloned, so later changes to the caller's Date do not reach the bean; the argument
   * must not be null.
   */
  public void setDateCorrection(Date date) {
    getBean().setDateCorrection((Date) date.clone());
  }

  /**
   * Cloned like the correction date; the argument must not be null.
   */
  public void setDateFait(Date date) {
    getBean().setDateFait((Date) date.clone());
  }

  public void setExposeFait(String value) {
    getBean().setExposeFait(value);
  }

  public void setExposeFaitCdp(String value) {
    getBean().setExposeFaitCdp(value);
  }

  public void setIdentifiant(String value) {
    getBean().setIdentifiant(value);
  }

  public void setNumVoie(String value) {
    // For example, "12" followed by "12" raises no flag, "12" followed by "14" raises it, and null
    // never does.
    if ((value != null) && !value.equals(getNumVoie())) {
      m_bOkGeocode = true;
    }

    getBean().setNumVoie(value);
  }

  public void setObservations(String value) {
    getBean().setObservations(value);
  }

  public void setPlainteGendarmerie(boolean value) {
    getBean().setPlainteGendarmerie(value);
  }

  public void setPlaintePolice(boolean value) {
    getBean().setPlaintePolice(value);
  }

  public void setReferenceProcedure(String value) {
    getBean().setReferenceProcedure(value);
  }

  public void setVille(String value) {
    getBean().setVille(value);
  }

  /**
   * Also links the GeoMc back to this Mc. A DataAccessException from that link is printed, not
   * thrown. Passing null makes save() delete the stored location once m_bSaveGeocode is set.
   */
  public void setGeoMc(GeoMc value) {
    m_oGeoMc = value;

    if (m_oGeoMc != null) {
      try {
        m_oGeoMc.setMc(this);
      } catch (DataAccessException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Looks up the location by the bean's Mc id. A null result is not cached, so the next call
   * queries again.
   */
  public GeoMc getGeoMc() throws DataAccessException, UnauthorizedOperationException {
    if (m_oGeoMc == null) {
      GeoMcOID oid = new GeoMcOID();
      oid.setIdMc(getBean().getIdMc());

      m_oGeoMc = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getGeoMcAccessor().get(oid);
    }

    return m_oGeoMc;
  }

  /**
   * Queries only when the id in the bean makes a valid OID; otherwise it returns null without
   * touching storage.
   */
  public Agent getHoroAgentCreation() throws UnauthorizedOperationException, DataAccessException {
	  if ( m_horoAgent == null ) {
		  AgentOID oid = new AgentOID();
		  oid.setIdAgent(getBean().getHoroAgentCreation()); 

		  if ( oid.isValid() ) {
			  m_horoAgent = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getAgentAccessor().get(oid);
		  }
	  }
	  return m_horoAgent;
  }
  
  
  public Date getHoroDateCreation() {
	  return getBean().getHoroDateCreation();
  }


  public Date getHoroDateModification() {
	  return getBean().getHoroDateModification();
  }

  
  public List getListDocumentsMc() throws DataAccessException, UnauthorizedOperationException {
    return Collections.unmodifiableList(listDocumentsMc());
  }

  /**
   * Uses getOID() where the other lists use the bean's OID. A null OID yields an empty list.
   */
  protected List listDocumentsMc() throws DataAccessException, UnauthorizedOperationException {
    if (m_documents == null) {
      McOID oid = (McOID) getOID();

      if (oid == null) {
        m_documents = new SmartList();
      } else {
        DocumentsMcAccessor documentsMcAccessor = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getDocumentsMcAccessor();

        m_documents = new SmartList(documentsMcAccessor.getByMc(oid));
      }
    }

    return m_documents;
  }

  public void addDocumentsMc(DocumentsMc documents) throws DataAccessException, UnauthorizedOperationException {
    documents.setMc(this);
    listDocumentsMc().add(documents);
  }

  public void removeDocumentsMc(DocumentsMc documents) throws DataAccessException, UnauthorizedOperationException {
    listDocumentsMc().remove(documents);
  }

  /**
   * Only the registry id is stored; the RegistreMc object itself is not cached.
   */
  public void setRegistreMc(RegistreMc registreMc) {
    setRegistreMc(((RegistreMcOID) registreMc.getOID()).getIdRegistreMc());
  }

  public void setRegistreMc(String idRegistreMc) {
    getBean().setIdRegistreMc(idRegistreMc);
  }

  /**
   * Not cached: each call queries the registry accessor using the id held in the bean.
   */
  public RegistreMc getRegistreMc() throws DataAccessException, UnauthorizedOperationException {
    RegistreMcOID oid = new RegistreMcOID();
    oid.setIdRegistreMc(getIdRegistreMc());

    return ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass)).getRegistreMcAccessor().get(oid);
  }

  public String getIdRegistreMc() {
    return getBean().getIdRegistreMc();
  }

  /**
   * Charge une classe par son nom.
   * @param className le nom de la classe à charger
   * @return la classe chargée
   */
  static Class loadClass(String className) {
    // ClassNotFoundException is turned into an unchecked NoClassDefFoundError carrying it as
    // cause, so the lazy Class lookups above need no catch.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      NoClassDefFoundError ex = new NoClassDefFoundError();
      ex.initCause(e);
      throw ex;
    }
  }


  /**
   * Orders by agent surname, loading agents on demand; a lookup error makes the two Mcs compare as
   * equal.
   */
  public static class AgentComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      Mc m1 = (Mc) o1;
      Mc m2 = (Mc) o2;

      try {
        return m1.getAgent().getNom().compareTo(m2.getAgent().getNom());
      } catch (DataAccessException e) {
        return 0;
      } catch (UnauthorizedOperationException e) {
        return 0;
      }
    }

  }

  /**
   * Orders by the label of the nature of faits; a lookup error makes the two Mcs compare as equal.
   */
  public static class NatureFaitComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      Mc m1 = (Mc) o1;
      Mc m2 = (Mc) o2;

      try {
        return m1.getNatureFaits().getLibelle().compareTo(m2.getNatureFaits().getLibelle());
      } catch (DataAccessException e) {
        return 0;
      } catch (UnauthorizedOperationException e) {
        return 0;
      }
    }

  }

  /**
   * A null date sorts first. Two nulls or the same Date object compare as 0; for example, a null
   * date against a set date gives -1.
   */
  public static class DateFaitComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      Mc m1 = (Mc) o1;
      Mc m2 = (Mc) o2;

      Date date1 = m1.getDateFait();
      Date date2 = m2.getDateFait();

      if (date1 == date2) {
        return 0;
      }

      if (date1 == null) {
        return -1;
      }

      if (date2 == null) {
        return  1;
      }
      
      return date1.compareTo(date2);
    }

  }

  /**
   * Orders by identifier in the natural order of String.
   */
  public static class IdentifiantComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      Mc m1 = (Mc) o1;
      Mc m2 = (Mc) o2;

      return m1.getIdentifiant().compareTo(m2.getIdentifiant());
    }

  }

}
