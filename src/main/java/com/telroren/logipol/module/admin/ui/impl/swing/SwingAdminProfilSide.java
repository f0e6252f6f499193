/*
 * Side panel for user profiles: a filtered list loaded from the module's profiles sorted by label,
 * plus Fermer, Nouveau, Enregistrer and Supprimer buttons. Every action is handed to the main
 * panel, which the code requires to be a SwingAdminProfilMain. Selecting an entry asks that panel
 * to show the profile, and m_selected follows only when the panel accepts it. The constructor
 * builds the components, registers the selection listener, then loads the list, so a load failure
 * surfaces as an AdminException from the constructor.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.BasicListModel;
import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolFilteredList;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau de gestion lateral des profils des utilisateurs 
 * 
 */
public class SwingAdminProfilSide extends JPanel {
	
	private static final long serialVersionUID = -7528906485726059712L;
	
	/**
	 * Parent UI giving access to the module, main panel, logger and error display.
	 */
	SwingAdminUI m_moduleUI;
	/**
	 * Last profile accepted by the main panel; it starts as the constructor argument and may be
	 * null.
	 */
	Profil       m_selected;
	
	private LogipolButton       m_bClose;
	private LogipolButton       m_bNew;
	private LogipolButton       m_bRemove;
	private LogipolButton       m_bSave;
	private LogipolFilteredList m_filteredListProfil;
	
	/**
	 * Constructeur par defaut
	 *
	 * @param moduleUI l'interface du module privé
	 * @param selected le profil selectionne
	 * @throws AdminException generé si exception
	 */
	public SwingAdminProfilSide(final SwingAdminUI moduleUI , final Profil selected) throws AdminException {
		super();
		
		m_moduleUI = moduleUI;
		m_selected = selected;
		initComponents();
		
		m_filteredListProfil.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged( final ListSelectionEvent e ) {
				// Events whose first index is -1 carry no selection range and are skipped.
				if ( e.getFirstIndex() > -1 ) {
					// Several entries may be selected, but only the first is sent to the main
					// panel.
					final Object[] selected = m_filteredListProfil.getSelectedValues();
					
					if ( selected.length > 0 ) {
						try {
							
							final Profil selectedProfil = (Profil) selected[0];
							// setProfil returns false when the main panel refuses the change;
							// m_selected then keeps its previous value.
							if ( ( (SwingAdminProfilMain) m_moduleUI.getMainPanel() ).setProfil( selectedProfil) ) {
								m_selected = selectedProfil;
							} else {
								if ( m_selected != null ) {
								}
							}
							
						} catch ( final AdminException ex ) {
							// On failure the error is both logged and shown, and m_selected is
							// unchanged.
							m_moduleUI.getLogger().log( Level.SEVERE , "Erreur lors de l'affichage du profil" , ex );
							m_moduleUI.displayError( "Erreur lors de l'affichage du profil" , ex );
						}
					}
				}
			}
		} );
		
		refreshListProfils();
		
	}
	
	/**
	 * Réinitialise la liste des profils utilisateurs
	 * 
	 * @throws AdminException errruer lors de l'initialisation des profils
	 *
	 */
	void refreshListProfils( ) throws AdminException {
		
		final ModuleAdmin module = (ModuleAdmin) m_moduleUI.getModule();
		
		try {
			// One provider drives the displayed text, the tooltip (same as the label) and the sort
			// order; no icon is given.
			final ILabelProvider labelProvider = new ILabelProvider() {
				
				@Override
				public String getToolTip( final Object object ) {
					return getLabel( object );
				}
				
				@Override
				public String getLabel( final Object object ) {
					return ( (Profil) object ).getLibelleProfil();
				}
				
				@Override
				public ImageIcon getIcon( final Object object ) {
					return null;
				}
			};
			
			// Copying into a new ArrayList means the sort below never reorders the module's own
			// collection.
			final ArrayList listNoms = new ArrayList<>( module.getProfils() );
			
			final BasicListModel listModel = new BasicListModel( listNoms );
			
			// Labels are compared with String.compareTo, which is case-sensitive: "Zeta" sorts
			// before "alpha" because upper-case letters have lower codes.
			Collections.sort( listNoms , new Comparator() {
				
				@Override
				public int compare( final Object o1 , final Object o2 ) {
					return labelProvider.getLabel( o1 ).compareTo( labelProvider.getLabel( o2 ) );
				}
			} );
			
			m_filteredListProfil.init( listModel , labelProvider );
			
		} catch ( final AdminException e ) {
			throw e;
		}
		
	}
	
	/**
	 * Fermer sits at the top, the list fills 38 to 220, and Nouveau, Enregistrer and Supprimer
	 * follow below it every 24 pixels from 238.
	 */
	private void initComponents() { // GEN-BEGIN:initComponents
		//----------------------------------
		// INITIALISATION DES COMPOSANTS	
		//----------------------------------
		m_bClose = new LogipolButton();
		m_bNew = new LogipolButton();
		m_bSave = new LogipolButton();
		m_bRemove = new LogipolButton();
		m_filteredListProfil = new LogipolFilteredList();
		
		//----------------------------------
		// LAYOUT DU PANEL
		//----------------------------------
		setLayout( new AbsoluteLayout() );
		
		setOpaque( false );
		//----------------------------------
		// LISTENER DES COMPOSANTS
		//----------------------------------
		
		m_bClose.setToolTipText( "Fermeture du panneau" );
		m_bClose.setMaximumSize( new Dimension( 110 , 25 ) );
		m_bClose.setMinimumSize( new Dimension( 110 , 25 ) );
		m_bClose.setPreferredSize( new Dimension( 110 , 25 ) );
		m_bClose.setText( "Fermer" );
		m_bClose.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent evt ) {
				m_bCloseActionPerformed( evt );
			}
		} );
		
		add( m_bClose , new AbsoluteConstraints( 0 , 0 , -1 , -1 ) );
		
		m_bNew.setToolTipText( "Création d'un nouveau profil " );
		m_bNew.setMaximumSize( new Dimension( 110 , 25 ) );
		m_bNew.setMinimumSize( new Dimension( 110 , 25 ) );
		m_bNew.setPreferredSize( new Dimension( 110 , 25 ) );
		m_bNew.setText( "Nouveau" );
		m_bNew.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent evt ) {
				m_bNewActionPerformed( evt );
			}
		} );
		
		add( m_bNew , new AbsoluteConstraints( 0 , 238 , -1 , -1 ) );
		
		m_bSave.setToolTipText( "Enregistre le profil" );
		m_bSave.setMaximumSize( new Dimension( 110 , 25 ) );
		m_bSave.setMinimumSize( new Dimension( 110 , 25 ) );
		m_bSave.setPreferredSize( new Dimension( 110 , 25 ) );
		m_bSave.setText( "Enregistrer" );
		m_bSave.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent evt ) {
				m_bSaveActionPerformed( evt );
			}
		} );
		
		add( m_bSave , new AbsoluteConstraints( 0 , 262 , -1 , -1 ) );
		
		m_bRemove.setToolTipText( "Suppresion du profil sélectionné" );
		m_bRemove.setMaximumSize( new Dimension( 110 , 25 ) );
		m_bRemove.setMinimumSize( new Dimension( 110 , 25 ) );
		m_bRemove.setPreferredSize( new Dimension( 110 , 25 ) );
		m_bRemove.setText( "Supprimer" );
		m_bRemove.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent evt ) {
				m_bRemoveActionPerformed( evt );
			}
		} );
		
		add( m_bRemove , new AbsoluteConstraints( 0 , 286 , -1 , -1 ) );
		
		add( m_filteredListProfil , new AbsoluteConstraints( 0 , 38 , 110, 182 ) );
		
	} // GEN-END:initComponents
	
	/**
	 * A failure is only printed to standard error; no dialog is shown.
	 */
	private void m_bRemoveActionPerformed( final ActionEvent evt ) {
		try {
			( (SwingAdminProfilMain) m_moduleUI.getMainPanel() ).removeProfil();
		} catch ( final AdminException e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * As with removal, a failure is only printed to standard error.
	 */
	private void m_bNewActionPerformed( final ActionEvent evt ) {
		try {
			( (SwingAdminProfilMain) m_moduleUI.getMainPanel() ).newProfil();
		} catch ( final AdminException e ) {
			e.printStackTrace();
		}
	}
	
	private void m_bCloseActionPerformed( final ActionEvent evt ) {
		// The panels are closed only when the main panel's checkBeforeClose returns true.
		if ( ( (SwingAdminProfilMain) m_moduleUI.getMainPanel() ).checkBeforeClose() ) {
			m_moduleUI.closePanels();
		}
	}
	
	/**
	 * Saving, with its checks and messages, is left entirely to the main panel.
	 */
	private void m_bSaveActionPerformed( final ActionEvent evt ) {
		( (SwingAdminProfilMain) m_moduleUI.getMainPanel() ).saveProfil();
	}
	
}
