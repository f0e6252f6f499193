/*
 * Serves phone-call records as business objects, checking consultation rights first. Each fixed
 * finder calls checkConsultationAuthorization, passes its arguments to the bean accessor method of
 * the same name, and turns the returned beans into business objects with
 * getBeanListAsBusinessList. For free-form searches, a caller gets an AppelTemplate from
 * createAppelTemplate, sets only the fields it needs, and passes it to getByTemplate. That method
 * builds a select query and lets the template add one criterion for each non-null field before
 * running it.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractAppelTelephoniqueAccessor;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniqueBeanAccessor;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.IQueryFactory;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.Date;
import java.util.List;

public class AppelTelephoniqueAccessor extends
		AbstractAppelTelephoniqueAccessor {

    public AppelTelephoniqueAccessor(IContext context_) {
        super(context_);
    }

    /**
     * When the check fails, each finder throws UnauthorizedOperationException before any data
     * access, so no query runs. The debut_ and fin_ bounds are passed on unchanged.
     */
    public List getByObjet(String objet_, long debut_, long fin_) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByObjet(objet_, debut_, fin_));
    }

    public List getByNom(String nom_, long debut_, long fin_) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByNom(nom_, debut_, fin_));
    }

    public List getByAgent(String agent_, long debut_, long fin_) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByAgent(agent_, debut_, fin_));
    }

    public List getByDescription(String description_, long debut_, long fin_)
            throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByDescription(description_,
                debut_, fin_));
    }

    public List getByDateAppel(long debut_, long fin_) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByDateAppel(debut_, fin_));
    }

    /**
     * The city is given as a VilleOID rather than a name, and it is handed to the bean accessor
     * with both bounds in one call.
     */
    public List getByDateAndVille(long debut_, long fin_, VilleOID oid_)
            throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByDateAndVille(debut_, fin_,
                oid_));
    }

	/**
	 * AppelTemplate is a non-static inner class with a package-private constructor, so code
	 * outside this package obtains one here. Each template is tied to this accessor instance.
	 */
	public AppelTemplate createAppelTemplate() {
		return new AppelTemplate();
	}

	/**
	 * Récupérer une liste d'appels télèphoniques correspondant au modèle spécifiée.
	 * @param template_ - un modèle.
	 * @return une liste d'appels télèphoniques.
	 * @throws DataAccessException
	 */
	public List getByTemplate(AppelTemplate template_) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		ISelectQuery query = null;
		try {
			// The same bean accessor acts here as the query factory and below as the criteria
			// factory for the template, so the object that creates the query also builds its
			// criteria.
			IQueryFactory qf = getBeanAccessor();
			IAppelTelephoniqueBeanAccessor beanAccessor = getBeanAccessor();
			query = qf.createSelectQuery();
			query.setParameter("debug", Boolean.TRUE);
			// setup constraint
			template_.setupQuery(query, beanAccessor);
			List result = query.executeQuery();
			return getBeanListAsBusinessList(result);
		} catch (QueryException e) {
			throw new DataAccessException("Erreur lors de la construction de la requête", e);
		}
	}

	/**
	 * Holds the optional search values for getByTemplate: two dates that bound DateAppel and seven
	 * text patterns. A field left null means no filter on it.
	 */
	public class AppelTemplate {
		Date startDateAppel;
		Date endDateAppel;
		String villePattern;
		String agentPattern;
		String interlocuteurPattern;
		String numeroAppelPattern;
		String motifAppelPattern;
		String objetAppelPattern;
		String suiteAppelPattern;

		AppelTemplate() {
		}

		/**
		 * Adds one criterion for each non-null field and skips the rest. The date bounds use modes
		 * 3 and 5 on DateAppel, and every text pattern uses mode 6. For example, with only
		 * startDateAppel and agentPattern set, exactly two criteria are added.
		 */
		void setupQuery(IQuery query_, ICriteriaFactory factory_) throws QueryException {
			// notes: chaque champs doit respecter le caractère optionel du champs
			if(startDateAppel != null)
				query_.addCriteria(factory_.createMatch(IAppelTelephoniqueBean.DateAppel,
					startDateAppel, 3));
			if(endDateAppel != null)
				query_.addCriteria(factory_.createMatch(IAppelTelephoniqueBean.DateAppel,
					endDateAppel, 5));
			// A single criterion keeps a call whose Nom or whose Prenom matches, so a pattern that
			// matches only the first name still selects the call.
			if(interlocuteurPattern != null) {
				query_.addCriteria(factory_.createOr(
					factory_.createMatch(IAppelTelephoniqueBean.Nom, interlocuteurPattern, 6),
					factory_.createMatch(IAppelTelephoniqueBean.Prenom, interlocuteurPattern, 6)));
			}
			if(numeroAppelPattern != null) {
				query_.addCriteria(factory_.createMatch(IAppelTelephoniqueBean.Telephone,
					numeroAppelPattern, 6));
			}
			if(motifAppelPattern != null) {
				query_.addCriteria(factory_.createMatch(IAppelTelephoniqueBean.Description,
					motifAppelPattern, 6));
			}
			if(suiteAppelPattern != null) {
				query_.addCriteria(factory_.createMatch(IAppelTelephoniqueBean.SuiteDonnee,
					suiteAppelPattern, 6));
			}
			if(objetAppelPattern != null) {
				query_.addCriteria(factory_.createMatch(IAppelTelephoniqueBean.ObjetAppel,
					objetAppelPattern, 6));
			}
			// A single criterion links the call's IdAgent to the agent's IdAgent with mode 1 and
			// also requires the agent's Nom or Prenom to match the pattern.
			if(agentPattern != null) {
				query_.addCriteria(factory_.createAnd(
					factory_.createMatch(IAppelTelephoniqueBean.IdAgent, IAgentBean.IdAgent, 1),
					factory_.createOr(
						factory_.createMatch(IAgentBean.Nom, agentPattern, 6),
						factory_.createMatch(IAgentBean.Prenom, agentPattern, 6)
					)));
			}

			// A call matches either through its street, whose city label must match, or through
			// its Commune field alone, so a matching Commune keeps the call whatever its street.
			if(villePattern != null) {
				// ville de la rue liée ou commune saisie librement
				query_.addCriteria(factory_.createOr(
					factory_.createAnd(
						factory_.createAnd(
							factory_.createMatch(IAppelTelephoniqueBean.IdRue, IRueBean.IdRue, 1),
							factory_.createMatch(IVilleBean.IdVille, IRueBean.IdVille, 1)),
						factory_.createMatch(IVilleBean.LibelleVille, villePattern, 6)
					),
					factory_.createMatch(IAppelTelephoniqueBean.Commune, villePattern, 6)));
			}
		}


		public String getSuiteAppelPattern() {
			return suiteAppelPattern;
		}

		public void setSuiteAppelPattern(String suiteAppelPattern) {
			this.suiteAppelPattern = suiteAppelPattern;
		}

		public String getAgentPattern() {
			return agentPattern;
		}

		public void setAgentPattern(String agentPattern) {
			this.agentPattern = agentPattern;
		}

		public Date getEndDateAppel() {
			return endDateAppel;
		}

		public void setEndDateAppel(Date endDateAppel) {
			this.endDateAppel = endDateAppel;
		}

		public String getInterlocuteurPattern() {
			return interlocuteurPattern;
		}

		public void setInterlocuteurPattern(String interlocuteurPattern) {
			this.interlocuteurPattern = interlocuteurPattern;
		}

		public String getMotifAppelPattern() {
			return motifAppelPattern;
		}

		public void setMotifAppelPattern(String motifAppelPattern) {
			this.motifAppelPattern = motifAppelPattern;
		}

		public String getNumeroAppelPattern() {
			return numeroAppelPattern;
		}

		public void setNumeroAppelPattern(String numeroAppelPattern) {
			this.numeroAppelPattern = numeroAppelPattern;
		}

		public String getObjetAppelPattern() {
			return objetAppelPattern;
		}

		public void setObjetAppelPattern(String objetAppelPattern) {
			this.objetAppelPattern = objetAppelPattern;
		}

		public Date getStartDateAppel() {
			return startDateAppel;
		}

		public void setStartDateAppel(Date startDateAppel) {
			this.startDateAppel = startDateAppel;
		}

		public String getVillePattern() {
			return villePattern;
		}

		public void setVillePattern(String villePattern) {
			this.villePattern = villePattern;
		}

	}

}
