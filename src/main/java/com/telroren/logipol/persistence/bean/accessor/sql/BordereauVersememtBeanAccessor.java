/*
 * Reads and writes bordereau rows through JDBC. It offers a list search, yearly and year-to-date
 * sums of three amount columns for one regie, and an insert run inside a transaction with an
 * identifier generator. The two totals methods only build a Calendar range and pass it to the
 * private sum query, which opens its own connection. Each query method gets a connection, binds
 * parameters, then decodes or sums rows, and releases connection, statement and result in a
 * finally block through DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.DateUtil;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IBordereauVersememtBean;
import com.telroren.logipol.model.bean.accessor.IBordereauVersememtBeanAccessor;
import com.telroren.logipol.model.oid.RegieOID;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBordereauVersememtBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
* Cette classe offre l'accès aux données des BordereauVersememt
*  
*/
public class BordereauVersememtBeanAccessor extends AbstractBordereauVersememtBeanAccessor implements IBordereauVersememtBeanAccessor {
	
	/**
	 * Constructeur protégé
	 * @param context le context d'exécution
	 */
	protected BordereauVersememtBeanAccessor(IContext context) {
		super(context);
	}

	/* 
	 * @see com.telroren.logipol.model.bean.accessor.IBordereauVersememtBeanAccessor#getSearchByDate(com.telroren.logipol.model.oid.RegieOID, java.util.Date, java.util.Date)
	 */
	public List getSearchByDate(RegieOID oid,Date dateDebut, Date dateFin) throws DataAccessException {
    // When a regie is given, only its rows are returned. Both dates must be non-null for any date
    // filter; if either is null no date filter applies. Bounds are inclusive.
    List returned = new ArrayList();
    
    Connection jdbcConnection = null;
    PreparedStatement jdbcStatement = null;
    ResultSet jdbcResult = null;
    
    try {
      jdbcConnection = getConnection();
      
      // The clause starts with a space and each part supplies its own keyword, so the first filter
      // gets "where" and the date filter gets "and" when a regie is present; with no filters the
      // whole table is read.
      String WHERECLAUSE = " ";
      if (oid != null) WHERECLAUSE = WHERECLAUSE + " where ID_REGIE = ?";
      if (dateDebut != null && dateFin != null) WHERECLAUSE = WHERECLAUSE + (oid != null ? " and" : " where") + " DATE_VERSEMENT >= ? and DATE_VERSEMENT <= ?";

      jdbcStatement = jdbcConnection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " " + WHERECLAUSE );
      // Placeholders are bound in the order the clause was built, and indice advances only for
      // filters that were added, so without a regie the two dates take positions 1 and 2.
      int indice = 1;
      
      if (oid != null) {
        jdbcStatement.setString(indice++, oid.getIdRegie());
      }
      
      if (dateDebut != null && dateFin != null) {
        jdbcStatement.setTimestamp(indice++,DbToolkit.getDateAsTimestamp(dateDebut) );
        jdbcStatement.setTimestamp(indice++,DbToolkit.getDateAsTimestamp(dateFin) );
      }
      
      jdbcResult = jdbcStatement.executeQuery();
      int nb = 0;        
      while (jdbcResult.next()) {
        nb++;
        returned.add(decode(jdbcResult));
      }                
      
    } catch (SQLException ex) {
      throw new DataAccessException("Error while reading carnet list", ex);
    } finally {
      DbToolkit.clean(jdbcConnection, jdbcStatement, jdbcResult);
    }    
    return returned;
  }

	
	
	  /**
	   * Totals over the calendar year containing the given date: the start is set to 1 January and
	   * the end to 31 December of that year, with DateUtil adjusting the time of day on each
	   * bound. Returns the three-element array of getTotalBordereauxEntreDate.
	   */
	  public double[] getTotalBordereauxSurAnnee(RegieOID oid, Date year) throws DataAccessException {
	    Calendar dateDebut = Calendar.getInstance();
  	  dateDebut.setTime(year);
    	dateDebut.set(Calendar.MONTH, Calendar.JANUARY);
      dateDebut.set(Calendar.DAY_OF_MONTH , 1);
      DateUtil.startOfDay(dateDebut);

	    Calendar dateFin = Calendar.getInstance();
  	  dateFin.setTime(year);
    	dateFin.set(Calendar.MONTH, Calendar.DECEMBER);
      dateFin.set(Calendar.DAY_OF_MONTH , 31);
      DateUtil.endOfDay(dateFin);

      
      return getTotalBordereauxEntreDate(oid,dateDebut,dateFin);
	  }
	
	  /**
	   * Totals from 1 January of the given date's year up to the end of the month before that
	   * date. Setting the day to 1 and then subtracting one day gives that month end, so a date in
	   * March ends at the last day of February. A date in January ends at 31 December of the
	   * previous year, earlier than the start, so no row matches and every total is 0.
	   */
	  public double[] getTotalBordereauxDepuisDebutAnnee(RegieOID oid, Date year) throws DataAccessException {
	    Calendar dateDebut = Calendar.getInstance();
      dateDebut.setTime(year);
      dateDebut.set(Calendar.MONTH, Calendar.JANUARY);
      dateDebut.set(Calendar.DAY_OF_MONTH , 1);
      DateUtil.startOfDay(dateDebut);

	    Calendar dateFin = Calendar.getInstance();
  	  dateFin.setTime(year);

      // fin du mois précédent
      dateFin.set(Calendar.DAY_OF_MONTH , 1);
      dateFin.add(Calendar.DATE,-1);
      DateUtil.endOfDay(dateFin);
      
      return getTotalBordereauxEntreDate(oid,dateDebut,dateFin);
	  }
	
 
	  /**
	   * Sums MONTANT_CHEQUE, MONTANT_NUMERAIRE and MONTANT_TIMBRE into indices 0, 1 and 2 for the
	   * regie's rows whose DATE_VERSEMENT lies between both bounds inclusive; oid must not be null
	   * because its identifier is read without a check.
	   */
	  private double[] getTotalBordereauxEntreDate(RegieOID oid, Calendar dateDebut, Calendar dateFin) throws DataAccessException {

	    Connection jdbcConnection = null;  
	    PreparedStatement jdbcStatement = null;  
	    ResultSet jdbcResult = null;
      
      double[] returned = new double[3];
	    try {
	      jdbcConnection = getConnection();
	      
	      jdbcStatement = jdbcConnection.prepareStatement("select sum(MONTANT_CHEQUE),sum(MONTANT_NUMERAIRE),sum(MONTANT_TIMBRE) from " + getTableName()
	      		+ " where ID_REGIE=?"
	      		+ " and DATE_VERSEMENT>=?"
	      		+ " and DATE_VERSEMENT<=?");
	      
	      jdbcStatement.setString(1,oid.getIdRegie());
	      jdbcStatement.setTimestamp(2,DbToolkit.getDateAsTimestamp(dateDebut.getTime()));
	      jdbcStatement.setTimestamp(3,DbToolkit.getDateAsTimestamp(dateFin.getTime()));
	      
	      jdbcResult = jdbcStatement.executeQuery();	    
	      // An aggregate query yields one row; when nothing matches the sums are SQL NULL and
	      // getDouble returns 0, so the array holds zeros.
	      if (jdbcResult.next()) {
	        returned[0] = jdbcResult.getDouble(1);
	        returned[1] = jdbcResult.getDouble(2);
	        returned[2] = jdbcResult.getDouble(3);
	      }
	      
	    } catch (SQLException ex) {
	      throw new DataAccessException("Error while reading Ta", ex);
	    } finally {
	      DbToolkit.clean(jdbcConnection, jdbcStatement, jdbcResult);
	    }   
	    
	    return returned;
	  }
	
	  /*
	   * @see com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBordereauVersememtBeanAccessor#insert(com.telroren.logipol.model.bean.IBordereauVersememtBean)
	   */
	  protected void insert(IBordereauVersememtBean bean) throws DataAccessException {
	    IIdentifiantGenerator identifiantGenerator = (IIdentifiantGenerator) getContext().get("identifiant.BordereauVersement");
	    ITransaction transaction = null;
	    
	    try {
	    try {
	      transaction = createTransaction();
	      transaction.begin();
	      
	      // An identifier already set on the bean is kept; only a missing one is generated.
	      if (bean.getIdentifiant() == null) {
	          bean.setIdentifiant(identifiantGenerator.nextIdentifiant(bean));	        
	      }
	      
	      try {
	        super.insert(bean);        
	      } catch (DataAccessException insertException) {
	        // On insert failure the reserved identifier is given back and the transaction rolled
	        // back before the original exception is rethrown.
	        identifiantGenerator.discardIdentifiant();
	        transaction.rollback();
	        throw insertException;
	      }
	      
	      // The identifier is confirmed only after the row is written, and before the transaction
	      // commits.
	      identifiantGenerator.commitIdentifiant();
	      transaction.commit();
	      
	    } catch (IdentifiantGeneratorException e) {
	      transaction.rollback();
	      throw new DataAccessException(e);
	    } catch (SQLException ex) {
	      if (transaction != null) {
	        transaction.rollback();  
	      }
	      throw new DataAccessException(ex);
	    } finally {
	      if (transaction != null) {
	        // end() runs on every path once a transaction exists, after either commit or rollback.
	        transaction.end();     
	      }
	    }    
	    } catch (SQLException ex) {
	      // Wraps SQLExceptions raised by rollback or end inside the inner handlers.
	      throw new DataAccessException(ex);
	    }
	  }  
	  

}
