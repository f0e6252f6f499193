/*
 * Answers searches and closures on main-courante records (Mc) within one register, checking the
 * caller's rights first and turning the bean layer's results into business objects. Most finders
 * pass the register's OID and a start/end range straight to the bean accessor. getByBrigade
 * instead loads by date of fact and then filters in memory on each record agent's brigade at that
 * date. The inner McTemplate gathers optional criteria and sort columns, and getByTemplate builds
 * one select query from them. The one-argument closeAllUnclosedMC takes the current agent from the
 * context and the current time, then delegates to the three-argument form.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.abstracted.accessor.AbstractMcAccessor;
import com.telroren.logipol.model.auth.McRoles;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.bean.IIntervenantMcBean;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.model.oid.NatureFaitsOID;
import com.telroren.logipol.model.oid.OrigineMainCouranteOID;
import com.telroren.logipol.model.oid.RegistreMcOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Accesseur
 */
public class McAccessor extends AbstractMcAccessor {

    /**
     * The context is kept by the parent class and later supplies the bean accessor factory and the
     * current agent.
     */
    public McAccessor(IContext context) {
        super(context);
    }
    
    /**
     * The start and end values go unchanged to the bean accessor with the register's OID. registre
     * must not be null, and its OID must be a RegistreMcOID or the cast throws ClassCastException.
     */
    public List getByDateDeFait(long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	// Checked before any data access, so a caller without consultation rights causes no query.
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByDateDeFait(start, end, registreOID));
    }
    
    public List getByAgent(String agent, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByAgent(agent, start, end, registreOID));
    }
    
    /**
     * Keeps only records in the date range whose agent belonged to a brigade matching the name at
     * the record's date of fact. Example: if the name matches brigades A and B, a record whose
     * agent was in C on that date is dropped, even if the agent is in A today. It returns a new
     * empty list when no brigade matches.
     */
    public List getByBrigade(String nom, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        /* Recherche des brigades correspondant aux paramètres */
        List brigadeBeans = ((IBeanAccessorFactory)getContext().get(IBeanAccessorFactory.class)).createBrigadeBeanAccessor().getByNom(nom);
        if(brigadeBeans.size() > 0) {
        	/* Il existe des brigades correspondant au paramètre : on charge les main courantes */
            List mcs = getByDateDeFait(start, end, registre);
            Iterator iterator = mcs.iterator();
            while(iterator.hasNext()) {
            	Mc mc = (Mc)iterator.next();
            	// Uses the brigade at the date of fact, not the agent's current one; getAgent()
            	// must not return null here.
            	BrigadeOID brigadeOID = mc.getAgent().getBrigadeOIDAtDate(mc.getDateFait());
            	boolean mustRemove = true;
            	// A record is kept as soon as any matching brigade has the same OID; the loop
            	// keeps scanning after a match without changing the result.
            	for(int i = 0; i < brigadeBeans.size(); i++) {
            		IBrigadeBean brigadeBean = (IBrigadeBean)brigadeBeans.get(i);
            		if(brigadeBean.getOID().equals(brigadeOID)) {
            			mustRemove = false;
            		}
            	}
            	if(mustRemove) {
            		// Removing through the iterator avoids the ConcurrentModificationException
            		// that removing from the list itself during iteration would cause.
            		iterator.remove();
            	}
            }
            return mcs;
        } else {
        	/* Aucune brigade ne correspond au paramètre -> Aucun résultat */
            return new ArrayList();
        }
    }
    
    /**
     * Same shape as getByDateDeFait with the nature-of-facts text as an extra filter; how that
     * text is matched is decided by the bean accessor.
     */
    public List getByNatureFaits(String natureFaits, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByNatureFaits(natureFaits, start, end, registreOID));
    }
    
    public List getByNomRue(String nomRue, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByNomRue(nomRue, start, end, registreOID));
    }
    
    public List getByOrigine(String origine, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByOrigine(origine, start, end, registreOID));
    }
    
    public List getBySecteur(String secteur, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getBySecteur(secteur, start, end, registreOID));
    }
    
    public List getByObservation(String observation, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByObservation(observation, start, end, registreOID));
    }
    
    public List getByExposeFaits(String exposeFaits, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByExposeFaits(exposeFaits, start, end, registreOID));
    }
    
    public List getByIdentifiant(String identifiant, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByIdentifiant(identifiant, start, end, registreOID));
    }
    
    public List getByNomIdentite(String nomIdentite, long start, long end, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByNomIdentite(nomIdentite, start, end, registreOID));
    }
    
    /**
     * Unlike the text finders, the town is given as an OID, so no name matching happens here.
     */
    public List getByDateAndVille(long start, long end, VilleOID villeOID, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanListAsBusinessList(getBeanAccessor().getByDateAndVille(start, end, villeOID, registreOID));
    }
    
    /**
     * Needs the MODIFICATION role rather than consultation rights, since it changes records; the
     * int result is whatever the bean accessor returns.
     */
    public int closeAllUnclosedMC(Date dateCloture, AgentOID agentOID, RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
    	checkAuthorization(McRoles.MODIFICATION);
        RegistreMcOID registreOID = (RegistreMcOID)registre.getOID();
        return getBeanAccessor().closeAllUnclosedMC(dateCloture, agentOID, registreOID);
    }
    
    public int closeAllUnclosedMC(RegistreMc registre) throws DataAccessException, UnauthorizedOperationException {
        // The context must hold an Agent under "currentAgent"; a missing entry ends in a
        // NullPointerException on getOID(), and another type in a ClassCastException.
        AgentOID agentOID = (AgentOID)((Agent)getContext().get("currentAgent")).getOID();
    	// The closure date is the moment of this call.
    	return closeAllUnclosedMC(new Date(), agentOID, registre);
    }
    
    /**
     * A fresh select query is created from the bean accessor, filled in by the template, then
     * executed; a QueryException from building or running it is rethrown as DataAccessException
     * with the original as cause.
     */
    public List getByTemplate(McTemplate template) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
    	ISelectQuery query = null;
        try {
        	query = getBeanAccessor().createSelectQuery();
        	template.setupQuery(query, getBeanAccessor());
        	return getBeanListAsBusinessList(query.executeQuery());
        } catch(QueryException e) {
        	throw new DataAccessException("Erreur lors de la construction de la requête", e);
        }
    }
    
    /**
     * McTemplate has a package-private constructor and is an inner class, so outside the package
     * this is the way to obtain one, and each template is bound to this accessor.
     */
    public McTemplate createMcTemplate() {
    	return new McTemplate();
    }
    
    /**
     * Template de requête pour les recherches sur les main-courantes
     */
    public class McTemplate {
        
        /**
         * A null date leaves that side of the range open; bounds that are set are inclusive.
         */
        Date startDateFaits, endDateFaits, startDateSaisie, endDateSaisie;
        
        /**
         * Each text field and its OID counterpart add separate criteria, so setting both requires
         * both to match.
         */
        String agentName;
        AgentOID agentOID;
        String natureFaits;
        NatureFaitsOID natureFaitsOID;
        String nomRue;
        RueOID rueOID;
        String origine;
        OrigineMainCouranteOID origineOID;
        
        String secteur;
        SecteurOID secteurOID;
        
        String observation;
        String exposeFaits;
        
        String identifiant, nomIdentite;
        
        String ville;
        VilleOID villeOID;
        
        String intervenants;
        AgentOID intervenantOID;

        /**
         * -1 means no closure filter; the setter only accepts CLOSED_ONLY or NOT_CLOSED_ONLY, so
         * once set it cannot be put back to -1 through it.
         */
        int closureState = -1;
        
        /**
         * Holds Object[] pairs of a Column and a Boolean (true for ascending), created on the
         * first sortBy call.
         */
        List sorting;
        
        /**
         * Set through setRegistreMc and compared with the register id column; there is no getter.
         */
        String idRegistre;
        
        McTemplate() {
        }
        
        /**
         * Sort columns are added to the query in the order of these calls; calling twice with the
         * same column adds it twice.
         */
        public void sortBy(Column column, boolean ascending) {
        	if(sorting == null) sorting = new ArrayList();
        	sorting.add(new Object[] { column, Boolean.valueOf(ascending) });
        }
        
        /**
         * The anonymous helper reads the template's fields when setupQuery runs below, so changes
         * made after this call do not affect the query being built.
         */
        void setupQuery(IQuery query, ICriteriaFactory beanAccessor) throws QueryException {
        	AbstractQueryHelper queryHelper = new AbstractQueryHelper(query, beanAccessor) {
				public void setupQuery() throws QueryException {

					if(idRegistre != null) {
						addCriteria(equals(IMcBean.IdRegistreMc, idRegistre));
					}
					
					if (startDateFaits != null) {
						addCriteria(greaterOrEquals(IMcBean.DateFait, startDateFaits));
					}
					if (endDateFaits != null) {
						addCriteria(lesserOrEquals(IMcBean.DateFait, endDateFaits));
					}
					
					if (startDateSaisie != null) {
						addCriteria(greaterOrEquals(IMcBean.HoroDateCreation, startDateSaisie));
					}
					if (endDateSaisie != null) {
						addCriteria(lesserOrEquals(IMcBean.HoroDateCreation, endDateSaisie));
					}
					
					// Joins the record's agent to the agent table and matches the text in either
					// the last name or the first name.
					if(agentName != null) {
						addCriteria(and(
							equals(IMcBean.IdAgent, IAgentBean.IdAgent),
							or(
								contains(IAgentBean.Nom, agentName),
								contains(IAgentBean.Prenom, agentName))));
					}
					if(agentOID != null) {
						addCriteria(equals(IMcBean.IdAgent, agentOID.getIdAgent()));
					}
					// Matches the text in the label of the record's nature of facts through a join
					// on the fact code.
					if(natureFaits != null) {
						addCriteria(and(
							equals(IMcBean.CodeFait, INatureFaitsBean.CodeFait),
							contains(INatureFaitsBean.Libelle, natureFaits)));
					}
					if(natureFaitsOID != null) {
						addCriteria(equals(IMcBean.CodeFait, natureFaitsOID.getCodeFait()));
					}
					if(nomRue != null) {
						addCriteria(and(
							equals(IMcBean.IdRue, IRueBean.IdRue),
							contains(IRueBean.LibelleClair, nomRue)));
					}
					if(rueOID != null) {
						addCriteria(equals(IMcBean.IdRue, rueOID.getIdRue()));
					}
					// The town is reached through the record's street, so this joins record to
					// street and street to town before matching the town label.
					if(ville != null) {
						addCriteria(and(
							equals(IMcBean.IdRue, IRueBean.IdRue),
							equals(IVilleBean.IdVille, IRueBean.IdVille),
							contains(IVilleBean.LibelleVille, ville)));
					}
					// Compares the street's town id directly, so no join to the town table is
					// needed, unlike the text filter above.
					if(villeOID != null) {
						addCriteria(and(
							equals(IMcBean.IdRue, IRueBean.IdRue),
							equals(IRueBean.IdVille, villeOID.getIdVille())));
					}
					// Like the town filter, the sector is reached through the record's street.
					if(secteur != null) {
						addCriteria(and(
							equals(IMcBean.IdRue, IRueBean.IdRue),
							equals(IRueBean.IdSecteur, ISecteurBean.IdSecteur),
							contains(ISecteurBean.Secteur, secteur)));
					}
					if(secteurOID != null) {
						addCriteria(and(
							equals(IMcBean.IdRue, IRueBean.IdRue),
							equals(IRueBean.IdSecteur, secteurOID.getIdSecteur())));
					}
					if(origine != null) {
						addCriteria(
							and(
								equals(IMcBean.IdOrigineMc, IOrigineMainCouranteBean.IdOrigineMc),
								contains(IOrigineMainCouranteBean.Libelle, origine)));
					}
					if(origineOID != null) {
						addCriteria(equals(IMcBean.IdOrigineMc, origineOID.getIdOrigineMc()));
					}
					if(observation != null) {
						addCriteria(contains(IMcBean.Observations, observation));
					}
					if(exposeFaits != null) {
						addCriteria(contains(IMcBean.ExposeFait, exposeFaits));
					}
					if (identifiant != null) {
						addCriteria(contains(IMcBean.Identifiant, identifiant));
					}
					// Joins the identities attached to the record; a record matches when the last
					// name or first name of any of its identities contains the text.
					if (nomIdentite != null) {
						addCriteria(and(
							equals(IMcBean.IdMc, IMcIdentiteBean.IdMc),
							or(
									contains(IMcIdentiteBean.Nom, nomIdentite),
									contains(IMcIdentiteBean.Prenom, nomIdentite))));
					}
					// Goes through the intervenant link table to the agent table, so a record
					// matches when any of its intervenants has a matching name.
					if(intervenants != null) {
						addCriteria(and(
							equals(IMcBean.IdMc, IIntervenantMcBean.IdMc),
							equals(IIntervenantMcBean.IdAgent, IAgentBean.IdAgent),
							or(
								contains(IAgentBean.Nom, intervenants),
								contains(IAgentBean.Prenom, intervenants))));
					}
					if(intervenantOID != null) {
						addCriteria(and(
							equals(IMcBean.IdMc, IIntervenantMcBean.IdMc),
							equals(IIntervenantMcBean.IdAgent, intervenantOID.getIdAgent())));
					}
					
					// The positive test skips the default -1; NOT_CLOSED_ONLY keeps records with
					// no closure date and CLOSED_ONLY those with one.
					if(closureState > 0) {
						if(closureState == NOT_CLOSED_ONLY) {
							addCriteria(isNull(IMcBean.DateCloture));
						} else if(closureState == CLOSED_ONLY) {
							addCriteria(notNull(IMcBean.DateCloture));
						}
					}
					
					// Pairs are read back as stored by sortBy: element 0 is the column, element 1
					// the ascending flag.
					if (sorting != null) {
						for (int i = 0; i < sorting.size(); i++) {
							Object[] array = (Object[]) sorting.get(i);
							Column column = (Column) array[0];
							if (((Boolean) array[1]).booleanValue())
								addOrderAsc(column);
							else
								addOrderDesc(column);
						}
					}
				}
			};
			queryHelper.setupQuery();
        }
        
		public SecteurOID getSecteurOID() {
			return secteurOID;
		}
		public void setSecteurOID(SecteurOID secteurOID) {
			this.secteurOID = secteurOID;
		}
		public OrigineMainCouranteOID getOrigineOID() {
			return origineOID;
		}
		public void setOrigineOID(OrigineMainCouranteOID origineOID) {
			this.origineOID = origineOID;
		}
		public NatureFaitsOID getNatureFaitsOID() {
			return natureFaitsOID;
		}
		public void setNatureFaitsOID(NatureFaitsOID natureFaitsOID) {
			this.natureFaitsOID = natureFaitsOID;
		}
		public RueOID getRueOID() {
			return rueOID;
		}
		public void setRueOID(RueOID rueOID) {
			this.rueOID = rueOID;
		}
		public VilleOID getVilleOID() {
			return villeOID;
		}
		public void setVilleOID(VilleOID villeOID) {
			this.villeOID = villeOID;
		}
		public AgentOID getAgentOID() {
			return agentOID;
		}
		public AgentOID getIntervenantOID() {
			return intervenantOID;
		}
		public void setAgentOID(AgentOID agentOID) {
			this.agentOID = agentOID;
		}
		public void setIntervenantOID(AgentOID intervenantOID) {
			this.intervenantOID = intervenantOID;
		}
        public int getClosureState() {
			return closureState;
		}
		public void setClosureState(int closureState) {
			// Any other value, such as 0 or -1, is ignored silently and the previous state stays
			// in place.
			switch(closureState) {
				case CLOSED_ONLY:
				case NOT_CLOSED_ONLY:
					this.closureState = closureState;
					break;
			}
		}
		public Date getEndDateSaisie() {
			return endDateSaisie;
		}
		public void setEndDateSaisie(Date endDateSaisie) {
			this.endDateSaisie = endDateSaisie;
		}
		public Date getStartDateSaisie() {
			return startDateSaisie;
		}
		public void setStartDateSaisie(Date startDateSaisie) {
			this.startDateSaisie = startDateSaisie;
		}
		public String getIntervenants() {
			return intervenants;
		}
		public void setIntervenants(String intervenants) {
			this.intervenants = intervenants;
		}
		public String getAgentName() {
			return agentName;
		}
		public void setAgentName(String agentName) {
			this.agentName = agentName;
		}
		public Date getEndDateFaits() {
			return endDateFaits;
		}
		public void setEndDateFaits(Date endDateFaits) {
			this.endDateFaits = endDateFaits;
		}
		public String getExposeFaits() {
			return exposeFaits;
		}
		public void setExposeFaits(String exposeFaits) {
			this.exposeFaits = exposeFaits;
		}
		public String getIdentifiant() {
			return identifiant;
		}
		public void setIdentifiant(String identifiant) {
			this.identifiant = identifiant;
		}
		public String getNatureFaits() {
			return natureFaits;
		}
		public void setNatureFaits(String natureFaits) {
			this.natureFaits = natureFaits;
		}
		public String getNomIdentite() {
			return nomIdentite;
		}
		public void setNomIdentite(String nomIdentite) {
			this.nomIdentite = nomIdentite;
		}
		public String getNomRue() {
			return nomRue;
		}
		public void setNomRue(String nomRue) {
			this.nomRue = nomRue;
		}
		public String getObservation() {
			return observation;
		}
		public void setObservation(String observation) {
			this.observation = observation;
		}
		public String getOrigine() {
			return origine;
		}
		public void setOrigine(String origine) {
			this.origine = origine;
		}
		public String getSecteur() {
			return secteur;
		}
		public void setSecteur(String secteur) {
			this.secteur = secteur;
		}
		public Date getStartDateFaits() {
			return startDateFaits;
		}
		public void setStartDateFaits(Date startDateFaits) {
			this.startDateFaits = startDateFaits;
		}
		public String getVille() {
			return ville;
		}
		public void setVille(String ville) {
			this.ville = ville;
		}
		/**
		 * Takes the register's id as a String, unlike the finders above, which take a RegistreMc.
		 */
		public void setRegistreMc(String idRegistre) {
			this.idRegistre = idRegistre;
		}
    }

    /**
     * Both values are positive, which the closureState > 0 guard in setupQuery relies on to tell
     * them from the default -1.
     */
    public static final int CLOSED_ONLY = 1;
    public static final int NOT_CLOSED_ONLY = 2;
}
