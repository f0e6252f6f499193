/*
 * Shows a popup panel for choosing an arrêté, placed as the content of a dialog that it is given.
 * initComponents lays out a search field, a results table, a banner label, a help label and the
 * buttons at fixed coordinates. init then fills the banner from an image fetched over the network.
 * The close and validate handlers each set the selection field first, then hide and dispose the
 * owning dialog. The opener reads getIdArretesSelectionne after the dialog's setVisible(true) call
 * returns.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingArretesPopupLogipedia extends JPanel
{
	private static final long serialVersionUID = -8907791997265270632L;
	private JDialog m_dialog;
	SwingArretesUI m_arreteUI;	
	
	/**
	 * Selection reported to the opener: null after Close, a fixed non-null string after Valider,
	 * and null if neither button was pressed.
	 */
	private String				arreteCourant;

	/**
	 * Static, so every popup instance shares one icon and the image is fetched at most once while
	 * it loads. If the URL is malformed it stays null, and the next popup tries again.
	 */
	private static Icon bandeau = null ;

	/**
	 * Read once when the class is initialised, so changing the system property afterwards has no
	 * effect on the banner URL.
	 */
	private static String	HOST		= System.getProperty("logipol.arretes.host", "http://localhost");
	private static String	BANDEAU		= "images/bandeauClientLogipol.gif";	

	private LogipolCadre logipolCadre;
	private LogipolButton m_btClose;
	private LogipolButton m_btRecherche;
	private LogipolButton m_btValider;
	private LogipolLabel m_iconHelp;
	private LogipolLabel m_lblBandeau;
	private LogipolTable m_tblListeArretes;
	private LogipolTextField m_txtRecherche;

	public SwingArretesPopupLogipedia(JDialog dialog, SwingArretesUI arreteUI)
	{
		m_dialog = dialog;
		m_arreteUI = arreteUI;
		
		// init must run after initComponents because it sets the icon on m_lblBandeau, which
		// initComponents creates.
		initComponents();
		
		init() ;
	}
	
	private void init()
	{
		if ( bandeau == null )
		{
			try
			{
				// The URL is the host, a slash and the relative image path, e.g.
				// "<host>/images/bandeauClientLogipol.gif". A host value ending in a slash would
				// give a double slash.
				bandeau = new ImageIcon(new URL(HOST + "/" + BANDEAU));
			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
			}
		}
		// When bandeau is null this call leaves the banner label without an icon.
		m_lblBandeau.setIcon(bandeau);
	}

	private void initComponents()//GEN-BEGIN:initComponents
    {
        m_tblListeArretes = new LogipolTable();
        logipolCadre = new LogipolCadre();
        m_btRecherche = new LogipolButton();
        m_txtRecherche = new LogipolTextField();
        m_btClose = new LogipolButton();
        m_btValider = new LogipolButton();
        m_iconHelp = new LogipolLabel();
        m_lblBandeau = new LogipolLabel();

        setBackground(new Color(255, 255, 255));
        setLayout(new AbsoluteLayout());

        // AbsoluteConstraints take x, y, width and height in pixels, so the table sits below the
        // search frame at y 80 to 120.
        add(m_tblListeArretes, new AbsoluteConstraints(0, 140, 540, 180));

        add(logipolCadre, new AbsoluteConstraints(0, 80, 540, 40));

        m_btRecherche.setText("Rechercher");
        m_btRecherche.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_btRechercheActionPerformed(evt);
            }
        });

        add(m_btRecherche, new AbsoluteConstraints(420, 90, 110, 20));

        m_txtRecherche.setText("Entrez ici vos mots clés ......");
        m_txtRecherche
                .setToolTipText("Zone de saisie pour les mots à echercher pour trouver un arrété");
        // A height of -1 makes AbsoluteLayout use the text field's preferred height.
        add(m_txtRecherche, new AbsoluteConstraints(10, 90, 400, -1));

        m_btClose.setText("Ferner");
        m_btClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_btCloseActionPerformed(evt);
            }
        });

        add(m_btClose, new AbsoluteConstraints(433, 429, 100, 20));

        m_btValider
                .setToolTipText("Choisi le modèle sélectionné comme arrété");
        m_btValider.setText("Valider");
        m_btValider.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_btValiderActionPerformed(evt);
            }
        });

        add(m_btValider, new AbsoluteConstraints(310, 430, 120, 20));

        m_iconHelp.setIcon(new ImageIcon(getClass().getResource(
                "/com/telroren/logipol/component/swing/resources/icons/tip16.png") )); // NOI18N
        m_iconHelp
                .setText("Blabla pour des messages d'information");
        m_iconHelp.setVerticalAlignment(SwingConstants.TOP);
        add(m_iconHelp, new AbsoluteConstraints(0, 390, 300, 60));

        add(m_lblBandeau, new AbsoluteConstraints(30, 10, 468, 60));

    }//GEN-END:initComponents

    private void m_btRechercheActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btRechercheActionPerformed
    {//GEN-HEADEREND:event_m_btRechercheActionPerformed
    }//GEN-LAST:event_m_btRechercheActionPerformed

    private void m_btCloseActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btCloseActionPerformed
    {//GEN-HEADEREND:event_m_btCloseActionPerformed
        // Clearing the selection makes the opener receive null, which marks a cancel.
        arreteCourant = null ;
        m_dialog.setVisible(false);
        // Disposing after hiding releases the dialog's native resources. Each opening builds a new
        // dialog, so none is reused.
        m_dialog.dispose() ;
    }//GEN-LAST:event_m_btCloseActionPerformed

    private void m_btValiderActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btValiderActionPerformed
    {//GEN-HEADEREND:event_m_btValiderActionPerformed
        arreteCourant = "hsjqgfjhsdgfjhsgdjfhs" ;
        m_dialog.setVisible(false);
        m_dialog.dispose() ;

    }//GEN-LAST:event_m_btValiderActionPerformed

	/**
	 * Only meaningful once the dialog has been closed through one of the two buttons.
	 */
	public String getIdArretesSelectionne()
	{
		return arreteCourant ;
	}

}
