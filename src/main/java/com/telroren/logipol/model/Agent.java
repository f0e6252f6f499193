/*
 * Domain object for an agent built on an IAgentBean. Simple properties read and write the bean
 * directly. Related objects (grade, profile, service, brigade and crew histories, documents) are
 * loaded lazily through the BusinessObjectManager found in the context and cached in fields.
 * Changes stay in the bean and those caches until save, which checks authorization and matricule
 * uniqueness, runs processors, writes the bean if modified, then saves whichever histories and
 * document list were loaded. delete is a soft delete that clears the actif flag and saves.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractAgent;
import com.telroren.logipol.model.accessor.DocumentsAgentsAccessor;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.model.oid.GradeOID;
import com.telroren.logipol.model.oid.ProfilOID;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class Agent extends AbstractAgent {
  /**
   * Orders agents by name with a null agent sorted first: (null, X) gives -1, and two agents named
   * "Durand" and "Martin" give a negative result, so "Durand" comes first.
   */
  static public class NomComparator implements Comparator {

    public int compare(Object agent0, Object agent1) {
      Agent a0 = ((Agent) agent0);
      Agent a1 = ((Agent) agent1);
      if (a0 == null && a1 == null) {
        return 0;
      }
      if (a0 == null) {
        return -1;
      }
      if (a1 == null) {
        return 1;
      }
      return a0.getNom().compareTo(a1.getNom());
    }
  }

  static final Object NULL = new Object();
  /**
   * Cached grade, filled by getGrade or setGrade and cleared by initObject.
   */
  private Grade m_grade;
  private Profil m_profil;
  /**
   * Cached service; getServiceAgent fills it only when exactly one service row exists.
   */
  ServiceAgent m_serviceAgent;
  /**
   * Both history containers stay null until first requested, and save only persists those that
   * were created.
   */
  private HistoriqueAgentBrigadeContainer m_agentBrigadeHistorique;
  private HistoriqueAgentEquipageContainer m_agentEquipageHistorique;
  /**
   * Document list with change tracking; null means never loaded, so save leaves documents alone.
   */
  private SmartList documents;

  protected Agent(IContext context) {
    super(context);
  }

  /**
   * In this class it clears only the grade and profile caches; the service, history and document
   * caches are kept.
   */
  protected void initObject() {
    super.initObject();
    m_grade = null;
    m_profil = null;
  }

  /**
   * Looks the manager up in the context keyed by its class; the lookups in getHoroAgentCreation,
   * getGrade, getProfil and getListDocuments use the same key inline.
   */
  protected BusinessObjectManager getBusinessObjectManager() {
    return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
  }

  public boolean getAcces() {
    return getBean().getAcces();
  }

  public boolean getActif() {
    return getBean().getActif();
  }

  public Date getDateAffectation() {
    return getBean().getDateAffectation();
  }

  public java.util.Date getDateAgrParquet() {
    return getBean().getDateAgrParquet();
  }

  public Date getDateAgrPrefet() {
    return getBean().getDateAgrPrefet();
  }

  public Date getDateDepart() {
    return getBean().getDateDepart();
  }

  public Date getDateGrade() {
    return getBean().getDateGrade();
  }

  public Date getDateSerment() {
    return getBean().getDateSerment();
  }

  public String getFonction() {
    return getBean().getFonction();
  }

  /**
   * The creator's id from the bean is wrapped in an AgentOID and fetched only if that OID reports
   * itself valid, otherwise null. The result is not cached, so each call queries the accessor.
   */
  public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
    AgentOID oid = new AgentOID();
    String horoAgentCreation = getBean().getHoroAgentCreation();
    oid.setIdAgent(horoAgentCreation);
    if (oid.isValid()) {
      BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
      return bom.getAgentAccessor().get(oid);
    }
    return null;
  }

  /**
   * Same lookup as getHoroAgentCreation, using the modifier's id.
   */
  public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
    AgentOID oid = new AgentOID();
    String horoAgentModification = getBean().getHoroAgentModification();
    oid.setIdAgent(horoAgentModification);
    if (oid.isValid()) {
      BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
      return bom.getAgentAccessor().get(oid);
    }
    return null;
  }

  public java.util.Date getHoroDateCreation() {
    return getBean().getHoroDateCreation();
  }

  public java.util.Date getHoroDateModification() {
    return getBean().getHoroDateModification();
  }

  /**
   * Built once per instance and reused, so edits made through it survive until save calls
   * saveHistoriqueBrigade.
   */
  public HistoriqueAgentBrigadeContainer getAgentBrigadeHistorique() throws DataAccessException, UnauthorizedOperationException {
    if (m_agentBrigadeHistorique == null) {
      m_agentBrigadeHistorique = new HistoriqueAgentBrigadeContainer(this, getContext());
    }
    return m_agentBrigadeHistorique;
  }

  public BrigadeOID getBrigadeOIDAtDate(Date date) throws DataAccessException, UnauthorizedOperationException {
    HistoriqueAgentBrigadeContainer historiqueAgentBrigadeContainer = getAgentBrigadeHistorique();
    return historiqueAgentBrigadeContainer.getBrigadeOIDAt(date);
  }


  public Brigade getBrigadeAtDate(Date date) throws DataAccessException, UnauthorizedOperationException {
    HistoriqueAgentBrigadeContainer historiqueAgentBrigadeContainer = getAgentBrigadeHistorique();
    return historiqueAgentBrigadeContainer.getBrigadeAt(date);
  }

  /**
   * Uses the current time, so the answer can change as history periods start or end.
   */
  public Brigade getBrigade() throws DataAccessException, UnauthorizedOperationException {
    return getBrigadeAtDate(new Date());
  }

  /**
   * Lazily created like the brigade history and saved by saveHistoriqueEquipage.
   */
  public HistoriqueAgentEquipageContainer getAgentEquipageHistorique() throws DataAccessException, UnauthorizedOperationException {
    if (m_agentEquipageHistorique == null) {
      m_agentEquipageHistorique = new HistoriqueAgentEquipageContainer(this, getContext());
    }
    return m_agentEquipageHistorique;
  }

  public Equipage getEquipageAtDate(Date date) throws DataAccessException, UnauthorizedOperationException {
    HistoriqueAgentEquipageContainer historiqueAgentEquipageContainer = getAgentEquipageHistorique();
    return historiqueAgentEquipageContainer.getEquipageAt(date);
  }

  public EquipageOID getEquipageOIDAtDate(Date date) throws DataAccessException, UnauthorizedOperationException {
    HistoriqueAgentEquipageContainer historiqueAgentEquipageContainer = getAgentEquipageHistorique();
    return historiqueAgentEquipageContainer.getEquipageOIDAt(date);
  }

  /**
   * Uses the current time as the lookup date.
   */
  public Equipage getEquipage() throws DataAccessException, UnauthorizedOperationException {
    return getEquipageAtDate(new Date());
  }

  /**
   * Cached after the first lookup. Unlike getProfil, the bean's grade id is used without a
   * validity check.
   */
  public Grade getGrade() throws DataAccessException, UnauthorizedOperationException {
    if (m_grade == null) {
      GradeOID oid = new GradeOID();
      String idgrade = getBean().getIdGrade();
      oid.setIdGrade(idgrade);
      m_grade = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getGradeAccessor().get(oid);
    }
    return m_grade;
  }

  /**
   * An agent with a null OID gets null without a query. Two or more services raise
   * DataAccessException. When none are found the field stays null, so the next call queries again.
   */
  public ServiceAgent getServiceAgent() throws DataAccessException, UnauthorizedOperationException {
    if (m_serviceAgent == null) {
      AgentOID oid = (AgentOID) this.getOID();
      if (oid != null) {
        List services = getBusinessObjectManager().getServiceAgentAccessor().getByAgent(oid);
        if (services.size() > 1) {
          throw new DataAccessException("Erreur base de données, l'agent ne peut avoir plus d'un sevice.");
        }
        if (services.size() == 1) {
          m_serviceAgent = (ServiceAgent) services.get(0);
        }
      }
    }
    return m_serviceAgent;
  }

  /**
   * An invalid profile id falls back to "_DEFAULT_", the same id setProfil stores for null, so a
   * profile is always looked up.
   */
  public Profil getProfil() throws DataAccessException, UnauthorizedOperationException {
    if (m_profil == null) {
      ProfilOID oid = new ProfilOID();
      String idProfil = getBean().getIdProfil();
      oid.setIdProfil(idProfil);
      if (!oid.isValid()) {
        oid.setIdProfil("_DEFAULT_");
      }
      BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
      m_profil = bom.getProfilAccessor().get(oid);

    }
    return m_profil;
  }

  /**
   * Compares the given profile's OID id with the bean's id by value. Two null ids count as a
   * match. One null id, or a profile whose OID is null, gives false. Example: "ADMIN" against
   * "ADMIN" held in different String objects fails the == test and matches through equals.
   */
  public boolean hasProfil(Profil profil) {
    ProfilOID pOID = (ProfilOID) profil.getOID();
    if (pOID != null) {
      String idProfil1 = pOID.getIdProfil();
      String idProfil2 = getBean().getIdProfil();
      if (idProfil1 == idProfil2) {
        // même référence, ou les 2 identifiants sont null
        return true;
      }
      if (idProfil1 == null || idProfil2 == null) {
        return false;
      }

      if (idProfil1.equals(idProfil2)) {
        return true;
      }
    }
    return false;
  }

  public String getLieuAgrParquet() {
    return getBean().getLieuAgrParquet();
  }

  public String getLieuAgrPrefet() {
    return getBean().getLieuAgrPrefet();
  }

  public String getLieuSerment() {
    return getBean().getLieuSerment();
  }

  public String getMatricule() {
    return getBean().getMatricule();
  }

  public String getMatriculeMairie() {
    return getBean().getMatriculeMairie();
  }

  public String getMotdepasse() {
    return getBean().getMotdepasse();
  }

  public String getNom() {
    return getBean().getNom();
  }

  public String getPrenom() {
    return getBean().getPrenom();
  }

  public String getQualification() {
    return getBean().getQualification();
  }

  public void setAcces(boolean acces) {
    getBean().setAcces(acces);
  }

  public void setDateAffectation(Date date) {
    getBean().setDateAffectation(date);
  }

  public void setDateAgrParquet(java.util.Date date) {
    getBean().setDateAgrParquet(date);
  }

  public void setDateAgrPrefet(Date date) {
    getBean().setDateAgrPrefet(date);
  }

  public void setDateDepart(Date date) {
    getBean().setDateDepart(date);
  }

  public void setDateGrade(Date date) {
    getBean().setDateGrade(date);
  }

  public void setDateSerment(Date date) {
    getBean().setDateSerment(date);

  }

  public void setFonction(String fonction) {
    getBean().setFonction(fonction);
  }

  /**
   * Always throws, so the crew cannot be set through this method.
   */
  public void setEquipage(Equipage equipage) {
    throw new UnsupportedOperationException();
  }

  /**
   * The field is assigned before the null check. A null argument therefore clears both the cached
   * grade and the bean's grade id, and then NullPointerException is thrown.
   */
  public void setGrade(Grade m_grade) {
    this.m_grade = m_grade;
    if (this.m_grade == null) {
      getBean().setIdGrade(null);
      throw new NullPointerException();
    } else {
      // The grade's OID must be a GradeOID; its id is copied into the bean so save persists the
      // link.
      GradeOID gradeOID = (GradeOID) this.m_grade.getOID();
      getBean().setIdGrade(gradeOID.getIdGrade());
    }
  }

  /**
   * Null is stored as the "_DEFAULT_" profile id, mirroring the fallback in getProfil.
   */
  public void setProfil(Profil m_profil) {
    this.m_profil = m_profil;
    if (this.m_profil == null) {
      getBean().setIdProfil("_DEFAULT_");
    } else {
      ProfilOID profilOID = (ProfilOID) this.m_profil.getOID();
      String idProfil = profilOID.getIdProfil();
      getBean().setIdProfil(idProfil);
    }
  }

  public void setLieuAgrParquet(String lieuAgrParquet) {
    getBean().setLieuAgrParquet(lieuAgrParquet);
  }

  public void setLieuAgrPrefet(String lieuAgrPrefet) {
    getBean().setLieuAgrPrefet(lieuAgrPrefet);
  }

  public void setLieuSerment(String lieuSerment) {
    getBean().setLieuSerment(lieuSerment);
  }

  public void setMatricule(String matricule) {
    getBean().setMatricule(matricule);
  }

  public void setMatriculeMairie(String matriculeMairie) {
    getBean().setMatriculeMairie(matriculeMairie);

  }

  public void setMotdepasse(String motdepasse) {
    getBean().setMotdepasse(motdepasse);
  }

  public void setNom(String nom) {
    getBean().setNom(nom);
  }

  public void setPrenom(String prenom) {
    getBean().setPrenom(prenom);
  }

  public void setQualification(String qualification) {
    getBean().setQualification(qualification);
  }

  /**
   * Returns false only for the agent whose id is "1". An agent whose OID is null is reported as
   * deletable.
   */
  public boolean isDeletable() {
    boolean deletable = true;
    AgentOID agentOID = (AgentOID) getBean().getOID();
    if (agentOID != null) {
      String idAgent = agentOID.getIdAgent();
      if (idAgent.equals("1")) {
        deletable = false;
      }
    }
    return deletable;
  }

  /**
   * Resolves the crew at the current time, so this is true only if a crew period covers now.
   */
  public boolean hasEquipage() throws DataAccessException, UnauthorizedOperationException {
    Equipage equipage = getEquipage();
    return equipage != null;
  }

  /**
   * Authorization is checked before anything changes. The agent is only marked inactive and the
   * bean is saved, not removed. A WrappedException from the delete processors is logged, and the
   * save still happens.
   */
  public void delete() throws DataAccessException, UnauthorizedOperationException {
    checkSaveAuthorization();
    getBean().setActif(false);
    try {
      deleteProcess();
    } catch (WrappedException e) {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
    }
    getBeanAccessor().save(getBean());
  }

  /**
   * Order matters: authorization, then the duplicate matricule check, then processors, so an
   * invalid agent never reaches the processors or storage. Processor failures are logged, not
   * thrown.
   */
  public void save() throws DataAccessException, AgentInvalidStateException, UnauthorizedOperationException {
    checkSaveAuthorization();
    checkState();
    try {
      saveProcess();
    } catch (WrappedException e) {
      defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
    }
    // Only a modified bean is written, and writing it reactivates the agent, undoing an earlier
    // delete.
    if (getBean().isModified()) {
      getBean().setActif(true);
      getBeanAccessor().save(getBean());
    }

    saveHistoriqueBrigade();
    saveHistoriqueEquipage();
    // Removed documents are deleted before current ones are saved. Every document in the list is
    // saved again, changed or not.
    if (documents != null) {
      List oRemoved = documents.getRemoved();
      for (int i = 0; i < oRemoved.size(); i++) {
        DocumentsAgents doc = (DocumentsAgents) oRemoved.get(i);
        doc.delete();
      }
      List oAdded = documents.getContents();
      for (int i = 0; i < oAdded.size(); i++) {
        DocumentsAgents doc = (DocumentsAgents) oAdded.get(i);
        doc.save();
      }
      // Clears the tracked removals and additions so a later save does not delete or save them
      // again.
      documents.resetChange();
    }
  }

  /**
   * Fetches the bean stored under this matricule, passing true as the second argument. A bean that
   * is neither equal to this one nor shares its OID means another agent has the matricule, and
   * save aborts with SAVE_DUPLICATED_MATRICULE.
   */
  private void checkState() throws DataAccessException, AgentInvalidStateException {
    IAgentBean agentFromMatricule = getBeanAccessor().getByMatricule(getBean().getMatricule(), true);
    if (agentFromMatricule != null && !(agentFromMatricule.equals(getBean()) || agentFromMatricule.getOID().equals(getOID()))) {
      throw new AgentInvalidStateException("Un agent actif existe déjà avec ce matricule", AgentInvalidStateException.SAVE_DUPLICATED_MATRICULE);
    }
  }

  private void saveHistoriqueBrigade() throws DataAccessException, UnauthorizedOperationException {
    if (m_agentBrigadeHistorique == null) {
      return;
    }
    m_agentBrigadeHistorique.save();
  }

  private void saveHistoriqueEquipage() throws DataAccessException, UnauthorizedOperationException {
    if (m_agentEquipageHistorique == null) {
      return;
    }
    m_agentEquipageHistorique.save();
  }

  /**
   * Recharge les informations de l'objet depuis la base de donn&eacute;es
   *
   * @throws DataAccessException
   * @throws UnauthorizedOperationException
   */
  public void reload() throws DataAccessException, UnauthorizedOperationException {
    // Does nothing when the agent has no OID or no stored record is found.
    AgentOID oid = (AgentOID) getBean().getOID();
    if (oid != null) {
      IAgentBean agentBean = getBeanAccessor().get(oid);
      if (agentBean != null) {
        // initObject runs before the new bean is set so that the cached grade and profile are
        // resolved again from the reloaded ids.
        initObject();
        setAgentBean(agentBean);
      }
    }
  }

  public void setTelephoneDomicile(String telDomicile) {
    getBean().setTelDomicile(telDomicile);
  }

  public void setTelephoneMobile(String telMobile) {
    getBean().setTelMobile(telMobile);
  }

  public void setGroupeSanguin(String groupeSanguin) {
    getBean().setGroupeSanguin(groupeSanguin);
  }

  public String getTelephoneDomicile() {
    return getBean().getTelDomicile();
  }

  public String getTelephoneMobile() {
    return getBean().getTelMobile();
  }

  public String getGroupeSanguin() {
    // Null is returned as "" so callers can use the value without a null check.
    String groupeSanguin = getBean().getGroupeSanguin();
    if (groupeSanguin == null) {
      groupeSanguin = "";
    }
    return groupeSanguin;
  }

  public void setObservations(String observations) {
    getBean().setRemarques(observations);
  }

  public String getObservations() {
    return getBean().getRemarques();
  }

  /**
   * Goes through the tracked list so the removal is recorded and the document is deleted on the
   * next save.
   */
  public void removeDocument(DocumentsAgents docs) throws DataAccessException, UnauthorizedOperationException {
    getListDocuments().remove(docs);
  }

  public void addDocument(DocumentsAgents docs) throws DataAccessException, UnauthorizedOperationException {
    // Links the document to this agent before it is listed; it is persisted only when save runs.
    docs.setAgent(this);
    getListDocuments().add(docs);
  }

  /**
   * Loaded once. An agent without an OID gets an empty list, since nothing can be stored under it
   * yet. Otherwise the stored documents are wrapped in a SmartList whose getRemoved and
   * getContents drive the document step of save.
   */
  public List getListDocuments() throws DataAccessException, UnauthorizedOperationException {
    if (documents == null) {
      AgentOID oid = (AgentOID) this.getOID();
      if (oid == null) {
        documents = new SmartList();
      } else {
        BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
        DocumentsAgentsAccessor docAcc = bom.getDocumentsAgentsAccessor();
        List docsTmp = docAcc.getByAgent(oid);
        documents = new SmartList(docsTmp);
      }
    }
    return documents;
  }
}
