/*
 * Reads and purges journal entries. A caller fills a JournalTemplate, either directly or through
 * the seven-argument getListJournal. The template turns each non-null filter into a criterion on a
 * select query built by the bean accessor, and the resulting beans are returned as business
 * objects. Deleting entries older than a date requires the JOURNAL admin role.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractJournalAccessor;
import com.telroren.logipol.model.auth.AdminRoles;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IJournalBean;
import com.telroren.logipol.model.bean.accessor.IJournalBeanAccessor;
import com.telroren.logipol.model.query.AbstractQueryHelper;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQuery;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.Date;
import java.util.List;

public class JournalAccessor extends AbstractJournalAccessor {

	public JournalAccessor(IContext context) {
		super(context);
	}

	/**
	 * Each argument goes unchanged into a fresh template, so a null argument leaves that filter
	 * off.
	 */
	public List getListJournal(String agent, Long severiteMin, Date from, Date to, String source, 
															Integer code, String comment) throws UnauthorizedOperationException, DataAccessException {

		JournalTemplate template = createJournalTemplate();
		
		template.setAgentPattern(agent);
		template.setMinSeverite(severiteMin);
		template.setFrom(from);
		template.setTo(to);
		template.setSourcePattern(source);
		template.setCode(code);
		template.setCommentPattern(comment);
		
		return getListJournal(template);
	}

	/**
	 * The template writes its criteria into the query before it runs. A QueryException from
	 * building or running the query becomes a DataAccessException, and the finally block disposes
	 * of the query on success as well as failure.
	 */
	public List getListJournal(JournalTemplate template) throws UnauthorizedOperationException, DataAccessException {
		IJournalBeanAccessor beanAccessor = getBeanAccessor();
		ISelectQuery query = null;
		try {
			query = beanAccessor.createSelectQuery();
			template.setupQuery(query, beanAccessor);
			return getBeanListAsBusinessList(query.executeQuery());
		} catch (QueryException e) {
			throw new DataAccessException("Erreur lors de la construction de la requ\u00eate", e);
		} finally {
			UtilToolkit.dispose(query);
		}
	}

	public void deleteAllBefore(Date dateBorne) throws UnauthorizedOperationException, DataAccessException {
		// Authorization is checked before the delete is delegated, so a refused caller removes
		// nothing.
		checkAuthorization(AdminRoles.JOURNAL);
		getBeanAccessor().deleteAllBefore(dateBorne);
	}

	/**
	 * Holds optional filters, where null means no restriction on that field. Because the class is
	 * non-static and its constructor is private, outside code obtains instances through
	 * createJournalTemplate.
	 */
	public class JournalTemplate {
		
		String agentPattern;
		Long severiteMin;
		Date dateFrom;
		Date dateTo;
		String sourcePattern;
		Integer code;
		String commentPattern;

		private JournalTemplate() {}

		/**
		 * The anonymous helper reads the template's fields when helper.setupQuery runs at the end
		 * of this method, so setter calls made afterwards do not change a query that is already
		 * built.
		 */
		void setupQuery(IQuery query, final ICriteriaFactory criteriaFactory) throws QueryException {
			AbstractQueryHelper helper = new AbstractQueryHelper(query, criteriaFactory) {
				public void setupQuery() throws QueryException {
					if (agentPattern != null) {
						// Links the journal's IdAgent to the agent's IdAgent and matches when
						// either Nom or Prenom contains the pattern.
						addCriteria(and(equals(IJournalBean.IdAgent, IAgentBean.IdAgent), or(contains(IAgentBean.Nom, agentPattern), contains(IAgentBean.Prenom, agentPattern))));
					}
					if (severiteMin != null) {
						// The lower bound is inclusive: with severiteMin 3, entries of severity 3
						// and above match.
						addCriteria(greaterOrEquals(IJournalBean.Severite, severiteMin.longValue()));
					}
					if (dateFrom != null) {
						// dateFrom and dateTo are inclusive bounds on DateSaisie, and setting only
						// one leaves the other side open.
						addCriteria(greaterOrEquals(IJournalBean.DateSaisie, dateFrom));
					}
					if (dateTo != null) {
						addCriteria(lesserOrEquals(IJournalBean.DateSaisie, dateTo));
					}
					if (sourcePattern != null) {
						addCriteria(contains(IJournalBean.Source, sourcePattern));
					}
					if (commentPattern != null) {
						addCriteria(contains(IJournalBean.Commentaire, commentPattern));
					}
					if (code != null) {
						// The Integer code is widened to long for comparison with the Code column.
						addCriteria(equals(IJournalBean.Code, code.longValue()));
					}
				}
			};
			helper.setupQuery();
		}

		public String getAgentPattern() {
			return agentPattern;
		}

		public void setAgentPattern(String agent) {
			this.agentPattern = agent;
		}

		public Integer getCode() {
			return code;
		}

		public void setCode(Integer code) {
			this.code = code;
		}

		public String getCommentPattern() {
			return commentPattern;
		}

		public void setCommentPattern(String comment) {
			this.commentPattern = comment;
		}

		public Date getFrom() {
			return dateFrom;
		}

		public void setFrom(Date from) {
			this.dateFrom = from;
		}

		public Long getMinSeverite() {
			return severiteMin;
		}

		public void setMinSeverite(Long severiteMin) {
			this.severiteMin = severiteMin;
		}

		public String getSourcePattern() {
			return sourcePattern;
		}

		public void setSourcePattern(String source) {
			this.sourcePattern = source;
		}

		public Date getTo() {
			return dateTo;
		}

		public void setTo(Date to) {
			this.dateTo = to;
		}

	}

	/**
	 * Each call returns a new template with every filter null.
	 */
	public JournalTemplate createJournalTemplate() {
		return new JournalTemplate();
	}

}
