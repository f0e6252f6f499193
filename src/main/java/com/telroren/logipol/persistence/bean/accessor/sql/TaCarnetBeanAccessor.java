/*
 * Searches carnet rows with optional criteria. getSearchByCriteria grows a where clause one
 * condition at a time: each step starts with " where " while the clause is still empty and with "
 * and " otherwise. When a criterion needs it, the TA table or the AGENT and history tables are
 * added to the from list. The placeholders are then bound in the same order they were appended.
 * Matching rows come back sorted by NUM_PREMIER_TA and decoded into a list, and the JDBC resources
 * are released through DbToolkit.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.ITaCarnetBean;
import com.telroren.logipol.model.bean.accessor.ITaCarnetBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaCarnetBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaCarnetBeanAccessor extends    AbstractTaCarnetBeanAccessor
                                  implements ITaCarnetBeanAccessor {

  protected TaCarnetBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * A null object argument, a TaUtilise of -1, or a date range missing either end leaves that
   * criterion out; when nothing is set, the query has no where clause and returns every carnet.
   */
  public List getSearchByCriteria(String numTa,
                                  EtatCarnet codeEtat,
                                  TaCouleur couleurCarnet,
                                  int TaUtilise,
                                  boolean dateReception,
                                  boolean dateDestruction,
                                  Agent agent,
                                  Date dateFrom,
                                  Date dateTo) throws DataAccessException {
    List beans = new ArrayList();
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      con = getConnection();
      // baseQueryString2 holds the where clause built so far and stays empty until the first
      // criterion; tableTa and the later joinTable extend the from list.
      String baseQueryString2 = "";
      String tableTa = "";
      String queryString21 = "";
      String queryString22 = "";
      // A TA number joins TA on ID_CARNET and compares TA.NUM_TA, so carnets are matched through
      // their TA rows; the clause is always empty at this point, so it starts with " where ".
      if (numTa != null) {
        tableTa = ",TA";
        if(baseQueryString2.length()==0){
          queryString21 = " where ";
        } else {
          queryString21 = baseQueryString2+" and ";
        }
        queryString22 = new StringBuffer(100).
        append(queryString21).append("TA.ID_CARNET = TA_CARNET.ID_CARNET  and ").
        append(formatUpperCase(ITaBean.NumTa, "TA.NUM_TA")).append(" = ?").toString();
        baseQueryString2 = queryString22;
      }
      if (codeEtat != null) {
        if(baseQueryString2.length()==0){
          queryString21 = baseQueryString2+" where ";
        } else {
          queryString21 = baseQueryString2+" and ";
        }
        queryString22 = new StringBuffer(100).
        append(queryString21).append(formatUpperCase(ITaCarnetBean.IdEtatCarnet, "ID_ETAT_CARNET")).append(" like ?").toString();
        baseQueryString2 = queryString22;
      }
      if (couleurCarnet != null) {
        if (baseQueryString2.length()==0){
          queryString21 = baseQueryString2+" where ";
        } else {
          queryString21 = baseQueryString2+" and ";
        }
        queryString22 = new StringBuffer(100).
        append(queryString21).append(formatUpperCase(ITaCarnetBean.IdCouleurCarnet, "ID_COULEUR_CARNET")).append(" like ?").toString();
        baseQueryString2 = queryString22;
      }
      // TaUtilise picks a usage state and adds no placeholder: 0 keeps carnets with no TA used, 1
      // keeps partly used ones (NB_TA_UTILISES above zero and below NB_SOUCHES), and 2 keeps fully
      // used ones; any other value besides -1 adds nothing.
      if (TaUtilise != -1) {
        switch (TaUtilise) {
        case 0:
          if(baseQueryString2.length()==0){
            queryString21 = baseQueryString2+" where ";
          } else {
            queryString21 = baseQueryString2+" and ";
          }
          queryString22 = new StringBuffer(100).append(queryString21).append(" NB_TA_UTILISES = 0").toString();
          baseQueryString2 = queryString22;
          break;
        case 1:
          if(baseQueryString2.length()==0){
            queryString21 = baseQueryString2+" where ";
          } else {
            queryString21 = baseQueryString2+" and ";
          }
          queryString22 = new StringBuffer(100).append(queryString21).append(" NB_TA_UTILISES <> 0 and NB_TA_UTILISES < NB_SOUCHES").toString();
          baseQueryString2 = queryString22;
          break;
        case 2:
          if(baseQueryString2.length()==0){
            queryString21 = baseQueryString2+" where ";
          } else {
            queryString21 = baseQueryString2+" and ";
          }
          queryString22 = new StringBuffer(100).append(queryString21).append(" NB_TA_UTILISES = NB_SOUCHES").toString();
          baseQueryString2 = queryString22;
          break;
        }
      }
      String joinTable = "";
      // An agent joins AGENT through TA_HISTORIQUE_AFFECTIONS and matches the agent's name with
      // like, so carnets come through the history rows that link them to a matching agent.
      if (agent != null){
        if(baseQueryString2.length()==0){
          queryString21 = baseQueryString2+" where ";
        } else {
          queryString21 = baseQueryString2+" and ";
        }
        queryString21 = new StringBuffer(100).append(queryString21)
        .append("TA_CARNET.ID_CARNET = TA_HISTORIQUE_AFFECTIONS.ID_CARNET " +
            "and AGENT.ID_AGENT = TA_HISTORIQUE_AFFECTIONS.ID_AGENT ").toString();
        joinTable = new StringBuffer(100).append(joinTable).append(" ,AGENT,TA_HISTORIQUE_AFFECTIONS ").toString();
        queryString22 = new StringBuffer(100).append(queryString21)
        .append(" and ").append(formatUpperCase(IAgentBean.Nom, "AGENT.NOM"))
        .append(" like ?").toString();
        baseQueryString2 = queryString22;
      }
      // Both dates are required. Reception wins over destruction when both flags are true, and the
      // range is half-open, so dateFrom is included and dateTo is excluded.
      if (dateFrom != null && dateTo != null ){
        if (dateReception) {
          if(baseQueryString2.length()==0){
            queryString21 = baseQueryString2+" where ";
          } else {
            queryString21 = baseQueryString2+" and ";
          }
          queryString22 = new StringBuffer(100).
            append(queryString21)
            .append(" DATE_RECEPTION >= ? and DATE_RECEPTION < ?")
            .toString();
          baseQueryString2 = queryString22;
        } else if(dateDestruction) {
          if(baseQueryString2.length()==0){
            queryString21 = baseQueryString2+" where ";
          } else {
            queryString21 = baseQueryString2+" and ";
          }
          queryString22 = new StringBuffer(100).
            append(queryString21)
            .append(" DATE_DESTRUCTION >= ? and DATE_DESTRUCTION < ?")
            .toString();
          baseQueryString2 = queryString22;
        }
      }
      // Example: with only codeEtat set and TaUtilise 2, the text after the table name is " where
      // ", then the formatUpperCase output for ID_ETAT_CARNET, then " like ? and  NB_TA_UTILISES =
      // NB_SOUCHES", then the ordering.
      String query = new StringBuffer(100)
      .append("SELECT TA_CARNET.ID_CARNET,TA_CARNET.ID_COULEUR_CARNET, TA_CARNET.ID_ETAT_CARNET, "
      +"TA_CARNET.HORO_AGENT_CREATION, TA_CARNET.HORO_AGENT_MODIFICATION, TA_CARNET.HORO_DATE_CREATION," +
      " TA_CARNET.HORO_DATE_MODIFICATION, TA_CARNET.NB_SOUCHES, TA_CARNET.DATE_RECEPTION, " +
      "TA_CARNET.DATE_DESTRUCTION, TA_CARNET.NUM_PREMIER_TA, TA_CARNET.NUM_DERNIER_TA, NB_TA_UTILISES " +
      "FROM ")
      .append(getTableName()).append(tableTa).append(joinTable).append(baseQueryString2).append(" order by NUM_PREMIER_TA")
      .toString();
      ps = con.prepareStatement(query);
      // Binding must follow the order the conditions were appended: TA number, state, colour,
      // agent name, then the two dates. The usage filter binds nothing, so i advances only for
      // criteria that have a placeholder.
      int i = 1;
      if (numTa != null) {
        // The TA number is parsed as a long and left-padded to ten digits, so "4521" binds as
        // "0000004521"; a non-numeric value throws NumberFormatException, which is not wrapped as
        // DataAccessException.
        DecimalFormat tmpDF = new DecimalFormat("0000000000");
        (ps).setString(i++, tmpDF.format(Long.parseLong(numTa)));
      }
      // State and colour ids are upper-cased here and passed to formatPattern with false before
      // being bound to their like placeholders.
      if (codeEtat != null) {
        (ps).setString(i++, formatPattern(codeEtat.getIdEtatCarnet().toUpperCase(), false));
      }
      if (couleurCarnet != null) {
        (ps).setString(i++, formatPattern(couleurCarnet.getIdTaCouleur().toUpperCase(), false));
      }
      // The agent name goes through the one-argument formatPattern, unlike the state and colour
      // ids.
      if (agent != null) {
        (ps).setString(i++, formatPattern(agent.getNom()));
      }
      if (dateFrom != null && dateTo != null ){
        if (dateReception) {
          ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFrom));
          ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateTo));
        } else if(dateDestruction) {
          ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFrom));
          ps.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateTo));
        }
      }
      rs = ps.executeQuery();
      int numRecord = 0;
      while (rs.next()) {
        numRecord++;
        beans.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading carnet list", e);
    } finally {
      DbToolkit.clean(con, ps, rs);
    }
    return beans;
  }
}
