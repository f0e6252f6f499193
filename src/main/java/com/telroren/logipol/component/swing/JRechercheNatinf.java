/*
 * Provides a Swing search panel where the user ticks criteria (simplified label text, legal code,
 * class, natinf number, active-only, point removal), runs a query through a
 * NatureInfractionsAccessor, and lists the matches in a table above a read-only detail area.
 * setNatureInfractionsAccessor must be called before any search, because it stores the accessor
 * and fills both combo boxes. Each tick box enables its input widget, and the search reads the
 * widgets directly when it builds the template. A table selection change rebuilds the current and
 * selected natinfs, renders their details and notifies each registered NatinfChangeListener, and a
 * double-click notifies them again with userInitiated set to true.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.component.swing.renderer.NatinfTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.model.ClasseNatinf;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class JRechercheNatinf
extends JPanel
implements IDisposable
{
	private static final long serialVersionUID = -1665932334504050246L;
	
	/**
	 * Callback for selection changes. Selection events pass m_currentNatinf with no null check and
	 * userInitiated false, while double-clicks pass only a non-null natinf with userInitiated
	 * true.
	 */
	public interface NatinfChangeListener {
		public void natinfChanged(NatureInfractions natinf, boolean userInitiated);
	}
	
	/**
	 * Null until setNatureInfractionsAccessor is called, and initListNatinf dereferences it
	 * without a check, so a search before that throws a NullPointerException.
	 */
	private NatureInfractionsAccessor m_nia;
	private Logger m_logger;

	/**
	 * Each of these mirrors its criterion widget, holding the current value while the matching box
	 * is ticked and null (or an empty list for codes) when it is not.
	 */
	private String m_currentLibelle;
	private String m_currentClasseNatinf;
	
	private List m_currentListCodeNatinf;
	/**
	 * Source of the code combo's items, taken from NatureInfractions.getListCode() at construction
	 * and replaced by a sorted copy in setListCode.
	 */
	private List m_defaultListCodeNatinf = NatureInfractions.getListCode();
	
	private NatureInfractions m_currentNatinf;	
	/**
	 * Null until the first selection event, then replaced by a new list on every selection change,
	 * so a reference a caller kept earlier keeps the old rows.
	 */
	private List              m_listSelected;
	/**
	 * Vector methods lock on the Vector itself, and fireNatinfChangeEvent holds that same lock, so
	 * an add or remove from another thread waits until a notification pass ends.
	 */
	private List              m_listeners;
	
	// Variables declaration - do not modify
	private JPanel jPanelTop;
	private LogipolCheckBox m_ckRetraitPoint;
	private LogipolButton m_btnRecherche;
	private JScrollPane jScrollPane1;
	private JTextArea m_infoArea;
	private JLabel m_info;
	private JComboBox m_cbCodeNatinf;
	private JCheckBox m_ckCodeNatinf;
	private JComboBox m_cbClasseNatinf;
	private JCheckBox m_ckClasseNatinf;
	private JTextField m_txtLibelle;
	private LogipolCheckBox m_ckNumNatinf;
	private LogipolTextField m_txtNumNatinf;
	private JCheckBox m_ckLibelle;
	private JButton m_bSearch;
	private JPanel jPanel3;
	private JCheckBox m_ckActif;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JSplitPane jSplitPane1;
	private JCadre jCadre1;
	private LogipolTable m_tblNatinfs;
	private JPanel jPanel2;
	private LogipolButton m_btOuvreSiteInfraction;
	private LogipolRadioButton m_rbRetraitPtOui;
	private LogipolRadioButton m_rbRetraitPtNon;
	// End of variables declaration

	public JRechercheNatinf() {
		// Must run first, because every statement below uses widgets that initComponents creates.
		initComponents();
				
		m_listeners = new Vector();
		
		// One listener is shared so that the large icon button and the "Rechercher" button run
		// exactly the same search.
		ActionListener alSearch = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				initListNatinf();
			}
		};
		// Le bouton de recherche utilise les critères.
		m_bSearch.addActionListener(alSearch);
		m_btnRecherche.addActionListener(alSearch);
		
		// Lorsqu'une recherche avec le libellé simplifié est demandée par la touche "Entrée",
		// il est questions de lancer effectivement la recherche.
		m_txtLibelle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// On ne veut pas lancer la recherche avec le libellé simplifié si le critère
				// n'est pas cochée au départ.
				if( m_ckLibelle.isSelected() )
					initListNatinf();
			}
		});
		
		m_infoArea.setFont(SwingConstants.LOGIPOL_FONT);
		m_infoArea.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_infoArea.setWrapStyleWord(true);
		m_infoArea.setLineWrap(true);
		m_tblNatinfs.setFont(SwingConstants.LOGIPOL_FONT);
		m_txtLibelle.setFont(SwingConstants.LOGIPOL_FONT);
		
		// Shows each NatureInfractions.Code by its libelle, both as the item text and as its
		// tooltip. A null value, such as an empty selection, renders as an empty string instead of
		// failing on the cast result.
		m_cbCodeNatinf.setRenderer(new LabelRenderer(new ILabelProvider() {
			public String getToolTip(Object value) {
				return getLabel(value);
			}
			public String getLabel(Object value) {
				NatureInfractions.Code code = (NatureInfractions.Code)value;
				if (code != null)
					return code.getLibelle();
				return "";
			}
			public ImageIcon getIcon(Object value) {
				return null;
			}
		}));
		
		m_info.setFont(SwingConstants.LOGIPOL_FONT);
		m_info.setForeground(SwingConstants.LOGIPOL_BLUE);
		// Column 0 is widened to 500 on the model before the model is attached to the table.
		NatinfTableModel ntm = new NatinfTableModel();
		((DefaultColumn)ntm.getColumn(0)).setColumnWidth(500);
		m_tblNatinfs.setModel(ntm);

		// Every selection change, including one caused by reloading the table, goes through
		// updateSelectedNatinf(false), so listeners hear about it as a change the user did not
		// initiate.
		m_tblNatinfs.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				updateSelectedNatinf(false);
			}
		});
		// Single selection is the default, and setMultiSelection switches to multiple intervals
		// later if a caller needs several rows.
		m_tblNatinfs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// When a double-click lands on a row that was not already selected, the first click
		// usually fires a selection event first, so listeners can get the same natinf twice, first
		// with false and then with true.
		m_tblNatinfs.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e) {
			    if (e.getClickCount() ==2) {
					int row = m_tblNatinfs.getSelectedRow();
					NatinfTableModel ntm = (NatinfTableModel)m_tblNatinfs.getModel();
					m_currentNatinf = (NatureInfractions)ntm.getRow(row);
					if (m_currentNatinf != null)
						fireNatinfChangeEvent(true);
			    }
			}
		});
		
		// Active la saisie du numéro de natinf quand la case est cochée.
		m_ckNumNatinf.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
				// The number field follows its box for both editable and enabled state, and
				// initComponents starts it with both off.
				boolean selected = m_ckNumNatinf.isSelected();
				
				m_txtNumNatinf.setEditable( selected );
				m_txtNumNatinf.setEnabled( selected );
			}
		});		
		
		// The group makes Oui and Non mutually exclusive. Oui starts selected, so ticking the box
		// alone searches for natinfs with point removal.
		LogipolButtonGroup radioGroupNatinf = new LogipolButtonGroup();
		radioGroupNatinf.add(m_rbRetraitPtNon);
		radioGroupNatinf.add(m_rbRetraitPtOui);
		
		// The radios are usable only while the box is ticked, which matches the search: it reads
		// Oui only when m_ckRetraitPoint is selected.
		m_ckRetraitPoint.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
				boolean selected = m_ckRetraitPoint.isSelected();
				
				m_rbRetraitPtNon.setEnabled(selected);
				m_rbRetraitPtOui.setEnabled(selected);
			}
		});
		
		// Installs the default logger, so getLogger never returns null even if no caller ever
		// supplies one.
		setLogger(null);
	}
	
	public Logger getLogger() {
		return m_logger;
	}

	/**
	 * Passing null restores the named default logger instead of storing null.
	 */
	public void setLogger(Logger logger) {
		if( logger == null )
			this.m_logger = Logger.getLogger("com.telroren.logipol.internal");
		else
			this.m_logger = logger;
	}

	public void setMinimumRowCount(int size) {
		((NatinfTableModel)m_tblNatinfs.getModel()).setMinimumRowCount(size);
	}

	public void setMultiSelection() {
		m_tblNatinfs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	/**
	 * Takes a proportion from 0.0 to 1.0 of the pane's current size, so it only works once the
	 * split pane has been laid out and has a size.
	 */
	public void setDividerLocation(double location) {
		jSplitPane1.setDividerLocation(location);
	}
	/**
	 * Takes an absolute pixel offset, which also works before the pane is shown.
	 */
	public void setDividerLocation(int location) {
		jSplitPane1.setDividerLocation(location);
	}
	
	public void dispose() {
	}
	
	/**
	 * Copies the list before sorting, so the caller's list is not reordered. The sort compares
	 * libelles case-sensitively, so "Code de la route" comes before "Code pénal" because 'd' sorts
	 * before 'p'. A null libelle would make compareTo throw. The combo is then rebuilt from the
	 * new list, with its first item selected.
	 */
	public void setListCode(List listCode) {
		// Reconstruction de la liste des codes avec la liste transmise, triée par libellé.
		m_defaultListCodeNatinf = new ArrayList(listCode);
		Collections.sort(m_defaultListCodeNatinf, new Comparator() {
			public int compare(Object o1, Object o2) {
				NatureInfractions.Code code1 = (NatureInfractions.Code)o1;
				NatureInfractions.Code code2 = (NatureInfractions.Code)o2;
				return code1.getLibelle().compareTo(code2.getLibelle());
			}
		});
		initListCodeNatinf();
	}
	
	/**
	 * Storing the accessor also resets the criteria state and reloads both combo boxes through
	 * init. It runs no search, so the table stays as it was until a search is triggered.
	 */
	public void setNatureInfractionsAccessor(NatureInfractionsAccessor nia) {
		this.m_nia = nia;
		init();
	}
	
    public void addNatinfChangeListener(NatinfChangeListener listener) {
    	m_listeners.add(listener);
    }
    
    public void removeNatinfChangeListener(NatinfChangeListener listener) {
    	m_listeners.remove(listener);
    }
	
	/**
	 * Each listener gets the same m_currentNatinf, in registration order, while the lock on
	 * m_listeners is held.
	 */
	protected void fireNatinfChangeEvent(boolean userInitiated) {
		synchronized (m_listeners) {
			for( int i=0; i<m_listeners.size(); i++ )
				((NatinfChangeListener)m_listeners.get(i)).natinfChanged(m_currentNatinf, userInitiated);
		}
	}

	public NatureInfractions getCurrentNatinf() {
		return m_currentNatinf;
	}
	
	/**
	 * Holds every selected row's natinf in ascending row order, or null if no selection event has
	 * happened yet.
	 */
	public List getListSelectedNatinf() {
		return m_listSelected;
	}
	
	/**
	 * Hiding the box does not change its selected state, so searches still send actif TRUE while
	 * it stays ticked.
	 */
	public void setCkActifVisible(boolean isVisible) {
		m_ckActif.setVisible(isVisible);
	}
	
	

	/**
	 * The order matters. ckLibelleSelected first syncs the text field with its box, then both
	 * combo models are rebuilt, which fires their action handlers. Last, the two mirrors are
	 * cleared, which overrides the libelle that ckLibelleSelected may just have stored.
	 */
	private void init() {
		ckLibelleSelected();
		
		initListCodeNatinf();
		
		initListClasseNatinf();
				
		m_currentLibelle = null;
		m_currentClasseNatinf = null;
	}
	   

	/**
	 * Runs on the panel's monitor and shows a wait cursor. The finally block restores the previous
	 * cursor even if a runtime exception escapes. Only ticked criteria are written into the
	 * template, so unticked ones keep whatever the template's defaults are.
	 */
	private synchronized void initListNatinf() {
		Cursor old = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			NatureInfractionsAccessor nia = m_nia;
			NatureInfractionsAccessor.NatureInfractionsTemplate nit = nia.createTemplate();
			
			// The number text is passed as typed, including an empty string if the box is ticked
			// but the field is blank.
			if( m_ckNumNatinf.isSelected() )
				nit.setNumNatinfPattern( m_txtNumNatinf.getText() );

			if( m_ckLibelle.isSelected() )
				nit.setLibellePattern(m_txtLibelle.getText());
			if( m_ckClasseNatinf.isSelected() )
				nit.setClasse((String)m_cbClasseNatinf.getSelectedItem());
			// Only the key of the selected code is sent, as a one-element list. If the combo has
			// no selection, the code criterion is dropped even though its box is ticked.
			if( m_ckCodeNatinf.isSelected() ) {
				NatureInfractions.Code code = (NatureInfractions.Code)m_cbCodeNatinf.getSelectedItem();
				if( code != null ) {
					List listCode = new ArrayList();
					listCode.add(code.getKey());
					nit.setCodePatterns(listCode);
				}
			}
			// An unticked box sends null, not FALSE, so the template is not told to return
			// inactive natinfs only.
			if( m_ckActif.isSelected() )
				nit.setActif(Boolean.TRUE);
			else
				nit.setActif(null);
			
			// Sends true when Oui is selected and false when Non is. If the box is unticked, the
			// template's point-removal setting is left untouched.
			if (m_ckRetraitPoint.isSelected())
				nit.setRetraitPoint(m_rbRetraitPtOui.isSelected());
			
			// Recherche en base ...
			List listNatinfs = Collections.EMPTY_LIST;
			try {
				listNatinfs = nia.getByTemplate(nit);
			} catch (DataAccessException e) {
				getLogger().log(Level.SEVERE, "Erreur lors de la récupération des codes natinf.", e);
				ErrorDialog.showError(this, "Erreur", "Erreur lors de la récupération des codes natinf.", e);
			} catch (UnauthorizedOperationException e) {
				getLogger().log(Level.SEVERE, "Erreur lors de la récupération des codes natinf.", e);
				ErrorDialog.showError(this, "Erreur", "Erreur lors de la récupération des codes natinf.", e);
			}
			
			// ... et affichage des natinfs dans la liste.
			((NatinfTableModel)m_tblNatinfs.getModel()).chargeList(listNatinfs);
			// The count comes from the list just loaded, so 12 matches display "12 élément(s)
			// trouvé(s)".
			m_info.setText(listNatinfs.size()+" élément(s) trouvé(s)");
		}
		finally {
			setCursor(old);
		}
	}
	
	/**
	 * Replaces the class combo's items with ClasseNatinf.get(). Selecting index 0 fires the
	 * combo's action handler, which re-syncs its enabled state and m_currentClasseNatinf with the
	 * class box. If the list is empty, the combo is left empty.
	 */
	private void initListClasseNatinf() {
		ClasseNatinf classeNatinf = new ClasseNatinf();
		List listClasse = classeNatinf.get();
		
		DefaultComboBoxModel dcbm = new DefaultComboBoxModel(listClasse.toArray());
		this.m_cbClasseNatinf.setModel(dcbm);
		
		if( listClasse.size() > 0 )
			m_cbClasseNatinf.setSelectedIndex(0);		
	}
	
	/**
	 * Rebuilds the code combo from m_defaultListCodeNatinf. Selecting index 0 fires
	 * m_cbCodeNatinfActionPerformed, which refreshes m_currentListCodeNatinf.
	 */
	private void initListCodeNatinf() {
		DefaultComboBoxModel dcbm = new DefaultComboBoxModel( m_defaultListCodeNatinf.toArray() );
		m_cbCodeNatinf.setModel(dcbm);
		if( m_defaultListCodeNatinf.size() > 0 )
			m_cbCodeNatinf.setSelectedIndex(0);		
	}
	
	/**
	 * Finds the first item whose key equals code, so a null or unknown code changes nothing. Every
	 * item must be a NatureInfractions.Code for the cast to succeed. setSelected on the box does
	 * not fire its action listeners, which is why changeListCodeNatinf is called explicitly to
	 * enable the combo and store the chosen code.
	 */
	public void selectCodeNatinf(String code) {
			// On force la selection dans le DefaultComboBoxModel.
			// Les listeners associés vont alors s'exécuter.
			
			int count = m_cbCodeNatinf.getItemCount();
			for( int i=0; i<count; i++ )
				if( ((NatureInfractions.Code)m_cbCodeNatinf.getItemAt(i)).getKey().equals(code) ) {
					m_cbCodeNatinf.setSelectedIndex(i);
					
					m_ckCodeNatinf.setSelected(true);
					changeListCodeNatinf();
					break;
				}
	}

	
	/**
	 * Only moves the class combo's selection. It does not tick m_ckClasseNatinf, so a later search
	 * uses the class only if that box was already ticked.
	 */
	public void selectClassesNatinf(String code) {
			// On force la selection dans le DefaultComboBoxModel.
			// Les listeners associés vont alors s'exécuter.

			int count = m_cbClasseNatinf.getItemCount();
			for( int i=0; i<count; i++ )
				if( ((String)m_cbClasseNatinf.getItemAt(i)).equals(code) ) {
					m_cbClasseNatinf.setSelectedIndex(i);
					break;
				}
	}

	
	/**
	 * A null text unticks the libelle criterion, and any non-null text, even an empty one, ticks
	 * it. ckLibelleSelected is called directly because setSelected does not fire the box's action
	 * listener. No search is started.
	 */
	public void setSearchText(String text) {
		m_txtLibelle.setText(text);
		m_ckLibelle.setSelected( text != null );
		ckLibelleSelected();
	}
	
	/**
	 * While ticked, the field is made editable and enabled, takes the keyboard focus, and its text
	 * becomes m_currentLibelle. Otherwise the field is locked and m_currentLibelle is null.
	 */
	private void ckLibelleSelected() {
		m_txtLibelle.setEditable( m_ckLibelle.isSelected() );
		m_txtLibelle.setEnabled( m_ckLibelle.isSelected() );
		if( m_ckLibelle.isSelected() ) {
			m_txtLibelle.requestFocus();
			m_currentLibelle = m_txtLibelle.getText();
		}
		else
			m_currentLibelle = null;
	}
	
	/**
	 * Enables the code combo only while its box is ticked. The stored list holds the selected
	 * item, which is null if the combo is empty.
	 */
	private void changeListCodeNatinf() {
		m_cbCodeNatinf.setEnabled(m_ckCodeNatinf.isSelected());
		if( m_ckCodeNatinf.isSelected() ) {
			List list = new Vector();
			list.add((NatureInfractions.Code)m_cbCodeNatinf.getSelectedItem());
			m_currentListCodeNatinf = list;
		}
		else
			m_currentListCodeNatinf = Collections.EMPTY_LIST;
	}


	/**
	 * Builds the widget tree: the criteria frame in absolute layout at NORTH, a vertical split
	 * with the result table above the detail area at CENTER, and the result-count label at SOUTH.
	 * Each icon path must resolve on the classpath, because the getResource result goes straight
	 * into ImageIcon.
	 */
	private void initComponents() {
          jPanelTop = new JPanel();
          jLabel2 = new javax.swing.JLabel();
          jCadre1 = new JCadre();
          m_ckLibelle = new javax.swing.JCheckBox();
          m_ckClasseNatinf = new javax.swing.JCheckBox();
          m_cbClasseNatinf = new javax.swing.JComboBox();
          m_txtLibelle = new javax.swing.JTextField();
          m_cbCodeNatinf = new javax.swing.JComboBox();
          m_ckCodeNatinf = new javax.swing.JCheckBox();
          m_ckActif = new javax.swing.JCheckBox();
          m_btnRecherche = new LogipolButton();
          m_ckRetraitPoint = new LogipolCheckBox();
          m_rbRetraitPtOui = new LogipolRadioButton();
          m_rbRetraitPtNon = new LogipolRadioButton();
          m_ckNumNatinf = new LogipolCheckBox();
          m_txtNumNatinf = new LogipolTextField();
          m_bSearch = new javax.swing.JButton();
          m_btOuvreSiteInfraction = new LogipolButton();
          jSplitPane1 = new javax.swing.JSplitPane();
          jPanel2 = new javax.swing.JPanel();
          m_tblNatinfs = new LogipolTable();
          jPanel1 = new javax.swing.JPanel();
          jScrollPane1 = new javax.swing.JScrollPane();
          m_infoArea = new javax.swing.JTextArea();
          jPanel3 = new javax.swing.JPanel();
          m_info = new javax.swing.JLabel();

          setMinimumSize(new java.awt.Dimension(680, 219));
          setOpaque(false);
          setPreferredSize(new java.awt.Dimension(680, 505));
          setLayout(new java.awt.BorderLayout());

          jPanelTop.setOpaque(false);
          jPanelTop.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

          jLabel2.setBackground(new java.awt.Color(255, 255, 255));
          jLabel2.setForeground(new java.awt.Color(0, 0, 192));
          jLabel2.setText("Critères de recherche");
          jLabel2.setOpaque(true);
          jPanelTop.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 0, -1, -1));

          jCadre1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

          m_ckLibelle.setForeground(new java.awt.Color(0, 0, 192));
          m_ckLibelle.setText("Libellé simplifié");
          m_ckLibelle.setOpaque(false);
          m_ckLibelle.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                      m_ckLibelleActionPerformed(evt);
                }
          });

          jCadre1.add(m_ckLibelle, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, -1));

          m_ckClasseNatinf.setForeground(new java.awt.Color(0, 0, 192));
          m_ckClasseNatinf.setText("La classe");
          m_ckClasseNatinf.setOpaque(false);
          m_ckClasseNatinf.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                      m_ckClasseNatinfActionPerformed(evt);
                }
          });

          jCadre1.add(m_ckClasseNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 70, -1, -1));

          m_cbClasseNatinf.setForeground(new java.awt.Color(0, 0, 192));
          m_cbClasseNatinf.setToolTipText("Classe de l'infraction");
          // The combos and the libelle field start disabled to match their unticked boxes, and the
          // box handlers enable them.
          m_cbClasseNatinf.setEnabled(false);
          m_cbClasseNatinf.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                      m_cbClasseNatinfActionPerformed(evt);
                }
          });

          jCadre1.add(m_cbClasseNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 70, 105, -1));

          m_txtLibelle.setForeground(new java.awt.Color(0, 0, 192));
          m_txtLibelle.setToolTipText("Texte à chercher dans \"Libellé simplifié\"");
          m_txtLibelle.setEnabled(false);
          m_txtLibelle.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(java.awt.event.KeyEvent evt) {
                      m_txtLibelleKeyReleased(evt);
                }
          });

          jCadre1.add(m_txtLibelle, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 10, 410, -1));

          m_cbCodeNatinf.setForeground(new java.awt.Color(0, 0, 192));
          m_cbCodeNatinf.setToolTipText("Code juridique du natinf");
          m_cbCodeNatinf.setEnabled(false);
          m_cbCodeNatinf.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                      m_cbCodeNatinfActionPerformed(evt);
                }
          });

          jCadre1.add(m_cbCodeNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 40, 410, -1));

          m_ckCodeNatinf.setForeground(new java.awt.Color(0, 0, 192));
          m_ckCodeNatinf.setText("Le Code juridique");
          m_ckCodeNatinf.setOpaque(false);
          m_ckCodeNatinf.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                      m_ckCodeNatinfActionPerformed(evt);
                }
          });

          jCadre1.add(m_ckCodeNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 40, -1, -1));

          m_ckActif.setForeground(new java.awt.Color(0, 0, 192));
          // Ticked by default, so searches send actif TRUE unless the user unticks it.
          m_ckActif.setSelected(true);
          m_ckActif.setText("Afficher les natinfs utilisables");
          m_ckActif.setToolTipText("Les natinfs désactivés ne sont pas inclus dans la recherche si cette option est activée");
          m_ckActif.setOpaque(false);
          m_ckActif.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                      m_ckActifActionPerformed(evt);
                }
          });

          jCadre1.add(m_ckActif, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 98, -1, -1));

          m_btnRecherche.setToolTipText("Lancer la rechercher en utilisant les critères.");
          m_btnRecherche.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/find.png")));
          m_btnRecherche.setText("Rechercher");
          jCadre1.add(m_btnRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 70, 150, 25));

          m_ckRetraitPoint.setText("Retrait de Points");
          jCadre1.add(m_ckRetraitPoint, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 100, -1, -1));

          m_rbRetraitPtOui.setEnabled(false);
          m_rbRetraitPtOui.setSelected(true);
          m_rbRetraitPtOui.setText("Oui");
          jCadre1.add(m_rbRetraitPtOui, new org.netbeans.lib.awtextra.AbsoluteConstraints(126, 100, -1, -1));

          m_rbRetraitPtNon.setEnabled(false);
          m_rbRetraitPtNon.setText("Non");
          jCadre1.add(m_rbRetraitPtNon, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 100, -1, -1));

          m_ckNumNatinf.setText("N°");
          jCadre1.add(m_ckNumNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 70, -1, -1));

          m_txtNumNatinf.setToolTipText("Taper ici votre numéro de natinf puis cliquez sur le bouton rechercher");
          m_txtNumNatinf.setEditable(false);
          m_txtNumNatinf.setEnabled(false);
          jCadre1.add(m_txtNumNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(335, 70, 135, -1));

          m_bSearch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/searchNatinf48.png")));
          m_bSearch.setToolTipText("Lancer la rechercher en utilisant les critères.");
          m_bSearch.setBorderPainted(false);
          m_bSearch.setContentAreaFilled(false);
          m_bSearch.setFocusPainted(false);
          m_bSearch.setFocusable(false);
          jCadre1.add(m_bSearch, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 10, -1, -1));

          m_btOuvreSiteInfraction.setToolTipText("Ouvrir le site Infractions de Logipol");
          m_btOuvreSiteInfraction.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/internet.png")));
          m_btOuvreSiteInfraction.setText("Site Infractions");
          m_btOuvreSiteInfraction.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                      m_btOuvreSiteInfractionActionPerformed(evt);
                }
          });

          jCadre1.add(m_btOuvreSiteInfraction, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 100, 150, -1));

          jPanelTop.add(jCadre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, 640, 130));

          add(jPanelTop, java.awt.BorderLayout.NORTH);

          jSplitPane1.setBackground(new java.awt.Color(255, 255, 255));
          jSplitPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
          // The table starts with 150 pixels above the divider, and the detail area takes the
          // rest.
          jSplitPane1.setDividerLocation(150);
          jSplitPane1.setDividerSize(9);
          jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
          jSplitPane1.setOneTouchExpandable(true);
          jPanel2.setLayout(new java.awt.BorderLayout());

          m_tblNatinfs.setPreferredSize(new java.awt.Dimension(590, 300));
          jPanel2.add(m_tblNatinfs, java.awt.BorderLayout.CENTER);

          jSplitPane1.setTopComponent(jPanel2);

          jPanel1.setOpaque(false);
          jPanel1.setLayout(new java.awt.BorderLayout());

          jScrollPane1.setPreferredSize(new java.awt.Dimension(590, 75));
          m_infoArea.setEditable(false);
          jScrollPane1.setViewportView(m_infoArea);

          jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

          jSplitPane1.setBottomComponent(jPanel1);

          add(jSplitPane1, java.awt.BorderLayout.CENTER);

          jPanel3.setBackground(new java.awt.Color(255, 255, 255));
          jPanel3.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 0, 5));
          jPanel3.setLayout(new java.awt.BorderLayout());

          m_info.setFont(SwingConstants.LOGIPOL_FONT);
          m_info.setText("   ");
          jPanel3.add(m_info, java.awt.BorderLayout.EAST);

          add(jPanel3, java.awt.BorderLayout.SOUTH);

	}

	    
                                                                          

	/**
	 * Repeats the class box logic on each selection, so the combo's enabled state and
	 * m_currentClasseNatinf always follow the box.
	 */
	private void m_cbClasseNatinfActionPerformed(java.awt.event.ActionEvent evt) {                                         
		m_cbClasseNatinf.setEnabled(m_ckClasseNatinf.isSelected());
		if( m_ckClasseNatinf.isSelected() )
			m_currentClasseNatinf = (String)m_cbClasseNatinf.getSelectedItem();
		else
			m_currentClasseNatinf = null;
	}                                        

	private void m_cbCodeNatinfActionPerformed(java.awt.event.ActionEvent evt) {                                         
		changeListCodeNatinf();
	}                                        
        
	/**
	 * getSelectedRow gives the first selected index (or -1 when none), and getSelectedRows gives
	 * them all. With rows 2 and 5 selected in multi-selection mode, m_currentNatinf is row 2 and
	 * m_listSelected holds rows 2 and 5. What getRow returns for -1 depends on the model, and a
	 * null result clears the details below.
	 */
	private void updateSelectedNatinf(boolean userInitiated) {
		int[] selectedRows = m_tblNatinfs.getSelectedRows();
		int selectedRow = m_tblNatinfs.getSelectedRow();
		NatinfTableModel ntm = (NatinfTableModel)m_tblNatinfs.getModel();
		m_currentNatinf = (NatureInfractions)ntm.getRow(selectedRow);

		m_listSelected = new ArrayList();

		for (int i=0; i<selectedRows.length; i++) {
			m_listSelected.add((NatureInfractions) ntm.getRow(selectedRows[i]));
		}

		if( m_currentNatinf != null ) {
			// The detail text has a header with the number, class and OUI/NON point removal, then
			// the simplified qualification, then the defining and repressing texts, separated by
			// blank lines. Moving the caret to 0 scrolls the area back to the top.
			String NEWLINE = "\n";
			StringBuffer buffer = new StringBuffer();
			buffer.append("NATINF :").append(m_currentNatinf.getCodeNatinf()).append("  ");
			buffer.append("Classe :").append(m_currentNatinf.getClasse()).append("  ");
			buffer.append("Retrait de points :").append((m_currentNatinf.getRetraitPoints())? "OUI" : "NON").append(NEWLINE).append(NEWLINE);
			buffer.append(m_currentNatinf.getQualifSimplifiee()).append(NEWLINE).append(NEWLINE);
			buffer.append("Texte définissant:").append(NEWLINE);
			buffer.append(m_currentNatinf.getTextesDef()).append(NEWLINE).append(NEWLINE);
			buffer.append("Texte réprimant:").append(NEWLINE);
			buffer.append(m_currentNatinf.getTextesReprimants());
			m_infoArea.setText(buffer.toString());
			m_infoArea.setCaretPosition(0);
		}
		else
			m_infoArea.setText("");
		
		// Prévient tous les listeners de la sélection.
		fireNatinfChangeEvent(userInitiated);
	}                                        

	/**
	 * Keeps m_currentLibelle in step with each keystroke while the libelle box is ticked.
	 */
	private void m_txtLibelleKeyReleased(java.awt.event.KeyEvent evt) {                                         
		if( m_ckLibelle.isSelected() )
			m_currentLibelle = m_txtLibelle.getText();
		else
			m_currentLibelle = null;
	}                                        

	private void m_ckClasseNatinfActionPerformed(java.awt.event.ActionEvent evt) {                                         
		m_cbClasseNatinf.setEnabled(m_ckClasseNatinf.isSelected());
		if( m_ckClasseNatinf.isSelected() )
			m_currentClasseNatinf = (String)m_cbClasseNatinf.getSelectedItem();
		else
			m_currentClasseNatinf = null;
	}                                        

	private void m_ckCodeNatinfActionPerformed(java.awt.event.ActionEvent evt) {                                         
		changeListCodeNatinf();
	}                                        

	/**
	 * Enables the field here, and ckLibelleSelected then sets both enabled and editable from the
	 * same box state.
	 */
	private void m_ckLibelleActionPerformed(java.awt.event.ActionEvent evt) {                                         
		m_txtLibelle.setEnabled(m_ckLibelle.isSelected());
		ckLibelleSelected();
	}                                        

	/**
	 * Does nothing, because the box is only read when a search is built.
	 */
	private void m_ckActifActionPerformed(java.awt.event.ActionEvent evt) {                                          
	}                                         

	/**
	 * Opens the fixed search address through rundll32's URL handler only on Windows. On other
	 * platforms the only effect is the console line. A launch failure is printed, not reported to
	 * the user.
	 */
	private void m_btOuvreSiteInfractionActionPerformed(java.awt.event.ActionEvent evt) {                                                        
		System.out.println("JRechercheNatinf.m_btOuvreSiteInfractionActionPerformed()");
		
		String url = "http://natinf.example/servlet/com.telroren.logipol.natinf.web.NoLogServlet"+
					 "?action=r&c=_RECHERCHE_";

		if( isWindowsPlatform() ) {
			try {
				Runtime.getRuntime().exec(
						"rundll32 url.dll,FileProtocolHandler "+url
				);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}                                                       
	
	/**
	 * Matches on the "Windows" prefix of os.name, so "Windows 10" gives true, "Linux" gives false,
	 * and a missing property gives false.
	 */
	private boolean isWindowsPlatform() {
      String os = System.getProperty("os.name");
      if ( os != null && os.startsWith("Windows") )
    	  return true;
      return false;
    }
}
