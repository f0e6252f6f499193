/*
 * Shows a Swing panel listing the current agent's service bulletins within a date range, and below
 * it the consignes of whichever bulletin is selected. The constructor builds the components,
 * installs both table models and sets the title. It then gives the date filter a
 * BulletinDatedItemProvider, the bulletin table and the count label, and only after that calls
 * listChanged. Selecting a bulletin row reloads the consigne table; double-clicking a consigne
 * opens a modal report popup and saves the consigne when the popup result is 1. Data access and
 * authorization errors go to both the module logger and displayError, and both table models share
 * the two static status icons.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.ServiceJournalier;
import com.telroren.logipol.model.accessor.BulletinAccessor;
import com.telroren.logipol.module.rapportactivite.BulletinAgentFilter;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;
import com.telroren.logipol.util.Conversion;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingRACompteRenduConsultationMain extends JPanel {

	private static final long serialVersionUID = 842594584006156462L;
	private RapportActiviteUI m_moduleUI;
	private String titleTemplate;
	
    public SwingRACompteRenduConsultationMain(RapportActiviteUI moduleUI) {
        
    	m_moduleUI = moduleUI;
    	// initComponents creates m_tableBulletin and m_tableConsigne, so it must run before
    	// initTables, which dereferences both tables.
    	initComponents();
    	initTables();
    	
    	// MessageFormat treats a single quote as an escape, so the doubled quote renders as one
    	// apostrophe: "l''agent {0}" with {0} = "DUPONT" gives "Bulletin(s) de service de l'agent
    	// DUPONT".
    	titleTemplate = "Bulletin(s) de service de l''agent {0}";
    	
    	Agent a = getModule().getCurrentAgent();
    	
    	// trim drops the trailing space when the first name is empty, e.g. nom "DUPONT" and prenom
    	// "" give "DUPONT " and then "DUPONT".
    	String agentName = (a.getNom() + " " + a.getPrenom()).trim();
    	
    	String title = MessageFormat.format(titleTemplate, new String[] { agentName });
    	
    	// Replaces the unformatted "{0}" placeholder text that initComponents put in the label.
    	m_titleLabel.setText(title);
    	
    	BulletinDatedItemProvider dip = new BulletinDatedItemProvider();
    	
    	m_logipolDateFilter.setDatableProvider(dip);
    	m_logipolDateFilter.setTable(m_tableBulletin);
    	m_logipolDateFilter.setLblCount(m_countLabel);
    	
    	// Called only after the provider, table and count label are attached to the filter.
    	m_logipolDateFilter.listChanged();
    	
    	
    }

    /**
     * Casts the UI's module to ModuleRapportActivite; the constructor uses it to get the current
     * agent, and the date provider uses it to query bulletins.
     */
    ModuleRapportActivite getModule() {
    	return (ModuleRapportActivite) m_moduleUI.getModule();
    }

    private void initTables() {

    	m_tableBulletin.setModel(new BulletinTableModel());
    	m_tableBulletin.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	
    	// Each selection change reloads the consigne table from the newly selected bulletin. When
    	// the model yields null for the selection, displayBulletin shows an empty list.
    	m_tableBulletin.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				Bulletin b = getSelectedBulletin();
				displayBulletin(b);
			}
    		
    	});

    	m_tableConsigne.setModel(new ConsigneTableModel());
    	m_tableConsigne.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    	m_tableConsigne.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

				// A single click only selects a row; a popup opens only on the second click of a
				// double-click, and only when a consigne is selected.
				if ( e.getClickCount() == 2 ) {
					BsConsigne con = getSelectedBsConsigne();
					if ( con != null ) {
						openConsigne(con);
					}
				}
				
			}
    	});

    	
    }

    /**
     * Edits one consigne's report in a modal dialog. update(con, true) is called before the dialog
     * is shown, and update(con, false) only after a result of 1. Any other result skips both that
     * second update and save, so no write happens. A failed save is logged and reported to the
     * user; the dialog is not reopened.
     */
    private void openConsigne(BsConsigne con) {

    	ModalDialog modalDialog = new ModalDialog(m_moduleUI.getFrame(), "Compte-rendu");
    	
    	SwingRACompteRenduPopup popup = new SwingRACompteRenduPopup();
    	
    	popup.setDialog(modalDialog);
    	
    	popup.update(con, true);
    	
    	modalDialog.setContentPane(popup);
    	
    	modalDialog.show();
    	
    	// The result is read once show returns; only 1 leads to the write path.
    	if ( popup.getResult() == 1 ) {
    		try {
	    		popup.update(con, false);

	    		con.save();
	    		
    		} catch (DataAccessException e ) {
    			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du compte-rendu de la consigne", e);
    			m_moduleUI.displayError("Erreur lors de la sauvegarde du compte-rendu de la consigne", e);
    		} catch (UnauthorizedOperationException e ) {
    			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde du compte-rendu de la consigne", e);
    			m_moduleUI.displayError("Erreur lors de la sauvegarde du compte-rendu de la consigne", e);
    		}
    	}
    	
    }
    
	/**
	 * Reads the selected row index and asks the table's CustomTableModel for that row, cast to
	 * BsConsigne.
	 */
	private BsConsigne getSelectedBsConsigne() {

		int row = m_tableConsigne.getSelectedRow();
		
    	CustomTableModel model = (CustomTableModel) m_tableConsigne.getModel();
    	
    	BsConsigne con = (BsConsigne) model.getRow(row);
    	
    	return con;
	}

	/**
	 * Same lookup as getSelectedBsConsigne, applied to the bulletin table and cast to Bulletin.
	 */
	private Bulletin getSelectedBulletin() {

		int row = m_tableBulletin.getSelectedRow();
		
    	CustomTableModel model = (CustomTableModel) m_tableBulletin.getModel();
    	
    	Bulletin b = (Bulletin) model.getRow(row);
    	
    	return b;
		
	}

	/**
	 * Fills the consigne table from the bulletin's consigne list. A null bulletin leaves the empty
	 * default. Either checked exception is logged, shown to the user, and leaves the table empty
	 * rather than partly filled.
	 */
	private void displayBulletin(Bulletin bulletin) {

		List results = Collections.EMPTY_LIST;
		
		Exception exception = null;
		
		try {
			if ( bulletin != null ) {
				// The consignes are copied into a new ArrayList, so the table model receives its
				// own list rather than the bulletin's list.
				results = new ArrayList( bulletin.getListBsConsigne() );
			}
			
		} catch (DataAccessException e) {
			exception = e;
		} catch (UnauthorizedOperationException e) {
			exception = e;
		}
		
		if ( exception != null ) {
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des consignes du bulletin", exception);
			m_moduleUI.displayError("Erreur lors de la récupération des consignes du bulletin", exception);
			
			results = Collections.EMPTY_LIST;
		}
		
		((CustomTableModel)m_tableConsigne.getModel()).chargeList( results );
	
		
	}

	/**
	 * Status icons shared by both table models. The static block below loads them once, from the
	 * resources folder next to this class.
	 */
	private static ImageIcon crOK;
	private static ImageIcon crNoOk;
	
	 static {

		 crOK = new ImageIcon(SwingRACompteRenduConsultationMain.class.getResource("resources/CrOk.png"));
		 crNoOk = new ImageIcon(SwingRACompteRenduConsultationMain.class.getResource("resources/CrNoOk.png"));
		 
	}
	
	class BulletinTableModel extends CustomTableModel {

		private static final long serialVersionUID = -4850295361744917055L;

		BulletinTableModel() {

			MINIMUM_SIZE = 8;
			
			// Short date style in the default locale; the service column's label provider reuses
			// this one instance.
			final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
			
			// Shows the date of the bulletin's daily service. A missing ServiceJournalier, a
			// missing date, or a caught exception each gives an empty cell.
			DefaultColumn colService = new DefaultColumn( new LabelProviderAdapter() {
				public String getLabel(Object data) {
					try {
						ServiceJournalier sj = ((Bulletin) data).getServiceJournalier();
						
						Date serviceDate = null;
						if ( sj != null ) {
							serviceDate = sj.getDateService();
						}
						
						if ( serviceDate == null ) {
							return "";
						}
						else {
							return df.format(serviceDate);
						}
					} catch ( DataAccessException e ) {
						e.printStackTrace();
					} catch ( UnauthorizedOperationException e ) {
						e.printStackTrace();
					}
				
					return "";
				}
			}, "Service", new Comparator() {

						// A side whose service or date is missing, or whose lookup threw, is
						// passed to UtilToolkit.compare as null.
						public int compare(Object o1, Object o2) {
							Date date1 = null;
							Date date2 = null;
							
							try {
								ServiceJournalier sj1 = ((Bulletin) o1).getServiceJournalier();
								if ( sj1 != null ) {
									date1 = sj1.getDateService(); 
								}
							} catch ( DataAccessException e ) {
								e.printStackTrace();
							} catch ( UnauthorizedOperationException e ) {
								e.printStackTrace();
							}
						
							try {
								ServiceJournalier sj2 = ((Bulletin) o2).getServiceJournalier();
								if ( sj2 != null ) {
									date2 = sj2.getDateService(); 
								}
							} catch ( DataAccessException e ) {
								e.printStackTrace();
							} catch ( UnauthorizedOperationException e ) {
								e.printStackTrace();
							}
							
							return UtilToolkit.compare(date1, date2);
						}
					}
				);
	
			// Icon column: OK when every consigne has a report or is marked RAS
			DefaultColumn colCr = new DefaultColumn( new LabelProviderAdapter() {
						// An empty consigne list gives crOK because the loop never runs. Example:
						// reports "vu" and "" with RAS false and true give crOK, while a null
						// report with RAS false gives crNoOk. On an exception no icon is returned.
						public ImageIcon getIcon(Object element) {
							
							try {
								Bulletin bulletin = (Bulletin) element;
								
								List listBsConsigne = bulletin.getListBsConsigne();
								
								boolean ok = true;
								for ( int i = 0 ; i < listBsConsigne.size() ; ++i ) {
									BsConsigne bsc = (BsConsigne) listBsConsigne.get(i);
				
									if ( UtilToolkit.isNullOrEmpty(bsc.getCompteRendu()) == true && ! bsc.isRAS() ) {
										ok = false;
										break;
									}
								}
								
								if ( ok == true ) {
									return crOK;
								}
								else {
									return crNoOk;
								}
								
							} catch (DataAccessException e ) {
								e.printStackTrace();
							} catch (UnauthorizedOperationException e ) {
								e.printStackTrace();
							}
							
							
							
							return null;
						}
			}, " ");

			DefaultColumn colReference = new DefaultColumn( new LabelProviderAdapter() {
						public String getLabel(Object data) {
							return ((Bulletin)data).getIdentifiant();
						}
			}, "N°", new Comparator() {

						public int compare(Object o1, Object o2) {
							Bulletin b1 = (Bulletin) o1;
							Bulletin b2 = (Bulletin) o2;
							
							// Compares identifiants with String.compareTo, unlike the consigne
							// table, which goes through UtilToolkit.compare.
							return b1.getIdentifiant().compareTo( b2.getIdentifiant() );
						}
					});

			// Shows the agent's "nom prenom" when the bulletin has an agent, otherwise the crew
			// name, and "???" when it has neither or a lookup throws.
			DefaultColumn colResponsable = new DefaultColumn( new LabelProviderAdapter() {
					
						public String getLabel(Object data) {
							Bulletin b = (Bulletin) data;
							
							try {
								Agent a = b.getAgent();
								if ( a != null ) {
									return a.getNom() + " " + a.getPrenom();
								}
								else {
									Equipage e = b.getEquipage();
									if ( e == null ) {
										return "???";
									}
									else {
										return e.getNom();
									}
									
								}
							} catch (DataAccessException e) {
								e.printStackTrace();
							} catch (UnauthorizedOperationException e) {
								e.printStackTrace();
							}
							
							return "???";
						}
				}, "Responsable du bulletin de service", new Comparator() {

						// Sorts on the same text as the label, except that a bulletin with neither
						// agent nor crew counts as "" rather than "???", so it sorts before any
						// non-empty name.
						public int compare(Object o1, Object o2) {
							Bulletin b1 = (Bulletin) o1;
							Bulletin b2 = (Bulletin) o2;
							
							String s1 = "";
							String s2 = "";
							
							try {
								Agent a1 = b1.getAgent();
								if ( a1 != null ) {
									s1 = a1.getNom() + " " + a1.getPrenom();
								}
								else {
									Equipage e1 = b1.getEquipage();
									if ( e1 != null ) {
										s1 = e1.getNom();
									}
								}
								
								Agent a2 = b2.getAgent();
								if ( a2 != null ) {
									s2 = a2.getNom() + " " + a2.getPrenom();
								}
								else {
									Equipage e2 = b2.getEquipage();
									if ( e2 != null ) {
										s2 = e2.getNom();
									}
								}
							} catch (DataAccessException e) {
								e.printStackTrace();
							} catch (UnauthorizedOperationException e) {
								e.printStackTrace();
							}
							
							return s1.compareTo(s2);
						}
					});
			
			DefaultColumn colDebut = new DefaultColumn( new LabelProviderAdapter() {
				public String getLabel(Object data) {
					
					Bulletin b = (Bulletin) data;
					// Start time is shown as HH:mm, or blank when missing; the comparator hands
					// the raw dates to UtilToolkit.compare.
					Date heureDebut = b.getHeureDebut();
					
					if ( heureDebut == null ) {
						return "";
					} 
					else {
						return Conversion.timestampToString(heureDebut.getTime(), "HH:mm");
					}
					
				}
		}, "Début", new Comparator() {
				public int compare(Object o1, Object o2) {
					return UtilToolkit.compare( ((Bulletin)o1).getHeureDebut(), ((Bulletin)o2).getHeureDebut() );
				}
		});
			
			// End-time column built like the start-time column, on getHeureFin.
			DefaultColumn colFin = new DefaultColumn( new LabelProviderAdapter() {
						public String getLabel(Object data) {
							
							Bulletin b = (Bulletin) data;
							Date heureFin = b.getHeureFin();
							
							if ( heureFin == null ) {
								return "";
							} 
							else {
								return Conversion.timestampToString(heureFin.getTime(), "HH:mm");
							}
							
						}
				}, "Fin", new Comparator() {
						public int compare(Object o1, Object o2) {
							return UtilToolkit.compare( ((Bulletin)o1).getHeureFin(), ((Bulletin)o2).getHeureFin() );
						}
				});

			// Fixed columns take 50 + 16 + 30 + 50 + 50 = 196 of the 630 budget, so the
			// responsible column gets 630 - 196 = 434.
			int totalWidth = 630;
			
			colService.setColumnWidth(50);
			totalWidth -= 50;

			colCr.setColumnWidth(16);
			totalWidth -= 16;
			
			colReference.setColumnWidth(30);
			totalWidth -= 30;
			
			colDebut.setColumnWidth(50);
			totalWidth -= 50;
			
			colFin.setColumnWidth(50);
			totalWidth -= 50;

			// The responsible column takes the remaining width
			colResponsable.setColumnWidth(totalWidth);
			
			
			// Display order is service, status icon, N°, responsible, start, end, which differs
			// from the order the widths were set in.
			addColumn(colService);
			addColumn(colCr);
			addColumn(colReference);
			addColumn(colResponsable);
			addColumn(colDebut);
			addColumn(colFin);
			
		}
		
		protected ImageIcon loadImage(String name) {

			// Builds the icon from an absolute classpath path ending in the given file name,
			// whereas the static block uses a path relative to this class.
			return new ImageIcon(this.getClass().getResource("/com/telroren/logipol/module/rapportactivite/ui/impl/swing/resources/" + name));
		
		}
		
		
	}

	class ConsigneTableModel extends CustomTableModel {

		private static final long serialVersionUID = 1L;

		ConsigneTableModel() {

			MINIMUM_SIZE = 8;

			// Consigne identifiant column; both label and sort use getIdentifiant, and the
			// comparator goes through UtilToolkit.compare.
			DefaultColumn colReference = new DefaultColumn( new LabelProviderAdapter() {
				
				public String getLabel(Object data) {
					BsConsigne bsc = (BsConsigne) data;
					
					return bsc.getIdentifiant();
				}
			}, "N°", new Comparator() {

						public int compare(Object o1, Object o2) {
							BsConsigne b1 = (BsConsigne) o1;
							BsConsigne b2 = (BsConsigne) o2;
							
							return UtilToolkit.compare(b1.getIdentifiant(), b2.getIdentifiant());
						}
					});
			

			DefaultColumn colHd = new DefaultColumn( new LabelProviderAdapter() {
				public String getLabel(Object data) {
					BsConsigne bsc = (BsConsigne) data;
					
					// The passage start time is shown as HH:mm, or blank when null.
					Date heureDebut = bsc.getHeureDebutPassage();
					
					if ( heureDebut != null ) {
						return Conversion.timestampToString(heureDebut.getTime(), "HH:mm");
					}
					return "";
				}
			}, "H. Debut", new Comparator() {

				public int compare(Object o1, Object o2) {
					BsConsigne b1 = (BsConsigne) o1;
					BsConsigne b2 = (BsConsigne) o2;
					
					return UtilToolkit.compare(b1.getHeureDebutPassage(), b2.getHeureDebutPassage());
				}
			});
			
			DefaultColumn colHf = new DefaultColumn( new LabelProviderAdapter() {
				public String getLabel(Object data) {
					BsConsigne bsc = (BsConsigne) data;
					
					// The passage end time is handled the same way as the start time.
					Date heureFin = bsc.getHeureFinPassage();
					
					if ( heureFin != null ) {
						return Conversion.timestampToString(heureFin.getTime(), "HH:mm");
					}
					
					return "";
				}
			}, "H. Fin", new Comparator() {

				public int compare(Object o1, Object o2) {
					BsConsigne b1 = (BsConsigne) o1;
					BsConsigne b2 = (BsConsigne) o2;
					
					return UtilToolkit.compare(b1.getHeureFinPassage(), b2.getHeureFinPassage());
				}
			});
			

			DefaultColumn colRas = new DefaultColumn( new LabelProviderAdapter() {
				public String getLabel(Object data) {
					// RAS is shown as "Oui" or "Non". The comparator sorts on those same strings,
					// so "Non" rows come before "Oui" rows in ascending order.
					if ( ((BsConsigne) data).isRAS() ) {
						return "Oui";
					} else {
						return "Non";
					}
				}
			}, "RAS", new Comparator() {

				public int compare(Object o1, Object o2) {
					BsConsigne b1 = (BsConsigne) o1;
					BsConsigne b2 = (BsConsigne) o2;
					
					String s1 = "";
					if ( b1.isRAS() ) {
						s1 = "Oui";
					}
					else {
						s1 = "Non";
					}
					
					String s2 = "";
					if ( b2.isRAS() ) {
						s2 = "Oui";
					}
					else {
						s2 = "Non";
					}
					
					return UtilToolkit.compare(s1, s2);
				}
			});
				

			DefaultColumn colCr = new DefaultColumn( new LabelProviderAdapter() {
				public ImageIcon getIcon(Object data) {
					
					BsConsigne b = (BsConsigne) data;
					
					ImageIcon ret = null;
					
					// Only a null report gives crNoOk here, so an empty string counts as a report.
					// The bulletin status column instead treats empty as missing and also accepts
					// RAS.
					if ( b.getCompteRendu() == null ) {
						ret = crNoOk;
					} else if ( b.getCompteRendu() != null ) {
						ret = crOK;
					}
					
					return ret;
					
				}
			}, "Compte rendu");
			
			DefaultColumn colConsigne = new DefaultColumn( new LabelProviderAdapter() {
				public String getLabel(Object data) {
					BsConsigne bsc = (BsConsigne) data;
					
					// A null consigne text shows as blank, and the comparator treats null as "" so
					// it sorts first.
					String consigne = bsc.getConsigne();
					
					if ( consigne != null ) {
						return consigne;
					}
					return "";
				}
			}, "Consigne", new Comparator() {

				public int compare(Object o1, Object o2) {
					BsConsigne b1 = (BsConsigne) o1;
					BsConsigne b2 = (BsConsigne) o2;
					
					String s1 = "";
					String s2 = "";
					
					String consigne1 = b1.getConsigne();
					if ( consigne1 != null ) {
						s1 = consigne1;
					}
					
					String consigne2 = b2.getConsigne();
					if ( consigne2 != null ) {
						s2 = consigne2;
					}
					
					return UtilToolkit.compare(s1, s2);
				}
			});
			

			// Unlike the bulletin table, these widths are set directly with no remaining-width
			// calculation; the consigne text gets 400.
			colReference.setColumnWidth(5);
			colHd.setColumnWidth(40);
			colHf.setColumnWidth(40);
			colRas.setColumnWidth(20);
			colCr.setColumnWidth(5);
			colConsigne.setColumnWidth(400);
			

			// Column order matches the order the widths were set in: N°, start, end, RAS, report
			// icon, consigne text.
			addColumn(colReference);
			addColumn(colHd);
			addColumn(colHf);
			addColumn(colRas);
			addColumn(colCr);
			addColumn(colConsigne);
			
		}
		
	}
	
    /**
     * Called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates every widget field and places it at fixed pixel coordinates. The title and count
        // label receive placeholder text here.
        m_titleLabel = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_logipolDateFilter = new com.telroren.logipol.component.swing.LogipolDateFilter();
        m_tableBulletin = new com.telroren.logipol.component.swing.LogipolTable();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_tableConsigne = new com.telroren.logipol.component.swing.LogipolTable();
        m_countLabel = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();

        // AbsoluteLayout positions each child by the x, y, width and height in its constraints,
        // where -1 keeps the preferred size; both tables are 634 pixels wide.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_titleLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_titleLabel.setText("Bulletin(s) de service de l'agent {0}");
        add(m_titleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 0, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 14, 300, -1));

        add(m_logipolDateFilter, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, -1, -1));

        add(m_tableBulletin, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 72, 634, 142));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Consigne(s) du bulletin sélectionné");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 220, -1, -1));

        add(logipolHorizontalLine2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 234, 300, -1));

        add(m_tableConsigne, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 246, 634, 140));

        m_countLabel.setText("xxx");
        // The count label sits just left of the "Bulletin(s)" caption and is the label handed to
        // the date filter in the constructor.
        add(m_countLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 44, 36, -1));

        logipolLabel3.setText("Bulletin(s)");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(522, 44, -1, -1));

    }//GEN-END:initComponents
    /**
     * Supplies the date filter with bulletins. getByDate queries bulletins whose service falls
     * between d1 and d2, then keeps those matching the module's current agent through
     * BulletinAgentFilter.
     */
    class BulletinDatedItemProvider implements IDatedItemProvider {

    	/**
    	 * Holds the listeners registered by the date filter through addListChangeListener.
    	 */
    	List listeners = new ArrayList();
    	
		public void addListChangeListener(IListChangeListener l) {
			listeners.add(l);
		}

		public List getByDate(Date d1, Date d2) {
			
			final ModuleRapportActivite module = getModule();
			
			// The template comes from the module, and the range bounds are set on it before the
			// query runs.
			BulletinAccessor.BulletinTemplate template = module.createTemplate();
			template.setDebutService(d1);
			template.setFinService(d2);

			try {
		
				List listBulletins = module.getListBulletins(template);
			
				BulletinAgentFilter filter = new BulletinAgentFilter();
			
				// The agent is read from the module on every query, not cached from the
				// constructor.
				filter.setAgent(module.getCurrentAgent());
			
				List listBulletinsAgent = filter.filterList(listBulletins);

				listBulletins.clear();
				
				return listBulletinsAgent;
				
			} catch (RapportActiviteException e) {
				m_moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération des bulletins de l'agent", e);
				m_moduleUI.displayError("Erreur lors de la récupération des bulletins de l'agent", e);
			}
			
			// Reached only after a RapportActiviteException has been logged and shown, so the
			// filter receives an empty list instead of an exception.
			return Collections.EMPTY_LIST;
			    	
		}
    	
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolLabel m_countLabel;
    /**
     * Receives the provider, the bulletin table and the count label in the constructor, and uses
     * them for the bulletin list.
     */
    private com.telroren.logipol.component.swing.LogipolDateFilter m_logipolDateFilter;
    private com.telroren.logipol.component.swing.LogipolTable m_tableBulletin;
    private com.telroren.logipol.component.swing.LogipolTable m_tableConsigne;
    private com.telroren.logipol.component.swing.LogipolLabel m_titleLabel;
    // End of variables declaration//GEN-END:variables
    
}
