/*
 * Builds a Swing panel that edits one light identity (civility, quality, birth name, first name,
 * phone, mobile/fax, e-mail and address) inside a dialog supplied by the caller. Construction runs
 * a fixed order: widgets are created, the quality and civility combos are filled, the identity's
 * values are copied into the fields, and only then is the change checker registered. Extra parts
 * added through addIdentitePart sit below the main fields and take part in validation, change
 * detection and every button action. Valider writes the form back into the identity and sets the
 * status to OK, Fermer sets it to CANCEL without writing, and Annuler reloads the fields from the
 * identity.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.component.swing.renderer.IdentiteQualiteCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProduct;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Adresse;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.type.ILightIdentite;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SwingLightIdentite extends javax.swing.JPanel implements com.telroren.logipol.core.util.IDisposable
{
	private static final long serialVersionUID = 3527980088149487701L;
    /**
     * Dialog hosting the panel; Valider and Fermer hide and dispose it, so it must be non-null
     * before either button is used.
     */
    private JDialog m_dialog;
    /**
     * Read by init, so the second constructor must assign it before calling init.
     */
    private boolean readOnly = false;
    
	private ILightIdentite m_identite;
	private java.util.logging.Logger m_logger;
    private IContext m_context;
    /**
     * Stays 0 until Valider succeeds (OK) or Fermer is pressed (CANCEL).
     */
    private int m_status;
	
	private Pays FRANCE;
	
	/**
	 * Only assigned here, so every quality passes the filter in initListQualites.
	 */
	private IFilter m_qualiteFilter = IFilter.ACCEPT_ALL;
    
    private ModifyChecker m_modifyChecker;
    /**
     * Registered identity parts, in the order addIdentitePart received them; every loop over them
     * notifies in that order.
     */
    private List m_parts;
    /**
     * Candidate qualities; when null, as with the second constructor, the quality label and combo
     * are hidden.
     */
    private List listQualites;

    public SwingLightIdentite(JDialog dialog, ILightIdentite identite, IContext context,List listQualites) {
    	this.listQualites = listQualites;
    	init(dialog,identite,context);
    } 
    
    public SwingLightIdentite(JDialog dialog, ILightIdentite identite, IContext context,boolean readOnly) {
    	this.readOnly = readOnly;
    	init(dialog,identite,context);
    }

	/**
	 * Shared by both constructors; rejects a null identity before any widget is built.
	 */
	private void init(JDialog dialog, ILightIdentite identite, IContext context)
	{
        m_dialog = dialog;
        m_modifyChecker = new ModifyChecker();
		m_identite = identite;
		if (m_identite == null) {
			throw new IllegalArgumentException("Identité non définie");
		}
        m_context = context;
        // Looks up a logger through the identity's adapter lookup and falls back to the named UI
        // logger when the identity supplies none.
        m_logger = (java.util.logging.Logger) m_identite.getAdapter(Logger.class);
        if (m_logger == null) {
            m_logger = java.util.logging.Logger.getLogger("com.telroren.logipol.ui"); //$NON-NLS-1$
        }

		initComponents();
		// Fermer is left enabled so a read-only dialog can still be closed.
		if (readOnly==true) {
			m_bCancel.setEnabled(false);
			m_bOk.setEnabled(false);
			m_cbQualite.setEditable(false);
			m_txtNomNaissance.setEditable(false);
			m_txtPrenom.setEditable(false);
			m_txtTelephone.setEditable(false);
			m_adresse.setEditable(false);
		}
		// Lists must be loaded before initIdentite, because selecting the identity's quality or
		// civility only matches items already in the combo models.
		initLists();
		try{
		    initIdentite(m_identite);
		} 
		catch (DataAccessException e) {
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}
        // Registration and reset come after the fields are filled, so the checker starts from the
        // values loaded from the identity.
        registerOn();
		m_parts = new ArrayList();
	}
	
    public void setTitle(String p_title)
    {
        m_titleLabel.setText(p_title);
    }

	private void registerOn()
    {
        m_modifyChecker.register(m_cbQualite);
        m_modifyChecker.register(m_txtNomNaissance);
        m_modifyChecker.register(m_txtPrenom);
        m_modifyChecker.register(m_txtTelephone);
        m_modifyChecker.reset();
    }
	
	/**
	 * The part's component is appended to the m_identiteParts box, which the vertical layout
	 * places between the main fields and the address panel; an empty option map is passed.
	 */
	public void addIdentitePart(IIdentitePart part){
		m_parts.add(part);
		m_identiteParts.add(part.getComponent(Collections.EMPTY_MAP));
	}

    /**
     * Returns true at the first part reporting a change; otherwise only the four widgets
     * registered in registerOn are compared, so civility, e-mail, fax and address edits are not
     * seen here.
     */
    public boolean hasChanged()
    {
    	for(int i = 0;i<m_parts.size();i++){
    		IIdentitePart part = (IIdentitePart)m_parts.get(i);
    		if(part.hasChanged()){
    			return true;
    		}
    	}
        return m_modifyChecker.hasChanged();
    }
    
    /**
     * Uses setEnabled, so a disabled combo greys out instead of just refusing text input.
     */
    public void setQualiteEditable(boolean editable){
    	m_cbQualite.setEnabled(editable);
    }
    
    public void dispose()
    {
    }
    
    protected java.util.logging.Logger getLogger() 
    {
        return m_logger;
    }
    
    /**
     * Retourne le nom du produit, tel qu'il est défini via l'interface IProduct,
     * se trouvant dans le contexte m_context.
     * 
     * @return le nom du produit, ou null si IProduct est inexistant ou si le contexte
     *          est null, ou si le nom du produit est null.
     */
    protected String getProductName() {
        if (m_context != null) {
            IProduct product = (IProduct) m_context.get(IProduct.class);
            if (product != null) {
                return product.getName();
            }
        }
        return null;
    }

	/**
	 * Filters the given qualities, sorts them by label (null items label as an empty string) and
	 * installs a label renderer that replaces the one set in initComponents.
	 */
	private void initListQualites() {
        /* on trie les qualités par ordre alphabétique */
        LabelProviderAdapter provider = new LabelProviderAdapter() {
            public String getLabel(Object obj) {
                if (obj == null) {
                    return "";
                }
                return ((IQualite) obj).getLibelle();
            }
        };
        if(listQualites!=null){
        	Vector vec = new Vector();
	       for (int i = 0; i < listQualites.size(); i++) {
	            IQualite qualite = (IQualite) listQualites.get(i);
	            if (m_qualiteFilter.accept(qualite)) {
	                vec.add(qualite);
	            }
	        }
	        SwingUtil.sort(vec, provider);
	        m_cbQualite.setRenderer(new LabelRenderer(provider));
	        m_cbQualite.setModel(new DefaultComboBoxModel(vec));
	        // Does not stop at the first match, so when several qualities are marked default the
	        // last one in sorted order ends up selected.
	        for (int i = 0; i < vec.size(); i++) {
	            IQualite qual = (IQualite) vec.get(i);
	            if (qual.isDefault()) {
	                m_cbQualite.setSelectedItem(qual);
	            }
	        }
        }else{
        	// Without a quality list the combo keeps its empty model, and the identity's quality
        	// is never selected.
        	m_lblQualite.setVisible(false);
        	m_cbQualite.setVisible(false);
        }
    }    
    
	private void initLists()
	{
		initListQualites();
        //
		// Initialiser la liste des pays sélectionable
		//
		try {
			// Picks the first country whose code equals FR ignoring case, else the first country,
			// else leaves it null on an empty list; for example, codes BE, fr, DE select the
			// second entry.
			List pays = SwingListProvider.getPays();
			FRANCE = null;
			for (int i=0; i<pays.size(); i++) {
				Pays p = (Pays) pays.get(i);
				if (p.getCodePays().equalsIgnoreCase("FR")) {
					FRANCE = p;
					break;
				}
			}
			if ((FRANCE == null) && (pays.size() > 0)) {
				FRANCE = (Pays) pays.get(0);
			}
		} catch (final DataAccessException e) {
			this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des pays.", e);
			JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de la liste des pays.", getProductName(), JOptionPane.ERROR_MESSAGE);
		} catch (final UnauthorizedOperationException e) {
			this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des pays.", e);
			JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de la liste des pays.", getProductName(), JOptionPane.ERROR_MESSAGE);
		}
		
		try {
			LabelProviderAdapter provider;
			provider = new LabelProviderAdapter() {
				public String getLabel(Object obj) {
                    final Civilite civilite = (Civilite) obj;
                    if (civilite == null) {
                        return "";
                    }
					return civilite.getLibelle();
				}};
			// The civility list is copied into a new Vector before sorting, so the provider's list
			// itself is not reordered.
			Vector vec = new Vector(SwingListProvider.getCvilites());
			SwingUtil.sort(vec, provider);
			m_cbCivilite.setRenderer(new LabelRenderer(provider));
			m_cbCivilite.setModel(new DefaultComboBoxModel(vec));
			// Selects the first sorted civility as a default; initIdentite may replace it with the
			// identity's own civility.
			if (vec.size() > 0) {
				m_cbCivilite.setSelectedIndex(0);
			} else {
				// With no civilities the combo is disabled, and Valider will store a null
				// civility.
				m_cbCivilite.setEnabled(false);
			}
		} catch (final DataAccessException e) {
			this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des civilités.", e);
			JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de la liste des civilités.", getProductName(), JOptionPane.ERROR_MESSAGE);
		} catch (final UnauthorizedOperationException e) {
			this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des civilités.", e);
			JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de la liste des civilités.", getProductName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Each group of fields has its own try block, so a failing address read still lets quality,
	 * civility and names load; inside the last block a failing getter stops the setters after it,
	 * for example a failing getPrenom leaves phone, fax and e-mail untouched.
	 */
	private void initIdentite(ILightIdentite identite) throws DataAccessException, UnauthorizedOperationException
    {
        if (identite != null) {
	        try {
	            m_adresse.setIdentite(identite.getAdresse());
	        } catch (DataAccessException e) {
	            this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de l'adresse.", e);
	            JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de l'adresse.", getProductName(), JOptionPane.ERROR_MESSAGE);
	        } catch (UnauthorizedOperationException e) {
	            this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de l'adresse.", e);
	            JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de l'adresse.", getProductName(), JOptionPane.ERROR_MESSAGE);
	        }
	        try {
	            IQualite qualite = identite.getQualite();
	            if (qualite != null) {
	                // The combo only changes when the identity's quality equals an item of the
	                // model; otherwise the default chosen in initListQualites stays.
	                m_cbQualite.setSelectedItem(qualite);
	            }
	        } catch (DataAccessException e) {
	             this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des Qualités.", e);
	             JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de la liste des Qualités.", getProductName(), JOptionPane.ERROR_MESSAGE);
	        } catch (UnauthorizedOperationException e) {
	            this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des Qualités.", e);
	            JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de la liste des Qualités.", getProductName(), JOptionPane.ERROR_MESSAGE);
	        }

	        try {
	            Civilite civilite = identite.getCivilite();
	            if (civilite != null) {
	                m_cbCivilite.setSelectedItem(civilite);
	            }
            } catch (DataAccessException e) {
                this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des Civilités.", e);
                JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de la liste des Civilités.", getProductName(), JOptionPane.ERROR_MESSAGE);
            } catch (UnauthorizedOperationException e) {
                this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des Civilités.", e);
                JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de la liste des Civilités.", getProductName(), JOptionPane.ERROR_MESSAGE);
            }
		

	        try {
	            m_txtNomNaissance.setText(identite.getNom());
	            m_txtPrenom.setText(identite.getPrenom());
	            m_txtTelephone.setText(identite.getTelephone());
	            m_txtFax.setText(identite.getFax());
	            m_txtEmail.setText(identite.getEmail());
	        } catch (DataAccessException e) {
	            this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de l'identité.", e);
	            JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de l'identité.", getProductName(), JOptionPane.ERROR_MESSAGE);
	        } catch (UnauthorizedOperationException e) {
	            this.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de l'identité.", e);
	            JOptionPane.showMessageDialog(SwingLightIdentite.this, "Erreur lors de l'affichage de l'identité.", getProductName(), JOptionPane.ERROR_MESSAGE);
	        }
	        
	        updateAdresseStatus();
        }		
	}
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		panelIdentite = new javax.swing.JPanel();
		m_lblQualite = new javax.swing.JLabel();
		m_cbQualite = new javax.swing.JComboBox();
		m_titleLabel = new javax.swing.JLabel();
		javax.swing.JLabel jLabel1 = new javax.swing.JLabel();
		m_cbCivilite = new javax.swing.JComboBox();
		javax.swing.JLabel jLabel4 = new javax.swing.JLabel();
		m_txtNomNaissance = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtPrenom = new com.telroren.logipol.component.swing.LogipolTextField();
		javax.swing.JLabel jLabel5 = new javax.swing.JLabel();
		m_lblEmail = new javax.swing.JLabel();
		m_txtEmail = new com.telroren.logipol.component.swing.LogipolTextField();
		javax.swing.JLabel jLabel11 = new javax.swing.JLabel();
		m_txtTelephone = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtFax = new com.telroren.logipol.component.swing.LogipolTextField();
		m_lblFax = new javax.swing.JLabel();
		m_identiteParts = new javax.swing.JPanel();
		m_adresse = new com.telroren.logipol.component.swing.SwingAdresse();
		panelBoutons = new javax.swing.JPanel();
		m_bOk = new javax.swing.JButton();
		m_bClose = new javax.swing.JButton();
		m_bCancel = new javax.swing.JButton();

		// The root box stacks, top to bottom, the fixed-position identity fields, the parts box,
		// the address panel and the button row.
		setBackground(new java.awt.Color(255, 255, 255));
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

		panelIdentite.setBackground(new java.awt.Color(255, 255, 255));
		panelIdentite.setOpaque(false);
		// Children use absolute coordinates, so this preferred size must cover the lowest field
		// (fax at y 150).
		panelIdentite.setPreferredSize(new java.awt.Dimension(465, 180));
		panelIdentite.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		m_lblQualite.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
		m_lblQualite.setForeground(new java.awt.Color(0, 0, 192));
		m_lblQualite.setText("Qualit\u00e9");
		panelIdentite.add(m_lblQualite, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, 15));

		m_cbQualite.setForeground(new java.awt.Color(0, 0, 192));
		m_cbQualite.setToolTipText("Qualit\u00e9 de la personne");
		// Placeholder renderer; initLists replaces it once the quality list loads, and for
		// civility only if the civility list loads.
		m_cbQualite.setRenderer(new IdentiteQualiteCbRenderer());
		panelIdentite.add(m_cbQualite, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 300, -1));

		m_titleLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_titleLabel.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		// The icon must be on the classpath: a missing resource gives a null URL, and ImageIcon
		// then throws a NullPointerException during construction.
		m_titleLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/identity.png"))); // NOI18N
		m_titleLabel.setText("Fiche d'identit\u00e9");
		m_titleLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
		panelIdentite.add(m_titleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 10, 125, 30));

		jLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
		jLabel1.setForeground(new java.awt.Color(0, 0, 192));
		jLabel1.setText("Civilit\u00e9");
		panelIdentite.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 15));

		m_cbCivilite.setForeground(new java.awt.Color(0, 0, 192));
		m_cbCivilite.setToolTipText("Civilit\u00e9 de la personne");
		m_cbCivilite.setRenderer(new IdentiteQualiteCbRenderer());
		panelIdentite.add(m_cbCivilite, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 65, 110, -1));

		jLabel4.setForeground(new java.awt.Color(0, 0, 192));
		jLabel4.setText("Nom");
		panelIdentite.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, -1, -1));

		m_txtNomNaissance.setToolTipText("Nom de naissance de la personne");
		panelIdentite.add(m_txtNomNaissance, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 65, 180, -1));

		m_txtPrenom.setToolTipText("Pr\u00e9nom de la personne");
		panelIdentite.add(m_txtPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 65, 145, -1));

		jLabel5.setForeground(new java.awt.Color(0, 0, 192));
		jLabel5.setText("Pr\u00e9nom");
		panelIdentite.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 50, -1, -1));

		m_lblEmail.setForeground(new java.awt.Color(0, 0, 192));
		m_lblEmail.setText("E-mail");
		panelIdentite.add(m_lblEmail, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, -1, -1));

		m_txtEmail.setToolTipText("Adresse email de la personne");
		panelIdentite.add(m_txtEmail, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 298, -1));

		jLabel11.setForeground(new java.awt.Color(0, 0, 192));
		jLabel11.setText("N\u00b0 t\u00e9l\u00e9phone");
		panelIdentite.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 95, -1, -1));

		m_txtTelephone.setToolTipText("Num\u00e9ro de t\u00e9l\u00e9phone de la personne");
		panelIdentite.add(m_txtTelephone, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 110, 145, -1));

		m_txtFax.setToolTipText("Num\u00e9ro de t\u00e9l\u00e9phone de la personne");
		panelIdentite.add(m_txtFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 150, 145, -1));

		m_lblFax.setForeground(new java.awt.Color(0, 0, 192));
		m_lblFax.setText("Mobile / Fax");
		panelIdentite.add(m_lblFax, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 135, -1, -1));

		add(panelIdentite);

		// Clearing the size hints lets BoxLayout size the box from whatever part components are
		// added later.
		m_identiteParts.setMaximumSize(null);
		m_identiteParts.setMinimumSize(null);
		m_identiteParts.setOpaque(false);
		m_identiteParts.setPreferredSize(null);
		m_identiteParts.setRequestFocusEnabled(false);
		m_identiteParts.setLayout(new javax.swing.BoxLayout(m_identiteParts, javax.swing.BoxLayout.Y_AXIS));
		add(m_identiteParts);

		add(m_adresse);

		panelBoutons.setBackground(new java.awt.Color(255, 255, 255));
		panelBoutons.setMinimumSize(new java.awt.Dimension(460, 40));
		panelBoutons.setOpaque(false);
		panelBoutons.setPreferredSize(new java.awt.Dimension(470, 30));
		panelBoutons.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		m_bOk.setText("Valider");
		m_bOk.setToolTipText("Validation des saisies");
		m_bOk.setMaximumSize(new java.awt.Dimension(49, 20));
		m_bOk.setMinimumSize(new java.awt.Dimension(49, 20));
		m_bOk.setPreferredSize(new java.awt.Dimension(49, 20));
		m_bOk.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bOkActionPerformed(evt);
			}
		});

		// Buttons sit left to right as Valider (x 200), Annuler (x 280) and Fermer (x 370).
		panelBoutons.add(m_bOk, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 10, 80, 20));

		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermeture du panneau");
		m_bClose.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bCloseActionPerformed(evt);
			}
		});

		panelBoutons.add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 10, 90, 20));

		m_bCancel.setText("Annuler");
		m_bCancel.setToolTipText("Annulation des modifications");
		m_bCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				m_bCancelActionPerformed(evt);
			}
		});

		panelBoutons.add(m_bCancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 10, 90, 20));

		add(panelBoutons);

	}
	
	/**
	 * Blanks quality, name, first name and phone, then reloads them from the identity, so fields
	 * the identity does not fill stay blank; civility, e-mail and fax are only overwritten by the
	 * reload. The dialog stays open and the status is unchanged.
	 */
	private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt)
	{
		clear();
		try {
			initIdentite(m_identite);
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}
		for(int i = 0;i<m_parts.size();i++){
			IIdentitePart part = (IIdentitePart)m_parts.get(i);
			// Parts are told to reset after the main fields are restored.
			part.onButtonAction(IIdentitePart.RESET);
		}
	}
	
	/**
	 * Values returned by getStatus; both differ from the initial 0.
	 */
	public final static int OK = 1;
	public final static int CANCEL = 2;
	private javax.swing.JButton m_bCancel;
	private javax.swing.JButton m_bClose;
	private javax.swing.JButton m_bOk;
	private javax.swing.JPanel panelBoutons;	
	private com.telroren.logipol.component.swing.SwingAdresse m_adresse;
	private javax.swing.JComboBox m_cbCivilite;
	private javax.swing.JComboBox m_cbQualite;
	private javax.swing.JPanel m_identiteParts;
	private javax.swing.JLabel m_lblQualite;
    private javax.swing.JLabel m_lblEmail;
	private javax.swing.JLabel m_lblFax;
	private javax.swing.JLabel m_titleLabel;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtNomNaissance;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtPrenom;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtEmail;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtTelephone;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtFax;
	private javax.swing.JPanel panelIdentite;
	// End of variables declaration
	
	private void m_bOkActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Nothing is written unless every check passes, including the address panel's and each
		// part's.
		if (isFormValid()) {
			try {
				// If any setter below throws, later setters, part notification and closing are
				// skipped, values already set stay on the identity, the dialog remains open and
				// the status does not change.
				m_identite.setCivilite((Civilite) m_cbCivilite.getSelectedItem());
				m_identite.setQualite((IQualite) m_cbQualite.getSelectedItem());
				m_identite.setNom(m_txtNomNaissance.getText());
				m_identite.setPrenom(m_txtPrenom.getText());
				m_identite.setTelephone(m_txtTelephone.getText());
                m_identite.setEmail(m_txtEmail.getText());
				m_identite.setFax(m_txtFax.getText());
				// The address is taken from the address panel and written last among the identity
				// fields.
				Adresse adresse = m_adresse.getAdresse();
				m_identite.setAdresse(adresse);
				// J'appelle tous les parts de l'identité pour qu'ils sauvegarde leurs infos reliés à l'identité
				for(int i = 0;i<m_parts.size();i++){
					IIdentitePart part = (IIdentitePart)m_parts.get(i);
					part.onButtonAction(IIdentitePart.VALID);
				}
				m_dialog.setVisible(false);
				m_dialog.dispose();
				// Set after dispose, so the status becomes OK only once the dialog is closed.
				m_status = OK;
			} catch (DataAccessException e) {
				this.getLogger().log(Level.SEVERE,"Erreur lors de la modification de l'identité.",e);
				JOptionPane.showMessageDialog(SwingLightIdentite.this,
						"Erreur lors de la modification de l'identité.", getProductName(),
						JOptionPane.ERROR_MESSAGE);
			} catch (UnauthorizedOperationException e) {
				this.getLogger().log(Level.SEVERE,"Erreur lors de la modification de l'identité.",e);
				JOptionPane.showMessageDialog(SwingLightIdentite.this,
						"Erreur lors de la modification de l'identité.", getProductName(),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Resets the checker without writing the fields back, then tells each part the panel is
		// closing.
		m_modifyChecker.reset();
		for(int i = 0;i<m_parts.size();i++){
			IIdentitePart part = (IIdentitePart)m_parts.get(i);
			part.onButtonAction(IIdentitePart.CLOSE);
		}
		m_dialog.setVisible(false);
        m_dialog.dispose();
        m_status = CANCEL;
	}

	/**
	 * Collects every missing item into one result before showing it, so the user sees all problems
	 * at once rather than only the first.
	 */
	private boolean isFormValid()
	{
		MessagesValidationResult errors = new MessagesValidationResult("Veuillez indiquer : ");
		// Only an exactly empty string is rejected; a name of spaces passes.
		if (m_txtNomNaissance.getText().equals("")) {
			errors.reject("Le nom de naissance.");
		}
		if (m_txtPrenom.getText().equals("")) {
			errors.reject("Le prénom.");
		}
		
		// The address panel and each part add their own rejections to the same result.
		m_adresse.isFormValid(errors);
		for(int i = 0;i<m_parts.size();i++){
			IIdentitePart part = (IIdentitePart)m_parts.get(i);
			part.isFormValid(errors);
		}
		if (errors.hasRejections()) {
			String title = getProductName();
			// Falls back to a fixed title when the context has no product or its name is null or
			// empty.
			if ((title == null) || (title.length() == 0)) {
				title = "Informations manquantes";
			}
			com.telroren.logipol.component.swing.ValidationResultPane.showValidationResult(this, title, errors);
			return false;
		}
		return true;
	}

	private void clear()
	{
		// Selecting index 0 is skipped on an empty model, where it would throw.
		if (m_cbQualite.getItemCount()>0)
			m_cbQualite.setSelectedIndex(0);
		m_txtNomNaissance.setText("");
		m_txtPrenom.setText("");
		m_txtTelephone.setText("");
		updateAdresseStatus();
	}
	
	void updateAdresseStatus() {
	}
	
	/**
	 * Retourne une des valeurs OK ou CANCEL selon que l'utilisateur à cliqué sur OK ou Fermer. 
	 * 
	 * @return OK si l'utilisateur à procédé à la modification,
	 *			CANCEL si l'utilisateur a fermé le panneau. 
	 */
	public int getStatus() {
		return m_status;
	}

	/**
	 * Passing false disables every action except Fermer; passing true only forwards to the address
	 * panel and re-enables nothing disabled earlier.
	 */
	public void setEditable(boolean b) {
		m_adresse.setEditable(b);
		if (b==false) {
			m_bCancel.setEnabled(false);
			m_bClose.setEnabled(true);
			m_bOk.setEnabled(false);
			m_cbQualite.setEnabled(false);
			m_txtNomNaissance.setEditable(false);
			m_txtPrenom.setEditable(false);
			m_txtTelephone.setEditable(false);
		}
	}
}
