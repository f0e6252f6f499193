/*
 * Builds a search over deceased-person records from up to five optional criteria. Each non-null
 * argument adds one criterion to a select query obtained from the bean accessor. The name and the
 * place are each matched against several columns through OR groups, and the result is converted to
 * business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractDefuntIdentiteAccessor;
import com.telroren.logipol.model.bean.IDefuntIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IDefuntIdentiteBeanAccessor;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.Date;
import java.util.List;

/**
 * Accessor permettant de créer des objets de type DefuntIdentite . <br />
 * 
 */
public class DefuntIdentiteAccessor extends AbstractDefuntIdentiteAccessor {

	public DefuntIdentiteAccessor(IContext context) {
		super(context);
	}

	public List getListDefuntIdentite(String nomOuPrenom, String numeroActeDeDeces, String lieuDeces,
			Date dateDecesDebut, Date dateDecesFin) throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization();

		// The same bean accessor creates the query and every criterion added to it.
		IDefuntIdentiteBeanAccessor defuntIdentiteBeanAccessor = getBeanAccessor();

		ISelectQuery query = defuntIdentiteBeanAccessor.createSelectQuery();
		query.setParameter("debug", Boolean.TRUE);
		try {
			// One value is tried against both Nom and Prenom, joined by OR, so a match in either
			// column satisfies this criterion.
			if (nomOuPrenom != null) {
				query.addCriteria(defuntIdentiteBeanAccessor.createOr(defuntIdentiteBeanAccessor.createMatch(
						IDefuntIdentiteBean.Nom, nomOuPrenom, 6), defuntIdentiteBeanAccessor
						.createMatch(IDefuntIdentiteBean.Prenom, nomOuPrenom, 6)));
			}
			// A null argument adds no criterion at all, so omitting every argument leaves the
			// query with no criterion from this method.
			if (numeroActeDeDeces != null) {
				query.addCriteria(defuntIdentiteBeanAccessor.createMatch(IDefuntIdentiteBean.NumeroActeDeDeces,
						numeroActeDeDeces, 6));
			}
			// Three columns are tested through nested ORs: LieuDeces, LieuInhumation and
			// LibelleVoie. A place search therefore also matches the burial place and the street
			// label.
			if (lieuDeces != null) {
				query.addCriteria(defuntIdentiteBeanAccessor.createOr(defuntIdentiteBeanAccessor.createMatch(
						IDefuntIdentiteBean.LieuDeces, lieuDeces, 6), defuntIdentiteBeanAccessor
						.createOr(defuntIdentiteBeanAccessor.createMatch(IDefuntIdentiteBean.LieuInhumation, lieuDeces,
								6), defuntIdentiteBeanAccessor.createMatch(
								IDefuntIdentiteBean.LibelleVoie, lieuDeces, 6))));
			}
			// bornes de la période de décès
			if (dateDecesDebut != null) {
				// The start and end bounds test the same DateDeces column with different match
				// operator codes. Either bound can be given alone.
				query.addCriteria(defuntIdentiteBeanAccessor.createMatch(IDefuntIdentiteBean.DateDeces, dateDecesDebut,
						3));
			}
			if (dateDecesFin != null) {
				query.addCriteria(defuntIdentiteBeanAccessor.createMatch(IDefuntIdentiteBean.DateDeces, dateDecesFin,
						5));
			}
		} catch (QueryException e1) {

			// A QueryException raised while adding criteria becomes a DataAccessException whose
			// message names query construction.
			throw new DataAccessException("Erreur lors de la construction de la requête", e1);
		}

		// The query does not run if building a criterion threw.
		return getBeanListAsBusinessList(query.executeQuery());
	}

}
