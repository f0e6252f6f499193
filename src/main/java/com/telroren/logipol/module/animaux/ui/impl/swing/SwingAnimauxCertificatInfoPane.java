/*
 * Swing pane for editing the certificates of one type that belong to a dangerous dog, in one of
 * two modes. In multiple mode a table lists the certificates of that type: Ajouter builds a new
 * one from the fields, Modifier writes the fields into the selected one, and Supprimer removes it.
 * In single mode every component named "List" is stripped out, and the form edits the first
 * certificate of the type, which is created and attached to the dog if none exists. A
 * ModifyChecker records edits or button actions so callers can query hasChanged. On Fermer, single
 * mode saves the form, then any certificate without a vet name is removed from the dog and the
 * dialog is disposed.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ChienCertificat;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Pane permettant de créer/modifier un certificat
 * 
 * 
 */
public class SwingAnimauxCertificatInfoPane extends JPanel {

	private static final long serialVersionUID = 7109706283082700635L;

	// *********************************************************************************
	// Variables globales
	// *********************************************************************************

	SwingAnimauxUI m_moduleUI;
	
	// dialog parent
	Dialog m_dialog;
	/**
	 * Certificate shown in the form. In multiple mode it is null until a row is selected or a
	 * certificate is added.
	 */
	ChienCertificat m_certificat;
	
	IChienDangereux m_chienDangereux;
	ChienCertificat.Type m_type;
	/**
	 * Selects the table mode (true) or the single-certificate mode (false).
	 */
	boolean m_isMultiple;
	/**
	 * When false, Ajouter, Modifier and Supprimer stay disabled.
	 */
	boolean canBeModified = true;
	
	// vérificateur de modif
	ModifyChecker m_modifyChecker; 

	// *********************************************************************************
	// Constructeur
	// *********************************************************************************

	protected SwingAnimauxCertificatInfoPane( Dialog dialog, SwingAnimauxUI moduleUI) {
		m_dialog = dialog;
		m_moduleUI = moduleUI;
		initComponents();
		// init de la table
		m_table.setPreferredSize( new Dimension(200,190));
	}
	
	/**
	 * Full constructor. Data-access and authorization failures while loading are rethrown wrapped
	 * in AnimauxException.
	 */
	SwingAnimauxCertificatInfoPane( Dialog dialog, SwingAnimauxUI moduleUI, IChienDangereux chien, ChienCertificat.Type type, boolean isMultiple, boolean canBeModified) throws AnimauxException {
		this( dialog, moduleUI);
		m_modifyChecker = new ModifyChecker(); 
		m_chienDangereux = chien; 
		m_isMultiple = isMultiple;
		m_type = type;
		this.canBeModified = canBeModified;
		// setCurrentCertificat runs afterwards and re-evaluates Modifier and Supprimer from the
		// current certificate, so only Ajouter keeps exactly this state.
		m_btAjouter.setEnabled( canBeModified);
		m_btModifier.setEnabled( canBeModified);
		m_btSupprimer.setEnabled( canBeModified);
		if ( isMultiple) {
			initTableData();
			// With a null certificate the fields are cleared, the date is set to today, and
			// Modifier and Supprimer are disabled.
			setCurrentCertificat(null);
		} else {
			// vire la partie liste...
			removeAll( this,"List");
			// récupération du premier certificat
			// ou création si celui ci n'existe pas
			ChienCertificat cert = null;
			try {
				List list = chien.getListChienCertificatByType( type);
				// The first certificate of the type is reused. Otherwise a new one is attached to
				// the dog at once, and Fermer later removes it again if no vet name is entered.
				if ( list.size() > 0) {
					cert = (ChienCertificat)list.get(0);
				} else {
					cert = createChienCertificat();
					chien.addChienCertificat( cert);
				}
				setCurrentCertificat( cert);
			} catch ( DataAccessException e) {
				throw new AnimauxException( "Erreur lors de la récupération du certificat", e);
			} catch ( UnauthorizedOperationException e) {
				throw new AnimauxException( "Erreur lors de la récupération du certificat", e);
			}
			// surveille les modifications des infos saisies
			DocumentListener docListener = new DocumentListener() {
				public void removeUpdate( DocumentEvent e) {
					m_modifyChecker.change();
				}
				public void insertUpdate( DocumentEvent e) {
					m_modifyChecker.change();
				}
				public void changedUpdate( DocumentEvent e) {
					m_modifyChecker.change();
				}
			};
			m_txtVeterinaire.getDocument().addDocumentListener( docListener);
			m_txtCertif.getDocument().addDocumentListener( docListener);
			// Only the "date" property counts as an edit, so other property events from the picker
			// are ignored.
			m_date.addPropertyChangeListener( new PropertyChangeListener() {
				public void propertyChange( PropertyChangeEvent evt) {
					String property = evt.getPropertyName();
					if ( property != null && property.equals( "date")) {
						m_modifyChecker.change();
					}
				}
			});
		}
		// Marks the pane unchanged after the initial load, so only later edits or button actions
		// count.
		m_modifyChecker.reset();
	}
	
	// *********************************************************************************
	//  Méthodes internes
	// *********************************************************************************

	public boolean hasChanged() {
		return m_modifyChecker.hasChanged(); 
	}

	/**
	 * Copies the form into the given certificate only if validation passes; otherwise the
	 * certificate is left as it was and the errors are shown.
	 */
	protected void updateCertificat( ChienCertificat certificat) {
		if ( checkSaisie()) {
			certificat.setVeterinaire( m_txtVeterinaire.getText());
			certificat.setReference( m_txtCertif.getText());
			certificat.setDateCertificat( m_date.getDate());
		}
	}

	private boolean checkSaisie(){
		// A field holding only spaces passes, because only an exactly empty string is rejected.
		MessagesValidationResult result = new MessagesValidationResult( "Merci de saisir :");
		if ( "".equals( m_txtVeterinaire.getText())){
			result.reject( "Le nom du vétérinaire");
		}
		if ( "".equals( m_txtCertif.getText())){
			result.reject( "La référence du certificat.");
		}
		if ( result.hasRejections()){
			ValidationResultPane.showValidationResult(this, "Erreurs", result);
		}
		return !result.hasRejections();
	}

	/**
	 * Creates a certificate, attaches it to the dog before filling its fields, and makes it
	 * current. If validation fails, nothing is created and m_certificat keeps its old value.
	 */
	protected void updateCertificat() throws DataAccessException, UnauthorizedOperationException {
		if ( checkSaisie()) {
			ChienCertificat certificat = createChienCertificat();
			m_chienDangereux.addChienCertificat( certificat);
			certificat.setVeterinaire( m_txtVeterinaire.getText());
			certificat.setReference( m_txtCertif.getText());
			certificat.setDateCertificat( m_date.getDate());
			m_certificat = certificat;
		}
	}
	
	protected ChienCertificat createChienCertificat(){
		ModuleAnimaux module = (ModuleAnimaux)m_moduleUI.getModule();
		ChienCertificat certificat = module.createChienCertificat();
		// The new certificate takes the pane's type, so it appears in that type's list.
		certificat.setType( m_type);
		return certificat;
	}
	
	// retire récursivement les composants dont le nom se termine par le suffixe donné
	private void removeAll( JComponent c, String regexp) {
		// Iterates over a snapshot array, so removing a child does not shift the loop. A matching
		// component is removed together with its children; any other component is searched
		// recursively.
		Component list[] = c.getComponents();
		for ( int k = 0; k < list.length; k++) {
			if ( list[k] instanceof JComponent) {
				JComponent cp = (JComponent)list[k];
				String s = cp.getName();
				if ( s != null && s.endsWith( regexp)) {
					c.remove( cp);
				} else {
					removeAll( cp, regexp);
				}
			}
		}
	}

	/**
	 * Empty string for null, so the text fields never receive null.
	 */
	private String format( String s) {
		return s == null ? "" : s;
	}

	/**
	 * A missing date is shown as the current date.
	 */
	private Date format( Date d) {
		return d == null ? new Date() : d;
	}

	
	// *********************************************************************************
	//  Gestion du pane
	// *********************************************************************************
	
	void setCurrentCertificat( ChienCertificat certificat){
		m_certificat = certificat;
		// Null fields from the certificate are replaced by "" or by today's date through the
		// format overloads.
		if ( m_certificat != null) {
			m_txtVeterinaire.setText( format( certificat.getVeterinaire()));
			m_txtCertif.setText( format( certificat.getReference()));
			m_date.setDate( format( certificat.getDateCertificat()));
		} else {
			m_txtVeterinaire.setText( "");
			m_txtCertif.setText( "");
			m_date.setDate( new Date());
		}
		// Enabled only with a current certificate and canBeModified; Ajouter is not affected here.
		m_btModifier.setEnabled( m_certificat != null && canBeModified);
		m_btSupprimer.setEnabled( m_certificat != null && canBeModified);
	}
	
	public void setTitle( String title) { m_title.setText( title); }
	public void setLabel( String label) { labelVeto.setText( label); }

	// *********************************************************************************
	//  Gestion du pane
	// *********************************************************************************
	
	// vire tout certiff qui ont pas de nom de vétérinaire
	private void checkCertificat() {
		List certificats;
		try {
			// Checks every certificate of the dog, whatever its type. A null or empty vet name
			// both lead to removal, and failures are only printed.
			certificats = m_chienDangereux.getListChienCertificat();
			for ( int k = 0; k < certificats.size(); k++) {
				ChienCertificat cert = (ChienCertificat)certificats.get( k);
				if (format(cert.getVeterinaire()).equals( "") || format(cert.getVeterinaire()).equals( "")){//pour supprimer les certificats qu'il y a pas de nom de veterinaire
					m_chienDangereux.removeChienCertificat( cert);
				}
			}
		} catch ( DataAccessException e) {
			e.printStackTrace();
		} catch ( UnauthorizedOperationException e) {
			e.printStackTrace();
		}
	}
	
	// *********************************************************************************
	//  Initialisation des données
	// *********************************************************************************
		
	protected void initTableData() throws AnimauxException {
		InternalTableModel model = new InternalTableModel();
		// The table is sorted on the date column and allows single selection, and each change of
		// selection loads that row into the form.
		m_table.setModel( model);
		m_table.setSortColumn( model.getColumn(0));
		m_table.setStyle( 4);
		m_table.setSelectionMode( DefaultListSelectionModel.SINGLE_SELECTION);
		m_table.addListSelectionListener( new ListSelectionListener() {
			public void valueChanged( ListSelectionEvent e) {
				int row = m_table.getSelectedRow();
				CustomTableModel model = (CustomTableModel)m_table.getModel();
				ChienCertificat cert = (ChienCertificat)model.getRow( row);
				setCurrentCertificat( cert);
			}
		});
		reloadData();
	}
	
	protected void reloadData() throws AnimauxException {
		try	{
			CustomTableModel model = (CustomTableModel)m_table.getModel();
			// Only certificates of the pane's type are loaded.
			model.chargeList( m_chienDangereux.getListChienCertificatByType( m_type));
		} catch ( DataAccessException e) {
			throw new AnimauxException( "Erreur lors de la récupération des certificats", e);
		} catch ( UnauthorizedOperationException e) {
			throw new AnimauxException( "Erreur lors de la récupération des certificats", e);
		}
	}
	
	class InternalTableModel extends CustomTableModel {
		private static final long serialVersionUID = -6944740272855771239L;
		/**
		 * Short date style for the default locale, used for the date column labels.
		 */
		DateFormat df = DateFormat.getDateInstance( DateFormat.SHORT);

		InternalTableModel() {
			
			addColumn( new DefaultColumn(
				new LabelProviderAdapter() {
					public String getLabel( Object obj) {
						ChienCertificat cert = (ChienCertificat)obj;
						return cert.getDateCertificat() != null ? df.format( cert.getDateCertificat()) : "";
					}
				}, "Date", 
				new Comparator() {
					public int compare( Object o1, Object o2) {
						ChienCertificat c1 = (ChienCertificat)o1;
						ChienCertificat c2 = (ChienCertificat)o2;
						// Only the date column gets a comparator, which orders rows by certificate
						// date through UtilToolkit.compare.
						return UtilToolkit.compare( c1.getDateCertificat(), c2.getDateCertificat());
				 }
				}, 75));
			addColumn( new DefaultColumn(
				new LabelProviderAdapter() {
					public String getLabel( Object obj) {
						ChienCertificat cert = (ChienCertificat)obj;
						return cert.getReference();
					}
				}, "Référence", 150));
			addColumn( new DefaultColumn(
				new LabelProviderAdapter() {
					public String getLabel( Object obj) {
						ChienCertificat cert = (ChienCertificat)obj;
						return cert.getVeterinaire();
					}
				}, "Vétérinaire"));

			// The table keeps room for at least 10 rows even when the dog has fewer certificates.
			setMinimumRowCount( 10);
		}
	}
	
	// *********************************************************************************
	//  SWING UI
	// *********************************************************************************
	
	private void initComponents()//GEN-BEGIN:initComponents
	{
		// Fixed layout: the form sits at absolute coordinates in the top panel, the table fills
		// the centre, and Fermer sits bottom right.
		jPanel2 = new JPanel();
		m_title = new LogipolLabel();
		logipolHorizontalLine3 = new LogipolHorizontalLine();
		labelVeto = new LogipolLabel();
		m_txtVeterinaire = new LogipolTextField();
		logipolLabel12 = new LogipolLabel();
		m_date = new LogipolDatePicker();
		m_txtCertif = new LogipolTextField();
		m_btSupprimer = new LogipolButton();
		m_btModifier = new LogipolButton();
		m_btAjouter = new LogipolButton();
		m_table = new LogipolTable();
		jPanel1 = new JPanel();
		m_btFermer = new LogipolButton();
		
		setBackground(new Color(255, 255, 255));
		setLayout(new BorderLayout());
		
		jPanel2.setOpaque(false);
		jPanel2.setLayout(new AbsoluteLayout());
		
		m_title.setFont(new Font("Microsoft Sans Serif", 1, 12));
		m_title.setText("Titre");
		jPanel2.add(m_title, new AbsoluteConstraints(12, 8, -1, -1));
		
		jPanel2.add(logipolHorizontalLine3, new AbsoluteConstraints(8, 24, 290, -1));
		
		labelVeto.setText("Nom du vétérinaire");
		jPanel2.add(labelVeto, new AbsoluteConstraints(8, 28, -1, -1));
		
		jPanel2.add(m_txtVeterinaire, new AbsoluteConstraints(8, 44, 290, -1));
		
		logipolLabel12.setText("Date et référence du certificat");
		jPanel2.add(logipolLabel12, new AbsoluteConstraints(8, 68, -1, -1));
		
		jPanel2.add(m_date, new AbsoluteConstraints(8, 84, -1, -1));
		
		jPanel2.add(m_txtCertif, new AbsoluteConstraints(122, 84, 175, -1));
		
		// The name "List" marks this component for removal in single mode; Modifier, Ajouter and
		// the table carry the same name.
		m_btSupprimer.setName("List");
		m_btSupprimer.setText("Supprimer");
		m_btSupprimer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btSupprimerActionPerformed(evt);
			}
		});
		
		jPanel2.add(m_btSupprimer, new AbsoluteConstraints(308, 86, 90, -1));
		
		m_btModifier.setName("List");
		m_btModifier.setText("Modifier");
		m_btModifier.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btModifierActionPerformed(evt);
			}
		});
		
		jPanel2.add(m_btModifier, new AbsoluteConstraints(308, 60, 90, -1));
		
		m_btAjouter.setName("List");
		m_btAjouter.setText("Ajouter");
		m_btAjouter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btAjouterActionPerformed(evt);
			}
		});
		
		jPanel2.add(m_btAjouter, new AbsoluteConstraints(308, 34, 90, -1));
		
		add(jPanel2, BorderLayout.NORTH);
		
		m_table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_table.setName("List");
		add(m_table, BorderLayout.CENTER);
		
		jPanel1.setOpaque(false);
		jPanel1.setLayout(new BorderLayout());
		
		m_btFermer.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 5));
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_btFermerActionPerformed(evt);
			}
		});
		
		jPanel1.add(m_btFermer, BorderLayout.EAST);
		
		add(jPanel1, BorderLayout.SOUTH);
		
	}

	/**
	 * A single pane saves the form into its certificate on close, but validation may refuse and
	 * skip the save. If it refuses while a vet name is entered, the dialog stays open; otherwise
	 * it closes, after certificates without a vet name have been removed.
	 */
	private void m_btFermerActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btFermerActionPerformed
	{
		if ( !m_isMultiple) {
			if ( !"".equals( m_txtVeterinaire.getText()) && !checkSaisie()) {
				return;
			}
			// With an empty vet name, checkSaisie inside updateCertificat still shows its messages
			// and skips the save, and the dialog then closes.
			updateCertificat( m_certificat);
		}
		// Runs in both modes, so multiple mode also drops certificates without a vet name on
		// close.
		checkCertificat();
		m_dialog.setVisible( false);
		m_dialog.dispose();
	}
	
	private void m_btSupprimerActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btSupprimerActionPerformed
	{
		if ( m_certificat != null) {
			try	{
				// The dog's list changes first. The form is then cleared and the table reloaded so
				// the removed row disappears.
				m_chienDangereux.removeChienCertificat( m_certificat);
				m_modifyChecker.change();
				setCurrentCertificat( null);
				reloadData();
			} catch ( DataAccessException e) {
				e.printStackTrace();
			} catch ( UnauthorizedOperationException e) {
				e.printStackTrace();
			} catch ( AnimauxException e) {
				e.printStackTrace();
			}
		}
	}

	private void m_btModifierActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btModifierActionPerformed
	{
		if ( m_certificat != null) {
			// If validation refuses, the certificate is unchanged, yet the pane is still marked
			// changed and the row refreshed.
			updateCertificat( m_certificat);
			m_modifyChecker.change();
			// Only the selected row is redrawn, without reloading the whole table.
			m_table.tableChanged( m_table.getSelectedRow());
		}
	}

	private void m_btAjouterActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_btAjouterActionPerformed
	{
		if ( m_chienDangereux != null) {
			try	{
				// If validation refuses, m_certificat keeps its previous value, and the reload
				// then reselects that certificate.
				updateCertificat();
				reloadData();
				m_table.selectObject( m_certificat);
				setCurrentCertificat( m_certificat);
			} catch ( DataAccessException e) {
				e.printStackTrace();
			} catch ( UnauthorizedOperationException e) {
				e.printStackTrace();
			} catch ( AnimauxException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Components created and laid out by initComponents.
	 */
	private JPanel jPanel2;
	private LogipolLabel m_title;
	private LogipolHorizontalLine logipolHorizontalLine3;
	private LogipolLabel labelVeto;
	private LogipolTextField m_txtVeterinaire;
	private LogipolLabel logipolLabel12;
	private LogipolDatePicker m_date;
	private LogipolTextField m_txtCertif;
	private LogipolButton m_btSupprimer;
	private LogipolButton m_btModifier;
	private LogipolButton m_btAjouter;
	private LogipolTable m_table;
	private JPanel jPanel1;
	private LogipolButton m_btFermer;
	
}
