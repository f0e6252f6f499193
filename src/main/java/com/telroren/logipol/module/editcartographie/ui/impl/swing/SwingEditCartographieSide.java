/*
 * Builds the fixed-size side panel of the map-editing screen: a column of command buttons, a
 * start/end date pair and a small situation map. The constructor lays out the widgets, loads the
 * small map with connection properties built from system parameters, then disables printing when
 * the user lacks the print role. Button handlers read state from the main map when the UI's main
 * panel is a SwingEditCartographieMain, hand the real work to the owning UI, and show failures
 * through ToolsUI. The two date listeners keep the end date from falling before the start date.
 */
package com.telroren.logipol.module.editcartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.cartographie.ThemeInfo;
import com.telroren.logipol.module.editcartographie.EditCartographieException;
import com.telroren.logipol.module.editcartographie.ModuleEditCartographie;
import com.atthis.gis.applet.Box;
import com.atthis.gis.applet.IDsigCartoMap;
import com.atthis.gis.applet.LoaderException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingEditCartographieSide extends JPanel
{

    public SwingEditCartographieSide(SwingEditCartographieUI dessinUI)
        throws UnauthorizedOperationException
    {
        m_bOpenDialog = false;
        m_dessinUI = dessinUI;
        // initComponents has to run first, because initCarto and auth both use the buttons and the
        // map it creates. An UnauthorizedOperationException raised while building the map
        // properties ends construction.
        initComponents();
        initCarto();
        auth();
    }

    private void auth()
    {
        // Printing is tied to the print-mode role of the cartography module descriptor rather than
        // to this editing module, and a missing role only disables the button.
        IRole roleCarto = ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.IMPRESSION);
        if(!m_dessinUI.isInRole(roleCarto))
            m_bPrint.setEnabled(false);
    }

    private void initCarto()
        throws UnauthorizedOperationException
    {
        try
        {
            if(m_IDsigCartoMap != null)
                m_IDsigCartoMap.initCarto(getPropertiesCarto());
        }
        catch(LoaderException e)
        {
            // When the small map cannot be loaded, the buttons that need a working map (print,
            // locate, large format) are disabled, while Close and Parameters stay usable; the
            // loader error is not shown to the user.
            m_bPrint.setEnabled(false);
            m_bLocalisation.setEnabled(false);
            m_bGrandFormat.setEnabled(false);
        }
    }

    private Properties getPropertiesCarto()
        throws UnauthorizedOperationException
    {
        // The module supplies the web.host and web.port system parameters used to build the map
        // servlet address.
        ModuleEditCartographie module = (ModuleEditCartographie)m_dessinUI.getModule();
        // Stays null when the parameter lookup fails, so the "servlet" property is left unset.
        String sServlet = null;
        try
        {
            String sHost = module.getParametreSysteme("web.host");
            String sPort = module.getParametreSysteme("web.port");
            sServlet = (new StringBuffer()).append("http://").append(sHost).append(":").append(sPort).append("/servlet/logipol").toString();
        }
        catch(EditCartographieException logDiffusionException)
        {
            // A failed lookup is logged and shown in an OK/Cancel dialog whose answer is not read,
            // then the method carries on so the map still gets its size properties.
            m_dessinUI.getLogger().log(Level.SEVERE, "Erreur de r\351cup\351ration du param\350tre web.host.", logDiffusionException);
            JOptionPane.showConfirmDialog(this, "Erreur de r\351cup\351ration du param\350tre web.host.", "Logipol+", 2);
        }
        Properties retour = new Properties();
        if(sServlet != null)
            retour.setProperty("servlet", sServlet);
        // These match the 100 by 95 bounds the map is given inside the situation panel in
        // initComponents.
        retour.setProperty("width", "100");
        retour.setProperty("height", "95");
        return retour;
    }

    public Date getDateDebut()
    {
        return m_dateDebut.getDate();
    }

    public Date getDateFin()
    {
        return m_dateFin.getDate();
    }

    /**
     * Lays out everything at absolute coordinates in a 110 by 380 panel: 25-pixel buttons stacked
     * at y 0, 25, 50, 75 and 100 (Close, Parameters, Locate, Print, Large format), the date panel
     * at y 120 and the situation map panel at y 240.
     */
    private void initComponents()
    {
        m_bFermer = new JButton();
        m_bLocalisation = new JButton();
        m_bPrint = new JButton();
        jPanel2 = new JPanel();
        m_IDsigCartoMap = new IDsigCartoMap();
        logipolLabel1 = new LogipolLabel();
        JPanel jPanel1 = new JPanel();
        JLabel entreLabel = new JLabel();
        JLabel jLabel1 = new JLabel();
        m_dateDebut = new LogipolDatePicker();
        m_dateFin = new LogipolDatePicker();
        m_bGrandFormat = new JButton();
        m_bParametres = new JButton();
        setLayout(new AbsoluteLayout());
        setMaximumSize(new Dimension(110, 380));
        setMinimumSize(new Dimension(110, 380));
        setOpaque(false);
        setPreferredSize(new Dimension(110, 380));
        m_bFermer.setText("Fermer");
        m_bFermer.setToolTipText("Fermeture du panneau");
        m_bFermer.setMaximumSize(new Dimension(110, 25));
        m_bFermer.setMinimumSize(new Dimension(110, 25));
        m_bFermer.setPreferredSize(new Dimension(110, 25));
        m_bFermer.setRequestFocusEnabled(false);
        m_bFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bFermerActionPerformed(evt);
            }
        });
        add(m_bFermer, new AbsoluteConstraints(0, 0, -1, -1));
        m_bLocalisation.setText("Se Localiser");
        m_bLocalisation.setToolTipText("Ouverture de la fen\352tre de localisation");
        m_bLocalisation.setMaximumSize(new Dimension(110, 25));
        m_bLocalisation.setMinimumSize(new Dimension(110, 25));
        m_bLocalisation.setPreferredSize(new Dimension(110, 25));
        m_bLocalisation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bLocalisationActionPerformed(evt);
            }
        });
        add(m_bLocalisation, new AbsoluteConstraints(0, 50, -1, -1));
        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Impression de la cartographie");
        m_bPrint.setMaximumSize(new Dimension(110, 25));
        m_bPrint.setMinimumSize(new Dimension(110, 25));
        m_bPrint.setPreferredSize(new Dimension(110, 25));
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bPrintActionPerformed(evt);
            }
        });
        add(m_bPrint, new AbsoluteConstraints(0, 75, -1, -1));
        jPanel2.setLayout(new AbsoluteLayout());
        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(new LineBorder(new Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        jPanel2.setRequestFocusEnabled(false);
        jPanel2.setVerifyInputWhenFocusTarget(false);
        jPanel2.add(m_IDsigCartoMap, new AbsoluteConstraints(5, 20, 100, 95));
        logipolLabel1.setForeground(new Color(255, 255, 255));
        logipolLabel1.setText("Plan de situation");
        jPanel2.add(logipolLabel1, new AbsoluteConstraints(15, 5, -1, -1));
        add(jPanel2, new AbsoluteConstraints(0, 240, 110, 120));
        jPanel1.setLayout(new AbsoluteLayout());
        jPanel1.setForeground(new Color(255, 255, 255));
        jPanel1.setEnabled(false);
        jPanel1.setMaximumSize(new Dimension(110, 120));
        jPanel1.setMinimumSize(new Dimension(110, 120));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new Dimension(110, 120));
        entreLabel.setFont(new Font("MS Sans Serif", 0, 12));
        entreLabel.setForeground(new Color(255, 255, 255));
        entreLabel.setText("Entre le :");
        entreLabel.setAlignmentY(0.0F);
        entreLabel.setFocusable(false);
        // 2 is SwingConstants.LEFT, which is also the horizontal alignment given to the second
        // label below.
        entreLabel.setHorizontalTextPosition(2);
        entreLabel.setRequestFocusEnabled(false);
        entreLabel.setVerifyInputWhenFocusTarget(false);
        jPanel1.add(entreLabel, new AbsoluteConstraints(30, 15, -1, -1));
        jLabel1.setFont(new Font("MS Sans Serif", 0, 12));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(2);
        jLabel1.setText("et le :");
        jLabel1.setAlignmentX(0.5F);
        jLabel1.setFocusable(false);
        jLabel1.setRequestFocusEnabled(false);
        jLabel1.setVerifyInputWhenFocusTarget(false);
        jPanel1.add(jLabel1, new AbsoluteConstraints(40, 60, -1, -1));
        // The handlers ignore which property changed, so every change event from either picker
        // triggers a comparison of the two dates.
        m_dateDebut.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt)
            {
                dateDebutPropertyChange(evt);
            }
        });
        jPanel1.add(m_dateDebut, new AbsoluteConstraints(0, 35, 110, -1));
        m_dateFin.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt)
            {
                dateFinPropertyChange(evt);
            }
        });
        jPanel1.add(m_dateFin, new AbsoluteConstraints(0, 80, 110, -1));
        add(jPanel1, new AbsoluteConstraints(0, 120, -1, -1));
        m_bGrandFormat.setText("Grand format");
        m_bGrandFormat.setToolTipText("Ouverture de la cartographie en grand format");
        m_bGrandFormat.setMaximumSize(new Dimension(110, 25));
        m_bGrandFormat.setMinimumSize(new Dimension(110, 25));
        m_bGrandFormat.setPreferredSize(new Dimension(110, 25));
        m_bGrandFormat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bGrandFormatActionPerformed(evt);
            }
        });
        add(m_bGrandFormat, new AbsoluteConstraints(0, 100, -1, -1));
        m_bParametres.setText("Param\350tres");
        m_bParametres.setToolTipText("Param\350tres de la cartographie");
        m_bParametres.setMaximumSize(new Dimension(110, 25));
        m_bParametres.setMinimumSize(new Dimension(110, 25));
        m_bParametres.setPreferredSize(new Dimension(110, 25));
        m_bParametres.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)
            {
                m_bParametresActionPerformed(evt);
            }
        });
        add(m_bParametres, new AbsoluteConstraints(0, 25, -1, -1));
    }

    private void m_bParametresActionPerformed(ActionEvent evt)
    {
        try
        {
            m_dessinUI.openParametersCartographie();
        }
        catch(EditCartographieException projetCartoUIException)
        {
            ToolsUI.showError(m_dessinUI, "Erreur lors de l'ouverture du panneau de gestion des param\350tres cartographique.", projetCartoUIException);
        }
    }

    private void m_bGrandFormatActionPerformed(ActionEvent evt)
    {
        try
        {
            // All four values stay null when the main panel is not a SwingEditCartographieMain,
            // and the large-format view is still opened with them.
            String bbox = null;
            String position = null;
            List listeThemes = null;
            String visible = null;
            if(m_dessinUI.getMainPanel() instanceof SwingEditCartographieMain)
            {
                SwingEditCartographieMain dessinMain = (SwingEditCartographieMain)m_dessinUI.getMainPanel();
                // bbox comes from the map's extent string, and position from its home box written
                // as xMin,yMin,xMax,yMax; position stays null when there is no home box.
                bbox = dessinMain.getIDsigCarto().getExtendsAsString();
                Box boundingBox = dessinMain.getIDsigCarto().getHome();
                if(boundingBox != null)
                    position = (new StringBuffer()).append(boundingBox.m_xMin).append(",").append(boundingBox.m_yMin).append(",").append(boundingBox.m_xMax).append(",").append(boundingBox.m_yMax).toString();
                dessinMain.defineTheme();
                String listeThemeChecks = dessinMain.getIDsigCarto().getThemeListAsString();
                // visible holds the map's layer list as a string and is passed on alongside the
                // themes.
                visible = dessinMain.getIDsigCarto().getLayersAsString();
                listeThemes = new ArrayList();
                // The theme list is comma separated. "roads,zones" yields two ThemeInfo entries,
                // an empty string yields an empty list, and StringTokenizer skips empty items such
                // as the gap in "a,,b".
                for(StringTokenizer st = new StringTokenizer(listeThemeChecks, ","); st.hasMoreTokens();)
                {
                    String theme = st.nextToken();
                    List paramsName = dessinMain.getIDsigCarto().getThemeParam(theme);
                    ThemeInfo tInfo = new ThemeInfo();
                    tInfo.setName(theme);
                    for(int k = 0; k < paramsName.size(); k++)
                    {
                        String paramName = (String)paramsName.get(k);
                        String value = dessinMain.getIDsigCarto().getThemeParamValue(theme, paramName);
                        // Each raw parameter value passes through the main panel's
                        // defineThemeParamValue before it is stored on the theme.
                        value = dessinMain.defineThemeParamValue(value);
                        tInfo.addParam(paramName, value);
                    }

                    tInfo.setLayers(dessinMain.getIDsigCarto().getThemeLayersAsString(theme));
                    listeThemes.add(tInfo);
                }

            }
            m_dessinUI.openGrandFormatCartographie(bbox, position, visible, listeThemes, "EditionCartographie");
        }
        catch(EditCartographieException projetCartoUIException)
        {
            ToolsUI.showError(m_dessinUI, "Erreur lors de l'ouverture du panneau de localisation.", projetCartoUIException);
        }
    }

    private void dateFinPropertyChange(PropertyChangeEvent evt)
    {
        // Acts only when the end date is strictly before the start date; equal dates pass.
        // m_bOpenDialog blocks a second warning while the modal dialog is on screen. It is cleared
        // before the reset, and after the reset the two dates are equal, so a further change event
        // from the picker does not meet the condition.
        if(m_dateFin.getDate().compareTo(m_dateDebut.getDate()) < 0 && !m_bOpenDialog)
        {
            m_bOpenDialog = true;
            JOptionPane.showMessageDialog(this, "La date de fin doit \352tre posterieur \340 la date de d\351but.", m_dessinUI.getProduct().getName(), 2);
            m_bOpenDialog = false;
            // The end date is pulled back to the start date: a start on day 10 and an end on day 8
            // leave both on day 10. updateUI then refreshes the end picker's display.
            m_dateFin.setDate(m_dateDebut.getDate());
            m_dateFin.updateUI();
        }
    }

    private void dateDebutPropertyChange(PropertyChangeEvent evt)
    {
        // Same check as for the end date, except that here the start date is reset, moving forward
        // to the end date.
        if(m_dateFin.getDate().compareTo(m_dateDebut.getDate()) < 0 && !m_bOpenDialog)
        {
            m_bOpenDialog = true;
            JOptionPane.showMessageDialog(this, "la date de d\351but doit \352tre anterieur \340 la date de fin.", m_dessinUI.getProduct().getName(), 2);
            m_bOpenDialog = false;
            m_dateDebut.setDate(m_dateFin.getDate());
        }
    }

    private void m_bPrintActionPerformed(ActionEvent evt)
    {
        try
        {
            // Printing needs the main map's URL, so nothing happens when the main panel is of
            // another type; 390 by 300 is the size handed to the print view.
            if(m_dessinUI.getMainPanel() instanceof SwingEditCartographieMain)
            {
                SwingEditCartographieMain dessinMain = (SwingEditCartographieMain)m_dessinUI.getMainPanel();
                m_dessinUI.openPrintCartographie(dessinMain.getIDsigCarto().getUrl(), 390, 300);
            }
        }
        catch(EditCartographieException projetCartoUIException)
        {
            ToolsUI.showError(m_dessinUI, "Erreur lors de l'ouverture du panneau d'impression.", projetCartoUIException);
        }
    }

    private void m_bLocalisationActionPerformed(ActionEvent evt)
    {
        try
        {
            Point2D ptLocalize = m_dessinUI.openLocalizeCartographie();
            // With a null point the main map is left unchanged.
            if(ptLocalize != null)
            {
                SwingEditCartographieMain dessinMain = (SwingEditCartographieMain)m_dessinUI.getMainPanel();
                if(dessinMain.getIDsigCarto() != null)
                {
                    // Sets the main map's extent to the point offset by 100 units each way: a
                    // point at (1000, 2000) gives 900, 1900, 1100, 2100. reloadArea follows so the
                    // main map reloads for the new extent.
                    dessinMain.getIDsigCarto().setExtends(new Box(ptLocalize.getX() - 100D, ptLocalize.getY() - 100D, ptLocalize.getX() + 100D, ptLocalize.getY() + 100D));
                    dessinMain.getIDsigCarto().reloadArea();
                }
            }
        }
        catch(EditCartographieException projetCartoUIException)
        {
            ToolsUI.showError(m_dessinUI, "Erreur lors de l'ouverture du panneau de localisation.", projetCartoUIException);
        }
    }

    private void m_bFermerActionPerformed(ActionEvent evt)
    {
        // Closing is left entirely to the owning UI's closePanels.
        m_dessinUI.closePanels();
    }

    private static final long serialVersionUID = 1L;
    /**
     * Owning UI, used for the module, role checks, the main map panel, the product name and every
     * view this panel opens.
     */
    private SwingEditCartographieUI m_dessinUI;
    /**
     * True only while a date warning dialog is showing, so that neither date listener raises
     * another warning in the meantime.
     */
    private boolean m_bOpenDialog;
    private JPanel jPanel2;
    private LogipolLabel logipolLabel1;
    private IDsigCartoMap m_IDsigCartoMap;
    private JButton m_bFermer;
    private JButton m_bGrandFormat;
    private JButton m_bLocalisation;
    private JButton m_bParametres;
    private JButton m_bPrint;
    private LogipolDatePicker m_dateDebut;
    private LogipolDatePicker m_dateFin;
}
