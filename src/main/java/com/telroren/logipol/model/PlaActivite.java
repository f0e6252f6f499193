package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.model.oid.PlaActiviteTypeOID;

import java.util.Date;

/**
 * Représente une activité qui occupe un créneau horaire sur un de nos objets métier.
 * Elle est déclarée par rapport à une date de référence est inhérante à un type d'activité
 * identifié par un id. La date de début et de fin de l'activité sont calculées par apport à
 * la date de référence par le type d'activité (PlaActiviteType).
 * 
 * <li> Une activité a un type </li>
 * <li> Avec des minutes de travail et des minutes de repos </li>
 * <li> Appartient à un agent, une brigade, un équipage </li>
 * 
 * @see PlaActiviteType
 */
public class PlaActivite extends com.telroren.logipol.model.abstracted.AbstractPlaActivite {

	/**
	 * L'activité est lié au type AGENT
	 */
	public static final int T_AGENT = 1;
	
	/**
	 * L'activité est lié au type Equipage
	 */
	public static final int T_EQUIPAGE = 2;
	
	/**
	 * L'activité est de type Brigade
	 */
	public static final int T_BRIGADE = 3;
	
	/**
	 * L'activité n'est liée à aucun objet
	 */
	public static final int T_UNKNOWN = -1;
	
	
	protected PlaActivite(IContext ctx) {
		super(ctx);
	}
	
	
	@Override
	protected void initObject() {
	
	}
	
	
	/**
	 * Caches for linked objects. setLien and setTypeActivite fill them. The matching getters load
	 * them lazily from the stored ids and keep them afterwards.
	 */
	PlaActiviteType m_type;
	Agent m_agent;
	Brigade m_brigade;
	Equipage m_equipage;
	
	
	/**
	 * @return Date de début de l'activité
	 * 
	 * @see PlaActivite#getDateFin()
	 * @see PlaActivite#getJourReference()
	 */
	public java.util.Date getDateDebut() {
		return getBean().getDateDebut();
	}
	
	
	/**
	 * @return Date de fin de l'activité
	 * 
	 * @see PlaActivite#getDateDebut()
	 * @see PlaActivite#getJourReference()
	 */
	public java.util.Date getDateFin() {
		return getBean().getDateFin();
	}
	
	
	/**
	 * @return Objet PlaActiviteType qui présente les directives de l'activité
	 * 
	 * @see PlaActiviteType
	 */
	public PlaActiviteType getTypeActivite() throws DataAccessException, UnauthorizedOperationException {
		if( m_type==null ) {
			PlaActiviteTypeOID oid = new PlaActiviteTypeOID();
			oid.setIdTypeActivite(getBean().getIdTypeActivite());
			if( oid.isValid() ) m_type = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPlaActiviteTypeAccessor().get(oid);
		}
		return m_type;
	}
	
	
	/**
	 * @return Date de référence (Jour, Mois, Année) de l'activité
	 * 
	 * @see PlaActivite#getDateDebut()
	 * @see PlaActivite#getDateFin()
	 */
	public java.util.Date getJourReference() {
		return getBean().getJourReference();
	}
	
	
	/**
	 * @return Texte complémentaire optionnel
	 */
	public java.lang.String getLibelle() {
		return getBean().getLibelle();
	}
	
	
	/**
	 * @return ID de l'objet associé à l'activité. Déduit de <code>getLienType()</code>
	 * 
	 * @see PlaActivite#T_AGENT
	 * @see PlaActivite#T_BRIGADE
	 * @see PlaActivite#T_EQUIPAGE
	 */
	public java.lang.String getLienId() {
		return getBean().getLienId();
	}
	
	
	/**
	 * @return Type de l'objet associé à l'activité. Déduit de <code>getLienId()</code>
	 * 
	 * @see PlaActivite#T_AGENT
	 * @see PlaActivite#T_BRIGADE
	 * @see PlaActivite#T_EQUIPAGE
	 */
	public long getLienType() {
		return getBean().getLienType();
	}
	
	
	/**
	 * Affecte une nouvelle date de début
	 * 
	 * @param arg Date début de l'activité
	 */
	public void setDateDebut(java.util.Date arg) {
		getBean().setDateDebut(arg);
	}
	
	
	/**
	 * Affecte une nouvelle date de fin
	 * 
	 * @param arg Date fin de l'activité
	 */
	public void setDateFin(java.util.Date arg) {
		getBean().setDateFin(arg);
	}
	
	
	/**
	 * Affecte un nouveau type d'activité
	 * 
	 * @param type Type de l'activité
	 * 
	 * @see PlaActiviteType
	 */
	public void setTypeActivite(PlaActiviteType type) {
		// The cached type and the stored id change together. The start and end dates are not
		// recomputed here; call updateDebut/updateFin or setJourReference(..., true) for that.
		m_type = type;
		if( type!=null ) {
			PlaActiviteTypeOID oid = (PlaActiviteTypeOID) type.getOID();
			getBean().setIdTypeActivite(oid.getIdTypeActivite());
		}
		else getBean().setIdTypeActivite(null);
	}
	
	
	/**
	 * Affecte une nouvelle date de référence. Si le paramètre est à <b>true</b>, les dates de début
	 * et de fin seront recalculées via la fonction <code>updateFin()</code> et <code>updateDebut()</code>
	 * 
	 * @param arg Nouveau jour de référence pour l'activité
	 * @param update Mettre à jour automatiquement les dates de début et de fin de l'activité ?
	 * 
	 * @see PlaActivite#updateDebut()
	 * @see PlaActivite#updateFin()
	 */
	public void setJourReference(java.util.Date arg, boolean update) throws DataAccessException, UnauthorizedOperationException {
		// The start date is computed before the end date. Both throw DataAccessException when
		// there is no activity type, and in that case the reference day has already been stored.
		getBean().setJourReference(arg);
		if( update ) { updateDebut(); updateFin(); }
	}
	
	
	/**
	 * Réajuste la date de fin de l'activité à partir du type et de la date
	 * de référence de l'activité.
	 * 
	 * @see PlaActivite#setDateFin(Date)
	 * @see PlaActivite#updateDebut()
	 */
	public Date updateFin() throws DataAccessException, UnauthorizedOperationException {
		// Fails instead of leaving the end date unchanged when there is no type, so callers cannot
		// keep an end date that no longer matches the reference day.
		PlaActiviteType type = getTypeActivite();
		if( type==null ) throw new DataAccessException("Type d'activité non définie");
		Date date = type.calculFin(getJourReference());
		setDateFin(date);
		return date;
	}
	
	
	/**
	 * Réajuste la date de début de l'activité à partir du type et de la date
	 * de référence de l'activité.
	 * 
	 * @see PlaActivite#setDateDebut(Date)
	 * @see PlaActivite#updateFin()
	 */
	public Date updateDebut() throws DataAccessException, UnauthorizedOperationException {
		// Same rule as updateFin: no type means an exception, never a date left unchanged.
		PlaActiviteType type = getTypeActivite();
		if( type==null ) throw new DataAccessException("Type d'activité non définie");
		Date date = type.calculDebut(getJourReference());
		setDateDebut(date);
		return date;
	}
	
	
	/**
	 * Affecte un libellé à l'activité.
	 * 
	 * @param arg nouveau libellé saisie pour l'activité
	 * 
	 * @see PlaActiviteType
	 */
	public void setLibelle(java.lang.String arg) {
		getBean().setLibelle(arg);
	}
	
	
	/**
	 * Affecte une nouvelle ID de lien. L'ID dois correspondre au type de lien 
	 * (<code>setLienType(long)</code>).
	 * 
	 * @param arg Id de l'objet lié à l'activité
	 * 
	 * @see PlaActivite#setLienType(long)
	 */
	public void setLienId(java.lang.String arg) {
		getBean().setLienId(arg);
	}
	
	
	/**
	 * Affecte un nouveau type de lien.
	 * 
	 * @param type Le type de lien 1 pour Agent, 2 pour Equipage, 3 pour Brigade, -1 pour 
	 * non définie.
	 * 
	 * @see PlaActivite#setLienId(String)
	 * @see #T_AGENT
	 * @see #T_BRIGADE
	 * @see #T_EQUIPAGE
	 * @see #T_UNKNOWN
	 */
	public void setLienType(long type) {
		getBean().setLienType(type);
	}
	
	
	/**
	 * Affecte un objet métier Agent à l'activité
	 * 
	 * @param agent Nouvel agent à lier à l'activité
	 * 
	 * @see PlaActivite#setLien(Brigade)
	 * @see PlaActivite#setLien(Equipage)
	 */
	public void setLien(Agent agent) {
		// Sets lienType and lienId together so getLienAgent finds a matching type. Only the agent
		// cache is replaced; an older cached brigade or equipage stays in memory. Null resets the
		// link to T_UNKNOWN with no id.
		m_agent = agent;
		if( m_agent!=null ) {
			setLienType(T_AGENT);
			setLienId(((AgentOID)m_agent.getOID()).getIdAgent());
		} else { setLienType(T_UNKNOWN);setLienId(null); }
	}
	
	
	/**
	 * Affecte un objet métier Brigade à l'activité
	 * 
	 * @param brigade Nouveau Brigade à lier à l'activité
	 * 
	 * @see PlaActivite#setLien(Equipage)
	 * @see PlaActivite#setLien(Agent)
	 */
	public void setLien(Brigade brigade) {
		// Same pairing of type and id as setLien(Agent), for a brigade; null resets to T_UNKNOWN.
		m_brigade = brigade;
		if( m_brigade!=null ) {
			setLienType(T_BRIGADE);
			setLienId(((BrigadeOID)m_brigade.getOID()).getIdBrigade());
		} else { setLienType(T_UNKNOWN);setLienId(null); }
	}
	
	
	/**
	 * Affecte un objet métier Equipage à l'activité
	 * 
	 * @param equipage Nouvel équipage à lier à l'activité
	 * 
	 * @see PlaActivite#setLien(Brigade)
	 * @see PlaActivite#setLien(Agent)
	 */
	public void setLien(Equipage equipage) {
		// Same pairing of type and id as setLien(Agent), for an equipage; null resets to
		// T_UNKNOWN.
		m_equipage = equipage;
		if( m_equipage!=null ) {
			setLienType(T_EQUIPAGE);
			setLienId(((EquipageOID)m_equipage.getOID()).getIdEquipage());
		} else { setLienType(T_UNKNOWN);setLienId(null); }
	}
	
	
	/**
	 * Charge l'agent lié à l'activité si le type de lien est un agent.
	 * 
	 * @return L'agent associé
	 * 
	 * @see PlaActivite#getLienType()
	 */
	public Agent getLienAgent() throws DataAccessException, UnauthorizedOperationException {
		// The link type is checked first, so a cached agent from an earlier link is never returned
		// once the link points elsewhere.
		if( getLienType()!=T_AGENT ) throw new DataAccessException("L'activité n'est pas rattachée à un agent");
		if( m_agent==null ) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getLienId());
			if( oid.isValid() ) m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		}
		return m_agent;
	}
	
	
	/**
	 * Charge la brigade liée à l'activité si le type de lien est une brigade.
	 * 
	 * @return La brigade associée
	 * 
	 * @see PlaActivite#getLienType()
	 */
	public Brigade getLienBrigade() throws DataAccessException, UnauthorizedOperationException {
		// Type check before the cache, as in getLienAgent.
		if( getLienType()!=T_BRIGADE ) throw new DataAccessException("L'activité n'est pas rattachée à une brigade");
		if( m_brigade==null ) {
			BrigadeOID oid = new BrigadeOID();
			oid.setIdBrigade(getBean().getLienId());
			if( oid.isValid() ) m_brigade = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getBrigadeAccessor().get(oid);
		}
		return m_brigade;
	}
	
	
	/**
	 * Charge l'équipage lié à l'activité si le type de lien est un équipage.
	 * 
	 * @return L'équipage associé
	 * 
	 * @see PlaActivite#getLienType()
	 */
	public Equipage getLienEquipage() throws DataAccessException, UnauthorizedOperationException {
		// Type check before the cache, as in getLienAgent.
		if( getLienType()!=T_EQUIPAGE ) throw new DataAccessException("L'activité n'est pas rattachée à un équipage");
		if( m_equipage==null ) {
			EquipageOID oid = new EquipageOID();
			oid.setIdEquipage(getBean().getLienId());
			if( oid.isValid() ) m_equipage = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getEquipageAccessor().get(oid);
		}
		return m_equipage;
	}
	
	
	/**
	 * Sauvegarde l'activité dans la base de donnée.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		getBeanAccessor().save(getBean());
	}
	
	
	/**
	 * Supprimer l'activité dans la base de donnée.
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked even for a new object. A new object has nothing stored yet, so
		// no delete is issued for it.
		checkSaveAuthorization();
		if( !isNew() )
			getBeanAccessor().delete(getBean());
	}
	
	
}
