package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IRaceBean;
import com.telroren.logipol.model.bean.accessor.IRaceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRaceBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation concrete de IRaceBeanAccessor permettant l'acces d'une Race en base.
 */
public class RaceBeanAccessor extends AbstractRaceBeanAccessor implements IRaceBeanAccessor {

  /**
   * The constructor is protected so that creation stays within this package or a subclass.
   */
  protected RaceBeanAccessor(IContext context) {
    super(context);
  }

  /**
   * Retourne une liste de beans issus du dataSource en fonction d'un critere de recherche selon IRaceBean.Libelle.
   * 
   * @param libelle
   *          Le libelle recherche
   * @return La liste des beans repondant au critere.
   * @throws DataAccessException
   *           En cas d'erreur.
   * @see com.telroren.logipol.model.bean.accessor.IRaceBeanAccessor#getByLibelle(java.lang.String)
   */
  public List getByLibelle(String libelle) throws DataAccessException {
    List raceList = new ArrayList();
    Connection cnx = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      cnx = getConnection();
      // The filter compares the upper-cased libelle column through a bound parameter, so the
      // search text is never concatenated into the SQL.
      ps = cnx.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(
          getTableName()).append(" WHERE ").append(formatUpperCase(IRaceBean.Libelle, "libelle")).append(" like ?")
          .toString());

      // formatPattern turns the raw text into the LIKE pattern; the wildcard rules come from that
      // method.
      ps.setString(1, formatPattern(libelle));
      rs = ps.executeQuery();

      while (rs.next()) {
        raceList.add(decode(rs));
      }
    }
    catch (SQLException _sqle) {
      // The message mentions Mc, but the exception comes from reading Race rows.
      throw new DataAccessException("Error while reading Mc list", _sqle);
    }
    finally {
      DbToolkit.clean(cnx, ps, rs);
    }

    return raceList;
  }

  /**
   * Retourne la liste des beans dont la categorie correspond a l'id donne.
   * 
   * @param categorie L'id de categorie recherche
   * @return La liste des beans repondant au critere.
   * @throws DataAccessException En cas d'erreur.
   * 
   * @see com.telroren.logipol.model.bean.accessor.IRaceBeanAccessor#getByCategorie(long)
   */
  @SuppressWarnings({"unchecked"})
  public List getByCategorie(long categorie) throws DataAccessException {
    List races = new ArrayList();
    // Every Race is loaded and then filtered in memory, so the cost grows with the size of the
    // table rather than with the number of matches.
    List allRaces = this.get();
    for (int i = 0; i < allRaces.size(); i++) {
      IRaceBean race = (IRaceBean) allRaces.get(i);
      // The id comparison is exact; an id with no matching races gives an empty list, never null.
      if (race.getCategorie() == categorie) {
        races.add(race);
      }
    }
    return races;
  }
  
}
