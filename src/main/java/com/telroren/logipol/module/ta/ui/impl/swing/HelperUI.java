/*
 * Picks Swing icons that show the state of Ta records (exemption request, point withdrawal, state
 * code) and of EtatCarnet values, and asks the user to confirm when the amount paid exceeds the Ta
 * amount. Most icons are loaded once into static fields when the class initialises, and the
 * accessors hand back those shared instances. The warning icon is loaded on first request instead.
 * Table methods return 16-pixel icons, panel methods return 48-pixel ones, and each mapping method
 * returns null when nothing matches.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.module.ta.ui.TaUI;

import java.text.DecimalFormat;

import javax.swing.ImageIcon;

public class HelperUI {

    /**
     * Resource names are resolved relative to this class's package, so the images must sit in a
     * resources folder next to it on the classpath.
     */
    private static ImageIcon ompIcon48 = new ImageIcon(HelperUI.class.getResource("resources/statusOMP48.png"));

    private static ImageIcon ompIcon16 = new ImageIcon(HelperUI.class.getResource("resources/statusOMP16.png"));

    private static ImageIcon okIcon48 = new ImageIcon(HelperUI.class.getResource("resources/statusOK48.png"));

    private static ImageIcon okIcon16 = new ImageIcon(HelperUI.class.getResource("resources/statusOK16.png"));

    private static ImageIcon okIcon16TropPercus = new ImageIcon(HelperUI.class.getResource("resources/statusOK16TropPercus.png"));

    private static ImageIcon okIcon16PasAssezPercus = new ImageIcon(HelperUI.class.getResource("resources/statusOK16PasAssezPercus.png"));

    private static ImageIcon affecter = new ImageIcon(HelperUI.class.getResource("resources/affecter.gif"));

    private static ImageIcon detruit = new ImageIcon(HelperUI.class.getResource("resources/detruit.gif"));

    private static ImageIcon stock = new ImageIcon(HelperUI.class.getResource("resources/stock.gif"));

    private static ImageIcon rendu = new ImageIcon(HelperUI.class.getResource("resources/rendu.gif"));

    private static ImageIcon prefecture = new ImageIcon(HelperUI.class.getResource("resources/icon_mairie.gif"));

    private static ImageIcon annuler16 = new ImageIcon(HelperUI.class.getResource("resources/statusAnnule16.png"));

    private static ImageIcon annuler48 = new ImageIcon(HelperUI.class.getResource("resources/statusAnnule48.png"));

    /**
     * Left unset at class initialisation and filled by warningIcon16 on its first call.
     */
    private static ImageIcon warning16;

    private static ImageIcon exoneration16 = new ImageIcon(HelperUI.class.getResource("resources/statusExoneration16.png"));

    private static ImageIcon exoneration48 = new ImageIcon(HelperUI.class.getResource("resources/statusExoneration48.png"));

    private static ImageIcon exonerationOK16 = new ImageIcon(
            HelperUI.class.getResource("resources/statusExonerationOK16.png"));

    private static ImageIcon exonerationOK48 = new ImageIcon(
            HelperUI.class.getResource("resources/statusExonerationOK48.png"));

    private static ImageIcon exonerationKO16 = new ImageIcon(
            HelperUI.class.getResource("resources/statusExonerationKO16.png"));

    private static ImageIcon exonerationKO48 = new ImageIcon(
            HelperUI.class.getResource("resources/statusExonerationKO48.png"));

    private static ImageIcon retraitPoint16 = new ImageIcon(HelperUI.class
            .getResource("resources/retraitPoint16.png"));

    private static ImageIcon pasRetraitPoint16 = new ImageIcon(HelperUI.class
            .getResource("resources/pasRetraitPoint16.png"));

    /*
     * EtatCarnet
     */
    public static ImageIcon affichePrefecture() {
        return prefecture;
    }

    public static ImageIcon afficheRendu() {
        return rendu;
    }

    public static ImageIcon afficheStock() {
        return stock;
    }

    public static ImageIcon afficheAffecter() {
        return affecter;
    }

    public static ImageIcon afficheDetruit() {
        return detruit;
    }
    
    /**
     * The checks run in a fixed order and the first true one wins, so a carnet that reports both
     * affected and destroyed gets the affecter icon. If no check is true, the result is null.
     */
    public static ImageIcon iconEtatCarnetTableau(EtatCarnet carnet) {
        ImageIcon icon = null;
        
        if (carnet.isAffecte())
            icon = afficheAffecter();
        else if (carnet.isDetruit())
            icon = afficheDetruit();
        else if (carnet.isRendus())
            icon = afficheRendu();
        else if (carnet.isStock())
            icon = afficheStock();
        else if (carnet.isPrefecture())
            icon = affichePrefecture();
        
        return icon;
    }

    /*
     * EtatTa
     */
    public static ImageIcon afficheOmpIcon48() {
        return ompIcon48;
    }

    public static ImageIcon afficheOmpIcon16() {
        return ompIcon16;
    }

    public static ImageIcon afficheOkIcon48() {
        return okIcon48;
    }

    public static ImageIcon afficheOkIcon16() {
        return okIcon16;
    }

    public static ImageIcon afficheOkIcon16TropPercus() {
        return okIcon16TropPercus;
    }

    public static ImageIcon afficheOkIcon16PasAssezPercus() {
        return okIcon16PasAssezPercus;
    }

    /**
     * A status code is built first, then matched to an icon of the requested size: 0 means no
     * request date, 1 means requested with no response yet, 2 means the response granted the
     * exemption, and 3 means it refused it. For example, request and response dates both set with
     * getStatusExoneration false gives 3, which returns exonerationKO16 for size 16. Status 0
     * returns null.
     */
    public static ImageIcon afficheExoneration(int size, Ta ta) {

        int status = 0;

        if (ta.getDateDemandeExoneration() != null) {

            status = 1;

            // The response date is only looked at once a request date exists, so a response
            // without a request still gives status 0.
            if (ta.getDateReponseExoneration() != null) {

                if (ta.getStatusExoneration()) {
                    status = 2;
                } else {
                    status = 3;
                }

            }
        }

        ImageIcon icon = null;

        // Only 16 selects the small set; any other size, such as 32, gets the 48-pixel icons.
        if (size == 16) {

            if (status == 1) {
                icon = exoneration16;
            } else if (status == 2) {
                icon = exonerationOK16;
            } else if (status == 3) {
                icon = exonerationKO16;
            }

        } else {

            if (status == 1) {
                icon = exoneration48;
            } else if (status == 2) {
                icon = exonerationOK48;
            } else if (status == 3) {
                icon = exonerationKO48;
            }
        }
        
        return icon;
    }

    public static ImageIcon afficheExoneration48() {
        return exoneration48;
    }

    public static ImageIcon afficheExoneration16() {
        return exoneration16;
    }

    public static ImageIcon afficheAnnule16() {
        return annuler16;
    }

    public static ImageIcon afficheAnnule48() {
        return annuler48;
    }
    
    /**
     * The icon is built on the first call and the same instance is returned on later calls.
     */
    public static ImageIcon warningIcon16() {
        if(warning16 == null) {
            warning16 = new ImageIcon(HelperUI.class.getResource("resources/warning16.png"));
        }
        
        return warning16;
    }

    /**
     * Code "30" gives the OMP icon, "-1" the cancelled icon and "21" the exemption icon. Codes
     * "31", "5" and "6" also look at the amount collected. Any other code returns null.
     */
    public static ImageIcon iconEtatTaTableau(TaCodeEtat etat, Ta ta) {
        ImageIcon icon = null;

        if (etat.getCodeEtat().equals("30")) {
            icon = afficheOmpIcon16();
        } else if (etat.getCodeEtat().equals("31") || etat.getCodeEtat().equals("5")
                || etat.getCodeEtat().equals("6")) {
            // The amounts are compared exactly as doubles against the tariff's getMontantAfE. For
            // example, with a tariff of 35, a collected 45 gives the too-much icon, 20 gives the
            // not-enough icon, and 35 gives the plain OK icon. If fetching the tariff throws
            // either exception, it is swallowed and the result stays null.
            try {
                TaTarif tarif = ta.getTarif();
                if (ta.getMontantPercu() > tarif.getMontantAfE()) {
                    icon = afficheOkIcon16TropPercus();
                } else if (ta.getMontantPercu() < tarif.getMontantAfE()) {
                    icon = afficheOkIcon16PasAssezPercus();
                } else {
                    icon = afficheOkIcon16();
                }
            } catch (DataAccessException e) {
            } catch (UnauthorizedOperationException e) {
            }
        } else if (etat.getCodeEtat().equals("-1")) {
            icon = afficheAnnule16();
        } else if (etat.getCodeEtat().equals("21")) {
            icon = afficheExoneration16();
        }

        return icon;
    }

    /**
     * Nothing is shown unless getRetraitPoint is true. When getPasRetraitPoint is also true, its
     * icon replaces the retraitPoint icon.
     */
    public static ImageIcon iconRetrait(Ta ta) {
        ImageIcon icon = null;
        if (ta.getRetraitPoint()) {
            icon = retraitPoint16;
            if (ta.getPasRetraitPoint()) {
                icon = pasRetraitPoint16;
            }
        }
        return icon;
    }

    /**
     * Uses the same state codes as the table version, but without checking amounts, so "31", "5"
     * and "6" all give the single large OK icon.
     */
    public static ImageIcon iconEtatTaPanneau(TaCodeEtat etat) {
        ImageIcon icon = null;

        if (etat.getCodeEtat().equals("30")) {
            icon = afficheOmpIcon48();
        } else if (etat.getCodeEtat().equals("31") || etat.getCodeEtat().equals("5")
                || etat.getCodeEtat().equals("6")) {
            icon = afficheOkIcon48();
        } else if (etat.getCodeEtat().equals("-1")) {
            icon = afficheAnnule48();
        } else if (etat.getCodeEtat().equals("21")) {
            icon = afficheExoneration48();
        }

        return icon;
    }

    /**
     * Returns true with no dialog when the paid amount does not exceed the Ta amount, and equal
     * amounts count as not exceeding. Otherwise it returns the user's answer to the yes/no prompt
     * from ToolsUI.showYesNo, shown over ui.
     */
    static boolean popupMontantRegleTropGrand(TaUI ui, double montantTa, double montantRegle) {
        boolean result = true;

        if (montantTa < montantRegle) {
            // The formatter uses the default locale's pattern with exactly two decimals. For
            // example, montantTa 35 and montantRegle 40 produce a message reading 40.00€ in place
            // of 35.00€, or 40,00€ in place of 35,00€ in a comma-decimal locale.
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);
            
            result = ToolsUI.showYesNo(ui, new StringBuffer().
                    append("Attention la somme apport\u00e9e est sup\u00e9rieur au r\u00e9glement du TA.\n").
                    append("Le montant r\u00e9gl\u00e9 sera de ").append(format.format(montantRegle)).append("\u20ac").
                    append(" \u00e0 la place de ").append(format.format(montantTa)).append("\u20ac").
                    append(".\n\n").append("Voulez vous prendre en compte le r\u00e9glement ?").toString());
        }

        return result;
    }
}
