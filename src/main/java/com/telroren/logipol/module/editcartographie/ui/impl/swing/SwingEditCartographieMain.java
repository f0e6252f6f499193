/*
 * Runs a Swing panel for editing map objects. The panel holds an IDsigCarto map, a toolbar of
 * navigation and edit buttons, and two tabs that show a category filter and object attributes.
 * Construction configures the map from a ConfigurationCarto and the module's system parameters,
 * registers one selection listener, then applies themes built from the filter. Button handlers set
 * one of three edit modes (create, move, delete) and start a map selection or point pick. The
 * listener then reacts to map events using those mode flags and the shared m_oCurrentSelect.
 * Edits, searches and attribute views open an ILogipolFrame loaded by class name in
 * openExternalAttribute.
 */
package com.telroren.logipol.module.editcartographie.ui.impl.swing;

import com.telroren.logipol.common.setting.print.ILogipolPrint;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PrintDocumentSetting;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IBusinessObject;
import com.telroren.logipol.core.util.ILogipolCarto;
import com.telroren.logipol.core.util.ILogipolFrame;
import com.telroren.logipol.core.util.LogipolCartoException;
import com.telroren.logipol.core.util.LogipolFrameException;
import com.telroren.logipol.model.CartoFiltre;
import com.telroren.logipol.model.CartoTheme;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.model.ExternalInstanceOID;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.model.helper.RueHelper;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.Constants;
import com.telroren.logipol.module.cartographie.ExternalAttributeElement;
import com.telroren.logipol.module.cartographie.SelectionElements;
import com.telroren.logipol.module.cartographie.Tools;
import com.telroren.logipol.module.cartographie.TypeThemeLogipol;
import com.telroren.logipol.module.cartographie.config.ConfigurationCarto;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieAttribute;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieCategorie;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieFiltre;
import com.telroren.logipol.module.cartographie.ui.impl.swing.SwingCartographieSousCategorie;
import com.telroren.logipol.module.editcartographie.EditCartographieException;
import com.telroren.logipol.module.editcartographie.ModuleEditCartographie;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.atthis.gis.applet.IDsigCarto;
import com.atthis.gis.applet.IDsigCartoElement;
import com.atthis.gis.applet.IDsigCartoSelectionEvent;
import com.atthis.gis.applet.IIDsigCartoSelectionListener;
import com.atthis.gis.applet.LoaderException;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Implements IRefreshable so its owner can call refresh to reload the user's filter. The module,
 * roles, side panel, main panel and error dialogs are all reached through the
 * SwingEditCartographieUI passed to the constructor.
 */
public class SwingEditCartographieMain extends JPanel implements IRefreshable {

   /**
    * Owning UI: supplies the module, role checks, the JFrame, printing, the selection window and
    * the side panel whose start and end dates feed the theme parameters.
    */
   private SwingEditCartographieUI m_dessinUI;

   private static final long serialVersionUID = 1L;

   // Liste des layers réellement affichés
   private java.util.List m_vVisibleLayers = null;

   // Configuration carto
   private ConfigurationCarto m_config;

   // Taille de la carto
   public static final int WIDTH = 390;
   /**
    * WIDTH and HEIGHT are sent to the map as its width and height startup properties in
    * getPropertiesCarto.
    */
   public static final int HEIGHT = 300;

   // Listener sur la carto
   private IIDsigCartoSelectionListener m_selectionCartoListener;

   // Mode déplacement de l'objet graphique
   private boolean m_bDeplaceMode = false;

   // Mode création de l'objet graphique
   private boolean m_bCreateMode = false;

   // Mode effacement de l'objet graphique
   private boolean m_bDeleteMode = false;

   // Object sélectionné (IDsigCartoElement, ExternalAttributeElement ou IBusinessObject)
   private Object m_oCurrentSelect;

   /**
    * Compared with ConfigurationCarto.getTypeCarto. TYPE_POINT shows the point toolbar and is the
    * only type for which the listener creates a point; TYPE_LIGNE shows the line toolbar.
    */
   private static final String TYPE_POINT = "POINT";

   private static final String TYPE_LIGNE = "LIGNE";

   private JMenu jMenu1;

   private JMenuBar jMenuBar1;

   private JPanel jPanel1;
   private JScrollPane jScrollPane1;
   private LogipolHorizontalLine logipolHorizontalLine1;
   /**
    * Created in initComponents before initCarto configures it. defineTheme, select and the button
    * handlers that drive the map test it for null before use.
    */
   private IDsigCarto m_IDsigCarto;
   private JButton m_bCreatePoint;
   private JButton m_bDeletePoint;
   private JButton m_bDeplacePoint;
   private JButton m_bEditAttribut;
   private JButton m_bEditAttributLine;
   private JButton m_bHome;
   private JButton m_bReload;
   private JButton m_bSearchLine;
   private JButton m_bSearchPoint;
   private JButton m_bSelect;
   private JButton m_bZoomCadre;
   private JButton m_bZoomIn;
   private JButton m_bZoomOut;
   private JButton m_btEast;
   private JButton m_btNorth;
   private JButton m_btNorthEast;
   private JButton m_btNorthWest;
   private JButton m_btSouth;
   private JButton m_btSouthEast;
   private JButton m_btSouthWest;
   private JButton m_btWest;
   private SwingCartographieFiltre m_componentFiltre;
   private JPanel m_componentInformations;
   private JTextPane m_lbInfoCarto;
   /**
    * m_panelPoint and m_panelLigne are placed at the same spot in the layout; initCarto shows the
    * one that matches the configured type.
    */
   private JPanel m_panelLigne;
   private JPanel m_panelPoint;
   /**
    * Tab 0 holds the filter and tab 1 the Informations scroll pane. defineAttributes selects index
    * 1, so the order in which the tabs are added matters.
    */
   private JTabbedPane m_tabCarto;

   /**
    * Constructeur de la vue cartographique
    * @param dessinUI SwingEditCartographieUI
    * @param config ConfigurationCarto
    */
   public SwingEditCartographieMain(SwingEditCartographieUI dessinUI,
                                    ConfigurationCarto config) throws UnauthorizedOperationException{
      // Order matters here. initComponents creates every component the later steps touch, and
      // initCarto needs the map and both edit panels. defineTheme runs inside initCarto, so it
      // reads the filter component before initFilter has loaded the user's filter into it.
      this.m_config = config;
      this.m_dessinUI = dessinUI;
      // Initialisation de la vue
      initComponents();
      // Initialisation de la carto IDsig
      initCarto();
      // Initialisition du panneau filtre
      initFilter();
      // Sécurisation
      auth();
   }

   /**
    * Mettre à jour l'affichage des informations
    */
   public void refresh() {
      // Only the filter panel is reloaded. The map's themes change only when a later navigation,
      // reload or initialisation calls defineTheme. An authorization failure is printed to the
      // console, not shown to the user.
      try {
      initFilter();
      }
      catch (UnauthorizedOperationException ex) {
        ex.printStackTrace();
      }
   }

   /**
    * Without the cartography MODIFICATION role only the move-point button is disabled; the create,
    * delete, edit and search buttons keep their state.
    */
   private void auth() {
      IRole role = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.
          MODIFICATION);
      if (!m_dessinUI.isInRole(role)) {
         m_bDeplacePoint.setEnabled(false);
      }
   }

   /**
    * Initialisation de la carto
    */
   private void initCarto() throws UnauthorizedOperationException {
      // The properties are built and the listener registered before defineTheme, which works on
      // the initialised map. The toolbar choice compares getTypeCarto with the two constants; any
      // other value leaves both edit panels as initComponents created them.
      try {
         if (m_IDsigCarto != null) {
            m_IDsigCarto.initCarto(getPropertiesCarto());
            //Création des listeners IDsig
            createListeners();
            // Définition des thèmes
            defineTheme();
         }
         // Définition du type de saisie
         if (m_config.getTypeCarto().equals(TYPE_POINT)) {
            m_panelPoint.setVisible(true);
            m_panelLigne.setVisible(false);
         }
         else if (m_config.getTypeCarto().equals(TYPE_LIGNE)) {
            m_panelPoint.setVisible(false);
            m_panelLigne.setVisible(true);
         }
      }
      catch (LoaderException e) {
         // A LoaderException means the map could not load. After the error dialog the map shows a
         // bundled splash image, the navigation, selection and move buttons are disabled, and both
         // edit toolbars are hidden, so no edit mode can be started from them.
         ToolsUI.showError(m_dessinUI, "Le serveur de données cartographiques est introuvable.\n" +
             "Si vous ne l'avez pas configuré, allez dans l'accés réseau de l'administration.\n" +
             "Si celui-ci est bien configuré, vérifiez qu'il est bien en cours de fonctionnement.");
         m_IDsigCarto.setBackgroundImage(
             "/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/splash.jpg");
         // On grise toutes les options car l'applet IDsig manque
         m_bReload.setEnabled(false);
         m_bHome.setEnabled(false);
         m_bHome.setEnabled(false);
         m_bZoomCadre.setEnabled(false);
         m_bZoomOut.setEnabled(false);
         m_bZoomIn.setEnabled(false);
         m_bSelect.setEnabled(false);
         m_btEast.setEnabled(false);
         m_btNorth.setEnabled(false);
         m_btNorthEast.setEnabled(false);
         m_btNorthWest.setEnabled(false);
         m_btSouth.setEnabled(false);
         m_btSouthEast.setEnabled(false);
         m_btSouthWest.setEnabled(false);
         m_btWest.setEnabled(false);
         m_bDeplacePoint.setEnabled(false);

         m_panelPoint.setVisible(false);
         m_panelLigne.setVisible(false);
      }
   }

   /**
    * Initialisation des propriétés pour la définition de la carto
    * @return Properties
    */
   private Properties getPropertiesCarto() throws UnauthorizedOperationException {
      ModuleEditCartographie moduleCarto = (ModuleEditCartographie)m_dessinUI.
          getModule();
      // If reading web.host or web.port fails, both URLs stay null and their properties are
      // left out below.
      String urlServlet = null;
      String urlSplash = null;
      try {
         String host = moduleCarto.getParametreSysteme("web.host");
         String port = moduleCarto.getParametreSysteme("web.port");
         urlServlet = "http://" + host + ":" + port + "/servlet/logipol";
         urlSplash = "http://" + host + ":" + port + "/images/splash.jpg";
      }
      catch (EditCartographieException ex) {
         ToolsUI.showError(m_dessinUI, "Erreur de récupération du paramètre web.host.", ex);
      }
      Properties props = new Properties();
      if (urlServlet != null) {
         props.setProperty("servlet", urlServlet);
      }

      // C'est un thème de la carte (et non par layer)
      if (m_config.getMapThemeIDsig() != null && !m_config.getMapThemeIDsig().equals("")) {

         // Afficher tous les layers (même celui qu'on ne considère pas comme client Logipol)
         String orderLayer = "4300,4200,4100,4000,3900,3800,3700"; // Couches par défaut
         // In the map-theme branch, startLayer and orderLayer carry only this default list, while
         // the module's own layers go to orderThemeLayer and startThemeLayer. defineTheme turns on
         // the same seven default layers.
         String listLayer = orderLayer;

         props.setProperty("startLayer", listLayer);
         props.setProperty("orderLayer", orderLayer);

         props.setProperty("theme", m_config.getMapThemeIDsig());
         props.setProperty("orderThemeLayer", m_config.getListLayer());
         props.setProperty("startThemeLayer", m_config.getListLayer());


         // themeProp joins one "theme,key,value" triple per parameter with ';', and each value
         // first passes through defineThemeParamValue. For map theme "T" with a=":DATE_DEBUT" and
         // b="x" the result is "T,a,<start date>;T,b,x", in HashMap iteration order, which is
         // unspecified. With no parameters, themeParam is not set.
         HashMap themeParam = m_config.getThemeParameters();
         String themeProp = null;
         Iterator it = themeParam.keySet().iterator();
         while (it.hasNext()) {
            String key = (String) it.next();
            String value = defineThemeParamValue((String) themeParam.get(key));
            if (themeProp == null) {
               themeProp = m_config.getMapThemeIDsig() + "," + key + "," + value;
            }
            else {
               themeProp += ";" + m_config.getMapThemeIDsig() + "," + key + "," + value;
            }
         }
         if (themeProp != null) {
            props.setProperty("themeParam", themeProp);
         }
      }
      // Ce n'est pas un thème de la carte mais une ou plusieurs couches (layer) en dur
      else {
         // Without a map theme, the module's layers are appended to the default list. For example,
         // getListLayer "5000" gives "4300,4200,4100,4000,3900,3800,3700,5000", which is used for
         // both orderLayer and startLayer.
         String strStartLayer = "4300,4200,4100,4000,3900,3800,3700,";
         strStartLayer += m_config.getListLayer();
         props.setProperty("orderLayer", strStartLayer);
         props.setProperty("startLayer", strStartLayer);
      }

      // Width and height come from the class constants as decimal strings, "390" and "300"; splash
      // is added only when both system parameters were read.
      props.setProperty("width", Integer.toString(WIDTH));
      props.setProperty("height", Integer.toString(HEIGHT));
      if (urlSplash != null) {
         props.setProperty("splash", urlSplash);
      }
      return props;
   }

   /**
    * Définition des listeners
    */
   private void createListeners() {

      /**
       * Listener de la carto
       */
      m_selectionCartoListener = new IIDsigCartoSelectionListener() {
         // Event types handled here: 0 delivers a Vector of picked elements, 1 a Point2D.Float
         // from a point pick, and 2 a deselection; any other type is ignored. The mode flags and
         // m_oCurrentSelect carry state from a button press through these events.
         public void selection(IDsigCartoSelectionEvent event) {
            // selection
            if (event.getEventType() == 0) {
               // getNewObject is cast to Vector for type 0; the same call is cast to Point2D.Float
               // for type 1 below.
               Vector vElements = (Vector) event.getNewObject();
               ModuleEditCartographie moduleEdit = (ModuleEditCartographie) m_dessinUI.
                   getModule();
               // The map's layer map is passed to getSelectionElements so the module can group
               // multi-element picks.
               HashMap liste = event.getIDsigCarto().getListLayer();
               try {
                  // A null or empty pick does nothing: the modes, the prompt and the current
                  // selection stay as they were.
                  if (vElements != null && vElements.size() > 0) {
                     // Si il n'y a qu'un seul élément
                     if (vElements.size() == 1) {
                        // Element carto
                        IDsigCartoElement element = (IDsigCartoElement) vElements.elementAt(0);
                        if (element != null) {
                           String idObjet = element.getIdent();
                           String couche = element.getLayer();
                           // For a single element the order is: a Logipol business object from the
                           // module, else its external attributes, else the raw map element. Both
                           // lookups run even when the first one succeeds.
                           IBusinessObject oBO = moduleEdit.getBOByCouche(couche,
                               idObjet);
                           ExternalAttributeElement oAttributs = moduleEdit.
                               getExternalAttributeElement(element, idObjet, couche);

                           // C'est un objet Logipol
                           if (oBO != null) {
                              m_oCurrentSelect = oBO;
                           }
                           // C'est seulement un IDsigCartoElement : on ne récupère pas l'objet seulement les attributs
                           else if (oAttributs != null) {
                              m_oCurrentSelect = oAttributs;
                           }
                           // C'est seulement un IDsigCartoElement : rien à faire
                           else {
                              m_oCurrentSelect = element;
                           }
                        }
                     }
                     // Sinon (il y a plusieurs éléments)
                     else {

                        // Récupération des différentes instances de l'élément
                        List elements = moduleEdit.getSelectionElements(vElements,
                            liste);

                        // nbTotal becomes 1 only when the module returns exactly one group holding
                        // exactly one element; that element is taken without asking the user. Any
                        // other result, including a null or empty list, opens the selection
                        // window.
                        int nbTotal = 0;

                        // Tester s'il y a qu'un seul élément possible
                        if (elements != null && elements.size() == 1) {
                           SelectionElements se = (SelectionElements) elements.get(
                               0);
                           // Qu'un seul élément et sur une couche (et donc la même couche pour tous les éléments trouvé)
                           if (se != null && se.getCountElements() == 1) {
                              nbTotal = 1;
                              m_oCurrentSelect = se.getElements(0);

                           }
                        }
                        // S'il n'y pas un seul élément possible
                        if (nbTotal == 0) {
                           // Ouverture de l'arbre
                           try {
                              // The selection window receives the module's grouped list and may
                              // return several entries; only the first one becomes the current
                              // selection.
                              List listeSelection = m_dessinUI.
                                  openSelectionCartographie(elements);
                              if (listeSelection != null && listeSelection.size() >
                                  0) {
                                 m_oCurrentSelect = listeSelection.get(0);
                              }
                           }
                           catch (EditCartographieException ex1) {
                              ToolsUI.showError(m_dessinUI,
                                  "Erreur dans l'ouverture de la fenêtre de sélection", ex1);
                           }
                        }
                     }
                     // Move mode keeps m_oCurrentSelect and asks the map for a point pick; the
                     // following type 1 event saves the new position.
                     if (m_bDeplaceMode) {
                        if (m_oCurrentSelect != null) {
                           m_lbInfoCarto.setText("Sélectionnez l'emplacement de l'élément à déplacer.");
                           m_IDsigCarto.selectPoint();
                        }
                     }
                     else if (m_bDeleteMode) {
                        // Delete acts only on an ExternalAttributeElement selection. The instance
                        // is loaded by its ident and handed to the frame with action "delete". Any
                        // other kind of selection leaves delete mode and the selection set.
                        if (m_oCurrentSelect != null && m_oCurrentSelect instanceof ExternalAttributeElement) {
                           try {
                              ExternalAttributeElement ae = (ExternalAttributeElement)m_oCurrentSelect;
                              External external = m_config.getMainExternal();
                              // The key's ID attribute is the element ident. If the load fails,
                              // the catches below show the error and delete mode stays on, because
                              // it is cleared only after the frame opens.
                              ExternalInstanceOID oid = external.newInstanceOID();
                              oid.setAttributeValue("ID", ae.getIdent());
                              // Tester si l'objet existe pour pouvoir le supprimer
                              ExternalInstance instance = external.load(oid);
                              String className = m_config.getClassName();
                              // affichage de l'attribut de la classe du point
                              openExternalAttribute(className,instance, "delete", m_config.getListExternal());
                              // Réinitialisation des informations affichés
                              m_lbInfoCarto.setText("");
                              m_bDeleteMode = false;
                              m_oCurrentSelect = null;
                           }
                           catch (ExternalException ex) {
                              ToolsUI.showError(m_dessinUI, "Erreur dans l'effacement de l'objet", ex);
                              ex.printStackTrace();
                           }
                           catch(DataAccessException ex2) {
                              ToolsUI.showError(m_dessinUI, "Erreur dans l'effacement de l'objet", ex2);
                              ex2.printStackTrace();
                           }
                        }
                     }
                     else { // Affichage des informations sur l'objet sélectionné
                        // Plain selection shows attributes on the UI's main panel when that panel
                        // is a SwingEditCartographieMain. An ExternalAttributeElement opens the
                        // attribute frame instead of filling the tab.
                        if (m_oCurrentSelect != null) {
                           if (m_oCurrentSelect instanceof IBusinessObject) {
                              if (m_dessinUI.getMainPanel() instanceof SwingEditCartographieMain)
                              ((SwingEditCartographieMain)m_dessinUI.getMainPanel()).defineAttributes( (IBusinessObject) m_oCurrentSelect);
                           }
                           else if (m_oCurrentSelect instanceof IDsigCartoElement) {
                              if (m_dessinUI.getMainPanel() instanceof SwingEditCartographieMain)
                              ((SwingEditCartographieMain)m_dessinUI.getMainPanel()).defineAttributes( (IDsigCartoElement) m_oCurrentSelect);
                           }
                           else if (m_oCurrentSelect instanceof ExternalAttributeElement) {
                              if (m_dessinUI.getMainPanel() instanceof SwingEditCartographieMain)
                              ((SwingEditCartographieMain)m_dessinUI.getMainPanel()).defineAttributes( (ExternalAttributeElement) m_oCurrentSelect);
                           }

                        }
                        // Clearing here means the display branch never carries a selection into a
                        // later click event.
                        m_oCurrentSelect = null;
                     }
                  }
               }
               catch (EditCartographieException ex1) {
                  ToolsUI.showError(m_dessinUI, "Erreur dans la sélection d'objet", ex1);
               }
               catch (UnauthorizedOperationException ex11) {
                  ToolsUI.showError(m_dessinUI, "Erreur dans la sélection d'objet", ex11);
               }
            }
            // click
            else if (event.getEventType() == 1) {
               // Create accepts only the point type. For any other type the thrown
               // EditCartographieException is caught below and shown, and create mode stays on.
               if (m_bCreateMode) { // Création d'un point
                  try {
                     // Tester si on est en mode point
                     if (!m_config.getTypeCarto().equals(TYPE_POINT)) {
                        throw new EditCartographieException("Type de création non supporté.");
                     }
                     // Récupération des coordonnées du point sur l'écran
                     Point2D.Float newPoint = (Point2D.Float) event.getNewObject();
                     // The new instance gets a zero-size bounding box at the picked position and
                     // its GEOMETRY as the bytes of the JTS WKT text, in the platform default
                     // charset. For example, a pick at (12.5, 40) stores 12.5 in both X bounds and
                     // 40 in both Y bounds. The instance is not saved here; the frame opened with
                     // "create" receives it.
                     ExternalInstance instance = m_config.getMainExternal().newInstance();
                     instance.setAttributeValue("X_MIN", new Float(newPoint.getX()));
                     instance.setAttributeValue("X_MAX", new Float(newPoint.getX()));
                     instance.setAttributeValue("Y_MIN", new Float(newPoint.getY()));
                     instance.setAttributeValue("Y_MAX", new Float(newPoint.getY()));
                     String point = new GeometryFactory().createPoint(new Coordinate(newPoint.getX(), newPoint.getY())).toText();
                     instance.setAttributeValue("GEOMETRY", point.getBytes());
                     String className = m_config.getClassName();
                     // affichage de l'attribut de la classe du point
                     openExternalAttribute(className, instance, "create",
                                           m_config.getListExternal());
                     // Réinitialisation des informations affichés
                     m_lbInfoCarto.setText("");
                     m_bCreateMode = false;
                     m_oCurrentSelect = null;
                  }
                  catch (ExternalException ex) {
                     ToolsUI.showError(event.getIDsigCarto(), m_dessinUI, "Erreur dans la création d'un point", ex);
                     ex.printStackTrace();
                  }
                  catch (EditCartographieException ex) {
                     ToolsUI.showError(event.getIDsigCarto(), m_dessinUI, "Erreur dans la création d'un point", ex);
                     ex.printStackTrace();
                  }
               }
               else if (m_bDeplaceMode == true && m_oCurrentSelect != null) { // Déplacement d'un point
                  // Only an ExternalAttributeElement is moved: it is reloaded by ident, given the
                  // picked position as a zero-size box plus WKT geometry, and saved. Other
                  // selection kinds skip the update but still leave move mode.
                  try {
                     // Récupération des coordonnées du point sur l'écran
                     Point2D.Float newPoint = (Point2D.Float) event.getNewObject();

                     if (m_oCurrentSelect instanceof ExternalAttributeElement) {
                        ExternalAttributeElement ea = (ExternalAttributeElement)m_oCurrentSelect;
                        String point = new GeometryFactory().createPoint(new Coordinate(newPoint.getX(), newPoint.getY())).toText();

                        // gestion des changements d'attributs
                        External external = m_config.getMainExternal();
                        ExternalInstanceOID oid = external.newInstanceOID();
                        oid.setAttributeValue("ID", ea.getIdent());
                        // Chargement de l'objet à déplacer
                        ExternalInstance instance = external.load(oid);
                        instance.setAttributeValue("X_MIN", new Float(newPoint.getX()));
                        instance.setAttributeValue("X_MAX", new Float(newPoint.getX()));
                        instance.setAttributeValue("Y_MIN", new Float(newPoint.getY()));
                        instance.setAttributeValue("Y_MAX", new Float(newPoint.getY()));
                        instance.setAttributeValue("GEOMETRY", point.getBytes());
                        // The moved instance is persisted directly; unlike create and delete, no
                        // frame is opened.
                        instance.save();
                     }
                     // Temporisation
                     try {
                        // The thread sleeps one second before the prompt, mode and selection are
                        // reset; an interrupt only prints its stack trace.
                        Thread.sleep(1000);
                     }
                     catch (InterruptedException e) {
                        e.printStackTrace();
                     }

                     // Réinitialisation des informations affichés
                     m_lbInfoCarto.setText("");
                     m_bDeplaceMode = false;
                     m_oCurrentSelect = null;
                  }
                  catch (ExternalException ex) {
                     ToolsUI.showError(event.getIDsigCarto(), m_dessinUI, "Erreur lors du déplacement (attributs)", ex);
                  }
                  catch (DataAccessException ex) {
                     ToolsUI.showError(event.getIDsigCarto(), m_dessinUI, "Erreur lors du déplacement (sauvegarde)", ex);
                  }
                  catch (UnauthorizedOperationException ex) {
                     ToolsUI.showError(event.getIDsigCarto(), m_dessinUI, "Erreur lors du déplacement (autorisations)", ex);
                  }
               }
            }
            // Unselect
            else if (event.getEventType() == 2) {
               // Deselection ends move mode, drops the selection and clears the prompt; the create
               // and delete flags are left as they were.
               m_bDeplaceMode = false;
               m_oCurrentSelect = null;
               m_lbInfoCarto.setText("");
            }
         }
      };
      // Ajout du listener sur la carte
      m_IDsigCarto.addListenerSelection(m_selectionCartoListener);
   }

   /**
    * Initialisation du panneau de filtrage
    */
   private void initFilter() throws UnauthorizedOperationException {
      // A null user filter leaves the filter component unchanged. Otherwise the component is
      // cleared before the new filter is set, so entries from an earlier filter do not stay. Read
      // errors are shown in a dialog and not rethrown.
      ModuleEditCartographie moduleEdit = (ModuleEditCartographie) m_dessinUI.
          getModule();
      CartoFiltre filtre = null;
      try {
          filtre = moduleEdit.getFiltreUser();
          if (filtre != null) {
            m_componentFiltre.clear();
            m_componentFiltre.setFiltre(filtre);
          }
      }
      catch (EditCartographieException ex) {
          ToolsUI.showError(m_dessinUI, "Erreur lors de la lecture du filtre.",ex);
      }
      catch (CartographieException ex) {
          ToolsUI.showError(m_dessinUI, "Erreur lors de la lecture du filtre.",ex);
      }

   }

   /**
    * Builds the whole layout with AbsoluteLayout at fixed pixel positions. The toolbar sits at y
    * 30, the map frame at (0,65) sized 420 by 310 with eight direction buttons around the map, and
    * the prompt pane and the filter/information tabs sit to the right of the map.
    */
   private void initComponents() {
     jMenuBar1 = new JMenuBar();
     jMenu1 = new JMenu();
     JLabel menuTitle = new JLabel();
     m_bReload = new JButton();
     m_bHome = new JButton();
     m_bZoomCadre = new JButton();
     m_bZoomIn = new JButton();
     m_bZoomOut = new JButton();
     logipolHorizontalLine1 = new LogipolHorizontalLine();
     m_bSelect = new JButton();
     jPanel1 = new JPanel();
     m_IDsigCarto = new IDsigCarto();
     m_btNorthEast = new JButton();
     m_btNorthWest = new JButton();
     m_btEast = new JButton();
     m_btSouthEast = new JButton();
     m_btSouth = new JButton();
     m_btSouthWest = new JButton();
     m_btNorth = new JButton();
     m_btWest = new JButton();
     m_lbInfoCarto = new JTextPane();
     m_tabCarto = new JTabbedPane();
     m_componentFiltre = new SwingCartographieFiltre();
     jScrollPane1 = new JScrollPane();
     m_componentInformations = new JPanel();
     m_panelPoint = new JPanel();
     m_bDeplacePoint = new JButton();
     m_bDeletePoint = new JButton();
     m_bEditAttribut = new JButton();
     m_bCreatePoint = new JButton();
     m_bSearchPoint = new JButton();
     m_panelLigne = new JPanel();
     m_bEditAttributLine = new JButton();
     m_bSearchLine = new JButton();

     jMenu1.setText("Menu");
     jMenuBar1.add(jMenu1);

     setLayout(new AbsoluteLayout());

     setFocusable(false);
     setOpaque(false);
     menuTitle.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 11));
     menuTitle.setForeground(new Color(0, 0, 192));
     menuTitle.setText("Edition cartographie");
     add(menuTitle, new AbsoluteConstraints(0, 0, -1, -1));

     m_bReload.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/reload2.gif")));
     m_bReload.setToolTipText("Recharger");
     m_bReload.setMaximumSize(new Dimension(0, 0));
     m_bReload.setMinimumSize(new Dimension(0, 0));
     m_bReload.setPreferredSize(new Dimension(25, 25));
     m_bReload.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         ReloadActionPerformed(evt);
       }
     });

     add(m_bReload, new AbsoluteConstraints(5, 30, -1, -1));

     m_bHome.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/home.gif")));
     m_bHome.setToolTipText("Vue initiale");
     m_bHome.setMaximumSize(new Dimension(0, 0));
     m_bHome.setMinimumSize(new Dimension(0, 0));
     m_bHome.setPreferredSize(new Dimension(25, 25));
     m_bHome.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         homeActionPerformed(evt);
       }
     });

     add(m_bHome, new AbsoluteConstraints(35, 30, -1, -1));

     m_bZoomCadre.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomCadre.gif")));
     m_bZoomCadre.setToolTipText("Zoom cadre");
     m_bZoomCadre.setMaximumSize(new Dimension(0, 0));
     m_bZoomCadre.setMinimumSize(new Dimension(0, 0));
     m_bZoomCadre.setPreferredSize(new Dimension(25, 25));
     m_bZoomCadre.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         ZoomCadreActionPerformed(evt);
       }
     });

     add(m_bZoomCadre, new AbsoluteConstraints(65, 30, -1, -1));

     m_bZoomIn.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomIn.gif")));
     m_bZoomIn.setToolTipText("Zoom avant");
     m_bZoomIn.setMaximumSize(new Dimension(0, 0));
     m_bZoomIn.setMinimumSize(new Dimension(0, 0));
     m_bZoomIn.setPreferredSize(new Dimension(25, 25));
     m_bZoomIn.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         ZoomInActionPerformed(evt);
       }
     });

     add(m_bZoomIn, new AbsoluteConstraints(95, 30, -1, -1));

     m_bZoomOut.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomOut.gif")));
     m_bZoomOut.setToolTipText("Zoom arrière");
     m_bZoomOut.setMaximumSize(new Dimension(0, 0));
     m_bZoomOut.setMinimumSize(new Dimension(0, 0));
     m_bZoomOut.setPreferredSize(new Dimension(25, 25));
     m_bZoomOut.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         ZoomOutActionPerformed(evt);
       }
     });

     add(m_bZoomOut, new AbsoluteConstraints(125, 30, -1, -1));

     add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, 1));

     m_bSelect.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/info.gif")));
     m_bSelect.setToolTipText("Sélection");
     m_bSelect.setMaximumSize(new Dimension(0, 0));
     m_bSelect.setMinimumSize(new Dimension(0, 0));
     m_bSelect.setPreferredSize(new Dimension(25, 25));
     m_bSelect.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         SelectActionPerformed(evt);
       }
     });

     add(m_bSelect, new AbsoluteConstraints(155, 30, -1, -1));

     jPanel1.setLayout(new AbsoluteLayout());

     jPanel1.setBorder(new LineBorder(new Color(0, 0, 192)));
     jPanel1.setOpaque(false);
     m_IDsigCarto.setBorder(new LineBorder(new Color(0, 0, 192)));
     m_IDsigCarto.setOpaque(false);
     jPanel1.add(m_IDsigCarto, new AbsoluteConstraints(15, 15, 390, 280));

     m_btNorthEast.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/NE.gif")));
     m_btNorthEast.setBorderPainted(false);
     m_btNorthEast.setContentAreaFilled(false);
     m_btNorthEast.setFocusPainted(false);
     m_btNorthEast.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         northEastActionPerformed(evt);
       }
     });

     jPanel1.add(m_btNorthEast, new AbsoluteConstraints(395, 5, 20, 20));

     m_btNorthWest.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/NW.gif")));
     m_btNorthWest.setBorder(null);
     m_btNorthWest.setBorderPainted(false);
     m_btNorthWest.setContentAreaFilled(false);
     m_btNorthWest.setFocusPainted(false);
     m_btNorthWest.setFocusable(false);
     m_btNorthWest.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         northWestActionPerformed(evt);
       }
     });

     jPanel1.add(m_btNorthWest, new AbsoluteConstraints(5, 5, 20, 20));

     m_btEast.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/E.gif")));
     m_btEast.setBorderPainted(false);
     m_btEast.setContentAreaFilled(false);
     m_btEast.setFocusPainted(false);
     m_btEast.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         eastActionPerformed(evt);
       }
     });

     jPanel1.add(m_btEast, new AbsoluteConstraints(400, 140, 20, 20));

     m_btSouthEast.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/SE.gif")));
     m_btSouthEast.setBorderPainted(false);
     m_btSouthEast.setFocusPainted(false);
     m_btSouthEast.setOpaque(false);
     m_btSouthEast.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         southEastActionPerformed(evt);
       }
     });

     jPanel1.add(m_btSouthEast, new AbsoluteConstraints(395, 285, 20, 20));

     m_btSouth.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/S.gif")));
     m_btSouth.setBorderPainted(false);
     m_btSouth.setContentAreaFilled(false);
     m_btSouth.setFocusPainted(false);
     m_btSouth.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         southActionPerformed(evt);
       }
     });

     jPanel1.add(m_btSouth, new AbsoluteConstraints(200, 292, 20, 20));

     m_btSouthWest.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/SW.gif")));
     m_btSouthWest.setBorderPainted(false);
     m_btSouthWest.setContentAreaFilled(false);
     m_btSouthWest.setFocusPainted(false);
     m_btSouthWest.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         southWestActionPerformed(evt);
       }
     });

     jPanel1.add(m_btSouthWest, new AbsoluteConstraints(5, 285, 20, 20));

     m_btNorth.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/N.gif")));
     m_btNorth.setBorderPainted(false);
     m_btNorth.setContentAreaFilled(false);
     m_btNorth.setFocusPainted(false);
     m_btNorth.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         northActionPerformed(evt);
       }
     });

     jPanel1.add(m_btNorth, new AbsoluteConstraints(200, 0, 20, 20));

     m_btWest.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/W.gif")));
     m_btWest.setBorderPainted(false);
     m_btWest.setContentAreaFilled(false);
     m_btWest.setFocusPainted(false);
     m_btWest.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         westActionPerformed(evt);
       }
     });

     jPanel1.add(m_btWest, new AbsoluteConstraints(0, 140, 20, 20));

     add(jPanel1, new AbsoluteConstraints(0, 65, 420, 310));

     // Read-only, unfocusable text pane used as the prompt line. Handlers write instructions here,
     // and the listener clears it when an action completes or the selection is dropped.
     m_lbInfoCarto.setEditable(false);
     m_lbInfoCarto.setFont(new Font("Microsoft Sans Serif", Font.PLAIN, 11));
     m_lbInfoCarto.setForeground(new Color(0, 0, 192));
     m_lbInfoCarto.setFocusCycleRoot(false);
     m_lbInfoCarto.setFocusable(false);
     add(m_lbInfoCarto, new AbsoluteConstraints(425, 11, 210, 30));

     m_tabCarto.setBackground(new Color(255, 255, 255));
     m_tabCarto.setForeground(new Color(0, 0, 192));
     m_tabCarto.setOpaque(true);
     m_componentFiltre.setBorder(new LineBorder(new Color(0, 0, 192)));
     m_componentFiltre.setOpaque(false);
     m_tabCarto.addTab("Filtre", m_componentFiltre);

     jScrollPane1.setBackground(new Color(255, 255, 255));
     jScrollPane1.setBorder(new LineBorder(new Color(0, 0, 192)));
     m_componentInformations.setBackground(new Color(255, 255, 255));
     jScrollPane1.setViewportView(m_componentInformations);

     m_tabCarto.addTab("Informations", jScrollPane1);

     add(m_tabCarto, new AbsoluteConstraints(425, 43, 215, 335));

     m_panelPoint.setLayout(new AbsoluteLayout());

     m_panelPoint.setOpaque(false);
     m_bDeplacePoint.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/editcartographie/ui/impl/swing/resources/movePoint.gif")));
     m_bDeplacePoint.setToolTipText("Déplacement d\'un point");
     m_bDeplacePoint.setMaximumSize(new Dimension(0, 0));
     m_bDeplacePoint.setMinimumSize(new Dimension(0, 0));
     m_bDeplacePoint.setPreferredSize(new Dimension(25, 25));
     m_bDeplacePoint.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         DeplacePointActionPerformed(evt);
       }
     });

     m_panelPoint.add(m_bDeplacePoint, new AbsoluteConstraints(115, 0, -1, -1));

     m_bDeletePoint.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/editcartographie/ui/impl/swing/resources/deletePoint.gif")));
     m_bDeletePoint.setToolTipText("Suppression d\'un point");
     m_bDeletePoint.setMaximumSize(new Dimension(0, 0));
     m_bDeletePoint.setMinimumSize(new Dimension(0, 0));
     m_bDeletePoint.setPreferredSize(new Dimension(25, 25));
     m_bDeletePoint.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         bDeletePointActionPerformed(evt);
       }
     });

     m_panelPoint.add(m_bDeletePoint, new AbsoluteConstraints(145, 0, -1, -1));

     m_bEditAttribut.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/editcartographie/ui/impl/swing/resources/editAttribut.gif")));
     m_bEditAttribut.setToolTipText("Edition des attributs");
     m_bEditAttribut.setMaximumSize(new Dimension(0, 0));
     m_bEditAttribut.setMinimumSize(new Dimension(0, 0));
     m_bEditAttribut.setPreferredSize(new Dimension(25, 25));
     m_bEditAttribut.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         bEditAttributActionPerformed(evt);
       }
     });

     m_panelPoint.add(m_bEditAttribut, new AbsoluteConstraints(175, 0, -1, -1));

     m_bCreatePoint.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/editcartographie/ui/impl/swing/resources/createPoint.gif")));
     m_bCreatePoint.setToolTipText("Création d\'un point");
     m_bCreatePoint.setMaximumSize(new Dimension(0, 0));
     m_bCreatePoint.setMinimumSize(new Dimension(0, 0));
     m_bCreatePoint.setPreferredSize(new Dimension(25, 25));
     m_bCreatePoint.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         bCreatePointActionPerformed(evt);
       }
     });

     m_panelPoint.add(m_bCreatePoint, new AbsoluteConstraints(85, 0, -1, -1));

     m_bSearchPoint.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/editcartographie/ui/impl/swing/resources/searchPoint.gif")));
     m_bSearchPoint.setToolTipText("Recherche d\'un point");
     m_bSearchPoint.setMaximumSize(new Dimension(0, 0));
     m_bSearchPoint.setMinimumSize(new Dimension(0, 0));
     m_bSearchPoint.setPreferredSize(new Dimension(25, 25));
     m_bSearchPoint.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         bSearchPointActionPerformed(evt);
       }
     });

     m_panelPoint.add(m_bSearchPoint, new AbsoluteConstraints(205, 0, -1, -1));

     // Both edit toolbars are added at (185,30); the constructor's call to initCarto hides the one
     // that does not match the configured type.
     add(m_panelPoint, new AbsoluteConstraints(185, 30, 235, -1));

     m_panelLigne.setLayout(new AbsoluteLayout());

     m_panelLigne.setOpaque(false);
     m_bEditAttributLine.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/editcartographie/ui/impl/swing/resources/editAttribut.gif")));
     m_bEditAttributLine.setToolTipText("Edition des attributs");
     m_bEditAttributLine.setMaximumSize(new Dimension(0, 0));
     m_bEditAttributLine.setMinimumSize(new Dimension(0, 0));
     m_bEditAttributLine.setPreferredSize(new Dimension(25, 25));
     m_bEditAttributLine.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         bEditAttributLineActionPerformed(evt);
       }
     });

     m_panelLigne.add(m_bEditAttributLine, new AbsoluteConstraints(175, 0, -1, -1));

     m_bSearchLine.setIcon(new ImageIcon(getClass().getResource("/com/telroren/logipol/module/editcartographie/ui/impl/swing/resources/searchPoint.gif")));
     m_bSearchLine.setToolTipText("Recherche d\'un ligne");
     m_bSearchLine.setMaximumSize(new Dimension(0, 0));
     m_bSearchLine.setMinimumSize(new Dimension(0, 0));
     m_bSearchLine.setPreferredSize(new Dimension(25, 25));
     m_bSearchLine.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent evt) {
         bSearchLineActionPerformed(evt);
       }
     });

     m_panelLigne.add(m_bSearchLine, new AbsoluteConstraints(205, 0, -1, -1));

     add(m_panelLigne, new AbsoluteConstraints(185, 30, 235, -1));

   }

   /**
    * Opens the attribute frame in "search" mode with a null instance; the line toolbar's search
    * button reuses this handler.
    */
   private void bSearchPointActionPerformed(ActionEvent e) {
     try {
       //gestion des changements d'attributs
       openExternalAttribute(m_config.getClassName(), null, "search",
                             m_config.getListExternal());
     }
     catch (EditCartographieException ex) {
       ToolsUI.showError(m_dessinUI, "Erreur dans la recherche des attributs",ex);
     }
   }

   private void bSearchLineActionPerformed(ActionEvent e) {
     bSearchPointActionPerformed(e);
   }

   /**
    * The line toolbar's edit button shares the point handler, so both start the same click
    * selection.
    */
   private void bEditAttributLineActionPerformed(ActionEvent e) {
     bEditAttributActionPerformed(e);
   }

   /**
    * Starts delete mode and a click-info selection aimed at the module's map theme or layers
    * (select(false,false)); the resulting type 0 event performs the delete.
    */
   private void bDeletePointActionPerformed(ActionEvent e) {
     if (m_IDsigCarto != null) {
        m_lbInfoCarto.setText("Sélectionnez l'élément à effacer en cliquant dessus.");
        m_bCreateMode = false;
        m_bDeplaceMode = false;
        m_bDeleteMode = true;
        select(false,false);
     }
   }

   /**
    * Clears all three modes, so the next pick reaches the listener's attribute display branch.
    */
   private void bEditAttributActionPerformed(ActionEvent e) {
     if (m_IDsigCarto != null) {
        m_lbInfoCarto.setText("Sélectionnez l'élément à modifier en cliquant dessus.");
        m_bCreateMode = false;
        m_bDeplaceMode = false;
        m_bDeleteMode = false;
        select(false,false);
     }
   }

   /**
    * Create skips selection and asks the map for a point pick directly; the type 1 event carries
    * the coordinates.
    */
   private void bCreatePointActionPerformed(ActionEvent e) {
     if (m_IDsigCarto != null) {
        m_lbInfoCarto.setText("Sélectionnez l'emplacement de l'élément à créer.");
        m_bCreateMode = true;
        m_bDeplaceMode = false;
        m_bDeleteMode = false;
        m_IDsigCarto.selectPoint();
     }
   }

   /**
    * Action sur le bouton de déplacement de point
    * @param evt ActionEvent
    */
   private void DeplacePointActionPerformed(ActionEvent evt) {
      // Move takes two steps: this selection picks the element, then the listener requests a point
      // pick for its new place.
      if (m_IDsigCarto != null) {
         m_lbInfoCarto.setText("Sélectionnez l'élément à déplacer en cliquant dessus.");
         m_bCreateMode = false;
         m_bDeplaceMode = true;
         m_bDeleteMode = false;
         select(false,false);
      }
   }

   /**
    * Action sur le bouton pour recharger la vue
    * @param evt ActionEvent
    */
   private void ReloadActionPerformed(ActionEvent evt) {
      // Each navigation handler (reload, pans, zooms, home) calls defineTheme first, so the
      // current filter checkboxes and side-panel dates are applied before the map redraws.
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.reload();
      }
   }

   /**
    * Action sur le bouton pour le déplacement à l'est
    * @param evt ActionEvent
    */
   private void eastActionPerformed(ActionEvent evt) {
      // The eight direction handlers all pass the same 0.5 to the map's move method.
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.moveEast(0.5);
      }
   }

   /**
    * Action sur le bouton pour le déplacement au sud est
    * @param evt ActionEvent
    */
   private void southEastActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.moveSouthEast(0.5);
      }
   }

   /**
    * Action sur le bouton pour le déplacement au sud
    * @param evt ActionEvent
    */
   private void southActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.moveSouth(0.5);
      }
   }

   /**
    * Action sur le bouton pour le déplacement au sud ouest
    * @param evt ActionEvent
    */
   private void southWestActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.moveSouthWest(0.5);
      }
   }

   /**
    * Action sur le bouton pour le déplacement à l'ouest
    * @param evt ActionEvent
    */
   private void westActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.moveWest(0.5);
      }
   }

   /**
    * Action sur le bouton pour le déplacement au nord ouest
    * @param evt ActionEvent
    */
   private void northWestActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.moveNorthWest(0.5);
      }
   }

   /**
    * Action sur le bouton pour le déplacement au nord
    * @param evt ActionEvent
    */
   private void northActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.moveNorth(0.5);
      }
   }

   /**
    * Action sur le bouton pour la sélection
    * @param evt ActionEvent
    */
   private void SelectActionPerformed(ActionEvent evt) {
      // Box selection over the visible layers and themes (select(true,true)). Unlike navigation it
      // does not call defineTheme, so it uses the themes that were last applied.
      if (m_IDsigCarto != null) {
        m_lbInfoCarto.setText("Faire un click souris en laissant enfoncé le bouton de la souris jusqu'à la fin du cadre.");

         m_bCreateMode = false;
         m_bDeplaceMode = false;
         m_bDeleteMode = false;
         select(true,true);
      }
   }

   /**
    * Action sur le bouton pour le déplacement au nord est
    * @param evt ActionEvent
    */
   private void northEastActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.moveNorthEast(0.5);
      }
   }

   /**
    * Action sur le bouton pour le zoom arrière
    * @param evt ActionEvent
    */
   private void ZoomOutActionPerformed(ActionEvent evt) {
      // Zoom in and zoom out both pass 1.5 to the map, and the prompt asks for a click at the
      // place to zoom.
      if (m_IDsigCarto != null) {
         m_lbInfoCarto.setText("Faire un click souris à l'emplacement du zoom arrière.");
         defineTheme();
         m_IDsigCarto.zoomOut(1.5);
      }
   }

   /**
    * Action sur le bouton pour le zoom avant
    * @param evt ActionEvent
    */
   private void ZoomInActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
          m_lbInfoCarto.setText("Faire un click souris à l'emplacement du zoom avant.");
          defineTheme();
         m_IDsigCarto.zoomIn(1.5);
      }
   }

   /**
    * Action sur le bouton pour le zoom box
    * @param evt ActionEvent
    */
   private void ZoomCadreActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         m_lbInfoCarto.setText("Faire un click souris en laissant enfoncé le bouton de la souris jusqu'à la fin du cadre.");
         defineTheme();
         m_IDsigCarto.zoomBox();
      }
   }

   /**
    * Action sur le bouton pour la vue initiale
    * @param evt ActionEvent
    */
   private void homeActionPerformed(ActionEvent evt) {
      if (m_IDsigCarto != null) {
         defineTheme();
         m_IDsigCarto.goHome();
      }
   }

   /**
    * Définition ou redéfinition des thèmes sur la carto
    */
   public void defineTheme() {
      // Rebuilds all map themes and the visible-layer list from scratch. It turns on the default
      // layers, then adds one entry per selected subcategory of each checked category, then the
      // module's own map theme or layers. m_vVisibleLayers gets a new list here, and select reads
      // that list later.
      if (m_IDsigCarto != null) {
         m_IDsigCarto.removeAllTheme();
         if (m_vVisibleLayers != null) {
            m_vVisibleLayers.clear();
         }
         m_vVisibleLayers = new ArrayList();

         m_IDsigCarto.clearLayersToDisplay();
         // Affichage par défaut des couches
         m_IDsigCarto.setLayerVisibility(4300, true);
         // These are the same seven default layers that getPropertiesCarto sends at startup.
         m_IDsigCarto.setLayerVisibility(4200, true);
         m_IDsigCarto.setLayerVisibility(4100, true);
         m_IDsigCarto.setLayerVisibility(4000, true);
         m_IDsigCarto.setLayerVisibility(3900, true);
         m_IDsigCarto.setLayerVisibility(3800, true);
         m_IDsigCarto.setLayerVisibility(3700, true);

         // RAZ des thèmes
         m_IDsigCarto.removeAllTheme();

         // Définition des thèmes et des layers des sous-catégories sélectionnées
         List listC = m_componentFiltre.getListCategorie();
         for (int i = 0; i < listC.size(); i++) {
            SwingCartographieCategorie cat = (SwingCartographieCategorie) listC.
                get(i);
            // Subcategories are read only under checked categories, so a selected subcategory of
            // an unchecked category adds nothing.
            if (cat.isCheckCategorie ()) {
               List listSC = cat.getListSousCategorie();
               for (int j = 0; j < listSC.size(); j++) {
                  SwingCartographieSousCategorie soucat = (
                      SwingCartographieSousCategorie) listSC.get(j);
                  if (soucat.isSelected()) {
                     CartoTheme theme = soucat.getCartoTheme();
                     // Le type 9 désigne des couches définies directement par la valeur du thème
                     if (theme.getTypeTheme() != Constants.TYPE_THEME_PERSONNALISE) {

                        // Standard theme types map to a TypeThemeLogipol that gives the theme
                        // name, its ident property and its layer. Several subcategories of the
                        // same type therefore share one map theme.
                        TypeThemeLogipol typeTheme = Tools.getTypeThemeLogipol(
                            (int) theme.getTypeTheme());
                        String identTheme = typeTheme.getIdent();
                        String nomTheme = typeTheme.getName();
                        String couche = typeTheme.getCoucheIDsig();
                        String param = null;
                        // The ident property collects theme ids across subcategories. When
                        // getThemeParamValue returns null the id starts the list; otherwise it is
                        // appended, so reading "7" and adding id 9 stores "7,9". dateDeb, dateFin
                        // and symbolSize are set only when starting a list, and only when the side
                        // panel is a SwingEditCartographieSide.
                        String listParam = m_IDsigCarto.getThemeParamValue(
                            nomTheme, identTheme);
                        m_IDsigCarto.addTheme(nomTheme, couche, couche); // ajout du thème
                        m_IDsigCarto.setThemeVisibility(nomTheme, true); // Affichage du thème
                        // On ajoute une propriété pour se souvenir à quel client (catégorie logipol) appartient cet objet
                        if (listParam != null) { // Des thèmes déjà sélectionnés (donc pour la même couche) existe déjà
                           param = listParam + "," + theme.getId();
                        }
                        else {
                           param = theme.getId();
                           // Date de début et date de fin (filtre temporel sur les objets de la carte)

                           if (m_dessinUI.getSidePanel() instanceof SwingEditCartographieSide) {
                              SwingEditCartographieSide side = (
                                  SwingEditCartographieSide) m_dessinUI.getSidePanel();
                              m_IDsigCarto.setThemeAddPropertie(nomTheme,
                                  "dateDeb", Tools.convDate(side.getDateDebut()));
                              m_IDsigCarto.setThemeAddPropertie(nomTheme,
                                  "dateFin", Tools.convDate(side.getDateFin()));
                              m_IDsigCarto.setThemeAddPropertie(nomTheme,
                                  "symbolSize", "-1.0");
                           }
                        }
                        m_IDsigCarto.setThemeAddPropertie(nomTheme, identTheme,
                            param);
                     }
                     else {
                        // Définition et sélection des layers (sans thème)
                        String couches = theme.getValeurTheme();
                        // A personalized theme's value is split on commas. One token is a
                        // ';'-separated layer list to make visible. Two or more tokens are layers,
                        // theme name and optional ';'-separated name=value parameters. For
                        // example, "10;20,TH,p=v;q=:DATE_FIN" adds theme TH on layers "10,20" with
                        // p=v and q set to the side panel's end date.
                        StringTokenizer stoCl = null;
                        StringTokenizer stoClQ = null;
                        StringTokenizer stoPa = null;
                        StringTokenizer stoTh = null;
                        stoCl = new StringTokenizer(couches, ",");
                        // 1 seule couche
                        if (stoCl.countTokens() == 1) {
                           String couche = stoCl.nextToken();
                           // The single-token form records the raw token, ';' included, in
                           // m_vVisibleLayers, so select passes "10;20" as one entry of its
                           // comma-joined list.
                           if (!m_vVisibleLayers.contains(couche)) {
                              m_vVisibleLayers.add(couche);
                           }
                           stoClQ = new StringTokenizer(couche, ";");
                           while (stoClQ.hasMoreTokens()) {
                              m_IDsigCarto.setLayerVisibility(stoClQ.nextToken(),
                                  true);
                           }
                        }
                        // Un thème associé au layer(s) (donc plusieurs couches)
                        else if (stoCl.countTokens() >= 2) {
                           // Couches
                           String couche = stoCl.nextToken();
                           // addTheme here receives the layers comma-separated, as in "10,20".
                           couche = couche.replace(';', ',');
                           // Thème
                           String theme2 = stoCl.nextToken();
                           m_IDsigCarto.addTheme(theme2, couche, couche);
                           m_IDsigCarto.setThemeVisibility(theme2, true);
                           // Paramètres
                           if (stoCl.hasMoreTokens()) {
                              String parametres = stoCl.nextToken();
                              String param1 = null;
                              String param2 = null;
                              stoPa = new StringTokenizer(parametres, ";");
                              while (stoPa.hasMoreTokens()) {
                                 param1 = stoPa.nextToken();
                                 // Each parameter entry must have the form name=value. The inner
                                 // loop reads tokens in pairs, and each value goes through
                                 // defineThemeParamValue to expand date placeholders.
                                 stoTh = new StringTokenizer(param1, "=");
                                 while (stoTh.hasMoreTokens()) {
                                    param1 = stoTh.nextToken();
                                    param2 = defineThemeParamValue(stoTh.
                                        nextToken());
                                    m_IDsigCarto.setThemeAddPropertie(theme2,
                                        param1, param2);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Définition du thème de la carte pour le module courant
         if (m_config.getMapThemeIDsig() != null &&
             !m_config.getMapThemeIDsig().equals("")) {
            if (!m_config.getMapThemeIDsig().equals("")) {
               // The module's own map theme is added last over getListLayer, with its parameters
               // resolved the same way as in getPropertiesCarto.
               String themeCarto = m_config.getMapThemeIDsig();
               HashMap liste = m_config.getThemeParameters();
               m_IDsigCarto.addTheme(themeCarto, m_config.getListLayer(),
                                     m_config.getListLayer()); // ajout du thème
               m_IDsigCarto.setThemeVisibility(themeCarto, true); // Affichage du thème
               Iterator it = liste.keySet().iterator();
               while (it.hasNext()) {
                  String key = (String) it.next();
                  m_IDsigCarto.setThemeAddPropertie(themeCarto,
                                                    key,
                                                    defineThemeParamValue(
                     (String) liste.get(key)));
               }
            }
         }

         else {
            // Recording getListLayer lets select(true,true) include the module's layers when no
            // map theme is configured.
            m_IDsigCarto.setLayerVisibility(m_config.getListLayer(), true);
            m_vVisibleLayers.add(m_config.getListLayer());
         }
      }

   }

   /**
    * Retourne la valeur du paramètre dont la définition est paramétrée : ":DATE_DEBUT", ":DATE_FIN", ...
    * @param value String
    * @return String
    */
   public String defineThemeParamValue(String value) {
      // Only the exact strings ":DATE_DEBUT" and ":DATE_FIN" are replaced, by the side panel's
      // start or end date through Tools.convDate; any other value is returned unchanged. With no
      // side panel both become today's date, and with a side panel of another class the result is
      // null. value must not be null.
      String newValue = null;
      if (value.equals(":DATE_DEBUT") || value.equals(":DATE_FIN")) {
         if (m_dessinUI.getSidePanel() != null) {
            if (m_dessinUI.getSidePanel() instanceof SwingEditCartographieSide) {
               SwingEditCartographieSide side = (SwingEditCartographieSide) m_dessinUI.
                   getSidePanel();
               if (value.equals(":DATE_DEBUT")) {
                  newValue = Tools.convDate(side.getDateDebut());
               }
               else if (value.equals(":DATE_FIN")) {
                  newValue = Tools.convDate(side.getDateFin());
               }
            }
         }
         else {
            newValue = Tools.convDate(new Date());
         }
      }
      else {
         newValue = value;
      }
      return newValue;
   }

   /**
    * Retourne le composant IDsig
    * @return IDsigCarto
    */
   public IDsigCarto getIDsigCarto() {
      // Exposes the map component owned by this panel, the same instance the selection listener is
      // attached to.
      return m_IDsigCarto;
   }

   /**
    * Sélection de manière générale
    * @param boxMode boolean
    * @param modeLayer boolean
    */
   private void select(boolean boxMode, boolean modeLayer) {
      // Sets what a selection tool targets, then starts it. In layer mode the visible layers are
      // comma-joined, so ["10;20", "5000"] gives "10;20,5000", and every visible theme becomes a
      // selection theme. In the other mode the module's map theme, or else its layer list, is the
      // only target.
      if (m_IDsigCarto != null) {
         int nbLayers = 0, nbThemes = 0;
         String layers = "";
         if (modeLayer) { // Mode layer
            if (m_vVisibleLayers != null) {
               for (int i = 0; i < m_vVisibleLayers.size(); i++) {
                  // nbLayers becomes 1 only when the list has an entry, and nbThemes likewise; in
                  // layer mode the tool starts only if at least one of them is set.
                  nbLayers = 1;
                  if (i == 0) {
                     layers = (String) m_vVisibleLayers.get(i);
                  }
                  else {
                     layers += "," + (String) m_vVisibleLayers.get(i);
                  }
               }
               m_IDsigCarto.setSelectionLayers(layers);
            }

            // On passe par les thèmes : difficile de savoir les couches composants les thèmes
            Vector liste = m_IDsigCarto.getThemeVisibility();
            String theme;
            m_IDsigCarto.clearSelectionTheme();
            for (int j = 0; j < liste.size(); j++) {
               nbThemes = 1;
               theme = (String) liste.get(j);
               m_IDsigCarto.addSelectionTheme(theme);
            }
         }
         else { // Mode apllication Web (par thème)
            // In theme mode both counters are forced to 1, so the info tool always starts.
            nbLayers = nbThemes = 1;
            if (m_config.getMapThemeIDsig() != null && !m_config.getMapThemeIDsig().equals(""))  {
               m_IDsigCarto.clearSelectionTheme();
               m_IDsigCarto.addSelectionTheme(m_config.getMapThemeIDsig());
            }
            else {
               m_IDsigCarto.setSelectionLayers(m_config.getListLayer());
            }
         }

         // Layer ou theme présent
         if (nbLayers != 0 || nbThemes != 0) {
            // boxMode starts the drag-a-box info tool; otherwise the single-click info tool
            // starts.
            if (boxMode) {
               m_IDsigCarto.showInfoBox();
            }
            else {
               m_IDsigCarto.showInfo();
            }
         }
      }
   }

   /**
    * Définition des attributs d'un objet Logipol
    * @param bo IBusinessObject
    */
   public void defineAttributes(IBusinessObject bo) {
      // Switches to the Informations tab and replaces its content with the module's HTML rendering
      // of the business object; a null object changes nothing.
      if (bo != null) {
         try {
            m_tabCarto.setSelectedIndex(1);
            // removeAll runs before add so the tab shows only the latest object's attributes.
            m_componentInformations.removeAll();
            ModuleEditCartographie moduleEdit = (ModuleEditCartographie) m_dessinUI.
                getModule();

            String html = moduleEdit.getHtmlAttributes(bo);
            SwingCartographieAttribute attributs = new SwingCartographieAttribute();
            attributs.setHtml(html);
            m_componentInformations.add(attributs);
         }
         catch (EditCartographieException ex) {
            ToolsUI.showError(m_dessinUI, "Erreur dans la définition des attributs", ex);
         }
      }
   }

   /**
    * Définition des attributs d'un objet IDsig
    * @param element IDsigCartoElement
    */
   public void defineAttributes(IDsigCartoElement element) {
      // Same display for a raw map element, but the HTML comes from Tools.getHtmlIDsigAttributes
      // without a module call, so there is no exception to catch.
      if (element != null) {
         m_tabCarto.setSelectedIndex(1);
         m_componentInformations.removeAll();
         String html = Tools.getHtmlIDsigAttributes(element);
         SwingCartographieAttribute attributs = new SwingCartographieAttribute();
         attributs.setHtml(html);
         m_componentInformations.add(attributs);
      }
   }

   /**
    * Définition des attributs d'un objet Logipol successivement
    * @param element ExternalAttributeElement
    */
   public void defineAttributes(ExternalAttributeElement element) {
      // Does not use the Informations tab. It finds the configuration for the element's layer,
      // loads the instance by ident and opens its attribute frame. The frame opens as "modif" only
      // when that configuration's layer list equals this module's; for example, "5000" against
      // "5100" opens it as "consult".
      if (element != null) {
         try {
            ModuleEditCartographie moduleEdit = (ModuleEditCartographie) m_dessinUI.
                getModule();
            ConfigurationCarto config = moduleEdit.getConfigurationCarto(element.
                getCouche());
            String className = config.getClassName();
            External external = config.getMainExternal();
            ExternalInstanceOID oid = external.newInstanceOID();
            oid.setAttributeValue("ID",element.getIdent());
            ExternalInstance instance = external.load(oid);

            // Un élément qui n'appartient pas au module courant n'est ouvert qu'en consultation
            if (m_config.getListLayer().equals(config.getListLayer())) {
               openExternalAttribute(className, instance, "modif", config.getListExternal());
            }
            else {
               openExternalAttribute(className, instance, "consult", config.getListExternal());
            }
         }
         catch (EditCartographieException ex) {
            ToolsUI.showError(m_dessinUI, "Erreur dans la définition des attributs", ex);
         }
         catch (DataAccessException ex) {
            ToolsUI.showError(m_dessinUI, "Erreur dans la définition des attributs", ex);
         }
         catch (ExternalException ex) {
            ToolsUI.showError(m_dessinUI, "Erreur dans la définition des attributs", ex);
         }
         catch (UnauthorizedOperationException ex) {
            ToolsUI.showError(m_dessinUI, "Erreur dans la définition des attributs", ex);
         }
      }
   }

  /**
   * Ouverture de la fenêtre pour les attributs
   * @param className String
   * @param instance ExternalInstance
   * @param action String
   * @param liste External[]
   * @return ILogipolFrame
   * @throws EditCartographieException
   */
  ILogipolFrame openExternalAttribute(String className, ExternalInstance instance,
                                       String action, External[] liste) throws
      EditCartographieException {
     // Instantiates className by reflection through this class's loader, which needs a no-argument
     // constructor and an ILogipolFrame implementation. init receives a map keyed by Class objects
     // plus the "action" string ("create", "modif", "consult", "delete" or "search" in this panel)
     // and is called before open. The four reflection and frame failures are wrapped in
     // EditCartographieException.
     try {

        /**
         * Accès à la carto depuis la fenêtre
         */
        ILogipolCarto logipolCarto = new ILogipolCarto() {
           public void setArea(double xmin, double ymin, double xmax, double ymax) throws LogipolCartoException {
              // The coordinates are joined as text, so setArea(1, 2, 3, 4) sends
              // "1.0,2.0,3.0,4.0"; reload redraws the current map area.
              m_IDsigCarto.setArea( xmin+","+ymin+","+xmax+","+ymax );
           }
           public void reload() throws LogipolCartoException {
              m_IDsigCarto.reloadArea();
           }
        };

        /**
         * Impression depuis la fenêtre
         */
        ILogipolPrint logipolPrint = new ILogipolPrint() {
          public void print(PrintDocumentSetting printDocumentSetting) throws
              ImpressionException {
            // Printing goes straight to the owning UI. A print failure is shown in a dialog and is
            // not turned into an ImpressionException.
            try {
              /**
               * On appelle directement SwingEditCartographieUI
               */
              m_dessinUI.print(printDocumentSetting);
            }
            catch (EditCartographieException ex) {
              ToolsUI.showError(m_dessinUI,
                                "Erreur dans l\'impression", ex);
            }
          }

          public boolean hasRole() throws ImpressionException {
            // The frame may print only when the user holds the cartography IMPRESSION role.
            IRole roleImpression = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.IMPRESSION);
           return m_dessinUI.isInRole(roleImpression);
          }
        };


        ILogipolFrame frame = (ILogipolFrame) getClass().getClassLoader().
            loadClass(className).newInstance();
        Map psInit = new HashMap();
        // For a search the ExternalInstance entry holds null.
        psInit.put(External[].class, liste);
        psInit.put(ExternalInstance.class, instance);
        psInit.put(JFrame.class, m_dessinUI.getFrame());
        psInit.put(ILogipolCarto.class, logipolCarto);
        psInit.put(ILogipolPrint.class, logipolPrint);
        psInit.put("action", action);

        /**
         * GESTION DE LA RECHERCHE DE RUE
         */
        RueHelper rueHelper = ( (
            ModuleEditCartographie) m_dessinUI.getModule()).getRueHelper();
        // The module's RueHelper is handed to the frame under its class key.
        psInit.put(RueHelper.class, rueHelper);

        frame.init(psInit);
        frame.open();

        // The opened frame is returned; the callers in this panel do not use it.
        return frame;
     }
     catch (InstantiationException ex) {
        throw new EditCartographieException(ex);
     }
     catch (IllegalAccessException ex) {
        throw new EditCartographieException(ex);
     }
     catch (ClassNotFoundException ex) {
        throw new EditCartographieException(ex);
     }
     catch (LogipolFrameException ex) {
        throw new EditCartographieException(ex);
     }
  }

}
