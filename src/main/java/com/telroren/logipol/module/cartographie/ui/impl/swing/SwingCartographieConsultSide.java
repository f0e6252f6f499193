/*
 * Builds the narrow side column of the map consultation screen: a stack of action buttons, a pair
 * of start and end date pickers, and a small overview map. The constructor must run initComponents
 * first, because initCarto and auth both use the buttons and the map it creates. initCarto loads
 * the overview map from properties whose servlet address comes from the module's system
 * parameters, and it disables the map-dependent buttons if loading fails; auth may then also
 * disable printing. Button handlers mostly hand off to the owning SwingCartographieUI, reading the
 * full map from its main panel when that panel is a SwingCartographieConsultMain.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.module.cartographie.ThemeInfo;
import com.atthis.gis.applet.Box;
import com.atthis.gis.applet.IDsigCartoMap;
import com.atthis.gis.applet.LoaderException;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Panneau d'outil permetant la gestion de la cartographie en ligne.
 * <p>Le fichier Properties doit contenir une entree ainsi formatée :
 * <br>servlet=URL
 *
 */
public class SwingCartographieConsultSide extends JPanel {

    // -- Déclaration des membres statiques --
    private static final long serialVersionUID = 1L;
    // -- Déclaration des membres privées --
    private SwingCartographieUI m_cartoUI;
    /**
     * Set while a date-order warning dialog is open. Both date handlers test it, so a property
     * change delivered while the modal dialog is showing does not open a second warning on top of
     * the first.
     */
    private boolean m_bOpenDialog = false;
    // -- Déclaration des composants --
    private JPanel jPanel2;
    private LogipolLabel logipolLabel1;
    /**
     * Overview map shown at the bottom of the column; it is created in initComponents, which the
     * constructor runs before initCarto, so the null test there only matters if that order
     * changes.
     */
    private IDsigCartoMap m_IDsigCartoMap;
    private JButton m_bFermer;
    private JButton m_bGrandFormat;
    private JButton m_bLocalisation;
    private JButton m_bParametres;
    private JButton m_bPrint;
    private LogipolDatePicker m_dateDebut;
    private LogipolDatePicker m_dateFin;

    /**
     * Constructeur.
     */
    public SwingCartographieConsultSide(SwingCartographieUI cartoUI) throws UnauthorizedOperationException {
        // -- init menbre --
        m_cartoUI = cartoUI;
        // -- init composant --
        initComponents();
        // -- init carto --
        initCarto();
        // -- init auth --
        auth();
    }

    /**
     * Initialise les droits.
     */
    private void auth() {
        // Printing requires the IMPRESSION mode role of the cartography module descriptor. This
        // step only ever disables the button, so a print button already disabled by a failed map
        // load in initCarto stays disabled whatever the role.
        IRole role = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.IMPRESSION);
        if (!m_cartoUI.isInRole(role)) {
            m_bPrint.setEnabled(false);
        }
    }

    /**
     * Initilaise les instances de IDsigCarto herites du composant Panel.
     */
    private void initCarto() throws UnauthorizedOperationException {
        try {
            // Loads the overview map from the properties built below. getPropertiesCarto may show
            // a dialog and still return properties without a servlet entry when the host or port
            // lookup fails.
            if (m_IDsigCartoMap != null) {
                m_IDsigCartoMap.initCarto(getPropertiesCarto());
            }
        } catch (LoaderException e) {
            // When the map fails to load, grand format, print and localisation are disabled
            // together, while Paramètres and Fermer remain active.
            m_bGrandFormat.setEnabled(false);
            m_bPrint.setEnabled(false);
            m_bLocalisation.setEnabled(false);
        }
    }

    /**
     * Retourne les donnees necessaires a la cartographie.
     */
    private Properties getPropertiesCarto() throws UnauthorizedOperationException {

        // -- Init Membres --
        ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
        Properties properties;
        String servlet = null;



        //Recuperation de l'hote et du port de la servlet
        try {
            // Both values come from the module's system parameters. If either lookup throws
            // CartographieException, servlet stays null and the catch below logs the error and
            // shows a dialog instead of aborting.
            String host = module.getParametreSysteme("web.host");
            String port = module.getParametreSysteme("web.port");
            // The address is built from the http scheme, then the host and port joined by a colon,
            // then the path /servlet/logipol; host h and port 8080 therefore give h:8080 followed
            // by that path.
            servlet = "http://" + host + ":" + port + "/servlet/logipol";
        } catch (CartographieException e) {
            // This branch covers a failure of either lookup, web.host or web.port, and leaves
            // servlet null.
            m_cartoUI.getLogger().log(Level.SEVERE, "Erreur de récupération du paramètre web.host.", e);
            JOptionPane.showConfirmDialog(this, "Erreur de récupération du paramètre web.host.", "Logipol+", JOptionPane.OK_CANCEL_OPTION);
        }


        //init
        properties = new Properties();
        // Properties.setProperty goes through Hashtable.put, which throws NullPointerException on
        // a null value, so the entry is only set when the lookup above succeeded.
        if (servlet != null) {
            properties.setProperty("servlet", servlet); // URL de la servlet
        }
        // 100 by 95 matches the absolute bounds given to the map in initComponents (width 100,
        // height 95 at offset 5,15), so the requested image fills its slot.
        properties.setProperty("width", "100");
        properties.setProperty("height", "95");
        return properties;
    }

    // -- Accesseurs --
    /**
     * Retourne la date de debut du panneau.
     */
    public Date getDateDebut() {
        // Returns whatever the start picker holds; after each change the date listeners move the
        // dates so that the start is no later than the end.
        return m_dateDebut.getDate();
    }

    /**
     * Retourne la date de fin du panneau.
     */
    public Date getDateFin() {
        return m_dateFin.getDate();
    }

    // Code incorporé localement
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the whole column. The buttons, pickers and map must exist before the constructor
        // calls initCarto and auth, which read and disable them.
        m_bFermer = new JButton();
        m_bParametres = new JButton();
        m_bLocalisation = new JButton();
        m_bGrandFormat = new JButton();
        m_bPrint = new JButton();
        JPanel panel = new JPanel();
        JLabel labelFrom = new JLabel();
        JLabel labelTo = new JLabel();
        m_dateDebut = new LogipolDatePicker();
        m_dateFin = new LogipolDatePicker();
        jPanel2 = new JPanel();
        // Only constructed here; it receives its servlet and size properties later, in initCarto.
        m_IDsigCartoMap = new IDsigCartoMap();
        logipolLabel1 = new LogipolLabel();

        // Children are stacked top to bottom in the order they are added: Fermer, Paramètres, Se
        // Localiser, Grand format, Imprimer, the date panel, then the map panel.
        this.setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // Width is fixed at 110 for minimum, preferred and maximum. The five 25-pixel buttons plus
        // the 120-pixel date panel use 245 of the 380 pixels, leaving 135 for the map panel, whose
        // map spans 15 to 110 vertically.
        this.setMaximumSize(new Dimension(110, 380));
        this.setMinimumSize(new Dimension(110, 380));
        this.setOpaque(false);
        this.setPreferredSize(new Dimension(110, 380));
        m_bFermer.setText("Fermer");
        m_bFermer.setToolTipText("Fermeture du panneau");
        m_bFermer.setMaximumSize(new Dimension(110, 25));
        m_bFermer.setMinimumSize(new Dimension(110, 25));
        m_bFermer.setPreferredSize(new Dimension(110, 25));
        m_bFermer.setRequestFocusEnabled(false);
        m_bFermer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bFermerActionPerformed(evt);
            }
        });

        this.add(m_bFermer);

        m_bParametres.setText("Paramètres");
        m_bParametres.setToolTipText("Paramètres de la cartographie");
        m_bParametres.setMaximumSize(new Dimension(110, 25));
        m_bParametres.setMinimumSize(new Dimension(110, 25));
        m_bParametres.setPreferredSize(new Dimension(110, 25));
        m_bParametres.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bParamatreActionPerformed(evt);
            }
        });

        this.add(m_bParametres);

        m_bLocalisation.setText("Se Localiser");
        m_bLocalisation.setToolTipText("Ouverture de la fenêtre de localisation");
        m_bLocalisation.setMaximumSize(new Dimension(110, 25));
        m_bLocalisation.setMinimumSize(new Dimension(110, 25));
        m_bLocalisation.setPreferredSize(new Dimension(110, 25));
        m_bLocalisation.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bLocalisationActionPerformed(evt);
            }
        });

        this.add(m_bLocalisation);

        m_bGrandFormat.setText("Grand format");
        m_bGrandFormat.setToolTipText("Ouverture de la cartographie en grand format");
        m_bGrandFormat.setMaximumSize(new Dimension(110, 25));
        m_bGrandFormat.setMinimumSize(new Dimension(110, 25));
        m_bGrandFormat.setPreferredSize(new Dimension(110, 25));
        m_bGrandFormat.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bGrandFormatActionPerformed(evt);
            }
        });

        this.add(m_bGrandFormat);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Impression de la cartographie");
        m_bPrint.setMaximumSize(new Dimension(110, 25));
        m_bPrint.setMinimumSize(new Dimension(110, 25));
        m_bPrint.setPreferredSize(new Dimension(110, 25));
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        this.add(m_bPrint);

        // Absolute positioning inside the 110 by 120 date panel: the labels sit at x 30 and x 40,
        // and the pickers span the full 110 width at y 35 and y 80.
        panel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        panel.setForeground(new java.awt.Color(255, 255, 255));
        panel.setAlignmentX(0.0F);
        panel.setEnabled(false);
        panel.setMaximumSize(new Dimension(110, 120));
        panel.setMinimumSize(new Dimension(110, 120));
        panel.setOpaque(false);
        panel.setPreferredSize(new Dimension(110, 120));
        labelFrom.setFont(new Font("MS Sans Serif", Font.PLAIN, 12));
        labelFrom.setForeground(new java.awt.Color(255, 255, 255));
        labelFrom.setText("Entre le :");
        labelFrom.setAlignmentY(0.0F);
        labelFrom.setFocusable(false);
        labelFrom.setHorizontalTextPosition(SwingConstants.LEFT);
        labelFrom.setRequestFocusEnabled(false);
        labelFrom.setVerifyInputWhenFocusTarget(false);
        panel.add(labelFrom, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 15, -1, -1));

        labelTo.setFont(new Font("MS Sans Serif", Font.PLAIN, 12));
        labelTo.setForeground(new java.awt.Color(255, 255, 255));
        labelTo.setHorizontalAlignment(SwingConstants.LEFT);
        labelTo.setText("et le :");
        labelTo.setAlignmentX(0.5F);
        labelTo.setFocusable(false);
        labelTo.setRequestFocusEnabled(false);
        labelTo.setVerifyInputWhenFocusTarget(false);
        panel.add(labelTo, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, -1, -1));

        // Every property change of the start picker runs the ordering check; the end picker gets
        // the matching listener below.
        m_dateDebut.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                dateDebutPropertyChange(evt);
            }
        });

        panel.add(m_dateDebut, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 35, 110, -1));

        m_dateFin.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                dateFinPropertyChange(evt);
            }
        });

        panel.add(m_dateFin, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 110, -1));

        this.add(panel);

        // Holds the caption label at the top and the overview map below it, both placed by
        // absolute coordinates.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(new LineBorder(new java.awt.Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        jPanel2.setRequestFocusEnabled(false);
        jPanel2.setVerifyInputWhenFocusTarget(false);
        jPanel2.add(m_IDsigCartoMap, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 15, 100, 95));

        logipolLabel1.setForeground(new java.awt.Color(255, 255, 255));
        logipolLabel1.setText("Plan de situation");
        jPanel2.add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 0, -1, -1));

        this.add(jPanel2);

    }//GEN-END:initComponents

    /**
     * Verifie que la date de fin n'est pas anterieure a la date de debut.
     */
    private void dateFinPropertyChange(PropertyChangeEvent evt) {
        // compareTo below zero means the end is strictly before the start, so equal dates pass.
        // For example, with start on day 10 and end on day 5, the warning appears and the end is
        // moved to day 10.
        if (m_dateFin.getDate().compareTo(m_dateDebut.getDate()) < 0 && !m_bOpenDialog) {
            m_bOpenDialog = true;
            JOptionPane.showMessageDialog(this,
                    "La date de fin doit être posterieur à la date de début.",
                    m_cartoUI.getProduct().getName(), JOptionPane.WARNING_MESSAGE);
            // The flag is cleared before setDate, so the property change fired by setDate
            // re-enters this handler; by then the dates are equal and the test is false.
            m_bOpenDialog = false;
            m_dateFin.setDate(m_dateDebut.getDate());
            m_dateFin.updateUI();
        }
    }

    /**
     * Verifie que la date de debut n'est pas posterieure a la date de fin.
     */
    private void dateDebutPropertyChange(PropertyChangeEvent evt) {
        // Same test as in the end handler, but here the start date is the one corrected: a start
        // on day 12 with an end on day 8 moves the start back to day 8.
        if (m_dateFin.getDate().compareTo(m_dateDebut.getDate()) < 0 && !m_bOpenDialog) {
            m_bOpenDialog = true;
            JOptionPane.showMessageDialog(this,
                    "la date de début doit être anterieur à la date de fin.",
                    m_cartoUI.getProduct().getName(), JOptionPane.WARNING_MESSAGE);
            m_bOpenDialog = false;
            // setDate fires another change event, and its check is false because both dates now
            // match.
            m_dateDebut.setDate(m_dateFin.getDate());
        }
    }

    /**
     * Impression carto.
     */
    private void m_bPrintActionPerformed(ActionEvent evt) {
        try {
            // Printing and grand format use the main panel's full map, not the overview map in
            // this column. If the main panel is of another type, the click does nothing.
            if (m_cartoUI.getMainPanel() instanceof SwingCartographieConsultMain) {
                SwingCartographieConsultMain mainPanel = (SwingCartographieConsultMain) m_cartoUI.getMainPanel();
                // Passes the main map's current URL, the title "Cartographie" and the size 390 by
                // 300 to the UI's print window.
                m_cartoUI.openPrintCartographie(mainPanel.getIDsigCarto().getUrl(), "Cartographie", 390, 300);
            }
        } catch (CartographieException e) {
            ToolsUI.showError(this, m_cartoUI, "Erreur lors de l'ouverture du panneau d'impression.", e);
        }
    }

    /**
     * Ouverture de la cartographie en grand format.
     */
    private void m_bGrandFormatActionPerformed(ActionEvent evt) {
        try {

            // -- Init Membre --
            String areas = null;
            String home = null;
            List themes = null;
            String layers = null;

            // If the main panel is not a SwingCartographieConsultMain, areas, home, layers and
            // themes all stay null, and the grand format window is still opened with those nulls.
            if (m_cartoUI.getMainPanel() instanceof SwingCartographieConsultMain) {

                // -- Init Panel --
                SwingCartographieConsultMain mainPanel = (SwingCartographieConsultMain) m_cartoUI.getMainPanel();
                // -- Recuperation de la zone cartographie --
                areas = mainPanel.getIDsigCarto().getExtendsAsString();
                // The home box is optional; without it, home stays null while the extent, layers
                // and themes are still sent.
                Box boxHome = mainPanel.getIDsigCarto().getHome();


                // Home is encoded as four comma-separated values in the order xMin, yMin, xMax,
                // yMax. A box from (0,0) to (10,5) gives those four numbers as Java string
                // concatenation renders them.
                if (boxHome != null) {
                    home = boxHome.m_xMin + "," + boxHome.m_yMin + ","
                            + boxHome.m_xMax + "," + boxHome.m_yMax;
                }

                // -- Definition des themes --
                mainPanel.defineTheme();

                // -- Init Members --
                String strTheme;
                String strTmp;
                String strKey;

                // -- Recuperation des themes --
                strTheme = mainPanel.getIDsigCarto().getThemeListAsString();
                //Recuperation des calques
                layers = mainPanel.getIDsigCarto().getLayersAsString();


                // The theme list is a comma-separated string of names. Each name is used to look
                // up its parameter keys, each key's value and its layers, which gives one
                // ThemeInfo per name in list order, so "a,b" yields two entries. An empty string
                // yields no tokens and an empty list.
                StringTokenizer tknTheme = new StringTokenizer(strTheme, ",");
                // themes becomes non-null only inside this branch, even when no theme names are
                // found.
                themes = new ArrayList();
                while (tknTheme.hasMoreTokens()) {
                    // -- Recuperation du nom de thème --    
                    strTheme = tknTheme.nextToken();
                    // -- Liste des parametres pour un theme --
                    List listTmp = mainPanel.getIDsigCarto().getThemeParam(strTheme);
                    // -- Nouveau objet themeinfo --
                    ThemeInfo ThemeInfo = new ThemeInfo();
                    // -- Attribution du nom du theme --
                    ThemeInfo.setName(strTheme);

                    // -- Parcours des parametres --
                    for (int i = 0; i < listTmp.size(); i++) {
                        // -- Recuperation de la clé --
                        strKey = (String) listTmp.get(i);
                        // -- Recuperation de la valeur de la clé --
                        strTmp = mainPanel.getIDsigCarto().getThemeParamValue(strTheme, strKey);
                        // -- Ajout du parametre dans themeinfo --
                        ThemeInfo.addParam(strKey, strTmp);
                    }

                    //Recuperation des layers
                    ThemeInfo.setLayers(mainPanel.getIDsigCarto().getThemeLayersAsString(strTheme));

                    // -- Ajout du theme dans la liste themes --
                    themes.add(ThemeInfo);
                }
            }//Fin du if

            // Ouverture de la grande fenetre de carto
            m_cartoUI.openGrandFormatCartographie(areas, home, layers, themes, "Cartographie");

        } catch (CartographieException e) {
            ToolsUI.showError(this, m_cartoUI, "Erreur lors de l'ouverture du panneau de localisation.", e);
        }//Fin du try-catch
    }

    /**
     * Ouverture de la fenetre de localisation.
     */
    private void m_bLocalisationActionPerformed(ActionEvent evt) {
        try {
            // -- Ouverture de la fenetre de localisation --
            Point2D pointReferenced = m_cartoUI.openLocalizeCartographie();
            // A null point from the localisation window leaves the map unchanged.
            if (pointReferenced != null) {
                SwingCartographieConsultMain mainPanel = (SwingCartographieConsultMain) m_cartoUI.getMainPanel();
                if (mainPanel.getIDsigCarto() != null) {
                    // The new extent is a 200 by 200 square centred on the chosen point: a point
                    // at (500, 300) gives the box (400, 200) to (600, 400). reloadArea then
                    // redraws the main map at that extent.
                    mainPanel.getIDsigCarto().setExtends(new Box(pointReferenced.getX() - 100,
                            pointReferenced.getY() - 100, pointReferenced.getX() + 100,
                            pointReferenced.getY() + 100));
                    // Mise ajour de l'image par centrage sur le point renvoyer
                    mainPanel.getIDsigCarto().reloadArea();
                }

            }
        } catch (CartographieException e) {
            ToolsUI.showError(this, m_cartoUI, "Erreur lors de l'ouverture du panneau de localisation.", e);
        }
    }

    /**
     * Ouverture de la fenetre de gestion des parametres.
     */
    private void m_bParamatreActionPerformed(ActionEvent evt) {
        try {
            // Errors here are logged as SEVERE and shown in a dialog titled Logipol+, rather than
            // going through ToolsUI.showError like the other buttons.
            m_cartoUI.openParametersCartographie();
        } catch (CartographieException e) {
            m_cartoUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de gestion des paramètres cartographique.", e);
            JOptionPane.showConfirmDialog(this, "Erreur lors de l'ouverture du panneau de gestion des paramètres cartographique.", "Logipol+", JOptionPane.OK_CANCEL_OPTION);
        }
    }

    /**
     * Fermeture du panneau de consultation de la cartographie en ligne.
     */
    private void m_bFermerActionPerformed(ActionEvent evt) {
        // Closing the column is left entirely to the owning UI.
        m_cartoUI.closePanels();
    }
}
