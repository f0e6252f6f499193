/*
 * Builds the fixed-width side menu of an agent's professional cards as one vertical column of
 * eight buttons and two spacer labels. Every click is forwarded to a handler, and each handler
 * makes a single call: the close button calls the agent UI's closePanels, and all the others call
 * a method of the central card panel given to the constructor. The history, new-card and save
 * buttons start disabled. Outside code turns these, and the print-card button, on or off through
 * the four enable methods as the central panel's state changes.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolLabel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Menu latéral de gestion des cartes pro d'un agent.
 */
public class SwingAgentCartesProSide extends JPanel {

    /**
     * Fixed serialization version, since JPanel is Serializable; keeping it constant keeps
     * previously serialized forms readable.
     */
    private static final long serialVersionUID = 4631791536669612663L;

    /**
     * Used only by the close button, which asks the agent UI to close its panels instead of going
     * through m_main.
     */
    protected SwingAgentUI m_agentUI;

    /**
     * Receives every button action except closing; it is read when a click happens, not when the
     * panel is built.
     */
    private SwingAgentCartesProMain	m_main; // Information centrale de ce menu
    /**
     * Empty 15x15 label used purely as a vertical spacer between the edit buttons and the print
     * buttons.
     */
    private LogipolLabel	logipolLabel1;
    /**
     * Second spacer label, separating the print buttons from the decree and national printing
     * office buttons.
     */
    private LogipolLabel	logipolLabel2;
    private JButton	m_bClose;
    private JButton	m_bDecret;
    private JButton	m_bEnregistrer;
    private JButton	m_bHistorique;
    private JButton	m_bImprimerCarte;
    private JButton	m_bImprimerListe;
    private JButton	m_bImprimerieNationale;
    private JButton	m_bNouvelleCarte;
    
    /**
	* Constructeur
	* @param agentUI
	* @param main
    */
    public SwingAgentCartesProSide( SwingAgentUI agentUI, SwingAgentCartesProMain main ) 
    {
		m_main = main;
    	m_agentUI = agentUI;

        // Must run before the setEnabled calls below, because the buttons are only created inside
        // initComponents; calling setEnabled earlier would dereference null fields.
        initComponents();
        // History, new-card and save stay disabled until other code calls the matching enable
        // method; the print-card button is not disabled here, so it starts enabled.
        m_bHistorique.setEnabled( false );
        m_bNouvelleCarte.setEnabled( false );
        m_bEnregistrer.setEnabled( false );
    }
    
    /**
     * Initialisation des composants graphiques
     */
    private void initComponents() 
    {

        m_bClose = new JButton();
        m_bNouvelleCarte = new JButton();
        m_bEnregistrer = new JButton();
        m_bHistorique = new JButton();
        logipolLabel1 = new LogipolLabel();
        m_bImprimerListe = new JButton();
        m_bImprimerCarte = new JButton();
        logipolLabel2 = new LogipolLabel();
        m_bDecret = new JButton();
        m_bImprimerieNationale = new JButton();

        // Identical minimum, maximum and preferred sizes pin the panel at 110x360 whatever layout
        // its parent uses.
        setMaximumSize(new Dimension(110, 360));
        setMinimumSize(new Dimension(110, 360));
        setOpaque(false);
        setPreferredSize(new Dimension(110, 360));
        // BoxLayout on the Y axis stacks children in the order of the add calls below, so
        // reordering those calls reorders the menu.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        // Every child button uses alignment 0.5; BoxLayout lines children up by this value, so
        // giving one button a different value would shift it sideways.
        m_bClose.setAlignmentX(0.5F);
        // Width 110 equals the panel width, so each button fills the column; eight 25-pixel
        // buttons plus two 15-pixel spacers take 230 of the 360 pixels.
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        // Each anonymous listener only forwards to a private handler method below, keeping the
        // button setup and the behaviour apart.
        m_bClose.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                m_bCloseActionPerformed(evt);
            }
        });
        add(m_bClose);

        m_bNouvelleCarte.setText("Nouvelle");
        m_bNouvelleCarte.setToolTipText("<html>Cr\u00e9er une nouvelle carte<br>La carte actuelle doit avoir \u00e9t\u00e9 rendue pr\u00e9alablement</html>");
        m_bNouvelleCarte.setAlignmentX(0.5F);
        m_bNouvelleCarte.setMaximumSize(new Dimension(110, 25));
        m_bNouvelleCarte.setMinimumSize(new Dimension(110, 25));
        m_bNouvelleCarte.setPreferredSize(new Dimension(110, 25));
        m_bNouvelleCarte.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                m_bNouvelleCarteActionPerformed(evt);
            }
        });
        add(m_bNouvelleCarte);

        m_bEnregistrer.setText("Enregistrer");
        m_bEnregistrer.setToolTipText("Enregistrer la carte");
        m_bEnregistrer.setAlignmentX(0.5F);
        m_bEnregistrer.setMaximumSize(new Dimension(110, 25));
        m_bEnregistrer.setMinimumSize(new Dimension(110, 25));
        m_bEnregistrer.setPreferredSize(new Dimension(110, 25));
        m_bEnregistrer.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                m_bEnregistrerActionPerformed(evt);
            }
        });
        add(m_bEnregistrer);

        m_bHistorique.setText("Historique");
        m_bHistorique.setToolTipText("Ouvre l'historique des cartes de l'agent.");
        m_bHistorique.setAlignmentX(0.5F);
        m_bHistorique.setMaximumSize(new Dimension(110, 25));
        m_bHistorique.setMinimumSize(new Dimension(110, 25));
        m_bHistorique.setPreferredSize(new Dimension(110, 25));
        m_bHistorique.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                m_bHistoriqueActionPerformed(evt);
            }
        });
        add(m_bHistorique);

        // The spacer's fixed 15x15 size gives a constant gap, because BoxLayout respects maximum
        // sizes and will not stretch it.
        logipolLabel1.setMaximumSize(new Dimension(15, 15));
        logipolLabel1.setMinimumSize(new Dimension(15, 15));
        logipolLabel1.setPreferredSize(new Dimension(15, 15));
        add(logipolLabel1);

        m_bImprimerListe.setText("Imprimer");
        m_bImprimerListe.setToolTipText("Imprimer le registre");
        m_bImprimerListe.setAlignmentX(0.5F);
        m_bImprimerListe.setMaximumSize(new Dimension(110, 25));
        m_bImprimerListe.setMinimumSize(new Dimension(110, 25));
        m_bImprimerListe.setPreferredSize(new Dimension(110, 25));
        m_bImprimerListe.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                m_bImprimerListeActionPerformed(evt);
            }
        });
        add(m_bImprimerListe);

        m_bImprimerCarte.setText("Imp Carte");
        m_bImprimerCarte.setToolTipText("Imprimer la carte");
        m_bImprimerCarte.setAlignmentX(0.5F);
        m_bImprimerCarte.setMaximumSize(new Dimension(110, 25));
        m_bImprimerCarte.setMinimumSize(new Dimension(110, 25));
        m_bImprimerCarte.setPreferredSize(new Dimension(110, 25));
        m_bImprimerCarte.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                m_bImprimerCarteActionPerformed(evt);
            }
        });
        add(m_bImprimerCarte);

        logipolLabel2.setMaximumSize(new Dimension(15, 15));
        logipolLabel2.setMinimumSize(new Dimension(15, 15));
        logipolLabel2.setPreferredSize(new Dimension(15, 15));
        add(logipolLabel2);

        m_bDecret.setText("Decret");
        m_bDecret.setToolTipText("Imprimer la carte");
        m_bDecret.setAlignmentX(0.5F);
        m_bDecret.setMaximumSize(new Dimension(110, 25));
        m_bDecret.setMinimumSize(new Dimension(110, 25));
        m_bDecret.setPreferredSize(new Dimension(110, 25));
        m_bDecret.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                m_bDecretActionPerformed(evt);
            }
        });
        add(m_bDecret);

        m_bImprimerieNationale.setText("Imp. Nationale");
        m_bImprimerieNationale.setToolTipText("Aller sur le site de l'Imprimerie Nationale");
        m_bImprimerieNationale.setAlignmentX(0.5F);
        m_bImprimerieNationale.setMaximumSize(new Dimension(110, 25));
        m_bImprimerieNationale.setMinimumSize(new Dimension(110, 25));
        m_bImprimerieNationale.setPreferredSize(new Dimension(110, 25));
        m_bImprimerieNationale.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                m_bImprimerieNationaleActionPerformed(evt);
            }
        });
        add(m_bImprimerieNationale);

    }

	// ------------------------------------------------------------------------
	// Callbacks des composants graphiques
	// ------------------------------------------------------------------------
    
    /**
	* Callback du bouton qui envoi l'impression du registre global.
	* @param evt
	*/
    private void m_bImprimerListeActionPerformed ( ActionEvent evt ) {
		// Delegates the whole register printout to the central panel; this button has no enable
		// method and stays enabled.
		m_main.imprimerRegistre();
	}

    /**
	* Callback du bouton qui envoi l'impression de la carte sélectionnée.
	* @param evt
	*/
    private void m_bImprimerCarteActionPerformed ( ActionEvent evt ) {
		// The central panel decides which card to print; only this button's enabled state is
		// controlled from here.
		m_main.imprimerCarte();
	}

    /**
	* Callback du bouton qui ouvre le décret correspondant au type de carte sélectionnée.
	* @param evt
	*/
    private void m_bDecretActionPerformed ( ActionEvent evt ) {
		// Delegated like the other actions; the decree button cannot be disabled through this
		// class.
		m_main.ouvreDecret();
	}

    /**
	* Callback du bouton qui ouvre le site web de l'imprimerie Nationale.
	* @param evt
	*/
    private void m_bImprimerieNationaleActionPerformed ( ActionEvent evt ) {
		// Forwarded to the central panel, which is responsible for opening the site.
		m_main.ouvreSiteImprimerie();
	}

    /**
	* Callback du bouton de création de nouvelle carte.
	* @param evt
	*/
    private void m_bNouvelleCarteActionPerformed ( ActionEvent evt ) {
		// Whether a new card may be created is enforced only through enableBoutonNouvelleCarte;
		// this handler calls the central panel without checking anything.
		m_main.nouvelleCarte();
	}

    /**
	* Callback du bouton d'enregistrement de la carte.
	* @param evt
	*/
    private void m_bEnregistrerActionPerformed ( ActionEvent evt ) {
		// Saving happens in the central panel; this button starts disabled and only works after
		// enableBoutonEnregistrer(true).
		m_main.saveCarte();
	}

    /**
	* Callback du bouton d'affichage de l'historique des cartes de l'agent
	* @param evt
	*/
    private void m_bHistoriqueActionPerformed ( ActionEvent evt ) {
		// Forwards to the central panel's history method, with the capitalized name as it is
		// declared there.
		m_main.HistoriqueCarte();
	}

    /**
	* Callback du bouton pour fermer ce menu...
	* @param evt
	*/
    private void m_bCloseActionPerformed ( ActionEvent evt ) {
		// Closing goes through the agent UI, which also closes any other panels it manages, not
		// just this menu.
		m_agentUI.closePanels();
	}

	// ------------------------------------------------------------------------
	// Activation/désactivation des composants graphiques
	// ------------------------------------------------------------------------
	
	/**
	 * On active ou désactive le bouton de l'historique
	 * @param b
	 */
	public void enableBoutonHistorique ( boolean b ) {
    	// Setter for the outside code that tracks card state; passing true makes the history
    	// button usable after the constructor disabled it.
    	m_bHistorique.setEnabled( b );
	}

	/**
	 * On active ou désactive le bouton de création d'une nouvelle carte
	 * @param b
	 */
	public void enableBoutonNouvelleCarte ( boolean b ) {
    	m_bNouvelleCarte.setEnabled( b );
	}

	/**
	 * On active ou désactive le bouton d'enregistrement de la carte
	 * @param b
	 */
	public void enableBoutonEnregistrer ( boolean b ) {
    	m_bEnregistrer.setEnabled( b );
	}

	/**
	 * On active ou désactive le bouton d'impression de la carte
	 * @param b
	 */
	public void enableBoutonPrintCarte ( boolean b ) {
		// Unlike the other three, this button is not disabled by the constructor, so calling this
		// with false is the only way to grey it out.
		m_bImprimerCarte.setEnabled( b );
	}
}
