/*
 * Searches arrêtés in two ways: through a filter object whose non-null fields each become query
 * criteria, or through a date range handled entirely by the bean accessor. On the filter path, a
 * caller gets an ArreteTemplate from createArreteTemplate, fills it with setters, then hands it to
 * getByTemplate. getByTemplate checks consultation rights, obtains an empty select query from the
 * bean accessor, lets the template add criteria, joins and groupings, runs the query and turns the
 * returned beans into business objects. Both search methods run the authorization check before
 * reading any data.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractArrArreteAccessor;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IArrAnnuaireContactBean;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;
import com.telroren.logipol.model.bean.IArrArreteBean;
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.bean.IArrArticleBean;
import com.telroren.logipol.model.bean.accessor.IArrArreteBeanAccessor;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.Date;
import java.util.List;

public class ArrArreteAccessor extends AbstractArrArreteAccessor {

    /**
     * Search filter for arrêtés. Every field starts as null and a null field adds nothing to the
     * query, so a template with no field set leaves the select query without criteria.
     */
    public class ArreteTemplate {
        
        /**
         * Start of the search period, compared with the withdrawal date rather than the
         * application date.
         */
        private Date dateDebut;
        /**
         * End of the search period, compared with the application date.
         */
        private Date dateFin;
        private Date dateValidation;
        private String villePattern;
        private String agentPattern;
        private String interlocuteurPattern;
        private String textePattern;
        private String identifiantPattern;
        private String entreprisePattern;
        private String moPattern;
        
        /**
         * Package-private, so code in other packages obtains templates through
         * createArreteTemplate on an accessor instance.
         */
        ArreteTemplate() {
            super();
        }
        
        /**
         * Adds this template's criteria to the given query. The factory supplies the comparison
         * builders used by the anonymous helper, which reads the template fields only when it
         * runs, so all setters must be called before this method.
         */
        void setupQuery(final IQuery query, final ICriteriaFactory factory) throws QueryException {
            
            AbstractQueryHelper helper = new AbstractQueryHelper(query, factory) {

                public void setupQuery() throws QueryException {
                    // Arrêtés in force during the period: a null withdrawal date passes, keeping
                    // arrêtés that were never withdrawn.
                    if(dateDebut != null) {
                    	addCriteria(or(isNull(IArrArreteBean.DateRetrait),
                    	        greaterOrEquals(IArrArreteBean.DateRetrait, dateDebut)));
                    }
                    // Likewise an arrêté with no application date still matches an end bound.
                    if(dateFin != null) {
                    	addCriteria(or(isNull(IArrArreteBean.DateApplication),
                    	        lesserOrEquals(IArrArreteBean.DateApplication, dateFin)));
                    }
                    // Inclusive validation bound. Unlike the period bounds there is no null test
                    // here, so an arrêté without a validation date is not let through explicitly.
                    if(dateValidation != null) {
                        addCriteria(lesserOrEquals(IArrArreteBean.DateValidation, dateValidation));
                    }
                    if(interlocuteurPattern != null) {
                        
                    }
                    // Only null skips a pattern, so an empty string still adds a contains
                    // criterion on the identifier.
                    if(identifiantPattern != null) {
                        addCriteria(contains(IArrArreteBean.Identifiant, identifiantPattern));
                    }
                    // The text pattern is searched both in the arrêté's own text and in the text
                    // of its articles, which requires linking the article table by arrêté id
                    // first.
                    if(textePattern != null) {
                        
                        System.out.println("ArrArreteAccessor.ArreteTemplate.setupQuery() textePattern=" + textePattern);
                        
                        // join
                        addCriteria(equals(IArrArreteBean.IdArrete, IArrArticleBean.IdArrete));
                        
                        // pattern
                        addCriteria(
                            or(
                                contains(IArrArticleBean.Texte, textePattern),
                                contains(IArrArreteBean.Texte, textePattern)
                            )
                        );
                        
                        // One arrêté can have several articles, so the join can produce one row
                        // per matching article; grouping on the arrêté id folds them back into
                        // one. Example: a pattern found in three articles of the same arrêté gives
                        // three joined rows and one grouped row.
                        addGroupBy(IArrArreteBean.IdArrete);
                    }
                    // Follows the company link across three tables: the arrêté-company record by
                    // arrêté id, its IdEntrepriseContactEn to a directory contact, and that
                    // contact's IdEntreprise to the directory company whose Nom must contain the
                    // pattern.
                    if(entreprisePattern != null) {
                        
                        // join
                        addCriteria(
                        	and(
                                equals(IArrArreteBean.IdArrete, IArrArreteEntrepriseBean.IdArrete),
                                and(
                                	equals(IArrArreteEntrepriseBean.IdEntrepriseContactEn, IArrAnnuaireContactBean.IdEntrepriseContact),
                                	equals(IArrAnnuaireContactBean.IdEntreprise, IArrAnnuaireEntrepriseBean.IdEntreprise)
                                )
                        	)
                        );
                        
                        // pattern
                        addCriteria(
                            contains(IArrAnnuaireEntrepriseBean.Nom, entreprisePattern)
                        );
                        
                        // Groups on the arrêté id for the same reason as the text search, so one
                        // arrêté is not returned once per joined row.
                        addGroupBy(IArrArreteBean.IdArrete);
                    }
                    // Same join chain as the company search, except that the contact is reached
                    // through IdEntrepriseContactMo, so the pattern is matched against the company
                    // behind that other contact column.
                    if(moPattern != null) {
                        
                        // join
                        addCriteria(
                        	and(
                                equals(IArrArreteBean.IdArrete, IArrArreteEntrepriseBean.IdArrete),
                                and(
                                	equals(IArrArreteEntrepriseBean.IdEntrepriseContactMo, IArrAnnuaireContactBean.IdEntrepriseContact),
                                	equals(IArrAnnuaireContactBean.IdEntreprise, IArrAnnuaireEntrepriseBean.IdEntreprise)
                                )
                        	)
                        );
                        
                        // pattern
                        addCriteria(
                            contains(IArrAnnuaireEntrepriseBean.Nom, moPattern)
                        );
                        
                        addGroupBy(IArrArreteBean.IdArrete);
                    }
                    // Links HoroAgentCreation to an agent id and keeps the arrêté when the pattern
                    // occurs in that agent's Nom or Prenom; the join and the name test are built
                    // as one and-criterion.
                    if(agentPattern != null) {
                        addCriteria(
                                and(
                                        equals(IArrArreteBean.HoroAgentCreation, IAgentBean.IdAgent),
                                        or(
                                                contains(IAgentBean.Nom, agentPattern),
                                                contains(IAgentBean.Prenom, agentPattern)
                                        )
                                )
                        );
                    }
                }
            };
            
            helper.setupQuery();
        }
        
        /**
         * @return the agentPattern
         */
        public String getAgentPattern() {
            return agentPattern;
        }
        /**
         * @param agentPattern the agentPattern to set
         */
        public void setAgentPattern(String agentPattern) {
            this.agentPattern = agentPattern;
        }
        /**
         * @return the dateFin
         */
        public Date getDateFin() {
            return dateFin;
        }
        /**
         * @param dateFin the dateFin to set
         */
        public void setDateFin(Date dateFin) {
            this.dateFin = dateFin;
        }
        /**
         * @return the interlocuteurPattern
         */
        public String getInterlocuteurPattern() {
            return interlocuteurPattern;
        }
        /**
         * @param interlocuteurPattern the interlocuteurPattern to set
         */
        public void setInterlocuteurPattern(String interlocuteurPattern) {
            this.interlocuteurPattern = interlocuteurPattern;
        }
        /**
         * @return the textePattern
         */
        public String getTexteArretePattern() {
            return textePattern;
        }
        /**
         * @param textePattern the textePattern to set
         */
        public void setTextePattern(String textePattern) {
            this.textePattern = textePattern;
        }
        /**
         * @return the dateDebut
         */
        public Date getDateDebut() {
            return dateDebut;
        }
        /**
         * @param dateDebut the dateDebut to set
         */
        public void setDateDebut(Date dateDebut) {
            this.dateDebut = dateDebut;
        }
        /**
         * @return the villePattern
         */
        public String getVillePattern() {
            return villePattern;
        }
        /**
         * @param villePattern the villePattern to set
         */
        public void setVillePattern(String villePattern) {
            this.villePattern = villePattern;
        }
        /**
		 * @param identifiantPattern the identifiantPattern to set
		 */
		public void setIdentifiantPattern(String identifiantPattern) {
			this.identifiantPattern = identifiantPattern;
		}
		public void setEntreprisePattern(String entreprisePattern) {
			this.entreprisePattern = entreprisePattern;
		}
        /**
		 * @param moPattern the moPattern to set
		 */
		public void setMoPattern(String moPattern) {
			this.moPattern = moPattern;
		}
    }

    public ArrArreteAccessor(IContext context) {
        super(context);
    }

    /**
     * Creates an empty template bound to this accessor; the inner class needs an enclosing
     * instance, which this method supplies.
     */
    public ArreteTemplate createArreteTemplate() {
        return new ArreteTemplate();
    }

    /**
     * Throws UnauthorizedOperationException before any query exists when consultation is refused.
     * A QueryException thrown in the try block is rethrown as DataAccessException, carrying the
     * original as cause.
     */
    public List getByTemplate(final ArreteTemplate template) throws UnauthorizedOperationException, DataAccessException {
        
        checkConsultationAuthorization();
        
        ISelectQuery query = null;
        try {
            IQueryFactory factory = getBeanAccessor();
            IArrArreteBeanAccessor accessor = getBeanAccessor();
            query = factory.createSelectQuery();
            // Must run before executeQuery, since the template adds its criteria to this very
            // query object.
            template.setupQuery(query, accessor);
            List beans = query.executeQuery();
            List businessObjects = getBeanListAsBusinessList(beans);
            
            return businessObjects;
        }
        catch(QueryException e) {
            throw new DataAccessException("Erreur lors de la construction de la requête", e);
        }
    }

	/**
	 * No query is built here: the bean accessor applies both dates and returns beans, and how a
	 * null bound is treated is decided there.
	 */
	public List getByDate(Date dateDebut, Date dateFin) throws DataAccessException, UnauthorizedOperationException {
		
		checkConsultationAuthorization();
	     
	    List beans = getBeanAccessor().getByDate(dateDebut, dateFin);
	    
	    List businessObjects = getBeanListAsBusinessList(beans);
	    
	    return businessObjects;
	}
}
