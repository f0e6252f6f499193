/*
 * Adds two operations to the inherited table accessor. The insert first draws an identifier from a
 * generator held in the context and then stores the bean inside one transaction. The search
 * assembles a query from whichever optional criteria are non-null, joining RACE, CHIEN_IDENTITE,
 * RUE and SECTEUR only when a criterion needs them. It writes the SQL text and binds the
 * parameters in two separate passes that follow the same criterion order.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IChienCategorie2Bean;
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.bean.IRaceBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.accessor.IChienCategorie2BeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractChienCategorie2BeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChienCategorie2BeanAccessor extends AbstractChienCategorie2BeanAccessor implements
		IChienCategorie2BeanAccessor {

	protected ChienCategorie2BeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * The bean gets its identifier inside the transaction that stores it. If storing fails, the
	 * identifier is discarded and the transaction rolled back before the original exception is
	 * rethrown. On success the generator's identifier is committed first, then the transaction.
	 */
	protected void insert(IChienCategorie2Bean bean) throws DataAccessException {
		// The context must map this key to an IIdentifiantGenerator; any other object makes the
		// cast fail before a transaction exists.
		IIdentifiantGenerator generator =(IIdentifiantGenerator)getContext().get("identifiant.chienDangereux");
    	ITransaction trans = null;
        try {
			try{
    
			    trans = createTransaction();
		        trans.begin();
		        bean.setIdentifiant(generator.nextIdentifiant(bean));
		
		        //Then : insert the bean.
		        try {
		            super.insert(bean);
		        } catch (DataAccessException ex) {
		        	/** Cancel identifiant */
		           generator.discardIdentifiant();
		           trans.rollback();
		            throw ex;
		        }
		        /** Else ok*/
		        generator.commitIdentifiant();
		        trans.commit();
		    } catch (IdentifiantGeneratorException e2) {
		    	// trans is set by now, because the generator is only called after
		    	// createTransaction and begin have succeeded.
		    	trans.rollback();
		    	throw new DataAccessException(e2);
		    } catch (SQLException e) {
		    	// The null check covers an SQLException from createTransaction itself, thrown
		    	// before trans is assigned.
		    	if (trans != null) {
		    		trans.rollback();
		    	}
		    	throw new DataAccessException(e);
		    } finally {
		   		if (trans != null) {
		   			trans.end();
		    	}
		    }
	    } catch (SQLException e1) {
			// SQLExceptions reaching this point come from the rollback or end calls in the inner
			// catch and finally blocks. They are wrapped like the other failures.
			throw new DataAccessException(e1);
		}
	}
	
	/**
	 * Returns the decoded rows matching every non-null criterion. Text criteria pass through
	 * formatPattern and are matched with LIKE, categories are OR-ed together, and the two dates
	 * bound date_saisie inclusively. With every criterion null or empty there is no WHERE clause
	 * and all rows come back, with no ORDER BY. Each categories element must be a Number, or the
	 * cast while binding throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List getListChienCategorie2(String race, String tatouage,String nomChien, String identite, String rue, String secteur,Date dateDebut, Date dateFin, List categories) throws DataAccessException {
		List li = new ArrayList();

		Connection cnn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			cnn = getConnection();
			int whereCount = 0;
			// Columns are prefixed with this table's name so they stay unambiguous once other
			// tables are listed in FROM.
			StringBuffer sql = new StringBuffer()
				.append("SELECT ").append(AccessorUtil.prefixFields(getFieldList(), getTableName()))
				.append(" FROM ").append(getTableName());
			if (race != null) {
				sql.append(", RACE");
			}
			// CHIEN_IDENTITE serves the identite, rue and secteur filters, RUE serves rue and
			// secteur, and SECTEUR serves secteur only. A table is listed only when a filter that
			// joins it is set.
			if (identite != null || rue != null || secteur != null) {
				sql.append(", CHIEN_IDENTITE");
			}
			if (rue != null || secteur != null) {
				sql.append(", RUE");
			}
			if (secteur != null) {
				sql.append(", SECTEUR");
			}
			// whereCount only tells whether a condition has been written: at zero the next one
			// opens with WHERE, otherwise with AND. Example: race plus categories [1, 2] give
			// "WHERE RACE.ID_RACE=T.ID_RACE AND (<LIBELLE expression> like ?) AND (T.CATEGORIE=?
			// OR T.CATEGORIE=?)", bound as formatPattern(race), 1, 2.
			if (race != null) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				whereCount++;
				sql.append(" RACE.ID_RACE=").append(getTableName()).append(".ID_RACE AND (");
				sql.append(formatUpperCase(IRaceBean.Libelle, "RACE.LIBELLE")).append(" like ?");
				sql.append(" )");				
			}
			if (tatouage != null) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				whereCount++;
				sql.append(" ").append(getTableName()).append(".TATOUAGE like ? ");
			}
			if (nomChien != null) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				whereCount++;
				sql.append(" ").append(formatUpperCase(IChienCategorie2Bean.NomChien, getTableName()+".NOM_CHIEN" )).append(" like ?");
			}
			if (identite != null) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				// Adding two instead of one changes nothing, since only zero versus non-zero is
				// tested. The two placeholders match NOM or PRENOM against one pattern.
				whereCount = whereCount + 2;
				sql.append(" CHIEN_IDENTITE.ID_CHIEN=").append(getTableName()).append(".ID_CHIEN AND (");
				sql.append(formatUpperCase(IChienIdentiteBean.Nom, "CHIEN_IDENTITE.NOM")).append(" like ?");
				sql.append(" OR ").append(formatUpperCase(IChienIdentiteBean.Prenom, "CHIEN_IDENTITE.PRENOM")).append(" like ?");
				sql.append(" )");				
			}
			if (rue != null) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				whereCount++;
				// When identite is also set, this repeats its join condition; a duplicated AND
				// term leaves the rows unchanged.
				sql.append(" CHIEN_IDENTITE.ID_CHIEN=").append(getTableName()).append(".ID_CHIEN ");
				sql.append(" AND CHIEN_IDENTITE.ID_RUE=RUE.ID_RUE ");
				sql.append(" AND ").append(formatUpperCase(IRueBean.LibelleStandard, "RUE.LIBELLE_STANDARD")).append(" like ?");
			}
			if (secteur != null) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				whereCount++;
				// This clause links the row through CHIEN_IDENTITE and RUE to SECTEUR. Join terms
				// already written by rue or identite are simply repeated.
				sql.append(" CHIEN_IDENTITE.ID_CHIEN=").append(getTableName()).append(".ID_CHIEN ");
				sql.append(" AND CHIEN_IDENTITE.ID_RUE=RUE.ID_RUE ");
				sql.append(" AND RUE.ID_SECTEUR=SECTEUR.ID_SECTEUR ");
				sql.append(" AND ").append(formatUpperCase(ISecteurBean.Secteur, "SECTEUR.SECTEUR")).append(" like ?");
			}
			
			// A null or empty list adds no condition. Otherwise one CATEGORIE=? is written per
			// element, OR-ed inside parentheses so the group joins the other AND terms as one.
			if (categories != null && categories.size() > 0) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				sql.append("(");
				for (int i = 0; i < categories.size(); i++) {
					if (i > 0) {
						sql.append(" OR ");
					}
					whereCount++;
					sql.append(getTableName()).append(".CATEGORIE=?");
			    }
			    sql.append(")");
			    
			}
			
			if (dateDebut != null) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				whereCount++;
				sql.append(getTableName()).append(".date_saisie>=?");
			}
			
			if (dateFin != null) {
				if (whereCount == 0) {
			    	sql.append(" WHERE ");
				}
				if (whereCount > 0) {
					sql.append(" AND ");
				}
				whereCount++;
				sql.append(getTableName()).append(".date_saisie<=?");
			}
			
			// Parameters are bound below in exactly the order their placeholders were appended
			// above, so adding or moving a criterion means changing both passes together.
			st = cnn.prepareStatement(sql.toString());
			int index = 1;
			if (race != null) {
				String str = formatPattern(race);
				st.setString(index++,str);
			}
			if (tatouage != null) {
				String str = formatPattern(tatouage);
				st.setString(index++,str);
			}
			if (nomChien != null) {
				String str = formatPattern(nomChien);
				st.setString(index++,str);
			}
			// The same pattern is bound twice, once for NOM and once for PRENOM.
			if (identite != null) {
				String str = formatPattern(identite);
				st.setString(index++,str);
				st.setString(index++,str);
			}
			if (rue != null) {
				String str = formatPattern(rue);
				st.setString(index++,str);
			}
			if (secteur != null) {
				String str = formatPattern(secteur);
				st.setString(index++,str);
			}
			if (categories != null && categories.size() > 0) {
				for (int i = 0; i < categories.size(); i++) {
					Number cat = (Number) categories.get(i);
				    st.setInt(index++, cat.intValue());
				}
			}
			if (dateDebut != null) {
				st.setTimestamp(index++,DbToolkit.getDateAsTimestamp(dateDebut));
			}
			if (dateFin != null) {
				st.setTimestamp(index++,DbToolkit.getDateAsTimestamp(dateFin));
			}
			rs = st.executeQuery();
			while (rs.next()) {
				IChienCategorie2Bean bean = decode(rs);
				li.add(bean);
			}
		} catch (SQLException ex) {
		    throw new DataAccessException("Erreur \u00e0 l'extraction des donn\u00e9es Chien Categorie 2", ex);
		} finally {
			DbToolkit.clean(cnn, st, rs);
		}
		return li;
	}
}
