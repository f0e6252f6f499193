/*
 * Swing panel that shows a server-backed map with pan, zoom, selection and point-move tools, next
 * to a tab pane holding a category filter and the attributes of the picked object. The constructor
 * builds the widgets, connects the map to a servlet URL built from system parameters, loads the
 * user's filter, and disables editing for users without the modification role. Before each redraw,
 * defineTheme turns the checked filter sub-categories into map themes, theme properties and
 * visible layers, and select reuses those layers to decide what a click may pick. A selection
 * listener resolves picked map elements into a business object, an external attribute element or a
 * raw element and shows its attributes. While move mode is on, the listener instead waits for a
 * target point and updates the object's geometry.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.common.setting.print.ILogipolPrint;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PrintDocumentSetting;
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
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.module.cartographie.SelectionElements;
import com.telroren.logipol.module.cartographie.Tools;
import com.telroren.logipol.module.cartographie.TypeThemeLogipol;
import com.telroren.logipol.ui.impl.swing.IRefreshable;
import com.atthis.gis.applet.IDsigCarto;
import com.atthis.gis.applet.IDsigCartoElement;
import com.atthis.gis.applet.IDsigCartoSelectionEvent;
import com.atthis.gis.applet.IIDsigCartoSelectionListener;
import com.atthis.gis.applet.LoaderException;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Implements IRefreshable so that code holding the panel through that interface can reload the
 * user's filter with refresh, without rebuilding the widgets or reconnecting the map.
 */
public class SwingCartographieConsultMain extends javax.swing.JPanel implements IRefreshable {

    /**
     * Owning UI. The panel reaches through it for the module, the frame, the side and main panels,
     * role checks, the selection window and printing.
     */
    private SwingCartographieUI m_cartoUI;
    private static final long serialVersionUID = 1L;
    /**
     * Layer strings taken from personalised themes whose value has no comma. Each defineTheme call
     * rebuilds the list and select joins it into the selection layer list; it stays null until
     * defineTheme first runs.
     */
    private List m_vVisibleLayers = null;
    /**
     * Listener that createListeners registers on the map; it reads and writes m_bDeplaceMode and
     * m_oCurrentSelect, which the move button also sets.
     */
    private IIDsigCartoSelectionListener m_selectionCartoListener;
    /**
     * True from a press of the move button until the point event or the reset event that ends the
     * move. While it is true, a selection asks for a target point instead of showing attributes.
     */
    private boolean m_bDeplaceMode = false;
    /**
     * Object resolved from the last selection, or the entry chosen in the selection window. Move
     * and reset events set it back to null; the point event only acts when it is non-null.
     */
    private Object m_oCurrentSelect;
    /**
     * La définition de la largeur de la Map.
     */
    public static final int WIDTH = 390;
    /**
     * La définition de la hauteur de la Map.
     */
    public static final int HEIGHT = 300;

    /**
     * Création du panneau de consultation de la cartographie.
     */
    public SwingCartographieConsultMain(SwingCartographieUI cartoUI) throws UnauthorizedOperationException{
        // Assigned before the init calls because each of them reads the module, the frame or the
        // role check through the owning UI.
        m_cartoUI = cartoUI;
        // initComponents runs first because initCarto, initFilter and auth all use the widgets it
        // creates; auth comes last so its role check on the move button applies whatever initCarto
        // left enabled.
        this.initComponents();
        this.initCarto();
        this.initFilter();
        this.auth();
    }

    /**
     * Re-reads the user's filter from the module and pushes it into the filter tab. This refresh
     * declares no checked exception, so an authorization failure is printed to the error stream
     * rather than passed on.
     */
    public void refresh() {
        try {
            this.initFilter();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the role for modification mode in the cartography module descriptor. Users without
     * it get a disabled move-point button, so they can never start a geometry update from this
     * panel.
     */
    private void auth() {
        IRole role = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.MODIFICATION);
        if (!m_cartoUI.isInRole(role))
            m_bDeplacePoint.setEnabled(false);
    }

    /**
     * Initialisation de la carto
     */
    private void initCarto() throws UnauthorizedOperationException {
        // Initialises the map with the servlet and layer properties, then registers the selection
        // listener. The listener is added only after initCarto returns normally, so a load failure
        // leaves the map without selection handling.
        try {
            if (m_IDsigCarto != null) {
                m_IDsigCarto.initCarto(getPropertiesCarto());
                createListeners();
            }
        } catch (LoaderException e) {
            // When the map server cannot be loaded, the user gets a dialog explaining where to
            // check the network access settings. A local splash image then takes the place of the
            // map.
            ToolsUI.showError(m_cartoUI.getFrame(), m_cartoUI,
                    "Le serveur de données cartographiques est introuvable.\n" +
                            "Si vous ne l'avez pas configuré, allez dans l'accés réseau de l'administration.\n" +
                            "Si celui-ci est bien configuré, vérifiez qu'il est bien en cours de fonctionnement.");

            m_IDsigCarto.setBackgroundImage("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/splash.jpg");
            // Every map tool and arrow button is disabled after a load failure so that no handler
            // calls into a map that has no server behind it.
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
        }
    }

    /**
     * Récupération des propriétés pour communication avec l'applet et la cartographie serveur
     *
     * @return les propriétés d'accès
     */
    private Properties getPropertiesCarto() throws UnauthorizedOperationException {
        ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
        String servlet = "";
        String splash = "";
        try {
            String parametreHost = module.getParametreSysteme("web.host");
            String parametrePort = module.getParametreSysteme("web.port");
            servlet = "http://" + parametreHost + ":" + parametrePort + "/servlet/logipol";
            splash = "http://" + parametreHost + ":" + parametrePort + "/images/splash.jpg";
        } catch (CartographieException e) {
            // If reading a parameter fails, an error is shown and servlet and splash keep their
            // initial values, so the properties are still returned and initCarto still runs.
            ToolsUI.showError(this, m_cartoUI, "Erreur de récupération du paramètre web.host.", e);
        }

        Properties properties = new Properties();
        properties.setProperty("servlet", servlet);
        // orderLayer and startLayer hold the same seven layer ids that defineTheme switches
        // visible again before every redraw.
        properties.setProperty("orderLayer", "4300,4200,4100,4000,3900,3800,3700");
        properties.setProperty("startLayer", "4300,4200,4100,4000,3900,3800,3700");
        // The requested map size comes from the WIDTH and HEIGHT constants, 390 by 300, written as
        // decimal strings.
        properties.setProperty("width", Integer.toString(WIDTH));
        properties.setProperty("height", Integer.toString(HEIGHT));
        properties.setProperty("splash", splash);

        return properties;
    }

    /**
     * Création des listeners
     */
    private void createListeners() {
        // One listener handles every map selection event and dispatches on the event type. Type 0
        // carries the picked elements, type 1 carries the point clicked during a move, and type 2
        // cancels any move in progress.
        m_selectionCartoListener = new IIDsigCartoSelectionListener() {

            public void selection(IDsigCartoSelectionEvent event) {
                // The picked elements arrive as a Vector. listLayer is the map's layer table,
                // which getSelectionElements uses below to group several picked elements.
                if (event.getEventType() == 0) {
                    Vector newObject = (Vector) event.getNewObject();
                    ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();

                    HashMap listLayer = event.getIDsigCarto().getListLayer();
                    try {
                        if (newObject != null && newObject.size() > 0) {
                            // A single pick is resolved in order of preference. The business
                            // object stored for that layer and ident comes first, then an external
                            // attribute element configured for the layer, and then the raw map
                            // element itself.
                            if (newObject.size() == 1) {

                                IDsigCartoElement element = null;
                                element = (IDsigCartoElement) newObject.elementAt(0);
                                if (element != null) {
                                    String ident = element.getIdent();
                                    String layer = element.getLayer();
                                    IBusinessObject boByCouche = module.getBOByCouche(layer, ident);
                                    ExternalAttributeElement externalAttributeElement = module.getExternalAttributeElement(element, ident, layer);
                                    if (boByCouche != null) {
                                        m_oCurrentSelect = boByCouche;
                                    } else if (externalAttributeElement != null) {
                                        m_oCurrentSelect = externalAttributeElement;
                                    } else {
                                        m_oCurrentSelect = element;
                                    }
                                }

                            } else {
                                // Several picks are grouped by getSelectionElements. When that
                                // yields exactly one group holding exactly one element, that
                                // element is taken directly. Otherwise the user chooses in the
                                // selection window and only the first returned object is kept.
                                List selectionElements = module.getSelectionElements(newObject, listLayer);
                                boolean showSelectionWindow = true;
                                if (selectionElements != null && selectionElements.size() == 1) {
                                    SelectionElements elements = (SelectionElements) selectionElements.get(0);
                                    if (elements != null && elements.getCountElements() == 1) {
                                        showSelectionWindow = false;
                                        m_oCurrentSelect = elements.getElements(0);
                                    }
                                }

                                if (showSelectionWindow) {
                                    try {                                        
                                        List list = m_cartoUI.openSelectionCartographie(selectionElements);
                                        if (list != null && list.size() > 0) {
                                            m_oCurrentSelect = list.get(0);
                                        }
                                    } catch (CartographieException e) {
                                        ToolsUI.showError(event.getIDsigCarto(), m_cartoUI, "Erreur dans l'ouverture de la fenêtre de sélection", e);
                                    }
                                }
                            }

                            // In move mode the selection only marks the object to move. The user
                            // is prompted for a location and the map switches to point selection,
                            // which later fires a type 1 event carrying the target.
                            if (m_bDeplaceMode) {
                                if (m_oCurrentSelect != null) {
                                    m_lbInfoCarto.setText("Sélectionnez l'emplacement de l'élément.");
                                    m_IDsigCarto.selectPoint();
                                }

                            } else {
                                // Outside move mode the attributes are shown. The instanceof chain
                                // picks the matching defineAttributes overload, because overloads
                                // are chosen from the static type and m_oCurrentSelect is declared
                                // as Object.
                                if (m_oCurrentSelect != null) {
                                    if (m_oCurrentSelect instanceof IBusinessObject) {
                                        // The call goes to the owning UI's current main panel
                                        // rather than to this instance, and only when that panel
                                        // is a SwingCartographieConsultMain.
                                        if (m_cartoUI.getMainPanel() instanceof SwingCartographieConsultMain) {
                                            ((SwingCartographieConsultMain)  m_cartoUI.getMainPanel()).defineAttributes((IBusinessObject) m_oCurrentSelect);
                                        }
                                    } else if (m_oCurrentSelect instanceof IDsigCartoElement) {
                                        if (m_cartoUI.getMainPanel() instanceof SwingCartographieConsultMain) {
                                            ((SwingCartographieConsultMain) m_cartoUI.getMainPanel())
                                                    .defineAttributes((IDsigCartoElement) m_oCurrentSelect);
                                        }
                                    } else if (m_oCurrentSelect instanceof ExternalAttributeElement) {
                                        if (m_cartoUI.getMainPanel() instanceof SwingCartographieConsultMain) {
                                            ((SwingCartographieConsultMain)  m_cartoUI.getMainPanel()).
                                                    defineAttributes((ExternalAttributeElement) m_oCurrentSelect);
                                        }
                                    }
                                }
                            }
                        }

                    } catch (CartographieException e) {
                        // Lookup and authorization failures while resolving a pick are shown to
                        // the user over the map, and the event ends there without changing move
                        // mode.
                        ToolsUI.showError(event.getIDsigCarto(), m_cartoUI, "Erreur dans la sélection d'objet", e);
                    } catch (UnauthorizedOperationException e) {
                        ToolsUI.showError(event.getIDsigCarto(), m_cartoUI, "Erreur dans la sélection d'objet", e);
                    }

                } else if (event.getEventType() == 1) {

                    // A point event is acted on only while a move is pending with a resolved
                    // object; point events at any other time are ignored.
                    if (m_bDeplaceMode && m_oCurrentSelect != null) {
                        try {
                            if (m_oCurrentSelect instanceof IBusinessObject) {
                                // The target arrives as a Point2D.Float and is written through
                                // updateGeoObject. After a one-second pause the map area is
                                // reloaded and the move state is cleared, so the next selection
                                // shows attributes again.
                                Point2D.Float newObject = (Point2D.Float) event.getNewObject();
                                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                                module.updateGeoObject((IBusinessObject) m_oCurrentSelect, true, newObject);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                m_lbInfoCarto.setText("");
                                m_bDeplaceMode = false;
                                m_oCurrentSelect = null;
                                m_IDsigCarto.reloadArea();
                            } else {
                                // Only IBusinessObject selections can be moved. For any other
                                // object, move mode and the selection are cleared and the user is
                                // told so, with no geometry update.
                                m_lbInfoCarto.setText("");
                                m_bDeplaceMode = false;
                                m_oCurrentSelect = null;
                                ToolsUI.showInfo(event.getIDsigCarto(), m_cartoUI, "Seulement les faits de logipol peuvent être déplacés.");
                            }
                        } catch (CartographieException e) {
                            ToolsUI.showError(event.getIDsigCarto(), m_cartoUI, "Erreur dans la mise à jour géographique", e);
                        }
                    }

                } else if (event.getEventType() == 2) {
                    // A type 2 event abandons any pending move and clears the instruction text.
                    m_bDeplaceMode = false;
                    m_oCurrentSelect = null;
                    m_lbInfoCarto.setText("");
                }
            }
        };
        // Registration is what makes the map deliver its selection events to this listener.
        m_IDsigCarto.addListenerSelection(m_selectionCartoListener);
    }

    /**
     * Loads the user's saved filter from the module into the filter tab. When the module returns
     * null, the current filter is left untouched; read errors are shown as a dialog over the
     * parent container.
     */
    private void initFilter() throws UnauthorizedOperationException {
        ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
        CartoFiltre filtre = null;
        try {
            filtre = module.getFiltreUser();
            if (filtre != null) {
                // clear runs before setFiltre so the tab is reset before the saved filter is
                // applied.
                m_componentFiltre.clear();
                m_componentFiltre.setFiltre(filtre);
            }
        } catch (CartographieException e) {
            ToolsUI.showError(getParent(), m_cartoUI, "Erreur lors de la lecture du filtre.", e);
        }
    }

    /** This method is called from within the constructor to
    * initialize the form.
    */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates every widget and places it at absolute coordinates. The title and a row of 25 by
        // 25 tool buttons sit at the top, the map frame sits below at (0,65), and the tab pane and
        // instruction text sit on the right from x=425.
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        javax.swing.JLabel jLabel1 = new javax.swing.JLabel();
        m_bReload = new javax.swing.JButton();
        m_bHome = new javax.swing.JButton();
        m_bZoomCadre = new javax.swing.JButton();
        m_bZoomIn = new javax.swing.JButton();
        m_bZoomOut = new javax.swing.JButton();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_bSelect = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        m_IDsigCarto = new IDsigCarto();
        m_btNorthEast = new javax.swing.JButton();
        m_btNorthWest = new javax.swing.JButton();
        m_btEast = new javax.swing.JButton();
        m_btSouthEast = new javax.swing.JButton();
        m_btSouth = new javax.swing.JButton();
        m_btSouthWest = new javax.swing.JButton();
        m_btNorth = new javax.swing.JButton();
        m_btWest = new javax.swing.JButton();
        m_tabCarto = new javax.swing.JTabbedPane();
        m_componentFiltre = new SwingCartographieFiltre();
        jScrollPane1 = new javax.swing.JScrollPane();
        m_componentInformations = new javax.swing.JPanel();
        m_bDeplacePoint = new javax.swing.JButton();
        m_lbInfoCarto = new javax.swing.JTextPane();

        jMenu1.setText("Menu");
        jMenuBar1.add(jMenu1);

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setFocusable(false);
        setOpaque(false);
        jLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
        jLabel1.setForeground(new java.awt.Color(0, 0, 192));
        jLabel1.setText("Cartographie");
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        // Each tool button takes an icon from the module's resources and a listener that forwards
        // to the matching ActionPerformed method. The buttons are spaced 60 pixels apart, from
        // x=15 to x=375.
        m_bReload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/reload2.gif")));
        m_bReload.setToolTipText("Recharger");
        m_bReload.setMaximumSize(new java.awt.Dimension(0, 0));
        m_bReload.setMinimumSize(new java.awt.Dimension(0, 0));
        m_bReload.setPreferredSize(new java.awt.Dimension(25, 25));
        m_bReload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ReloadActionPerformed(evt);
            }
        });

        add(m_bReload, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 30, -1, -1));

        m_bHome.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/home.gif")));
        m_bHome.setToolTipText("Vue initiale");
        m_bHome.setMaximumSize(new java.awt.Dimension(0, 0));
        m_bHome.setMinimumSize(new java.awt.Dimension(0, 0));
        m_bHome.setPreferredSize(new java.awt.Dimension(25, 25));
        m_bHome.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                homeActionPerformed(evt);
            }
        });

        add(m_bHome, new org.netbeans.lib.awtextra.AbsoluteConstraints(75, 30, -1, -1));

        m_bZoomCadre.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomCadre.gif")));
        m_bZoomCadre.setToolTipText("Zoom cadre");
        m_bZoomCadre.setMaximumSize(new java.awt.Dimension(0, 0));
        m_bZoomCadre.setMinimumSize(new java.awt.Dimension(0, 0));
        m_bZoomCadre.setPreferredSize(new java.awt.Dimension(25, 25));
        m_bZoomCadre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZoomCadreActionPerformed(evt);
            }
        });

        add(m_bZoomCadre, new org.netbeans.lib.awtextra.AbsoluteConstraints(135, 30, -1, -1));

        m_bZoomIn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomIn.gif")));
        m_bZoomIn.setToolTipText("Zoom avant");
        m_bZoomIn.setMaximumSize(new java.awt.Dimension(0, 0));
        m_bZoomIn.setMinimumSize(new java.awt.Dimension(0, 0));
        m_bZoomIn.setPreferredSize(new java.awt.Dimension(25, 25));
        m_bZoomIn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZoomInActionPerformed(evt);
            }
        });

        add(m_bZoomIn, new org.netbeans.lib.awtextra.AbsoluteConstraints(195, 30, -1, -1));

        m_bZoomOut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomOut.gif")));
        m_bZoomOut.setToolTipText("Zoom arrière");
        m_bZoomOut.setMaximumSize(new java.awt.Dimension(0, 0));
        m_bZoomOut.setMinimumSize(new java.awt.Dimension(0, 0));
        m_bZoomOut.setPreferredSize(new java.awt.Dimension(25, 25));
        m_bZoomOut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ZoomOutActionPerformed(evt);
            }
        });

        add(m_bZoomOut, new org.netbeans.lib.awtextra.AbsoluteConstraints(255, 30, -1, -1));

        // Separator line drawn under the title across the width of the tool row.
        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, 1));

        m_bSelect.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/info.gif")));
        m_bSelect.setToolTipText("Sélection");
        m_bSelect.setMaximumSize(new java.awt.Dimension(0, 0));
        m_bSelect.setMinimumSize(new java.awt.Dimension(0, 0));
        m_bSelect.setPreferredSize(new java.awt.Dimension(25, 25));
        m_bSelect.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SelectActionPerformed(evt);
            }
        });

        add(m_bSelect, new org.netbeans.lib.awtextra.AbsoluteConstraints(315, 30, -1, -1));

        // jPanel1 frames the map. The map sits at (15,15) with a size of 390 by 280, and the eight
        // arrow buttons are placed on its edges and corners within the 420 by 310 frame.
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192)));
        jPanel1.setOpaque(false);
        m_IDsigCarto.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192)));
        m_IDsigCarto.setOpaque(false);
        jPanel1.add(m_IDsigCarto, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 15, 390, 280));

        // Arrow buttons are drawn without borders or focus painting, and most without a filled
        // content area, so mainly their icons show over the frame.
        m_btNorthEast.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/NE.gif")));
        m_btNorthEast.setBorderPainted(false);
        m_btNorthEast.setContentAreaFilled(false);
        m_btNorthEast.setFocusPainted(false);
        m_btNorthEast.setOpaque(false);
        m_btNorthEast.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                northEastActionPerformed(evt);
            }
        });

        jPanel1.add(m_btNorthEast, new org.netbeans.lib.awtextra.AbsoluteConstraints(395, 5, 20, 20));

        m_btNorthWest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/NW.gif")));
        m_btNorthWest.setBorder(null);
        m_btNorthWest.setBorderPainted(false);
        m_btNorthWest.setContentAreaFilled(false);
        m_btNorthWest.setFocusPainted(false);
        m_btNorthWest.setFocusable(false);
        m_btNorthWest.setOpaque(false);
        m_btNorthWest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                northWestActionPerformed(evt);
            }
        });

        jPanel1.add(m_btNorthWest, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 20, 20));

        m_btEast.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/E.gif")));
        m_btEast.setBorderPainted(false);
        m_btEast.setContentAreaFilled(false);
        m_btEast.setFocusPainted(false);
        m_btEast.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eastActionPerformed(evt);
            }
        });

        jPanel1.add(m_btEast, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 140, 20, 20));

        m_btSouthEast.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/SE.gif")));
        m_btSouthEast.setBorderPainted(false);
        m_btSouthEast.setFocusPainted(false);
        m_btSouthEast.setOpaque(false);
        m_btSouthEast.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                southEastActionPerformed(evt);
            }
        });

        jPanel1.add(m_btSouthEast, new org.netbeans.lib.awtextra.AbsoluteConstraints(395, 285, 20, 20));

        m_btSouth.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/S.gif")));
        m_btSouth.setBorderPainted(false);
        m_btSouth.setContentAreaFilled(false);
        m_btSouth.setFocusPainted(false);
        m_btSouth.setOpaque(false);
        m_btSouth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                southActionPerformed(evt);
            }
        });

        jPanel1.add(m_btSouth, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 292, 20, 20));

        m_btSouthWest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/SW.gif")));
        m_btSouthWest.setBorderPainted(false);
        m_btSouthWest.setContentAreaFilled(false);
        m_btSouthWest.setFocusPainted(false);
        m_btSouthWest.setOpaque(false);
        m_btSouthWest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                southWestActionPerformed(evt);
            }
        });

        jPanel1.add(m_btSouthWest, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 285, 20, 20));

        m_btNorth.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/N.gif")));
        m_btNorth.setBorderPainted(false);
        m_btNorth.setContentAreaFilled(false);
        m_btNorth.setFocusPainted(false);
        m_btNorth.setOpaque(false);
        m_btNorth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                northActionPerformed(evt);
            }
        });

        jPanel1.add(m_btNorth, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 0, 20, 20));

        m_btWest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/W.gif")));
        m_btWest.setBorderPainted(false);
        m_btWest.setContentAreaFilled(false);
        m_btWest.setFocusPainted(false);
        m_btWest.setOpaque(false);
        m_btWest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                westActionPerformed(evt);
            }
        });

        jPanel1.add(m_btWest, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 140, 20, 20));

        add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 65, 420, 310));

        // The tab pane holds Filtre at index 0 and Informations at index 1. defineAttributes
        // selects index 1 to bring the attribute view forward, so changing the tab order would
        // break that.
        m_tabCarto.setBackground(new java.awt.Color(255, 255, 255));
        m_tabCarto.setForeground(new java.awt.Color(0, 0, 192));
        m_tabCarto.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        m_tabCarto.setName("");
        m_tabCarto.setOpaque(true);
        m_componentFiltre.setLayout(new javax.swing.BoxLayout(m_componentFiltre, javax.swing.BoxLayout.Y_AXIS));

        m_componentFiltre.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192)));
        m_componentFiltre.setOpaque(false);
        m_componentFiltre.setPreferredSize(new java.awt.Dimension(210, 310));
        m_tabCarto.addTab("Filtre", m_componentFiltre);

        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192)));
        // The information panel stacks attribute views vertically inside a scroll pane, and each
        // defineAttributes call replaces its content.
        m_componentInformations.setLayout(new javax.swing.BoxLayout(m_componentInformations, javax.swing.BoxLayout.Y_AXIS));

        m_componentInformations.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane1.setViewportView(m_componentInformations);

        m_tabCarto.addTab("Informations", jScrollPane1);

        add(m_tabCarto, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 43, 215, 335));

        // The move-point button sits at the end of the tool row; initCarto or auth may disable it
        // afterwards.
        m_bDeplacePoint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/movePoint.gif")));
        m_bDeplacePoint.setToolTipText("Déplacement d'un point");
        m_bDeplacePoint.setMaximumSize(new java.awt.Dimension(0, 0));
        m_bDeplacePoint.setMinimumSize(new java.awt.Dimension(0, 0));
        m_bDeplacePoint.setPreferredSize(new java.awt.Dimension(25, 25));
        m_bDeplacePoint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeplacePointActionPerformed(evt);
            }
        });

        add(m_bDeplacePoint, new org.netbeans.lib.awtextra.AbsoluteConstraints(375, 30, -1, -1));

        // Read-only, non-focusable text pane above the tabs that tells the user what input the
        // current tool expects next.
        m_lbInfoCarto.setEditable(false);
        m_lbInfoCarto.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        m_lbInfoCarto.setForeground(new java.awt.Color(0, 0, 192));
        m_lbInfoCarto.setFocusCycleRoot(false);
        m_lbInfoCarto.setFocusable(false);
        add(m_lbInfoCarto, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 11, 210, 30));

    }//GEN-END:initComponents

    /**
     * Starts a move by setting move mode and starting a click selection in point mode. The
     * selection listener carries the flow on from the pick to the target point.
     */
    private void DeplacePointActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DeplacePointActionPerformed

        if (this.m_IDsigCarto != null) {
            m_lbInfoCarto.setText("Sélectionnez l'élément en cliquant dessus.");
            m_bDeplaceMode = true;
            this.select(false, true);
        }
    }//GEN-LAST:event_DeplacePointActionPerformed

    /**
     * The reload, pan, zoom and home handlers all rebuild the themes with defineTheme first, so
     * the next map request reflects the current state of the filter checkboxes.
     */
    private void ReloadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ReloadActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.reload();
        }
    }//GEN-LAST:event_ReloadActionPerformed

    /**
     * Pans east by passing the factor 0.5 to the map; the seven other direction handlers follow
     * the same pattern with their own move call.
     */
    private void eastActionPerformed(ActionEvent evt) {//GEN-FIRST:event_eastActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.moveEast(0.5);
        }
    }//GEN-LAST:event_eastActionPerformed

    private void southEastActionPerformed(ActionEvent evt) {//GEN-FIRST:event_southEastActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.moveSouthEast(0.5);
        }
    }//GEN-LAST:event_southEastActionPerformed

    private void southActionPerformed(ActionEvent evt) {//GEN-FIRST:event_southActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.moveSouth(0.5);
        }
    }//GEN-LAST:event_southActionPerformed

    private void southWestActionPerformed(ActionEvent evt) {//GEN-FIRST:event_southWestActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.moveSouthWest(0.5);
        }
    }//GEN-LAST:event_southWestActionPerformed

    private void westActionPerformed(ActionEvent evt) {//GEN-FIRST:event_westActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.moveWest(0.5);
        }
    }//GEN-LAST:event_westActionPerformed

    private void northWestActionPerformed(ActionEvent evt) {//GEN-FIRST:event_northWestActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.moveNorthWest(0.5);
        }
    }//GEN-LAST:event_northWestActionPerformed

    private void northActionPerformed(ActionEvent evt) {//GEN-FIRST:event_northActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.moveNorth(0.5);
        }
    }//GEN-LAST:event_northActionPerformed

    /**
     * Box selection prompts for a drag and selects among the layers and themes set up by the last
     * defineTheme call; unlike the other tools, it does not rebuild the themes first.
     */
    private void SelectActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SelectActionPerformed
        if (this.m_IDsigCarto != null) {
            m_lbInfoCarto.setText("Faire un click souris en laissant enfoncé le bouton de la souris jusqu'à la fin du cadre.");
            this.select(true, false);
        }
    }//GEN-LAST:event_SelectActionPerformed

    private void northEastActionPerformed(ActionEvent evt) {//GEN-FIRST:event_northEastActionPerformed
        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.moveNorthEast(0.5);
        }
    }//GEN-LAST:event_northEastActionPerformed

    /**
     * Zoom out passes the factor 1.5 to the map after prompting the user to click where the zoom
     * should apply.
     */
    private void ZoomOutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ZoomOutActionPerformed

        if (this.m_IDsigCarto != null) {
            m_lbInfoCarto.setText("Faire un click souris à l'emplacement du zoom arrière.");

            this.defineTheme();
            this.m_IDsigCarto.zoomOut(1.5);
        }
    }//GEN-LAST:event_ZoomOutActionPerformed

    private void ZoomInActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ZoomInActionPerformed

        if (this.m_IDsigCarto != null) {
            m_lbInfoCarto.setText("Faire un click souris à l'emplacement du zoom avant.");

            this.defineTheme();
            this.m_IDsigCarto.zoomIn(1.5);
        }

    }//GEN-LAST:event_ZoomInActionPerformed

    /**
     * Zoom box prompts for a drag and lets the map zoom to the frame the user draws.
     */
    private void ZoomCadreActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ZoomCadreActionPerformed
        if (this.m_IDsigCarto != null) {

            m_lbInfoCarto.setText("Faire un click souris en laissant enfoncé le bouton de la souris jusqu'à la fin du cadre.");

            this.defineTheme();
            this.m_IDsigCarto.zoomBox();
        }
    }//GEN-LAST:event_ZoomCadreActionPerformed

    /**
     * Returns the map to its initial view after reapplying the filter themes.
     */
    private void homeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_homeActionPerformed

        if (this.m_IDsigCarto != null) {
            this.defineTheme();
            this.m_IDsigCarto.goHome();
        }
    }//GEN-LAST:event_homeActionPerformed

    /**
     * Rebuilds the map's themes and visible layers from the filter tab. It clears all themes and
     * display layers and shows the seven base layers again. Then each selected sub-category of
     * each checked category adds either a standard theme or a personalised one.
     */
    public void defineTheme() {
        if (this.m_IDsigCarto != null) {
            this.m_IDsigCarto.removeAllTheme();

            // The previous layer list is cleared and replaced, so select only ever sees layers
            // from the latest call.
            if (m_vVisibleLayers != null) {
                m_vVisibleLayers.clear();
            }
            m_vVisibleLayers = new ArrayList();

            this.m_IDsigCarto.clearLayersToDisplay();
            this.m_IDsigCarto.setLayerVisibility(4300, true);
            this.m_IDsigCarto.setLayerVisibility(4200, true);
            this.m_IDsigCarto.setLayerVisibility(4100, true);
            this.m_IDsigCarto.setLayerVisibility(4000, true);
            this.m_IDsigCarto.setLayerVisibility(3900, true);
            this.m_IDsigCarto.setLayerVisibility(3800, true);
            this.m_IDsigCarto.setLayerVisibility(3700, true);

            int numLayers = 1;

            List listCategorie = m_componentFiltre.getListCategorie();

            // Sub-categories are read only when their category box is checked; an unchecked
            // category drops all of its sub-categories, even ones that are selected.
            for (int i = 0; i < listCategorie.size(); i++) {
                SwingCartographieCategorie categorie = (SwingCartographieCategorie) listCategorie.get(i);

                if (categorie.isCheckCategorie()) {

                    // obtenir la liste des sous catégories
                    List listSousCategorie = categorie.getListSousCategorie();

                    for (int y = 0; y < listSousCategorie.size(); y++) {
                        SwingCartographieSousCategorie sousCategorie = (SwingCartographieSousCategorie)
                                listSousCategorie.get(y);

                        if (sousCategorie.isSelected()) {
                            CartoTheme cartoTheme = sousCategorie.getCartoTheme();

                            // le type 9 décrit des couches, avec ou sans thème
                            if (cartoTheme.getTypeTheme() != Constants.TYPE_THEME_PERSONNALISE) {
                                // For a standard theme, the theme type maps through
                                // Tools.getTypeThemeLogipol to a theme name, an ident parameter
                                // name and a map layer. Several sub-categories of the same type
                                // share one theme and collect their ids in the ident parameter.
                                TypeThemeLogipol typeThemeLogipol = Tools.getTypeThemeLogipol((int) cartoTheme.getTypeTheme());

                                String ident = typeThemeLogipol.getIdent();
                                String name = typeThemeLogipol.getName();
                                String coucheIDsig = typeThemeLogipol.getCoucheIDsig();

                                // A null value means no id has been set for this theme yet.
                                // Otherwise the new id is appended; for example, ids 12 and then
                                // 15 give "12" and then "12,15".
                                String param = this.m_IDsigCarto.getThemeParamValue(name, ident);

                                // ajouter le theme au master
                                this.m_IDsigCarto.addTheme(name, coucheIDsig, coucheIDsig);
                                this.m_IDsigCarto.setThemeVisibility(name, true);

                                // si le thème est déjà appliqué
                                if (param != null) {
                                    // ident est déjà dans la liste de symbole
                                    param = param
                                            + "," + cartoTheme.getId();
                                } else {
                                    // The first id of a theme also sets dateDeb and dateFin from
                                    // the consult side panel and symbolSize to -1.0; later ids
                                    // only extend the id list.
                                    param = cartoTheme.getId();

                                    if (this.m_cartoUI.getSidePanel() instanceof SwingCartographieConsultSide) {
                                        SwingCartographieConsultSide swingCartographieConsultSide = (SwingCartographieConsultSide) (this.m_cartoUI.getSidePanel());
                                        this.m_IDsigCarto.setThemeAddPropertie(name, "dateDeb", Tools.convDate(swingCartographieConsultSide.getDateDebut()));
                                        this.m_IDsigCarto.setThemeAddPropertie(name, "dateFin", Tools.convDate(swingCartographieConsultSide.getDateFin()));
                                        this.m_IDsigCarto.setThemeAddPropertie(name, "symbolSize", "-1.0");
                                    }
                                }
                                // Written after both branches, so the ident parameter always holds
                                // the full id list collected so far.
                                this.m_IDsigCarto.setThemeAddPropertie(name, ident, param);

                            } else {
                                // A personalised theme encodes its layers in the theme value, and
                                // the number of comma-separated parts decides how that value is
                                // read.
                                String couches = cartoTheme.getValeurTheme();
                                String table = null;
                                String name = null;
                                String properties = null;

                                StringTokenizer st = new StringTokenizer(couches, ",");

                                // A value with no comma lists layers separated by semicolons; each
                                // is made visible, and the whole string is recorded once for
                                // selection. For example, "A;B" shows layers A and B and adds
                                // "A;B" to m_vVisibleLayers.
                                if (st.countTokens() == 1) {
                                    // no thème
                                    couches = st.nextToken();

                                    if (!m_vVisibleLayers.contains(couches)) {
                                        m_vVisibleLayers.add(couches);
                                    }

                                    st = new StringTokenizer(couches, ";");

                                    while (st.hasMoreTokens()) {
                                        this.m_IDsigCarto.setLayerVisibility(st.nextToken(), true);
                                    }
                                } else if (st.countTokens() >= 2) { //un theme avec ou sans propriete

                                    // récupération de la table
                                    table = st.nextToken();
                                    // Two or more parts are read as a table, a theme name and
                                    // optional properties, and the table's semicolons become
                                    // commas. For example, "T1;T2,Nom,p=:DATE_DEBUT;q=5" adds
                                    // theme Nom on "T1,T2", with p set to the start date and q set
                                    // to "5".
                                    table = table.replace(';', ',');
                                    name = st.nextToken();

                                    this.m_IDsigCarto.addTheme(name, table, table);
                                    this.m_IDsigCarto.setThemeVisibility(name, true);

                                    if (st.hasMoreTokens()) {
                                        properties = st.nextToken();

                                        // on a des propriétés
                                        st = new StringTokenizer(properties, ";");

                                        // Each semicolon-separated property is split on '=' into a
                                        // name and a value. The value goes through
                                        // defineThemeParamValue so that date placeholders are
                                        // replaced before it reaches the map.
                                        while (st.hasMoreTokens()) {
                                            String param = st.nextToken();

                                            StringTokenizer stParam = new StringTokenizer(param, "=");

                                            while (stParam.hasMoreTokens()) {
                                                String nameParam = stParam.nextToken();
                                                String valueParam = this.defineThemeParamValue(stParam.nextToken());
                                                this.m_IDsigCarto.setThemeAddPropertie(name, nameParam, valueParam);
                                            }
                                        }
                                    }




                                }
                            }

                        }
                    }

                }

            }
        }
    }

    /**
     * Replaces the placeholders :DATE_DEBUT and :DATE_FIN with the converted dates of the consult
     * side panel, or with today's date when the UI has no side panel. Any other value is returned
     * unchanged. When a side panel exists but is not a SwingCartographieConsultSide, a placeholder
     * yields null.
     */
    private String defineThemeParamValue(String param) {

        String ret = null;

        if (param.equals(":DATE_DEBUT") || param.equals(":DATE_FIN")) { // ce parametre est une date

            // les dates viennent du panneau latéral s'il existe
            if (this.m_cartoUI.getSidePanel() != null) {

                if (this.m_cartoUI.getSidePanel() instanceof SwingCartographieConsultSide) {
                    SwingCartographieConsultSide swingCartographieConsultSide =
                            (SwingCartographieConsultSide) (this.m_cartoUI.getSidePanel());

                    if (param.equals(":DATE_DEBUT")) {

                        ret = Tools.convDate(swingCartographieConsultSide.getDateDebut());
                    } else if (param.equals(":DATE_FIN")) {

                        ret = Tools.convDate(swingCartographieConsultSide.getDateFin());
                    }
                }

            } else // défaut la date du jour
            {
                Date date = new Date();
                ret = Tools.convDate(date);
            }

        } else {
            ret = param;
        }

        return ret;
    }

    /**
     * @return the m_IDsigCarto
     */
    public IDsigCarto getIDsigCarto() {
        // Gives other components direct access to the map component created in initComponents.
        return m_IDsigCarto;
    }

    /**
     * Prepares and starts an info selection; showBox chooses showInfoBox over showInfo. In normal
     * mode the selection layers are m_vVisibleLayers joined by commas, so ["A;B","C"] gives
     * "A;B,C", and every visible theme becomes selectable. In point mode no layers are set, and
     * only themes whose layer string equals one of ten fixed values are added.
     */
    private void select(boolean showBox, boolean pointMode) {

        if (this.m_IDsigCarto != null) {
            String layerForSelect = "";
            boolean selectActive = false;
            boolean themeActive = false;
            if (!pointMode) {
                if (m_vVisibleLayers != null) {
                    for (int i = 0; i < m_vVisibleLayers.size(); i++) {
                        // selectActive becomes true only when the list has at least one entry; a
                        // null list leaves the map's selection layers as they were.
                        selectActive = true;

                        if (i == 0) {
                            layerForSelect = (String) m_vVisibleLayers.get(i);
                        } else {
                            layerForSelect = layerForSelect + ","
                                    + (String) m_vVisibleLayers.get(i);
                        }
                    }

                    m_IDsigCarto.setSelectionLayers(layerForSelect);
                }
            } else {
                m_IDsigCarto.setSelectionLayers(null);
            }

            // selection des themes
            Vector vTheme = this.m_IDsigCarto.getThemeVisibility();
            // Selection themes are cleared and rebuilt from the visible themes on every call, so
            // themes from an earlier selection never remain.
            this.m_IDsigCarto.clearSelectionTheme();

            for (int y = 0; y < vTheme.size(); y++) {
                themeActive = true;
                String name = (String) vTheme.get(y);

                if (!pointMode) {
                    this.m_IDsigCarto.addSelectionTheme(name);
                }
                else {
                    String layers = this.m_IDsigCarto.getThemeLayersAsString(name);

                    if (layers.equals(new String("500")) || layers.equals(new String("1000")) ||
                        layers.equals(new String("800")) ||
                        layers.equals(new String("400")) || layers.equals(new String("300")) ||
                        layers.equals(new String("700")) ||
                        layers.equals(new String("600")) || layers.equals(new String("100")) ||
                        layers.equals(new String("900")) ||
                        layers.equals(new String("200"))) {
                        this.m_IDsigCarto.addSelectionTheme(name);
                    }
                }

            }

            // selection des objets si des couches et des thémes ont été sélectionnés.
            if (selectActive || themeActive) {
                // Nothing starts unless there is a layer or a visible theme. In point mode any
                // visible theme enables the selection, even when none matched the fixed layer
                // values.
                if (showBox) {
                    this.m_IDsigCarto.showInfoBox();
                } else {
                    this.m_IDsigCarto.showInfo();
                }
            }
        }
    }

    /**
     * Shows the module-built HTML of a business object in the Informations tab, replacing the
     * previous content. Null input does nothing, and an error while building the HTML is shown as
     * a dialog.
     */
    public void defineAttributes(IBusinessObject o) {
        if (o != null) {
            try {
                m_tabCarto.setSelectedIndex(1);
                this.m_componentInformations.removeAll();
                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                String newHtml = module.getHtmlAttributes(o);

                SwingCartographieAttribute swingCartographieAttribute =
                        new SwingCartographieAttribute();
                swingCartographieAttribute.setHtml(newHtml);
                this.m_componentInformations.add(swingCartographieAttribute);
            } catch (CartographieException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la définition des attributs", e);
            }
        }
    }

    /**
     * Shows a raw map element the same way, with the HTML built by Tools from the element's own
     * attributes, so no module lookup takes place.
     */
    public void defineAttributes(IDsigCartoElement o) {
        if (o != null) {
            m_tabCarto.setSelectedIndex(1);
            this.m_componentInformations.removeAll();
            String newHtml = Tools.getHtmlIDsigAttributes(o);

            SwingCartographieAttribute swingCartographieAttribute =
                    new SwingCartographieAttribute();
            swingCartographieAttribute.setHtml(newHtml);
            this.m_componentInformations.add(swingCartographieAttribute);
        }
    }

    /**
     * External elements open in their own frame instead of the tab. The layer's configuration
     * gives the frame class and main External. An OID whose "ID" attribute is the element ident
     * loads the instance, and the frame opens with action "consult" and the layer's externals. Any
     * lookup, load or authorization error is shown as a dialog.
     */
    public void defineAttributes(ExternalAttributeElement o) {
        if (o != null) {
            try {
                ModuleCartographie module = (ModuleCartographie) m_cartoUI.getModule();
                String classToLoad = module.getConfiguration(o.getCouche()).getClassName();
                External external = module.getConfiguration(o.getCouche()).getMainExternal();
                ExternalInstanceOID externalInstanceOID = external.newInstanceOID();
                externalInstanceOID.setAttributeValue("ID", o.getIdent());
                ExternalInstance instance = external.load(externalInstanceOID);
                openExternalAttribute(classToLoad, instance, "consult",
                        module.getConfiguration(o.getCouche()).getListExternal());
            } catch (CartographieException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la définition des attributs", e);
            } catch (DataAccessException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la définition des attributs", e);
            } catch (ExternalException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la définition des attributs", e);
            } catch (UnauthorizedOperationException e) {
                ToolsUI.showError(this, m_cartoUI, "Erreur dans la définition des attributs", e);
            }
        }
    }

    /**
     * Ouvre un external attribut
     */
    private ILogipolFrame openExternalAttribute(String classToLoad, ExternalInstance instance, String action, External[] exts)
            throws CartographieException {

        // Instantiates the frame class by name through this class's loader, which needs an
        // accessible no-argument constructor and an ILogipolFrame implementation. It then passes
        // the frame its context and opens it. Reflection and frame errors are wrapped in
        // CartographieException for the caller.
        ILogipolFrame logipolFrame = null;
        try {

            logipolFrame = (ILogipolFrame) this.getClass().getClassLoader().loadClass(classToLoad).newInstance();
            // Gives the frame a narrow handle on the map. setArea joins the bounds with commas, so
            // doubles 1, 2, 3 and 4 give "1.0,2.0,3.0,4.0", and reload redraws the current area.
            ILogipolCarto cartoInterface = new ILogipolCarto() {
                public void setArea(double minx, double miny, double maxx, double maxy) throws LogipolCartoException {
                    m_IDsigCarto.setArea(minx + "," + miny + "," + maxx + "," + maxy);
                }

                public void reload() throws LogipolCartoException {
                    m_IDsigCarto.reloadArea();
                }
            };

            // Printing goes through the owning UI, and its errors are shown over the map instead
            // of reaching the frame. hasRole reports whether the user holds the cartography print
            // role.
            ILogipolPrint logipolPrint = new ILogipolPrint() {
                public void print(PrintDocumentSetting printSetting) throws ImpressionException {
                    try {
                        m_cartoUI.print(printSetting);
                    } catch (CartographieException e) {
                        ToolsUI.showError(m_IDsigCarto, m_cartoUI, "Erreur dans l'impression", e);
                    }

                }

                public boolean hasRole() throws ImpressionException {
                    IRole role = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.IMPRESSION);
                    return m_cartoUI.isInRole(role);
                }
            };

            // The context is keyed mostly by Class objects, plus the string key "action", so the
            // frame can look up each service by type. init receives it before open is called.
            Map map = new HashMap();
            map.put(External[].class, exts);
            map.put(ExternalInstance.class, instance);
            map.put(JFrame.class, this.m_cartoUI.getFrame());
            map.put(ILogipolCarto.class, cartoInterface);
            map.put(ILogipolPrint.class, logipolPrint);
            map.put("action", action);
            map.put(RueHelper.class, ((ModuleCartographie) m_cartoUI.getModule()).getRueHelper());
            logipolFrame.init(map);
            logipolFrame.open();
        } catch (InstantiationException e) {
            throw new CartographieException(e);
        } catch (IllegalAccessException e) {
            throw new CartographieException(e);
        } catch (ClassNotFoundException e) {
            throw new CartographieException(e);
        } catch (LogipolFrameException e) {
            throw new CartographieException(e);
        }
        return logipolFrame;
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    /**
     * Map component created in initComponents; every handler checks it for null before use.
     */
    private IDsigCarto m_IDsigCarto;
    private javax.swing.JButton m_bDeplacePoint;
    private javax.swing.JButton m_bHome;
    private javax.swing.JButton m_bReload;
    private javax.swing.JButton m_bSelect;
    private javax.swing.JButton m_bZoomCadre;
    private javax.swing.JButton m_bZoomIn;
    private javax.swing.JButton m_bZoomOut;
    private javax.swing.JButton m_btEast;
    private javax.swing.JButton m_btNorth;
    private javax.swing.JButton m_btNorthEast;
    private javax.swing.JButton m_btNorthWest;
    private javax.swing.JButton m_btSouth;
    private javax.swing.JButton m_btSouthEast;
    private javax.swing.JButton m_btSouthWest;
    private javax.swing.JButton m_btWest;
    /**
     * Filter tab; its categories drive defineTheme, and initFilter refills it from the user's
     * saved filter.
     */
    private SwingCartographieFiltre m_componentFiltre;
    /**
     * Content of the Informations tab; each defineAttributes call for business objects or raw
     * elements replaces it.
     */
    private javax.swing.JPanel m_componentInformations;
    /**
     * Instruction line set by the tool buttons and the selection listener, and cleared when a move
     * ends or is cancelled.
     */
    private javax.swing.JTextPane m_lbInfoCarto;
    private javax.swing.JTabbedPane m_tabCarto;
    // End of variables declaration//GEN-END:variables
}
