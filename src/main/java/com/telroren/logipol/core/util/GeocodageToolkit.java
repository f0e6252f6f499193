package com.telroren.logipol.core.util;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Rue;

import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.StringTokenizer;

/**
 * Permet d'interroger le géocodeur local.
 *
 */
public class GeocodageToolkit {

  /**
   * Fait appel au géocodeur pour réaliser le géocodage de l'adresse donnée et
   * renvoie la position X,Y dans le systyme de référence de la carte locale.
   * Renvoie null si le géocodage a échoué.
   *
   * @param geocodeourHost hôte du géocodeur
   * @param geocoderPort port du géocodeur
   * @param rue rue à géocoder
   * @param numero numéro dans la rue, ou null
   */
  public static Point2D geocode(
    String geocodeourHost,
    String geocoderPort,
    Rue rue, String numero)
  throws WrappedException, DataAccessException, UnauthorizedOperationException {
    Point2D point = null;

    // Without a street no request is made and null is returned.
    if (rue != null) {
      // construit l'url du géocodeur
      // http://localhost:8080/servlet/logipolGeocode?street=rycaux (de)&id_commune=031&number=1
      String url = "http://" + geocodeourHost + ":" + geocoderPort
          + "/servlet/logipolGeocode?street=" + encodeURL(rue.getLibelleClair());
      // The commune is sent only when its id is non-null and non-empty, and the number only when
      // given.
      if (rue.getVille().getIdVille() != null
          && !rue.getVille().getIdVille().equals("")) {
        url += "&id_commune=" + encodeURL(rue.getVille().getIdVille());
      }
      if (numero != null) {
        url += "&number=" + encodeURL(numero);
      }

      point = geocode(url);
    }

    return point;
  }

  private static String encodeURL(String string) throws WrappedException {
    try {
      // Encoded as ISO-8859-1, so an accented letter becomes one escape, e.g. "é" gives "%E9".
      return URLEncoder.encode(string, "ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      throw new WrappedException(e);
    }
  }

  private static Point2D geocode(String url) throws WrappedException  {
    Point2D.Double pt = null;
    try {
      URL server = new URL(url);
      URLConnection urlConn = server.openConnection();
      InputStream inStream = urlConn.getInputStream();
      BufferedReader input = new BufferedReader(new InputStreamReader(inStream));

      // réponse : statut, puis "x,y", puis une ligne ignorée
      String status = input.readLine();
      // Only status "0" counts as success. The next line holds "x,y" and the third line is read
      // and dropped.
      if ("0".equals(status)) {
        String strX = input.readLine();
        input.readLine();
        StringTokenizer st = new StringTokenizer(strX, ",");
        String x = st.nextToken();
        String y = st.nextToken();
        pt = new Point2D.Double(Double.parseDouble(x), Double.parseDouble(y));
      }
      input.close();
      inStream.close();
    } catch (NumberFormatException e) {
      System.out.println("Erreur géocoadge : " + e);
    } catch (MalformedURLException e) {
      System.out.println("Erreur géocoadge : " + e);
    } catch (IOException e) {
      System.out.println("Erreur géocoadge : " + e);
    }
    return pt;
  }
}
