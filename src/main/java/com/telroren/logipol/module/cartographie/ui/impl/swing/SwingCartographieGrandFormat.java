/*
 * Shows a large map view inside a caller-supplied dialog, with print and close buttons, a toolbar
 * for reload, home, box zoom and zoom in/out, and eight arrow buttons placed around the map's
 * edges for panning. The constructor stores the caller's view settings and calls initComponents to
 * build the widgets and the IDsigCarto map component. It then calls initCarto, which hands the map
 * a Properties object assembled by getPropertiesCarto and sets the optional home extent. If the
 * map server cannot be loaded, a splash image replaces the map and the navigation buttons are
 * disabled. Printing sends the map's current URL, the model path and the fixed map size to the
 * cartography UI.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.module.cartographie.ThemeInfo;
import com.atthis.gis.applet.Box;
import com.atthis.gis.applet.IDsigCarto;
import com.atthis.gis.applet.LoaderException;

import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class SwingCartographieGrandFormat extends JPanel {
	private static final long serialVersionUID = 1L;
	
	// Attributs définis par la méthode d'appel
	private SwingCartographieUI m_cartoUI; // Interface Swing cartographie
	/**
	 * Dialog that holds this panel; the Fermer button hides and disposes it, so it must not be
	 * null.
	 */
	private JDialog m_dialog; // Conteneur du grand format
	/**
	 * Passed to the map unchanged as the "startArea" property; when null, that key is left out.
	 */
	private String m_strExtends=null; // Etendue de la vue initiale
	/**
	 * Parsed in initCarto into a Box that becomes the map's home view; it must hold at least four
	 * comma-separated numbers.
	 */
	private String m_strHomeExtends=null; // Etendue de la vue 'Home"
	/**
	 * Holds ThemeInfo objects, read with a cast in getPropertiesCarto; any other element type
	 * fails with a ClassCastException there.
	 */
	private List m_vTheme=null; // Themes pour la vue
	/**
	 * Used for both the "orderLayer" and the "startLayer" properties, so both get the same layer
	 * list.
	 */
	private String m_strLayers=null; // Layers pour la vue
	/**
	 * Passed as is to openPrintCartographie when the user prints.
	 */
	private String m_strModele; // Chemin du modele d'impression

	// Dimensions de la carte
	private static final int WIDTH=710;
	/**
	 * These 710 x 460 pixels must match the bounds given to m_idsigCarto inside jPanel1 in
	 * initComponents, because they are also sent to the map as "width"/"height" and to the print
	 * panel.
	 */
	private static final int HEIGHT=460;

	// Variables declaration
	private javax.swing.JPanel jPanel1;
	private javax.swing.JButton m_bHome;
	private javax.swing.JButton m_bReload;
	private javax.swing.JButton m_bZoomCadre;
	private javax.swing.JButton m_bZoomIn;
	private javax.swing.JButton m_bZoomOut;
	private javax.swing.JButton m_btEast;
	private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
	private javax.swing.JButton m_btNorth;
	private javax.swing.JButton m_btNorthEast;
	private javax.swing.JButton m_btNorthWest;
	private com.telroren.logipol.component.swing.LogipolButton m_btPrint;
	private javax.swing.JButton m_btSouth;
	private javax.swing.JButton m_btSouthEast;
	private javax.swing.JButton m_btSouthWest;
	private javax.swing.JButton m_btWest;
	/**
	 * Created in initComponents and null before it runs; every button handler calls it directly.
	 */
	private IDsigCarto m_idsigCarto;
	
	//<editor-fold defaultstate="collapsed" desc=" Code généré ">
	/** Creates new form SwingCartographieGrandFormat */
	public SwingCartographieGrandFormat(JDialog dialog, SwingCartographieUI cartoUI, 
			String strExtends, String strHomeExtends, String strLayers, List vTheme, String strModele) throws UnauthorizedOperationException {
		// Recupere le conteneur du grand format
		m_dialog=dialog;
		// Interface Swing cartographie
		m_cartoUI=cartoUI;
		// Etendue de la vue initiale
		m_strExtends=strExtends;
		// Etendue de la vue 'Home"
		m_strHomeExtends=strHomeExtends;
		// Layers pour la vue
		m_strLayers=strLayers;
		// Themes pour la vue
		m_vTheme=vTheme;
		
		m_strModele=strModele;
		
		// Must run before initCarto, because it creates m_idsigCarto and the buttons that
		// initCarto configures or disables.
		initComponents();
		
		// A LoaderException is handled inside initCarto, but UnauthorizedOperationException from
		// the module lookup propagates out of the constructor.
		initCarto();
	}
	
	/**
	 * Sets up the map with the assembled properties and then installs the home extent; the null
	 * check only skips the work if initComponents did not create the map.
	 */
	private void initCarto() throws UnauthorizedOperationException {
		try {
			if (m_idsigCarto!=null) {
				// Initialisation des proprites
				m_idsigCarto.initCarto(getPropertiesCarto());
				
				// The home extent is optional; when it is null no home Box is set.
				if (m_strHomeExtends!=null) {
					// Tokens are read in the order the Box constructor takes them. Fewer than four
					// tokens throws NoSuchElementException and a non-numeric token throws
					// NumberFormatException; neither is caught here, so either one escapes the
					// constructor. Extra tokens are ignored.
					StringTokenizer st=new StringTokenizer(m_strHomeExtends, ",");
					Box box=new Box(Double.parseDouble(st.nextToken()),
							Double.parseDouble(st.nextToken()),
							Double.parseDouble(st.nextToken()),
							Double.parseDouble(st.nextToken()));
					
					m_idsigCarto.setHome(box);
				}
			}
		}
		catch (LoaderException e) {
			// Reached when the map component fails to load from the server; the user sees the
			// message before the fallback display is set.
			ToolsUI.showError(this, m_cartoUI, "Le serveur de cartographie n'est pas disponible. Contacter votre administrateur.", e);
			// Shows a local splash image in place of the map, loaded from the classpath resources.
			m_idsigCarto.setBackgroundImage("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/splash.jpg");
			// Disables reload, home, zoom and all eight pan arrows so no map command runs on a map
			// that did not load; Imprimer and Fermer stay enabled.
			m_bReload.setEnabled(false);
			m_bHome.setEnabled(false);
			m_bHome.setEnabled(false);
			m_bZoomCadre.setEnabled(false);
			m_bZoomOut.setEnabled(false);
			m_bZoomIn.setEnabled(false);
			m_btEast.setEnabled(false);
			m_btNorth.setEnabled(false);
			m_btNorthEast.setEnabled(false);
			m_btNorthWest.setEnabled(false);
			m_btSouth.setEnabled(false);
			m_btSouthEast.setEnabled(false);
			m_btSouthWest.setEnabled(false);
			m_btWest.setEnabled(false);
		}
	}

	/**
	 * Builds the key/value settings that IDsigCarto.initCarto reads: server URLs, layers, size,
	 * context label, start area and themes. Keys whose source value is null are left out entirely
	 * rather than set to empty.
	 */
	private Properties getPropertiesCarto() throws UnauthorizedOperationException {
		// The cast assumes the UI's module is a ModuleCartographie; another module type fails here
		// with a ClassCastException.
		ModuleCartographie mod=(ModuleCartographie)m_cartoUI.getModule();
		String strURL=null;
		String strSplash=null;
		try {
			// Recherche du host du serveur de cartographie
			String strHost=mod.getParametreSysteme("web.host");
			String strPort=mod.getParametreSysteme("web.port");
			
			// Both URLs are built from the system parameters web.host and web.port, so the map
			// servlet and the splash image come from the same server.
			strURL="http://"+strHost+":"+strPort+"/servlet/logipol";
			strSplash="http://"+strHost+":"+strPort+"/images/splash.jpg";
		}
		catch (CartographieException e) {
			// After this error strURL and strSplash stay null, so "servlet" and "splash" are
			// omitted and map loading is left to the map component's own defaults.
			ToolsUI.showError(this, m_cartoUI, "Erreur de récupération du paramètre web.host.", e);
		}
		
		Properties prop=new Properties();
		if (strURL!=null) {
			prop.setProperty("servlet",strURL);
		}
		if (m_strLayers!=null) {
			prop.setProperty("orderLayer",m_strLayers);
			prop.setProperty("startLayer",m_strLayers);
		}
		// Map size comes from the WIDTH and HEIGHT constants, giving "710" and "460".
		prop.setProperty("width",Integer.toString(WIDTH));
		prop.setProperty("height",Integer.toString(HEIGHT));
		prop.setProperty("context","IDsig grand Format");
		if (strSplash!=null) {
			prop.setProperty("splash", strSplash);
		}
		
		if (m_strExtends!=null) {
			prop.setProperty("startArea", m_strExtends);
		}

		// Themes are flattened into ';'-separated strings, in list order. Example: theme A with
		// layers "x" and parameter k=v, then theme B with layers "y" and no parameters, give
		// theme="A;B", orderThemeLayer and startThemeLayer="x;y", themeParam="A,k,v".
		if (m_vTheme!=null) {
			String strTheme=null;
			String strLesLayers=null;
			String strTParam=null;
			
			// Parcours des themes
			for (int cnt=0; cnt<m_vTheme.size(); cnt++) {
				// Recuperation du theme
				ThemeInfo theme=(ThemeInfo) m_vTheme.get(cnt);
				
				// The first name starts the string and each later name is appended after a ';', so
				// there is no leading separator.
				if (strTheme==null) {
					strTheme=theme.getName();
				}
				else {
					strTheme=strTheme+";"+theme.getName();
				}

				// Layer strings are appended the same way, so the i-th entry here matches the i-th
				// theme name.
				if (strLesLayers==null) {
					strLesLayers=theme.getLayers();
				}
				else {
					strLesLayers=strLesLayers+";"+theme.getLayers();
				}

				// Recuperation des parametres du theme
				Properties lPro=theme.getParam();
				// A theme with null parameters adds nothing to themeParam but still counts in
				// theme and the layer lists.
				if (lPro!=null) {
					// Properties.keys() has no fixed order, so a theme's parameter triples may
					// come out in any order within themeParam.
					for (Enumeration enumeration=lPro.keys(); enumeration.hasMoreElements();) {
						String key=(String) enumeration.nextElement();
						String val=lPro.getProperty(key);
						
						// Each parameter becomes a "theme,key,value" triple and triples are joined
						// by ';'; a ',' or ';' inside a name, key or value would merge with these
						// separators.
						if (strTParam==null) {
							strTParam=theme.getName()+","+key+","+val;
						}
						else {
							strTParam=strTParam+";"+theme.getName()+","+key+","+val;
						}
					}
				}
			}
			
			// Ajouter dans les proprietres du theme s'il y a lieu
			if (strTheme!=null) {
				// Only set when at least one theme was read; an empty list leaves strTheme null
				// and writes no theme keys.
				prop.setProperty("theme", strTheme);
				prop.setProperty("orderThemeLayer", strLesLayers);
				prop.setProperty("startThemeLayer", strLesLayers);
				
				// themeParam is omitted when no theme carried parameters.
				if (strTParam!=null) {
					prop.setProperty("themeParam", strTParam);
				}
			}
		}

		return prop;
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		// The map component is created here together with the buttons, which is why initCarto can
		// only run after this method.
		m_btPrint = new com.telroren.logipol.component.swing.LogipolButton();
		m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();
		m_bReload = new javax.swing.JButton();
		m_bHome = new javax.swing.JButton();
		m_bZoomCadre = new javax.swing.JButton();
		m_bZoomIn = new javax.swing.JButton();
		m_bZoomOut = new javax.swing.JButton();
		jPanel1 = new javax.swing.JPanel();
		m_idsigCarto = new IDsigCarto();
		m_btNorthEast = new javax.swing.JButton();
		m_btEast = new javax.swing.JButton();
		m_btSouthEast = new javax.swing.JButton();
		m_btSouth = new javax.swing.JButton();
		m_btSouthWest = new javax.swing.JButton();
		m_btWest = new javax.swing.JButton();
		m_btNorthWest = new javax.swing.JButton();
		m_btNorth = new javax.swing.JButton();

		// AbsoluteLayout places each child at fixed pixel coordinates, so positions and sizes
		// below must be edited together when anything moves.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		// The 750 x 540 panel fits the 740 x 490 map frame placed at (5, 45), plus the 45-pixel
		// button strip above it.
		setMinimumSize(new java.awt.Dimension(750, 540));
		setPreferredSize(new java.awt.Dimension(750, 540));
		m_btPrint.setToolTipText("Impression de la carte");
		m_btPrint.setText("Imprimer");
		m_btPrint.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btPrintActionPerformed(evt);
			}
		});

		// A width and height of -1 in AbsoluteConstraints make the component use its preferred
		// size.
		add(m_btPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 10, -1, -1));

		m_btFermer.setToolTipText("Fermeture du grand format");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				btFermerActionPerformed(evt);
			}
		});

		add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 10, -1, -1));

		m_bReload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/reload2.gif")));
		m_bReload.setToolTipText("Recharger");
		// A maximum and minimum of 0 x 0 have no effect under AbsoluteLayout, which sizes the
		// button from its 25 x 25 preferred size.
		m_bReload.setMaximumSize(new java.awt.Dimension(0, 0));
		m_bReload.setMinimumSize(new java.awt.Dimension(0, 0));
		m_bReload.setPreferredSize(new java.awt.Dimension(25, 25));
		m_bReload.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bReloadActionPerformed(evt);
			}
		});

		add(m_bReload, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 10, -1, -1));

		m_bHome.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/home.gif")));
		m_bHome.setToolTipText("Vue initiale");
		m_bHome.setMaximumSize(new java.awt.Dimension(0, 0));
		m_bHome.setMinimumSize(new java.awt.Dimension(0, 0));
		m_bHome.setPreferredSize(new java.awt.Dimension(25, 25));
		m_bHome.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bHomeActionPerformed(evt);
			}
		});

		add(m_bHome, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 10, -1, -1));

		m_bZoomCadre.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomCadre.gif")));
		m_bZoomCadre.setToolTipText("Zoom cadre");
		m_bZoomCadre.setMaximumSize(new java.awt.Dimension(0, 0));
		m_bZoomCadre.setMinimumSize(new java.awt.Dimension(0, 0));
		m_bZoomCadre.setPreferredSize(new java.awt.Dimension(25, 25));
		m_bZoomCadre.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bZoomCadreActionPerformed(evt);
			}
		});

		add(m_bZoomCadre, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 10, -1, -1));

		m_bZoomIn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomIn.gif")));
		m_bZoomIn.setToolTipText("Zoom avant");
		m_bZoomIn.setMaximumSize(new java.awt.Dimension(0, 0));
		m_bZoomIn.setMinimumSize(new java.awt.Dimension(0, 0));
		m_bZoomIn.setPreferredSize(new java.awt.Dimension(25, 25));
		m_bZoomIn.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bZoomInActionPerformed(evt);
			}
		});

		add(m_bZoomIn, new org.netbeans.lib.awtextra.AbsoluteConstraints(585, 10, -1, -1));

		m_bZoomOut.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/ZoomOut.gif")));
		m_bZoomOut.setToolTipText("Zoom arrière");
		m_bZoomOut.setMaximumSize(new java.awt.Dimension(0, 0));
		m_bZoomOut.setMinimumSize(new java.awt.Dimension(0, 0));
		m_bZoomOut.setPreferredSize(new java.awt.Dimension(25, 25));
		m_bZoomOut.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bZoomOutActionPerformed(evt);
			}
		});

		add(m_bZoomOut, new org.netbeans.lib.awtextra.AbsoluteConstraints(675, 10, -1, -1));

		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jPanel1.setBackground(new java.awt.Color(255, 255, 255));
		// The frame's border surrounds the map, which sits 15 pixels inside it so the arrow
		// buttons fit in the margin.
		jPanel1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 192)));
		m_idsigCarto.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 191)));
		m_idsigCarto.setOpaque(false);
		// These 710 x 460 bounds must match WIDTH and HEIGHT.
		jPanel1.add(m_idsigCarto, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 15, 710, 460));

		m_btNorthEast.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/NE.gif")));
		// Arrow buttons show only their icon, with no border or filled background, so they blend
		// into the frame margin.
		m_btNorthEast.setBorderPainted(false);
		m_btNorthEast.setContentAreaFilled(false);
		m_btNorthEast.setOpaque(false);
		m_btNorthEast.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_btNorthEastActionPerformed(evt);
			}
		});

		// The corners use offsets 5 and 715/465, and the side midpoints use 357 horizontally and
		// 220 vertically, so the 20 x 20 arrows sit on the map's edges and corners.
		jPanel1.add(m_btNorthEast, new org.netbeans.lib.awtextra.AbsoluteConstraints(715, 5, 20, 20));

		m_btEast.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/E.gif")));
		m_btEast.setBorderPainted(false);
		m_btEast.setContentAreaFilled(false);
		m_btEast.setOpaque(false);
		m_btEast.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_btEastActionPerformed(evt);
			}
		});

		jPanel1.add(m_btEast, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 220, 20, 20));

		m_btSouthEast.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/SE.gif")));
		m_btSouthEast.setBorderPainted(false);
		m_btSouthEast.setContentAreaFilled(false);
		m_btSouthEast.setOpaque(false);
		m_btSouthEast.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_btSouthEastActionPerformed(evt);
			}
		});

		jPanel1.add(m_btSouthEast, new org.netbeans.lib.awtextra.AbsoluteConstraints(715, 465, 20, 20));

		m_btSouth.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/S.gif")));
		m_btSouth.setBorderPainted(false);
		m_btSouth.setContentAreaFilled(false);
		m_btSouth.setOpaque(false);
		m_btSouth.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_btSouthActionPerformed(evt);
			}
		});

		jPanel1.add(m_btSouth, new org.netbeans.lib.awtextra.AbsoluteConstraints(357, 470, 20, 20));

		m_btSouthWest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/SW.gif")));
		m_btSouthWest.setBorderPainted(false);
		m_btSouthWest.setContentAreaFilled(false);
		m_btSouthWest.setOpaque(false);
		m_btSouthWest.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_btSouthWestActionPerformed(evt);
			}
		});

		jPanel1.add(m_btSouthWest, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 465, 20, 20));

		m_btWest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/W.gif")));
		m_btWest.setBorderPainted(false);
		m_btWest.setContentAreaFilled(false);
		m_btWest.setOpaque(false);
		m_btWest.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_btWestActionPerformed(evt);
			}
		});

		jPanel1.add(m_btWest, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 220, 20, 20));

		m_btNorthWest.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/NW.gif")));
		m_btNorthWest.setBorderPainted(false);
		m_btNorthWest.setContentAreaFilled(false);
		m_btNorthWest.setOpaque(false);
		m_btNorthWest.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_btNorthWestActionPerformed(evt);
			}
		});

		jPanel1.add(m_btNorthWest, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 20, 20));

		m_btNorth.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/N.gif")));
		m_btNorth.setBorderPainted(false);
		m_btNorth.setContentAreaFilled(false);
		m_btNorth.setOpaque(false);
		m_btNorth.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_btNorthActionPerformed(evt);
			}
		});

		jPanel1.add(m_btNorth, new org.netbeans.lib.awtextra.AbsoluteConstraints(357, 0, 20, 20));

		// Places the map frame below the toolbar strip, which spans y = 10 to about 35.
		add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 45, 740, 490));

	}//GEN-END:initComponents

	private void m_btSouthWestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btSouthWestActionPerformed
		// All eight pan handlers pass the same 0.5 factor to the map, so changing the step means
		// editing each of them.
		m_idsigCarto.moveSouthWest(0.5);
	}//GEN-LAST:event_m_btSouthWestActionPerformed

	private void m_btSouthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btSouthActionPerformed
		m_idsigCarto.moveSouth(0.5);
	}//GEN-LAST:event_m_btSouthActionPerformed

	private void m_btSouthEastActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btSouthEastActionPerformed
		m_idsigCarto.moveSouthEast(0.5);
	}//GEN-LAST:event_m_btSouthEastActionPerformed

	private void m_btEastActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btEastActionPerformed
		m_idsigCarto.moveEast(0.5);
	}//GEN-LAST:event_m_btEastActionPerformed

	private void m_btNorthEastActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btNorthEastActionPerformed
		m_idsigCarto.moveNorthEast(0.5);
	}//GEN-LAST:event_m_btNorthEastActionPerformed

	private void m_btNorthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btNorthActionPerformed
		m_idsigCarto.moveNorth(0.5);
	}//GEN-LAST:event_m_btNorthActionPerformed

	private void m_btNorthWestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btNorthWestActionPerformed
		m_idsigCarto.moveNorthWest(0.5);
	}//GEN-LAST:event_m_btNorthWestActionPerformed

	private void m_btWestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btWestActionPerformed
		m_idsigCarto.moveWest(0.5);
	}//GEN-LAST:event_m_btWestActionPerformed

	private void m_bZoomOutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bZoomOutActionPerformed
		// Zoom in and zoom out both pass 1.5, so one step in followed by one step out returns to
		// the same scale only if the map treats the two factors as inverses.
		m_idsigCarto.zoomOut(1.5);
	}//GEN-LAST:event_m_bZoomOutActionPerformed

	private void m_bZoomInActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bZoomInActionPerformed
		m_idsigCarto.zoomIn(1.5);
	}//GEN-LAST:event_m_bZoomInActionPerformed

	private void m_bZoomCadreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bZoomCadreActionPerformed
		// Hands control to the map component's box-zoom mode.
		m_idsigCarto.zoomBox();
	}//GEN-LAST:event_m_bZoomCadreActionPerformed

	private void m_bHomeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bHomeActionPerformed
		// Goes back to the Box installed by initCarto when a home extent was given; otherwise the
		// result depends on IDsigCarto's own home setting.
		m_idsigCarto.goHome();
	}//GEN-LAST:event_m_bHomeActionPerformed

	private void m_bReloadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bReloadActionPerformed
		m_idsigCarto.reload();
	}//GEN-LAST:event_m_bReloadActionPerformed

	private void btFermerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btFermerActionPerformed
		// The dialog is hidden and then disposed, which releases its window resources; this panel
		// is not meant to be shown again afterwards.
		m_dialog.hide();
		m_dialog.dispose();
	}//GEN-LAST:event_btFermerActionPerformed

	private void btPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btPrintActionPerformed
		try {
			// The current map URL is read at click time, so the print reflects the view after any
			// panning or zooming, at the same 710 x 460 size as on screen.
			m_cartoUI.openPrintCartographie(m_idsigCarto.getUrl(),m_strModele,WIDTH, HEIGHT);
		}
		catch (CartographieException e) {
			// Errors from opening the print panel are shown to the user and not rethrown, so the
			// map stays open.
			ToolsUI.showError(this, m_cartoUI, "Erreur lors de l'ouverture du panneau d'impression.", e);
		}
	}//GEN-LAST:event_btPrintActionPerformed
	//</editor-fold>
	
}
