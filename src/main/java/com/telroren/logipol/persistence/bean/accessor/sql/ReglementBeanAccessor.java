/*
 * Reads reglement rows through JDBC and returns them either as decoded beans or as summed MONTANT
 * amounts. The filters are regie, bordereau, date range and the type codes 'REGL-CHEQ',
 * 'REGL-TIMBRE' and 'REGL-ESPE'. Each query method opens its own connection with getConnection and
 * builds its SQL from the inherited getFieldList and getTableName. It binds its values by
 * position, then releases the connection, statement and result set together through
 * DbToolkit.clean in a finally block, rethrowing any SQLException as DataAccessException. The
 * three per-type daily totals share one private helper, and the year-to-date entry point computes
 * its date bounds before delegating to a private three-query overload.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.DateUtil;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IChequeBean;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.accessor.IReglementBeanAccessor;
import com.telroren.logipol.model.oid.BordereauVersememtOID;
import com.telroren.logipol.model.oid.RegieOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractReglementBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReglementBeanAccessor extends AbstractReglementBeanAccessor implements IReglementBeanAccessor {

  /**
   * Protected, so outside this package only subclasses can create the accessor.
   */
  protected ReglementBeanAccessor(IContext context) {
    super(context);
  }
  /**
   * Returns decoded beans for the regie that have no bordereau yet and a DATE_OPERATION up to and
   * including dateLimite. Each false flag removes one payment type, so with all three flags false
   * only rows whose type is none of those three codes remain.
   */
  public List getListReglementSansBordereau(RegieOID oid,boolean withCheque,boolean withTimbre,boolean withEspece,Date dateLimite)throws DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = getConnection();
      String query = "select " + this.getFieldList() + " from " + getTableName() +
          " where ID_BORDEREAU is null" +
          " and ID_REGIE=?" +
          " and DATE_OPERATION<=?";
          // The type exclusions are literals appended after both placeholders, so parameter
          // indexes 1 and 2 stay the same whichever flags are set.
          if (!withCheque)
              query = query + " and ID_TYPE_REGLEMENT<>'REGL-CHEQ'";
          if (!withTimbre)
              query = query + " and ID_TYPE_REGLEMENT<>'REGL-TIMBRE'";
          if (!withEspece)
              query = query + " and ID_TYPE_REGLEMENT<>'REGL-ESPE'";
      ps = connection.prepareStatement(query);
      ps.setString(1, oid.getIdRegie());
      ps.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateLimite));
      rs = ps.executeQuery();
      // There is no ORDER BY, so beans come back in whatever order the database returns the rows;
      // each row is mapped by the inherited decode.
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Ta", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }

  /**
   * Returns every reglement attached to the given bordereau; an id with no matching rows yields an
   * empty list rather than an exception.
   */
  public List getListReglementByBordereau(BordereauVersememtOID oid)throws DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = getConnection();
      String query = "select " + this.getFieldList() + " from " + getTableName() +
          " where ID_BORDEREAU=?";

      ps = connection.prepareStatement(query);
      ps.setString(1, oid.getIdBordereau());
      rs = ps.executeQuery();
      while (rs.next()) {
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading Ta", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }
  /**
   * Searches reglements without a bordereau, joined to their TA through REGLEMENT_TA. Each
   * non-null argument adds one condition and each null argument drops it, so with all four null
   * every such reglement that has a TA link is returned.
   */
  public List getSearchByCriteria(String numTa,
                                  String numeroCheque, Date dateDebut,
                                  Date dateFin)throws DataAccessException {
    List results = new ArrayList();
    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      connection = this.getConnection();
      String whereClause = " where ID_BORDEREAU IS NULL AND REGLEMENT.ID_REGLEMENT = REGLEMENT_TA.ID_REGLEMENT AND REGLEMENT_TA.ID_TA = TA.ID_TA";
      if (numTa != null) {
          // The column expression comes from the inherited formatUpperCase and is compared with
          // LIKE, so case and wildcard handling depend on that helper together with formatPattern
          // at binding.
          whereClause = whereClause + " and " +
                  this.formatUpperCase(ITaBean.NumTa, "TA.NUM_TA") +
                  " like ?";
      }
      if (numeroCheque != null) {

          // The CHEQUE join condition is added only together with its LIKE filter, which is why
          // the FROM list below includes CHEQUE exactly when numeroCheque is non-null.
          whereClause = whereClause +  " and  REGLEMENT.ID_REGLEMENT = CHEQUE.ID_REGLEMENT ";

          whereClause = whereClause + " and " +
                  this.formatUpperCase(IChequeBean.NumeroCheque,
                                       "CHEQUE.NUMERO_CHEQUE") + " like ?";

      }
      // Both date bounds are inclusive, and either can be given alone to leave that side of the
      // range open.
      if (dateDebut!=null){
          whereClause = whereClause + " and REGLEMENT.DATE_OPERATION >= ? ";
      }
      if (dateFin!=null){
          whereClause = whereClause + " and REGLEMENT.DATE_OPERATION <= ?";
      }

      // CHEQUE is only joined when a cheque number is searched
      ps = connection.prepareStatement("SELECT " +
                                       AccessorUtil.prefixFields(
                                               this.getFieldList(),
                                               "REGLEMENT") + " FROM " +
                                       this.getTableName() +
                                       (numeroCheque != null ? ",REGLEMENT_TA,TA,CHEQUE " : ",REGLEMENT_TA,TA ") +
                                       whereClause);
      // Placeholders must be bound in the same order the conditions were appended (numTa,
      // numeroCheque, dateDebut, dateFin), skipping nulls. For example, with only numeroCheque and
      // dateFin given, the cheque pattern goes to index 1 and dateFin to index 2, so reordering
      // one block without the other misbinds the values.
      int cpt = 1;
      if (numTa != null) {
          ps.setString(cpt++, formatPattern(numTa));
      }
      if (numeroCheque != null) {
          ps.setString(cpt++, formatPattern(numeroCheque));
      }
      if (dateDebut!=null){
          ps.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(dateDebut));
      }
      if (dateFin!=null){
          ps.setTimestamp(cpt++, DbToolkit.getDateAsTimestamp(dateFin));
      }
      rs = ps.executeQuery();
      int nbrResult = 0;
      while (rs.next()) {
        nbrResult++;
        results.add(this.decode(rs));
      }
    }
    catch (SQLException sqle) {
      throw new DataAccessException("Error while reading carnet list", sqle);
    }
    finally {
      DbToolkit.clean(connection, ps, rs);
    }
    return results;
  }

  /**
   * Per-day totals for cheques, using the shared helper with the 'REGL-CHEQ' code.
   */
  public List getListTotalReglementChequesByDate(RegieOID idRegie,
                                                 Date dateDebut, Date dateFin) throws DataAccessException {
      return getInternalListTotalReglementChequesByDate("REGL-CHEQ",idRegie,dateDebut,dateFin);
  }

  /**
   * Per-day totals for 'REGL-TIMBRE' rows, using the same helper as the cheque totals.
   */
  public List getListTotalReglementTimbresByDate(RegieOID idRegie,
                                                 Date dateDebut, Date dateFin) throws DataAccessException {
      return getInternalListTotalReglementChequesByDate("REGL-TIMBRE",idRegie,dateDebut,dateFin);
  }

  /**
   * Per-day totals for 'REGL-ESPE' rows, using the same helper.
   */
  public List getListTotalReglementNumerairesByDate(RegieOID idRegie,
                                                 Date dateDebut, Date dateFin) throws DataAccessException {
      return getInternalListTotalReglementChequesByDate("REGL-ESPE",idRegie,dateDebut,dateFin);
  }

  /**
   * Returns one Object[]{Double total, Timestamp date} for each distinct DATE_OPERATION of the
   * given type and regie, with both bounds inclusive through BETWEEN. The type code is
   * concatenated into the SQL rather than bound, and it receives only the literal codes passed by
   * the three public wrappers.
   */
  private List getInternalListTotalReglementChequesByDate(String codeTypeReglement,RegieOID idRegie,
                                                 Date dateDebut, Date dateFin) throws
          DataAccessException {
      List results = new ArrayList();
          Connection connection = null;
          PreparedStatement ps = null;
          ResultSet rs = null;
          try {
              connection = this.getConnection();
              String query = "select sum(MONTANT),DATE_OPERATION from " + getTableName() +
                      " where ID_TYPE_REGLEMENT='" + codeTypeReglement +"'" +
                      " and ID_REGIE=?" +
                      " and DATE_OPERATION between ? and ?" +
                      " group by DATE_OPERATION";

              ps = connection.prepareStatement(query);
              ps.setString(1, idRegie.getIdRegie());
              ps.setTimestamp(2, DbToolkit.getDateAsTimestamp(dateDebut));
              ps.setTimestamp(3, DbToolkit.getDateAsTimestamp(dateFin));
              rs = ps.executeQuery();
              while (rs.next()) {
                  double montant = rs.getDouble(1);
                  // The grouped date is converted through DbToolkit.getDateAsTimestamp, and the
                  // amount is boxed in a Double, so every list element is a two-slot Object array.
                  Timestamp date = DbToolkit.getDateAsTimestamp(rs.getTimestamp(2));
                  Object[] data = new Object[2];
                  data[0]=new Double(montant);
                  data[1]=date;
                  results.add(data);
              }
          } catch (SQLException sqle) {
              throw new DataAccessException("Error while reading Ta", sqle);
          } finally {
              DbToolkit.clean(connection, ps, rs);
          }
          return results;
  }

  /**
   * Sums MONTANT of 'REGL-CHEQ' rows with DATE_OPERATION between dateDebut and dateFin inclusive.
   * When nothing matches, SUM yields SQL NULL, which getDouble reads as 0, so the method returns
   * 0.
   */
  public double getSommeReglementChequeByDate(RegieOID idRegie,Date dateDebut, Date dateFin) throws
          DataAccessException {
      Connection connection = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      double result = 0;
      try {
          connection = this.getConnection();
          String query = "SELECT SUM(MONTANT) FROM " + getTableName() + " WHERE ID_TYPE_REGLEMENT = 'REGL-CHEQ' " +
                  " AND DATE_OPERATION BETWEEN ? and ?";
          ps = connection.prepareStatement(query);
          ps.setTimestamp(1,DbToolkit.getDateAsTimestamp(dateDebut));
          ps.setTimestamp(2,DbToolkit.getDateAsTimestamp(dateFin));
          rs = ps.executeQuery();
          // An aggregate without GROUP BY returns exactly one row, so this loop assigns once.
          while (rs.next()) {
              result = rs.getDouble(1);
          }
      } catch (SQLException sqle) {
          throw new DataAccessException("Error while reading Ta", sqle);
      } finally {
          DbToolkit.clean(connection, ps, rs);
      }
      return result;
  }

  /**
   * Same sum for every type other than 'REGL-CHEQ'. Rows whose ID_TYPE_REGLEMENT is NULL are not
   * counted, because a <> comparison with NULL is never true.
   */
  public double getSommeReglementAutreByDate(RegieOID idRegie,Date dateDebut, Date dateFin) throws
          DataAccessException {
      Connection connection = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      double result = 0;
      try {
          connection = this.getConnection();
          String query = "SELECT SUM(MONTANT) FROM " + getTableName() + " WHERE ID_TYPE_REGLEMENT <> 'REGL-CHEQ' " +
                  " AND DATE_OPERATION BETWEEN ? and ?";
          ps = connection.prepareStatement(query);
          ps.setTimestamp(1,DbToolkit.getDateAsTimestamp(dateDebut));
          ps.setTimestamp(2,DbToolkit.getDateAsTimestamp(dateFin));
          rs = ps.executeQuery();
          while (rs.next()) {
              result = rs.getDouble(1);
          }
      } catch (SQLException sqle) {
          throw new DataAccessException("Error while reading Ta", sqle);
      } finally {
          DbToolkit.clean(connection, ps, rs);
      }
      return result;
  }

  /**
   * Sums every type over the range, so it also includes rows with a NULL type, which neither of
   * the two methods above counts.
   */
  public double getSommeReglementByDate(RegieOID idRegie,Date dateDebut, Date dateFin) throws
          DataAccessException {
      Connection connection = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      double result = 0;
      try {
          connection = this.getConnection();
          String query = "SELECT SUM(MONTANT) FROM " + getTableName() + " WHERE DATE_OPERATION BETWEEN ? and ?";
          ps = connection.prepareStatement(query);
          ps.setTimestamp(1,DbToolkit.getDateAsTimestamp(dateDebut));
          ps.setTimestamp(2,DbToolkit.getDateAsTimestamp(dateFin));
          rs = ps.executeQuery();
          while (rs.next()) {
              result = rs.getDouble(1);
          }
      } catch (SQLException sqle) {
          throw new DataAccessException("Error while reading Ta", sqle);
      } finally {
          DbToolkit.clean(connection, ps, rs);
      }
      return result;
  }
  /**
   * Returns totals from the start of the year to the end of the month before dateMoisCourrant,
   * indexed [0] 'REGL-CHEQ', [1] 'REGL-ESPE', [2] 'REGL-TIMBRE'. For a date of 15 March, debut
   * becomes 1 January of that year and fin the last day of February. For any January date, fin
   * lands on 31 December of the previous year, before debut, so all three sums come back 0.
   */
  public double[]getTotalReglementDepuisDebutAnnee(RegieOID idRegie,boolean withCheque,boolean withTimbre,boolean withEspece,Date dateMoisCourrant)throws DataAccessException {
        //bornes
        Calendar debutAnnee = Calendar.getInstance();
        debutAnnee.setTime(dateMoisCourrant);
        // Month 0 is January in Calendar, so together with day 1 this moves the copy to the first
        // day of the year.
        debutAnnee.set(Calendar.MONTH, 0);
        debutAnnee.set(Calendar.DAY_OF_MONTH, 1);
        DateUtil.startOfDay(debutAnnee);
        Calendar finAnnee = Calendar.getInstance();
        finAnnee.setTime(dateMoisCourrant);
        // Moving to day 1 and subtracting one day lets Calendar roll back into the previous month,
        // whatever its length, and across the year boundary in January.
        finAnnee.set(Calendar.DAY_OF_MONTH, 1);
        finAnnee.add(Calendar.DAY_OF_MONTH, -1); // Fin du mois précédent
        DateUtil.endOfDay(finAnnee);
        return getTotalReglementDepuisDebutAnnee(idRegie,withCheque,withTimbre,withEspece,debutAnnee,finAnnee);
  }
  /**
   * Runs three sum queries on one connection, each filtered by regie, one type code and the
   * inclusive bounds; an array slot stays 0 when its sum is SQL NULL.
   */
  private double[]getTotalReglementDepuisDebutAnnee(RegieOID idRegie,boolean withCheque,boolean withTimbre,boolean withEspece,Calendar debut,Calendar fin)throws DataAccessException {
      Connection connection =null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      // [0] cheques, [1] especes, [2] timbres
      double result[] = new double[3];
      try{
          connection = getConnection();
          String query = "select sum(MONTANT) FROM "+getTableName() +
                  " where ID_REGIE=?" +
                  " and ID_TYPE_REGLEMENT='REGL-CHEQ'" +
                  " and DATE_OPERATION>=? and DATE_OPERATION<=?";
          ps = connection.prepareStatement(query);
          ps.setString(1,idRegie.getIdRegie());
          ps.setTimestamp(2,DbToolkit.getDateAsTimestamp(debut.getTime()));
          ps.setTimestamp(3,DbToolkit.getDateAsTimestamp(fin.getTime()));
          rs =ps.executeQuery();
          // The aggregate always yields one row, and getDouble turns a NULL sum into 0.
          if (rs.next())
              result[0]=rs.getDouble(1);
          // The first two statements are closed here because ps and rs are reassigned; the finally
          // block's DbToolkit.clean only receives the last pair.
          rs.close();
          ps.close();

          query = "select sum(MONTANT) FROM "+getTableName() +
                  " where ID_REGIE=?" +
                  " and ID_TYPE_REGLEMENT='REGL-ESPE'" +
                  " and DATE_OPERATION>=? and DATE_OPERATION<=?";
          ps = connection.prepareStatement(query);
          ps.setString(1,idRegie.getIdRegie());
          ps.setTimestamp(2,DbToolkit.getDateAsTimestamp(debut.getTime()));
          ps.setTimestamp(3,DbToolkit.getDateAsTimestamp(fin.getTime()));
          rs =ps.executeQuery();
          if (rs.next())
              result[1]=rs.getDouble(1);
          rs.close();
          ps.close();

          query = "select sum(MONTANT) FROM "+getTableName() +
                  " where ID_REGIE=?" +
                  " and ID_TYPE_REGLEMENT='REGL-TIMBRE'" +
                  " and DATE_OPERATION>=? and DATE_OPERATION<=?";
          ps = connection.prepareStatement(query);
          ps.setString(1,idRegie.getIdRegie());
          ps.setTimestamp(2,DbToolkit.getDateAsTimestamp(debut.getTime()));
          ps.setTimestamp(3,DbToolkit.getDateAsTimestamp(fin.getTime()));
          rs =ps.executeQuery();
          if (rs.next())
              result[2]=rs.getDouble(1);
      }catch(SQLException sqle){
          throw new DataAccessException("Error while reading Ta", sqle);
      }finally{
          DbToolkit.clean(connection, ps, rs);
      }
      return result;
  }
}
