/*
 * Models a decree backed by a bean. Its plain fields read and write the bean directly. Its type,
 * articles, street, contacts and agents are fetched lazily through accessors from the
 * BusinessObjectManager in the context, and cached in fields. save() writes the decree bean first,
 * then persists the cached article list. For works decrees it then also saves the link that
 * carries the maître d'oeuvre and entreprise contacts. Articles and contacts edited before save()
 * only reach storage if they were loaded or added into these cached fields.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArrArrete;
import com.telroren.logipol.model.accessor.ArrArticleAccessor;
import com.telroren.logipol.model.accessor.TypeArreteAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArrAnnuaireContactOID;
import com.telroren.logipol.model.oid.ArrArreteOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeArreteOID;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

public class ArrArrete extends AbstractArrArrete {

	/**
	 * Null until getArticles() or addArticle() loads it; while it is null, save() leaves the
	 * articles untouched.
	 */
	SmartList						lstArticle;
    /**
     * Cached by getTypeArrete() after the first lookup.
     */
    private TypeArrete				typeArrete;
    /**
     * Set by addContactMaitreOeuvre() or loaded by getContactMaitreOeuvre(); updateContact()
     * copies this and contactEntreprise onto the link as they stand, so a null field writes a null
     * id.
     */
    ArrAnnuaireContact				contactMaitreOeuvre;
    ArrAnnuaireContact				contactEntreprise;
    /**
     * Link record holding both contact ids; loaded by getLien() or created in updateContact().
     */
    ArrArreteEntreprise				lienEntreprise;
    /**
     * Street cache; setRue() sets it together with the bean's street id.
     */
    private Rue						m_rue;
	
	protected ArrArrete(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getIdentifiant() {
		return getBean().getIdentifiant();
	}

	public String getTexte() {
		return getBean().getTexte();
	}

	public void setTexte(String texte) {
		getBean().setTexte(texte);
	}

	public Date getDateApplication() {
		return getBean().getDateApplication();
	}

	public void setDateApplication(Date dateApplication) {
		getBean().setDateApplication(dateApplication);
	}

	public Date getDateValidation() {
		return getBean().getDateValidation();
	}

	public void setDateValidation(Date dateValidation) {
		getBean().setDateValidation(dateValidation);
	}

	public Date getDateRetrait() {
		return getBean().getDateRetrait();
	}

	public void setDateRetrait(Date dateRetrait) {
		getBean().setDateRetrait(dateRetrait);
	}

	public Date getDateCreation() {
		return getBean().getHoroDateCreation();
	}

	/**
	 * Looks the type up by the bean's type id on the first call and keeps the result in typeArrete
	 * for later calls.
	 */
	public TypeArrete getTypeArrete() throws DataAccessException, UnauthorizedOperationException {
		if (typeArrete == null) {
			String idType = getBean().getIdTypeArrete();
			TypeArreteAccessor accessor = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeArreteAccessor();
			TypeArreteOID oid = new TypeArreteOID();
			oid.setIdTypeArrete(idType);
			typeArrete = accessor.get(oid);
		}
		return typeArrete;
	}

	/**
	 * An unsaved decree (null or invalid OID) gets an empty list without querying; otherwise the
	 * articles are read by decree id and wrapped in a SmartList. The same list is returned on
	 * later calls, so edits made to it are what save() persists.
	 */
	public List getArticles() throws DataAccessException {
		if (lstArticle == null) {
			ArrArreteOID arreteoid = (ArrArreteOID) this.getBean().getOID();
			if (arreteoid == null || arreteoid.isValid() == false) {
				lstArticle = new SmartList();
			} else {
				ArrArticleAccessor accessor = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getArrArticleAccessor();
				List listearticle = accessor.getByArrete(arreteoid);
				lstArticle = new SmartList(listearticle);
			}
		}
		return lstArticle;
	}

	/**
	 * Processor errors wrapped in WrappedException are only logged and the save goes on; the bean
	 * is written first, then the articles and the link, which both copy the decree id from
	 * getOID().
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		
		getBeanAccessor().save(getBean());
		updateArticles();
		updateContact();
	}

	/**
	 * Reuses the stored link when one exists, else creates one, then points it at this decree and
	 * overwrites both contact ids from the fields.
	 */
	private void updateContact() throws DataAccessException, UnauthorizedOperationException {
		// Seuls les arrêtés de travaux ont un lien vers le maître d'oeuvre et l'entreprise
		if( "_TRAVAUX_".equals(getBean().getIdTypeArrete())) {
			if( lienEntreprise == null )
				getLien();
			// getLien() leaves the field null for an unsaved decree or when no link is stored.
			if( lienEntreprise == null ) {
				lienEntreprise = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createArrArreteEntreprise();
			}
			lienEntreprise.setArrArrete(this);
			lienEntreprise.setContactMaitreOeuvre(contactMaitreOeuvre);
			lienEntreprise.setContactEntreprise(contactEntreprise);
			
			lienEntreprise.save();
		}
	}

	/**
	 * Three passes over the cached list: deleted articles are saved (which deletes them) and
	 * dropped, the rest are sorted by current order number, then renumbered from 1 and saved with
	 * this decree's id. For example, remaining orders 2, 5, 9 become 1, 2, 3.
	 */
	private void updateArticles() throws DataAccessException, UnauthorizedOperationException {
		// On enregistre les articles associés puis on les renumérote
		if (lstArticle != null) {
			Iterator<ArrArticle> it = lstArticle.iterator();

			while (it.hasNext()) {
				ArrArticle element = it.next();
				// S'il est deleted on e'nlève de la liste et on le delete
				if (element.isDeleted()) {
					element.save();
					// Removal goes through the iterator so the list can shrink during the loop
					// without a ConcurrentModificationException.
					it.remove();
				}
			}
			
			Collections.sort(lstArticle, new Comparator() {
				public int compare(Object o1, Object o2) {
					ArrArticle art1, art2;
					art1 = (ArrArticle) o1;
					art2 = (ArrArticle) o2;
					// Ascending by order number; articles with equal numbers keep their relative
					// order, since Collections.sort is stable.
					return art1.getNumOrdre() - art2.getNumOrdre();
				}
			});

			it = lstArticle.iterator();
			// Every remaining article is stamped with this id, which is how new or copied articles
			// get attached to this decree.
			String identifiant = ((ArrArreteOID) this.getOID()).getIdArrete();
			int num = 1;
			while (it.hasNext()) {
				ArrArticle element = it.next();
				element.setIdArrete(identifiant);
				element.setNumOrdre(num++);
				element.save();
			}
		}
	}

	public void addArticle(ArrArticle article) throws DataAccessException {
		// charge les articles existants avant l'ajout
		getArticles();
		// contains() relies on equals(), so adding the same article twice keeps a single entry.
		if( lstArticle.contains(article) == false ) 		lstArticle.add(article);
	}

	public void setIdType(String idEntity) {
		getBean().setIdTypeArrete(idEntity);
	}

	private String getIdType() {
		return getBean().getIdTypeArrete();
	}


	public Date getHoroDateCreation() {
		return getBean().getHoroDateCreation();
	}

	/**
	 * Each call queries the agent accessor anew and returns null when the bean holds no valid
	 * agent id; getHoroAgentModification() works the same way.
	 */
	public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(getBean().getHoroAgentCreation());
		if (oid.isValid())
			return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		return null;
	}

	public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(getBean().getHoroAgentModification());
		if (oid.isValid())
			return ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		return null;
	}

	public void addContactMaitreOeuvre(ArrAnnuaireContact contact) {
		contactMaitreOeuvre = contact;
	}

	
	public void addContactEntreprise(ArrAnnuaireContact contact) {
		contactEntreprise = contact;
	}
	
	/**
	 * Only queries for a saved decree; otherwise lienEntreprise is left as it was.
	 */
	private void getLien() throws DataAccessException {
		ArrArreteOID arreteoid = (ArrArreteOID) this.getBean().getOID();
		if (arreteoid != null && arreteoid.isValid()) {
			lienEntreprise = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getArrArreteEntrepriseAccessor().getByArrete(arreteoid);
		} 
	}
	
	public ArrAnnuaireEntreprise getMaitreOeuvre() throws DataAccessException {
		return null;
	}

	public ArrAnnuaireEntreprise getEntreprise() throws DataAccessException {
		return null;
	}
	
	/**
	 * Loads the link if needed, then the contact by the link's stored id, and caches it; returns
	 * null when there is no link or the id is not valid. getContactEntreprise() follows the same
	 * steps for the other id.
	 */
	public ArrAnnuaireContact getContactMaitreOeuvre() throws DataAccessException, UnauthorizedOperationException {
		if( contactMaitreOeuvre == null ) {
			if( lienEntreprise == null )
				getLien();
			if( lienEntreprise != null ) {
				String id = lienEntreprise.getIdEntrepriseContactMaitreOeuvre();
				ArrAnnuaireContactOID oid = new ArrAnnuaireContactOID();
				oid.setIdEntrepriseContact(id);
				if( oid.isValid() )
					contactMaitreOeuvre = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getArrAnnuaireContactAccessor().get(oid);
			}
		}
		return contactMaitreOeuvre;
	}
	
	public ArrAnnuaireContact getContactEntreprise() throws DataAccessException, UnauthorizedOperationException {
		if( contactEntreprise == null ) {
			if( lienEntreprise == null )
				getLien();
			if( lienEntreprise != null ) {
				String id = lienEntreprise.getIdEntrepriseContactEntreprise();
				ArrAnnuaireContactOID oid = new ArrAnnuaireContactOID();
				oid.setIdEntrepriseContact(id);
				if( oid.isValid() )
					contactEntreprise = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getArrAnnuaireContactAccessor().get(oid);
			}
		}
		return contactEntreprise;
	}
	
	/**
	 * Returns a new, unsaved decree with the same type, text and articles. Each article is a new
	 * one with the same content, so saving the copy leaves the original's articles in place;
	 * dates, street and contacts are not carried over.
	 */
	public ArrArrete copie() throws DataAccessException, UnauthorizedOperationException {
		ArrArrete copie = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createArrArrete();
		copie.setIdType(getIdType());
		copie.setTexte(this.getTexte());
		List<ArrArticle> listeArticle = this.getArticles();
		for( int i = 0; i < listeArticle.size(); i++) {
			// Each copy keeps its order number, so the new decree keeps the original sequence when
			// save() renumbers.
			ArrArticle article = listeArticle.get(i).copie();
			copie.addArticle(article);
		}
		return copie;
	}

	/**
	 * A null street clears both the cache and the bean's street id; otherwise the id comes from
	 * the street's OID.
	 */
	public void setRue(Rue rue) {
		String id = null;
		m_rue = null;
		if( rue != null ) {
			RueOID roid = (RueOID)rue.getOID();
			id = roid.getIdRue();
			m_rue = rue;
		}
		getBean().setIdRue(id);
	}
	
	public String getIdRue() {
		return getBean().getIdRue();
	}
	
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
		// Loads only when no street is cached and the bean has an id; an invalid id leaves the
		// result null.
		if( m_rue == null && getBean().getIdRue() != null ) {
			RueOID roid = new RueOID();
			roid.setIdRue(getBean().getIdRue());
			if( roid.isValid() )
				m_rue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(roid);
		}
		
		return m_rue;
	}
	
	

}
