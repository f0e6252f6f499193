/*
 * Reads telephone-call records from one SQL table, filtered by agent, description, objet_appel,
 * nom or the streets of a city, always within an inclusive date_appel range. It also inserts new
 * records with a generated identifiant inside a transaction. Each finder takes a connection from
 * getConnection and builds a SELECT from the inherited field list and table name. It binds the
 * parameters, turns each row into a bean with decode, wraps any SQLException in
 * DataAccessException and releases the connection, statement and result set through
 * DbToolkit.clean. The agent-name and city finders first fetch related beans through accessors
 * from the factory held in the shared context, then query once per agent or once per street.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IAppelTelephoniqueBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.VilleOID;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractAppelTelephoniqueBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe d'accès aux beans AppelTelephonique
 * 
 */
public class AppelTelephoniqueBeanAccessor extends AbstractAppelTelephoniqueBeanAccessor implements IAppelTelephoniqueBeanAccessor {

  /**
   * The context passed to the superclass is what getContext returns later, in the finders and in
   * insert.
   */
  protected AppelTelephoniqueBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Resolves the pattern to agents through the agent accessor's getByNom, then runs one query per
   * agent through the AgentOID overload and concatenates the results in agent order. If no agent
   * matches, no call query runs and the result is an empty list.
   */
  public List getByAgent(String pattern, long dateDebut, long dateFin) throws DataAccessException {
    List<IAppelTelephoniqueBean> ret = new ArrayList<IAppelTelephoniqueBean>();

    // Recherche des agents concernés
    BeanAccessorFactory factory = (BeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
    // The factory is looked up under the IBeanAccessorFactory key and cast to the concrete
    // BeanAccessorFactory, so a context holding another implementation fails here with
    // ClassCastException.
    IAgentBeanAccessor ab = factory.createAgentBeanAccessor();
    List<IAgentBean> lst = ab.getByNom(pattern, true);

    // Recherche des appels pour chaque agent
    for (Iterator<IAgentBean> iter = lst.iterator(); iter.hasNext();) {
      IAgentBean agent = iter.next();
      ret.addAll(getByAgent((AgentOID) agent.getOID(), dateDebut, dateFin));
    }

    return ret;
  }

  /**
   * Returns the calls of one agent whose date_appel lies between dateDebut and dateFin, both
   * bounds included. For example, passing the same value for both matches only calls at exactly
   * that converted instant.
   */
  public List getByAgent(AgentOID agent, long dateDebut, long dateFin) throws DataAccessException {
    List ret = new ArrayList();

    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_agent=? AND date_appel>=? AND date_appel<=?";

      pstmt = c.prepareStatement(sql);
      pstmt.setString(1, agent.getIdAgent());
      pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateDebut));
      pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateFin));
      rs = pstmt.executeQuery();
      while (rs.next()) {
        ret.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading IAppelTelephoniqueBean list", e);
    } finally {
      // Runs on success and on failure alike, so the connection, statement and result set are
      // released even when the query throws.
      DbToolkit.clean(c, pstmt, rs);
    }

    return ret;
  }

  /**
   * Same shape as the agent query, but the description column expression from formatUpperCase is
   * compared with LIKE to the pattern as rewritten by formatPattern, within the same inclusive
   * date range.
   */
  public List getByDescription(String pattern, long dateDebut, long dateFin) throws DataAccessException {
    List l = new ArrayList();

    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      StringBuffer sb = new StringBuffer();
      sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ").append(formatUpperCase(IAppelTelephoniqueBean.Description, "description"))
          .append(" like ? ").append("AND date_appel>=? ").append("AND date_appel<=?");

      pstmt = c.prepareStatement(sb.toString());
      pstmt.setString(1, formatPattern(pattern));
      pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateDebut));
      pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateFin));
      rs = pstmt.executeQuery();
      while (rs.next()) {
        l.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading IAppelTelephoniqueBean list", e);
    } finally {
      DbToolkit.clean(c, pstmt, rs);
    }

    return l;
  }

  /**
   * Same query shape as getByDescription, applied to the objet_appel column.
   */
  public List getByObjet(String pattern, long dateDebut, long dateFin) throws DataAccessException {
    List l = new ArrayList();

    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String vendor = null;

    try {
      c = getConnection();
      StringBuffer sb = new StringBuffer();
      sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ").append(formatUpperCase(IAppelTelephoniqueBean.ObjetAppel, "objet_appel"))
          .append(" like ? ").append("AND date_appel>=? ").append("AND date_appel<=?");

      pstmt = c.prepareStatement(sb.toString());
      pstmt.setString(1, formatPattern(pattern));
      pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateDebut));
      pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateFin));
      rs = pstmt.executeQuery();
      while (rs.next()) {
        l.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading Mc list", e);
    } finally {
      DbToolkit.clean(c, pstmt, rs);
    }

    return l;
  }

  /**
   * Same query shape as getByDescription, applied to the nom column.
   */
  public List getByNom(String pattern, long dateDebut, long dateFin) throws DataAccessException {
    List l = new ArrayList();

    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    int vendor;

    try {
      c = getConnection();
      vendor = DbToolkit.getDatabaseVendor(c);
      StringBuffer sb = new StringBuffer();

      sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ").append(formatUpperCase(IAppelTelephoniqueBean.Nom, "nom")).append(" like ? ")
          .append("AND date_appel>=? ").append("AND date_appel<=?");

      pstmt = c.prepareStatement(sb.toString());
      pstmt.setString(1, formatPattern(pattern));
      pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateDebut));
      pstmt.setTimestamp(3, DbToolkit.getLongAsTimestamp(dateFin));
      rs = pstmt.executeQuery();
      while (rs.next()) {
        l.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading IAppelTelephoniqueBean list", e);
    } finally {
      DbToolkit.clean(c, pstmt, rs);
    }

    return l;
  }

  /**
   * Filters on the date range only, with both bounds inclusive and no ORDER BY, so rows come back
   * in whatever order the database returns them.
   */
  public List getByDateAppel(long dateDebut, long dateFin) throws DataAccessException {
    List l = new ArrayList();

    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      StringBuffer sb = new StringBuffer();
      sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE date_appel>=? AND date_appel<=?");

      pstmt = c.prepareStatement(sb.toString());
      pstmt.setTimestamp(1, DbToolkit.getLongAsTimestamp(dateDebut));
      pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateFin));
      rs = pstmt.executeQuery();
      while (rs.next()) {
        l.add(decode(rs));
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading IAppelTelephoniqueBean list", e);
    } finally {
      DbToolkit.clean(c, pstmt, rs);
    }

    return l;
  }

  /**
   * Gathers a city's calls street by street. The streets come from the street accessor's
   * getByVille, and one statement is executed per street with that street's id_rue. Results are
   * appended in street order, and each street's rows follow getDefaultOrderByClause. A city with
   * no streets runs no call query and returns an empty list.
   */
  public List getByDateAndVille(long dateDebut, long dateFin, VilleOID vOID) throws DataAccessException {
    IBeanAccessorFactory factory = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);
    IRueBeanAccessor rba = factory.createRueBeanAccessor();

    List l = new ArrayList();
    Connection c = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      c = getConnection();
      StringBuffer sb = new StringBuffer();
      sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE date_appel>=? AND date_appel<=? AND id_rue=? ").append(getDefaultOrderByClause());

      // Prepared once before the loop; all three parameters are set again on each pass before
      // executeQuery.
      pstmt = c.prepareStatement(sb.toString());
      List<IRueBean> rues = rba.getByVille(vOID);
      for (Iterator<IRueBean> iter = rues.iterator(); iter.hasNext();) {
        IRueBean rue = iter.next();
        String id_rue = ((RueOID) rue.getOID()).getIdRue();
        pstmt.setTimestamp(1, DbToolkit.getLongAsTimestamp(dateDebut));
        pstmt.setTimestamp(2, DbToolkit.getLongAsTimestamp(dateFin));
        pstmt.setString(3, id_rue);
        rs = pstmt.executeQuery();

        while (rs.next()) {
          l.add(decode(rs));
        }
      }
    } catch (SQLException e) {
      throw new DataAccessException("Error while reading IAppelTelephoniqueBean list", e);
    } finally {
      DbToolkit.clean(c, pstmt, rs);
    }

    return l;
  }

  /**
   * Assigns an identifiant from the generator stored in the context under
   * identifiant.AppelTelephonique and writes the row inside one transaction. The order is begin,
   * set the identifiant, parent insert, commitIdentifiant, then commit; end runs in finally
   * whenever a transaction was created.
   */
  @Override
  protected void insert(IAppelTelephoniqueBean bean) throws DataAccessException {
    try {
      IIdentifiantGenerator generator = (IIdentifiantGenerator) getContext().get("identifiant.AppelTelephonique");

      ITransaction transaction = null;
      try {
        transaction = createTransaction();
        transaction.begin();

        // Set after begin, so a failure from this point on is rolled back with the transaction.
        bean.setIdentifiant(generator.nextIdentifiant(bean));

        try {
          super.insert(bean);
        } catch (DataAccessException e) {
          // Gives the identifiant back before rethrowing, so a failed insert does not consume it;
          // the transaction is rolled back on this path.
          generator.discardIdentifiant();
          transaction.rollback();
          throw e;
        }

        // The identifiant is committed to the generator before the database commit; an
        // IdentifiantGeneratorException from either generator call leads to a rollback and a
        // wrapped DataAccessException.
        generator.commitIdentifiant();
        transaction.commit();
      } catch (IdentifiantGeneratorException e) {
        transaction.rollback();
        throw new DataAccessException(e);
      } catch (SQLException e) {
        // The null check covers a failure inside createTransaction, before transaction has been
        // assigned.
        if (transaction != null) {
          transaction.rollback();
        }
        throw new DataAccessException(e);
      } finally {
        if (transaction != null)
          transaction.end();
      }
    } catch (SQLException e) {
      // Catches a SQLException thrown from inside the inner catch or finally blocks and wraps it
      // the same way.
      throw new DataAccessException(e);
    }
  }

}
