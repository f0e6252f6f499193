/*
 * Side panel for creating a payment slip ("bordereau"), holding a close button, a create button, a
 * draft-print button and a framed warning notice. The constructor builds the components and then
 * enables create and print only for users who hold the creation role of the MDESC_TIMBRE_AMENDE
 * module. Create and print act on whatever `m_taUI.getMainPanel()` returns at click time, cast to
 * `SwingBordereauMain`, so that panel must be the one on display. After a successful creation, all
 * panels are closed and the creation view is opened again. Closing only asks `m_taUI` to close its
 * panels.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.ta.TaException;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingBordereauSide extends JPanel {

	private static final long serialVersionUID = -5994050696694829095L;

	// Attribut de la classe
	SwingTaUI						m_taUI;
	SwingBordereauMain				m_main;

	/**
	 * `pReglementBordereauDatedProvider` is not read here; only `pSwingTaUI` is kept, for the
	 * button handlers.
	 */
	public SwingBordereauSide( SwingTaUI pSwingTaUI, ReglementBordereauDatedItemProvider pReglementBordereauDatedProvider ) {
		m_taUI = pSwingTaUI;

		initComponents();

		// `initComponents()` must run first, because it creates the buttons that the role check
		// below enables or disables.
		IRole roleCreation = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole( BasicModeEnum.CREATION );
		boolean isCreation = m_taUI.isInRole( roleCreation );
		// One role gates both actions, so a user without creation rights cannot print a draft
		// either.
		m_bCreerBordereau.setEnabled( isCreation );
		m_bImprimer.setEnabled( isCreation );
	}

	private void initComponents() {
		m_bClose = new LogipolButton();
		m_bCreerBordereau = new LogipolButton();
		m_bImprimer = new LogipolButton();
		jPanel1 = new JPanel();
		m_txtNotice = new JLabel();

		setOpaque( false );
		setLayout( new AbsoluteLayout() );

		m_bClose.setText( "Fermer" );
		m_bClose.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bCloseActionPerformed( evt );
			}
		} );
		// `AbsoluteConstraints(x, y, width, height)` places each child by pixel; a height of -1
		// keeps the component's preferred height.
		add( m_bClose, new AbsoluteConstraints( 0, 0, 110, -1 ) );

		m_bCreerBordereau.setMargin( new Insets( 2, 1, 2, 1 ) );
		m_bCreerBordereau.setText( "Créer" );
		m_bCreerBordereau.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bCreerBordereauActionPerformed( evt );
			}
		} );
		// The create button sits at y=285, below the print button at y=255, which in turn sits
		// below the notice frame covering y=30 to y=250 (30 + 220).
		add( m_bCreerBordereau, new AbsoluteConstraints( 0, 285, 110, -1 ) );

		m_bImprimer.setMargin( new Insets( 2, 1, 2, 1 ) );
		m_bImprimer.setText( "Imprimer" );
		m_bImprimer.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				m_bImprimerActionPerformed( evt );
			}
		} );
		add( m_bImprimer, new AbsoluteConstraints( 0, 255, 110, -1 ) );

		jPanel1.setBackground( new Color( 92, 209, 249 ) );
		jPanel1.setBorder( BorderFactory.createLineBorder( new Color( 0, 0, 0 ) ) );
		jPanel1.setLayout( new AbsoluteLayout() );

		m_txtNotice.setBackground( new Color( 0, 153, 204 ) );
		m_txtNotice.setHorizontalAlignment( SwingConstants.CENTER );
		m_txtNotice.setText( "<html><b>Attention</b>,<br>la création d'un bordereau est définitive, avant de le générer, vérifiez bien que tous les TA dans la liste soient bien saisis. Vous pouvez vous servir du bouton imprimer pour imprimer un brouillon du bordereau avant de le générer définitivement.</html>" );
		m_txtNotice.setAlignmentX( ( float ) 0.5 );
		m_txtNotice.setHorizontalTextPosition( SwingConstants.CENTER );
		m_txtNotice.setInheritsPopupMenu( false );
		m_txtNotice.setVerticalTextPosition( SwingConstants.BOTTOM );
		// The label is 100 px wide at x=5 inside the 110 px frame, leaving a 5 px margin on each
		// side.
		jPanel1.add( m_txtNotice, new AbsoluteConstraints( 5, 0, 100, 220 ) );
		m_txtNotice.getAccessibleContext().setAccessibleName( "" );
		m_txtNotice.getAccessibleContext().setAccessibleParent( m_txtNotice );

		add( jPanel1, new AbsoluteConstraints( 0, 30, 110, 220 ) );
	}

	/**
	 * The three steps run in order, so a `TaException` from any of them skips the rest and is both
	 * logged and shown to the user. The cast fails if the main panel is not a
	 * `SwingBordereauMain`.
	 */
	private void m_bCreerBordereauActionPerformed( ActionEvent evt ) {
		try {
			SwingBordereauMain swingBordereauMain = ( SwingBordereauMain ) m_taUI.getMainPanel();
			swingBordereauMain.createBordereau();
			m_taUI.closePanels();
			m_taUI.openBordereau();
		} catch ( TaException e ) {
			m_taUI.getLogger().log( Level.SEVERE, "Erreur, pour réinitialiser les données du panneau", e );
			ToolsUI.showError( m_taUI, "Erreur, pour réinitialiser les données du panneau", e );
		}
	}

	private void m_bCloseActionPerformed( ActionEvent evt ) {
		m_taUI.closePanels();
	}

	/**
	 * No `TaException` is caught here; printing is left entirely to the main panel.
	 */
	private void m_bImprimerActionPerformed( ActionEvent evt ) {
		SwingBordereauMain swingBordereauMain = ( SwingBordereauMain ) m_taUI.getMainPanel();
		swingBordereauMain.imprimeBordereau();
	}

	/****************** DEBUT DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
	private JPanel		jPanel1;
	/**
	 * These components are assigned in `initComponents()` and stay null until it has run.
	 */
	private LogipolButton	m_bClose;
	private LogipolButton	m_bCreerBordereau;
	private LogipolButton	m_bImprimer;
	private JLabel		m_txtNotice;
	/****************** FIN DE LA DECLARATION DES VARIABLES LIEES A L'IHM *******************/
}
