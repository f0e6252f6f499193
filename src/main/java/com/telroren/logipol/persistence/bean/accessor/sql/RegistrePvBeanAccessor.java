/*
 * Persists and searches procès-verbal register records through JDBC. The insert override wraps the
 * inherited insert in a transaction and a generated identifier. The identifier is discarded or
 * committed together with the transaction. The list query builds one SQL string from whichever
 * filters are non-null, then binds the parameters in the same order. Each result row is decoded
 * into a bean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.IPvIdentiteBean;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IRegistrePvBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRegistrePvBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegistrePvBeanAccessor extends AbstractRegistrePvBeanAccessor implements IRegistrePvBeanAccessor {

	protected RegistrePvBeanAccessor( IContext context ) {
		super( context );
	}
	/**
	 * @see com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRegistrePvBeanAccessor#insert(IRegistrePvBean)
	 */
	protected void insert( IRegistrePvBean registre ) throws DataAccessException {
		// The generator is looked up from the context on every insert. If nothing is registered
		// under that key, the cast yields null and the later nextIdentifiant call fails.
		IIdentifiantGenerator generator = (IIdentifiantGenerator) getContext().get( "identifiant.Procedure" );
		ITransaction trans = null;
		
		try {
			try {
				trans = createTransaction();
				trans.begin();

				// The identifier is reserved after begin and before the row is written. The
				// generator can base it on the bean's contents.
				registre.setIdentifiant( generator.nextIdentifiant( registre ) );
				
				try {
			 		super.insert( registre );
				}
				catch( DataAccessException dae ) {
					// On a failed insert, the reserved identifier is released before the rollback,
					// and the original exception is rethrown unchanged.
					generator.discardIdentifiant();
					trans.rollback();
					throw dae;
				}
					
				// The generator is committed before the transaction, so an identifier is only
				// consumed once the row write has succeeded.
				generator.commitIdentifiant();
				trans.commit();
			}
			catch( IdentifiantGeneratorException ige ) {
				// A generator failure can only come from nextIdentifiant or commitIdentifiant.
				// Both run after createTransaction, so trans is non-null here. No discard is done
				// on this path.
				trans.rollback();
				throw new DataAccessException( ige );
			}
			catch( SQLException sqle ) {
				// trans is still null if createTransaction itself threw.
				if ( trans != null) {
					trans.rollback();
				}
				throw new DataAccessException( sqle );
			}
			finally {
				if ( trans !=null ) {
					// end runs on every path, including after commit or rollback.
					trans.end();
				}
			}	
		}
		catch (SQLException e) {
			throw new DataAccessException(e);
		}

	}
	
	/**
	 * @see com.telroren.logipol.model.bean.accessor.IRegistrePvBeanAccessor#getListRegistrePv
	 */
	public List getListRegistrePv( String agent , String qNatinf , String pvIdentite , List idTypes , String natInf ,
					               String identifiant , String affaire , String rueLibelle , String observations,
					               String exposeDesFaits , List textes , Date deb , Date fin     ) throws DataAccessException {

		List result = new ArrayList(); 
	
		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			connection = getConnection();
			int tmp = 0;
			String tmpPrefix = "r";
			// Every selected column is prefixed with the alias "r", so joined tables whose columns
			// share names stay unambiguous.
			String sql = "SELECT " + AccessorUtil.prefixFields( getFieldList() , tmpPrefix ) + " FROM " + getTableName() +" "+tmpPrefix;
			
			// Each non-null filter adds its joined table to the FROM list; NATURE_INFRACTIONS is
			// listed only once even when several of its filters are set.
			if ( agent != null ) 
				sql = sql + ", AGENT" ;

			if ( qNatinf != null ) 
				sql = sql + ", NATURE_INFRACTIONS" ;
			
			if ( pvIdentite != null ) 
				sql = sql + ", PV_IDENTITE" ;
			
			// NATURE_INFRACTIONS is added here only if the qNatinf branch has not added it. The
			// textes check below also skips it when either qNatinf or natInf is set.
			if ( natInf != null && qNatinf == null ) 
				sql = sql + ", NATURE_INFRACTIONS" ;
			
			if ( rueLibelle != null ) 
				sql = sql + ", RUE" ;
			
			if ( textes != null && textes.size()>0 && qNatinf == null && natInf == null ) 
				sql = sql + ", NATURE_INFRACTIONS" ;

			
			
			/* Construction de la requête avec gestion des jointures avec les tables de référence */
			
			//  Alimente la requête avec la jointure avec la table agent
			if ( agent != null ) {
				// tmp is used as a flag: zero means no condition has been written yet, so the
				// first one opens with " where " and later ones with " and ". Its exact value is
				// never read.
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				// Adds 2 because this condition carries two placeholders, for last name and first
				// name.
				tmp += 2;
				sql = sql +" AGENT.ID_AGENT=" + tmpPrefix + ".ID_AGENT"  + " and ("+ 
							formatUpperCase( IAgentBean.Nom , "AGENT.NOM" ) + " like ?"+
							" or "+
							formatUpperCase( IAgentBean.Prenom , "AGENT.PRENOM" ) + " like ? )";
			}
			//  Alimente la requête avec la jointure avec la table Nature infractions
			if ( qNatinf != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp += 1;
				sql = sql +" NATURE_INFRACTIONS.CODE_NATINF=" + tmpPrefix + ".CODE_NATINF" + " AND "+ 
							formatUpperCase( INatureInfractionsBean.QualifSimplifiee , "NATURE_INFRACTIONS.QUALIF_SIMPLIFIEE" ) + " like ?";
			}
	
			//  Alimente la requête avec la jointure avec la table Identité PV
			if ( pvIdentite != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp += 2;
				sql = sql +" PV_IDENTITE.ID_PV=" + tmpPrefix + ".ID_PV" + " and (" +
                            formatUpperCase( IPvIdentiteBean.Nom , "PV_IDENTITE.NOM" )+" like ?"+
							" or "+
							formatUpperCase( IPvIdentiteBean.Prenom , "PV_IDENTITE.PRENOM" )+ " like ?)";
			}
			//  Alimente la requête avec la jointure avec la table Nature Infraction.
			if ( natInf != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp += 1;
				sql = sql +" NATURE_INFRACTIONS.CODE_NATINF=" + tmpPrefix + ".CODE_NATINF" + " AND " +
							formatUpperCase( INatureInfractionsBean.CodeNatinf , "NATURE_INFRACTIONS.CODE_NATINF" )+" like ?";
			}
			if ( identifiant != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp += 1;
				// Unlike the other text filters, identifiant is not upper-cased here and is bound
				// later without formatPattern.
				sql = sql +tmpPrefix + ".IDENTIFIANT like ?" ;
			}

			//  Alimente la requête avec la jointure avec la table Rue.
			if ( rueLibelle != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp += 1;
				sql = sql +" RUE.ID_RUE=" + tmpPrefix + ".ID_RUE and " +
							formatUpperCase( IRueBean.LibelleClair , "RUE.LIBELLE_CLAIR" )+" like ?";
			}

			//  Alimente la requête avec le champ affaire 
			if ( affaire != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp += 1;
				sql = sql +
					formatUpperCase( IRegistrePvBean.Affaire , tmpPrefix+".AFFAIRE" ) + " like ?" ;

			}
			//  Alimente la requête avec le champ observations 
			if ( observations != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp += 1;
				sql = sql +
					formatUpperCase( IRegistrePvBean.Observations, tmpPrefix+".OBSERVATIONS") + " like ?" ;

			}
			//  Alimente la requête avec le champ exposé des faits
			if ( exposeDesFaits != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp += 1;
				sql = sql +
					formatUpperCase( IRegistrePvBean.ExposeDesFaits, tmpPrefix+".EXPOSE_DES_FAITS" ) + " like ?" ;

			}

			//   Alimente la requête avec la jointure avec la table nature Infractions et tous les textes.			
			if ( textes != null && textes.size()>0 ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				// The join condition is written once. Then each text in the list adds one
				// parenthesised pair of likes, and the pairs are ANDed, so every text must match
				// one of the two columns.
				sql = sql +" NATURE_INFRACTIONS.CODE_NATINF=" + tmpPrefix + ".CODE_NATINF "  ;
				
				for ( int i=0; i< textes.size(); i++) {
					// tmp is only raised inside the loop. This is safe because the guard
					// guarantees at least one iteration.
					tmp = tmp + 2;
					sql = sql +  
							"and (" +
							formatUpperCase( INatureInfractionsBean.TextesDef , "TEXTES_DEF" )+" like ?"+
							" or "+
							formatUpperCase( INatureInfractionsBean.TextesReprimants , "TEXTES_REPRIMANTS" )+" like ?"+
							") "  ;
				}

							
			}
			
			//   Alimente la requête avec la liste des types
			if ( idTypes != null && idTypes.size()>0 ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				// The type ids are ORed inside one pair of parentheses. For example, two ids give
				// "(r.ID_TYPE_PROCEDURE=? or r.ID_TYPE_PROCEDURE=?)".
				sql = sql + "(";
				for ( int i=0; i< idTypes.size(); i++) {
					if ( i > 0 ) sql = sql + " or ";
					tmp = tmp + 1;
					sql = sql +tmpPrefix + ".ID_TYPE_PROCEDURE=?" ;
				}
				sql = sql + ")";
			}
			if ( deb != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp = tmp + 1;
				sql = sql +tmpPrefix + ".date_fait>=? " ;
			}

			if ( fin != null ) {
				if ( tmp == 0 ) sql = sql + " where " ;
				if ( tmp > 0 ) sql = sql + " and " ;
				tmp = tmp + 1;
				sql = sql +tmpPrefix + ".date_fait<=? " ;
			}


			// Worked example: agent "x" and deb set give "... FROM <table> r, AGENT where
			// AGENT.ID_AGENT=r.ID_AGENT and (... like ? or ... like ?) and r.date_fait>=? ".
			// Parameters 1 and 2 get the agent pattern, and parameter 3 gets deb.
			stmt = connection.prepareStatement( sql );
			// JDBC parameters are 1-based. The binding blocks below must follow exactly the same
			// filter order as the SQL building above, or values land on the wrong placeholders.
			int i = 1;

			
			// The same pattern is bound twice, once for each of the two likes written for this
			// filter.
			if ( agent != null ){
				String buf = formatPattern( agent );
				stmt.setString( i++ , buf );
				stmt.setString( i++ , buf );
			}
			
			if ( qNatinf != null ){
				String buf = formatPattern( qNatinf );
				stmt.setString( i++ , buf );
			}
			
			if ( pvIdentite != null ) {
				String buf = formatPattern( pvIdentite );
				stmt.setString( i++ , buf);
				stmt.setString( i++ , buf );
			}
			
			if ( natInf != null ) {
				String buf = formatPattern( natInf );
				stmt.setString( i++ , buf);
			}

			if ( identifiant != null ) {
				stmt.setString( i++ , identifiant );
			}
			
			if ( rueLibelle != null ) {
				String buf = formatPattern( rueLibelle );
				stmt.setString( i++ , buf );
			}

			if ( affaire != null ) {
				String buf = formatPattern( affaire );
				stmt.setString( i++ , buf );
			}

			if ( observations != null ) {
				String buf = formatPattern( observations );
				stmt.setString( i++ , buf );
			}

			if ( exposeDesFaits != null ) {
				String buf = formatPattern( exposeDesFaits );
				stmt.setString( i++ , buf );
			}

			// No size check is needed here. An empty list binds nothing, matching the SQL, which
			// adds no text clauses when the list is empty.
			if ( textes != null ) {
				for ( int j = 0; j<textes.size(); j++ ) {
					String buf = formatPattern( (String) textes.get( j ) );
					stmt.setString( i++ , buf);
					stmt.setString( i++ , buf );
				}
			}
			
			if ( idTypes != null && idTypes.size()>0 ) {
				for (int j = 0; j< idTypes.size(); j++) {
					// Each element is cast to String, so the list must hold strings.
					String buf = (String) idTypes.get( j );
					stmt.setString( i++ , buf );
				}
			}

			// Dates are converted to timestamps so the date_fait bounds include the time of day.
			// Both bounds are inclusive.
			if ( deb != null )
				stmt.setTimestamp( i++ , DbToolkit.getDateAsTimestamp( deb ) );

			if ( fin != null )
				stmt.setTimestamp( i++ , DbToolkit.getDateAsTimestamp( fin)  );


			rs = stmt.executeQuery();
			while ( rs.next() ) {
				// Rows are decoded in result-set order, and the query has no ORDER BY.
				result.add( this.decode( rs ) );
			}
		}
		catch ( SQLException e ) {
			throw new DataAccessException( "Error while reading RegistrePv list" , e );
		}
		finally {
			// The connection, statement and result set are released whether the query succeeded or
			// threw.
			DbToolkit.clean( connection , stmt , rs );
		}
		return result;
	}	

	
}
