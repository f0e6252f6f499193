/*
 * Business object for one consigne of a bulletin: its columns live in a bean, and the linked
 * bulletin, patrol type, sector and type-specific delegate are held beside it. The patrol type,
 * sector and delegate getters load their object through the BusinessObjectManager accessors on
 * first call and keep it, while the setters store the object and copy its id into the bean. save
 * takes the bulletin id from the attached bulletin, writes the bean, then has the delegate save.
 * delete removes the delegate before the bean row.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractBsConsigne;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BsConsignePointEcoleOID;
import com.telroren.logipol.model.oid.BsConsigneRepetitiveOID;
import com.telroren.logipol.model.oid.BulletinOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.TypePatrouilleOID;

import java.util.Date;
import java.util.logging.Level;

public class BsConsigne extends AbstractBsConsigne {
	/**
	 * Bulletin given through setBulletin; save reads its OID to fill the bean's bulletin id.
	 */
	protected Bulletin m_bulletin;
	protected TypePatrouille m_typePatrouille;
	protected Secteur m_secteur;
	/**
	 * Delegate for the concrete consigne kind; null until loaded by getDelegateConsigne or given
	 * through setDelegateConsigne.
	 */
	protected IBsConsigneDelegate m_consigne;
	
	protected void initObject() {
	}

	protected BsConsigne(IContext context) {
		super(context);
	}

	void setBulletin(Bulletin bl) {
		m_bulletin = bl;
	}

	public TypePatrouille getTypePatrouille() throws DataAccessException,
			UnauthorizedOperationException {
		// Loaded only once: while the cache is null, each call builds an OID from the bean's
		// patrol type id and fetches it if valid. An invalid id leaves the cache null, so the next
		// call tries again.
		if (m_typePatrouille == null) {
			TypePatrouilleOID oid = new TypePatrouilleOID();
			oid.setIdTypePatrouille(getBean().getIdTypePatrouille());
			// On verifie que l'oid est valide
			if (oid.isValid()) {
				m_typePatrouille = ((BusinessObjectManager) getContext().get(
						BusinessObjectManager.class)).getTypePatrouilleAccessor().get(oid);
			}
		}
		return m_typePatrouille;
	}

	public void setTypePatrouille(TypePatrouille typePatrouille)
			throws DataAccessException, UnauthorizedOperationException {
		m_typePatrouille = typePatrouille;
		// A null type also clears the bean id, so the bean and the cached object stay in step.
		if (typePatrouille != null) {
			TypePatrouilleOID oid = (TypePatrouilleOID) typePatrouille.getOID();
			getBean().setIdTypePatrouille(oid.getIdTypePatrouille());			
		} else {
			getBean().setIdTypePatrouille(null);
		}
	}

	public Secteur getSecteur() throws DataAccessException,
			UnauthorizedOperationException {
		if (m_secteur == null) {
			SecteurOID oid = new SecteurOID();
			oid.setIdSecteur(getBean().getIdSecteur());
			// On verifie que l'oid est valide
			if (oid.isValid()) {
				m_secteur = ((BusinessObjectManager) getContext().get(
						BusinessObjectManager.class)).getSecteurAccessor().get(
						oid);
			}
		}
		return m_secteur;
	}

	public void setSecteur(Secteur secteur) throws DataAccessException,
			UnauthorizedOperationException {
		this.m_secteur = secteur;
		if (m_secteur != null) {
			SecteurOID oid = (SecteurOID) m_secteur.getOID();
			getBean().setIdSecteur(oid.getIdSecteur());
		} else {
			getBean().setIdSecteur(null);
		}		
	}
	
	public String getCompteRendu() {
		return getBean().getCompteRendu();
	}

	public String getConsigne() {
		return getBean().getConsigne();
	}

	public Date getHeureDebut() {
		return getBean().getHeureDebut();
	}

	public Date getHeureFin() {
		return getBean().getHeureFin();
	}

	public Date getHeureDebutPassage() {
		return getBean().getHeureDebutPassage();
	}

	public Date getHeureFinPassage() {
		return getBean().getHeureFinPassage();
	}

	/**
	 * Not cached: each call fetches the creating agent again, or returns null when the stored id
	 * gives no valid OID.
	 */
	public Agent getHoroAgentCreation() throws DataAccessException,
			UnauthorizedOperationException {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(getBean().getHoroAgentCreation());

		// On verifie que l'oid est valide
		if (oid.isValid())
			return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		else
			return null;
	}

	public Agent getHoroAgentModification() throws DataAccessException,
			UnauthorizedOperationException {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(getBean().getHoroAgentModification());

		// On verifie que l'oid est valide
		if (oid.isValid())
			return ((BusinessObjectManager) getContext().get(
					BusinessObjectManager.class)).getAgentAccessor().get(oid);
		else
			return null;
	}

	public Date getHoroDateCreation() {
		return getBean().getHoroDateCreation();
	}

	public Date getHoroDateModification() {
		return getBean().getHoroDateModification();
	}

	public String getIdentifiant() {
		return getBean().getIdentifiant();
	}

	public boolean isRAS() {
		return getBean().getRas();
	}

	public void setCompteRendu(String compteRendu) {
		getBean().setCompteRendu(compteRendu);
	}

	public void setConsigne(String consigne) {
		getBean().setConsigne(consigne);
	}

	public void setHeureDebut(Date heureDebut) {
		getBean().setHeureDebut(heureDebut);
	}

	public void setHeureFin(Date heureFin) {
		getBean().setHeureFin(heureFin);
	}

	public void setHeureDebutPassage(Date heureDebutPassage) {
		getBean().setHeureDebutPassage(heureDebutPassage);
	}

	public void setHeureFinPassage(Date heureFinPassage) {
		getBean().setHeureFinPassage(heureFinPassage);
	}

	public void setRAS(boolean ras) {
		getBean().setRas(ras);
	}
	
	public long getTypeConsigne() {
		return getBean().getTypeConsigne();
	}
	
	/**
	 * Cette méthode permet d'obtenir le delegate associé à cette consigne.
	 * Il est possible de caster par la suite vers le type associé au delegate
	 */	
	public IBsConsigneDelegate getDelegateConsigne() throws DataAccessException,UnauthorizedOperationException {
		// Picks the delegate's accessor from the bean's type. Type 1 reads the point-école
		// accessor and type 2 the repetitive one. Any other type, such as the 0 written when the
		// delegate is cleared, leaves the result null.
		if (m_consigne == null) {
			long type = getTypeConsigne();
			
			BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
			
			// 1 : consigne point école, 2 : consigne répétitive
			if (type == 1L) {
				BsConsignePointEcoleOID oid = new BsConsignePointEcoleOID();
				oid.setIdConsigne(getBean().getIdConsigne());
				if (oid.isValid()) {
					m_consigne = businessObjectManager.getBsConsignePointEcoleAccessor().get(oid);
				}
			} else if (type == 2L) {
				BsConsigneRepetitiveOID oid = new BsConsigneRepetitiveOID();
				oid.setIdConsigne(getBean().getIdConsigne());
				if (oid.isValid()) {
					m_consigne = businessObjectManager.getBsConsigneRepetitiveAccessor().get(oid);
				}
			}
		}
		return m_consigne;
	}
	
	public void setDelegateConsigne(IBsConsigneDelegate consigne) throws DataAccessException,UnauthorizedOperationException {
		m_consigne = consigne;
		// Binds the delegate back to this consigne and copies its type into the bean, so a later
		// getDelegateConsigne uses the matching accessor. Passing null resets the type to 0.
		if (m_consigne != null) {
			m_consigne.getBsConsigneMutator().setBsConsigne(this);
			getBean().setTypeConsigne(m_consigne.getConsigneType());
		} else {
			getBean().setTypeConsigne(0L);
		}
	}	
	
	public void save() throws DataAccessException,UnauthorizedOperationException {
		checkSaveAuthorization();	
	
		// On positionne l'oid du bulletin dans la consigne
		if (m_bulletin != null) {
			BulletinOID boid = (BulletinOID) m_bulletin.getOID();
			if (boid != null) {
				getBean().setIdBulletin(boid.getIdBulletin());
			}
		}
		
		// Si le bulletin est nul, on ne peut pas sauvegarder la
		// consigne
		if (getBean().getIdBulletin() == null) {
			throw new DataAccessException("Bulletin OID manquant");
		}
		
		// Processor failures are logged at SEVERE and do not stop the save.
		try {
			saveProcess();
		} catch (WrappedException e1) {
			defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la sauvegarde",e1);
		}		
		
		getBeanAccessor().save(getBean());

		// Runs after the bean is saved and rebinds the delegate first, so that it refers to this
		// consigne when it saves.
		if (m_consigne != null) {
			m_consigne.getBsConsigneMutator().setBsConsigne(this);
			m_consigne.getBsConsigneMutator().save();
		}
	}

	/**
	 * Package-private. Processor failures are only logged, then the delegate is deleted, loaded
	 * through getDelegateConsigne if needed. Last, the bean row is deleted, but only when the bean
	 * has a consigne id; a consigne whose id is still null skips that delete.
	 */
	void delete() throws DataAccessException,UnauthorizedOperationException {	
		checkSaveAuthorization();
		
		try {
			deleteProcess();
		} catch (WrappedException e1) {
			defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la supression",e1);
		}
		
		IBsConsigneDelegate consigne = getDelegateConsigne();
		if (consigne != null) {
			consigne.getBsConsigneMutator().delete();
		}
		
		if (getBean().getIdConsigne() != null) {
			getBeanAccessor().delete(getBean());
		}
	}
}
