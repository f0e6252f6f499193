/*
 * Resolves a street name to one map point. search matches the name against street labels in the
 * database, takes the NUMERO of the first matching row, and fetches the element with that NUMERO
 * from the Voies_CUC query source of the image engine. It returns the midpoint of that element's
 * line geometry, reprojected when the source and result coordinate systems differ. init must run
 * first, because it supplies the connection, the engine, the system names and the SQL function
 * name that search reads.
 */
package com.telroren.logipol.signalisation.geocodage;

import com.telroren.gis.geometry.ILineString;
import com.telroren.gis.geometry.IPoint;
import com.telroren.util.DbToolkit;
import com.atthis.geocodage.Adresse;
import com.atthis.gis.common.BasisElement;
import com.atthis.gis.common.sysCoord.CoordinatesTransform;
import com.atthis.gis.common.sysCoord.SysCoord;
import com.atthis.gis.webServer.AttributeCriteria;
import com.atthis.gis.webServer.ImageEngineBean;
import com.atthis.gis.webServer.QueryProcessor;

import java.awt.geom.Point2D;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Properties;

public class FrAdresseCUC
  implements Adresse
{
  private String m_numStreet = "0";
  /**
   * Set from LIBELLE_CLAIR of the first matching row, even when no point is found afterwards; it
   * stays empty until a search matches.
   */
  private String m_streetName = "";
  private ImageEngineBean m_idsig;
  private String m_sysCoordSource;
  private String m_sysCoordResultat;
  private Connection m_con;
  /**
   * SQL function name placed around both label columns in the search query; it stays empty until
   * init gets that far.
   */
  private String m_upperCaseFn = "";

  public String getNumStreet() throws Exception
  {
    return this.m_numStreet;
  }

  /**
   * Any exception here is printed and swallowed, so fields not yet assigned keep their defaults,
   * and a later search then fails inside its own catch and returns null.
   */
  public void init(Properties props)
    throws Exception
  {
    try
    {
      this.m_con = ((Connection)props.get(Connection.class));
      this.m_idsig = ((ImageEngineBean)props.get(ImageEngineBean.class));

      this.m_sysCoordSource = ((String)props.get("sysCoordSource"));
      this.m_sysCoordResultat = ((String)props.get("sysCoordResultat"));
      this.m_upperCaseFn = DbToolkit.getSqlFunction(this.m_con, 1);
    } catch (Exception e) {
      System.err.println("FrAdresseCUC " + e);
    }
  }

  /**
   * Returns null when no row matches, when a source check fails, when the first element's geometry
   * type is not 2, or when any exception is printed instead of rethrown; only the first row and
   * first element are used.
   */
  public Point2D search(Properties props)
    throws Exception
  {
    Point2D pt = null;
    PreparedStatement ps = null;
    try
    {
      String strStreet = props.getProperty("street");

      String strSql = "select NUMERO,LIBELLE_CLAIR from RUE, CORRESP_RUES_VOIES_CUC where RUE.ID_RUE=CORRESP_RUES_VOIES_CUC.ID_RUE and  (" + this.m_upperCaseFn + "(LIBELLE_CLAIR) like ? OR " + this.m_upperCaseFn + "(LIBELLE_STANDARD) like ?)";

      ps = this.m_con.prepareStatement(strSql);
      // The text is trimmed and upper-cased and bound to both placeholders, so " rue x " becomes
      // "RUE X"; no wildcards are added.
      ps.setString(1, strStreet.trim().toUpperCase());
      ps.setString(2, strStreet.trim().toUpperCase());
      ResultSet search = ps.executeQuery();
      if (search.next()) {
        String numero = search.getString("NUMERO");
        this.m_streetName = search.getString("LIBELLE_CLAIR");
        System.out.println("FrAdresseCUC.search() FIND strStreet=" + strStreet + " numero=" + numero);

        QueryProcessor source = this.m_idsig.getQueryProcessor("Voies_CUC");
        if (source == null) {
          System.out.println("FrAdresseCUC.search() Le nom de la souces doit être Voies_CUC");
          return null;
        }

        if (!source.support(0)) {
          System.out.println("Le format de critère n\u0092est pas supporté par la source.");
          return null;
        }
        AttributeCriteria criteria = new AttributeCriteria("NUMERO", numero, 0);

        if (!source.check(criteria)) {
          System.out.println("Le Critere est invalide.");
          return null;
        }
        Enumeration enu = source.getElements(criteria);
        if (enu.hasMoreElements()) {
          BasisElement element = (BasisElement)enu.nextElement();
          if (element.getGeometry().getType() == 2) {
            // Take the point halfway along the street line
            ILineString geom = (ILineString)element.getGeometry();
            IPoint middle = geom.getPointAtLength(geom.getLength() / 2.0D);
            pt = new Point2D.Double(middle.getX(), middle.getY());
          }
        }
      }

      search.close();
      ps.close();

      // Reprojection runs only if a point was found and both system names are set and differ;
      // otherwise the point stays in source coordinates.
      if ((pt != null) && 
        (this.m_sysCoordSource != null) && (this.m_sysCoordResultat != null) && (!this.m_sysCoordSource.equals(this.m_sysCoordResultat)))
      {
        CoordinatesTransform ct = 
          CoordinatesTransform.getInstance(SysCoord.getInstance(this.m_sysCoordSource), SysCoord.getInstance(this.m_sysCoordResultat));
        // The transform is driven through its public m_x and m_y fields, which must be set before
        // apply and are read back afterwards to overwrite pt in place.
        ct.m_x = pt.getX();
        ct.m_y = pt.getY();
        ct.apply();
        pt.setLocation(ct.m_x, ct.m_y);
      }

      System.out.println("FrAdresseCUC.search() point=" + pt);
    } catch (Exception e) {
      System.out.println("FrAdresseCUC.search()" + e);
      e.printStackTrace();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    return pt;
  }

  public String streetName()
    throws Exception
  {
    return this.m_streetName;
  }

  public Adresse getNew()
    throws Exception
  {
    return new FrAdresseCUC();
  }
}
