/*
 * Dialog content that lists and edits the liability-insurance records (ChienAssurance) of one
 * IChienDangereux. The table is filled from getListChienAssurance. Selecting a row passes that
 * record to setCurrentAssurance, which copies it into the form and remembers it in m_assurance as
 * the current record. Ajouter builds a record through the module, fills it from the form, adds it,
 * reloads and selects it. Modifier writes the form into the current record in place, and Supprimer
 * removes it and reloads. The constructor must build components, then load the table, then clear
 * the form, because each step uses fields set by the one before.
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
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ChienAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IChienDangereux;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;

import java.awt.Dialog;
import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingAnimauxResponsabiliteCivilPane extends JPanel {
   
	private static final long serialVersionUID = 3629498687603777641L;

	/**
	 * Owning module UI, used to reach the ModuleAnimaux that creates new records.
	 */
	SwingAnimauxUI m_moduleUI;
    /**
     * Enclosing dialog, hidden and disposed by Fermer.
     */
    Dialog m_dialog;
    
    
    /**
     * Dog whose insurance records are listed, added and removed. Ajouter does nothing when it is
     * null.
     */
    IChienDangereux m_chienDangereux;
    /**
     * Record currently shown in the form, or null. Modifier and Supprimer act only on it and are
     * enabled only while it is non-null.
     */
    ChienAssurance m_assurance;
    
    
    /** Creates new form SwingAnimauxResponsabiliteCivilPane */
    public SwingAnimauxResponsabiliteCivilPane(Dialog dialog, SwingAnimauxUI moduleUI, IChienDangereux chienDangereux) throws AnimauxException {
        m_dialog = dialog;
        m_moduleUI = moduleUI;
        m_chienDangereux = chienDangereux;
        
        initComponents();
        
        // A loading failure surfaces here as AnimauxException and propagates out of the
        // constructor, so no pane is created.
        initTableData();

        // Starts with an empty form dated today, with Modifier and Supprimer disabled until a row
        // is selected.
        setCurrentAssurance(null);
    }
    
    public void setTitle(String title) {
    	m_title.setText(title);
    }
    
    protected void updateAssurance(ChienAssurance assurance) {
    	// Copies the four form values into the given record. Nothing is sent to m_chienDangereux
    	// here; callers decide whether the record is added or only changed in memory.
    	assurance.setValidite(m_date.getDate());
        assurance.setNomAssurance(m_txtResponsabiliteCivile.getText());
        assurance.setNumPoliceAssur(m_txtPoliceAssurance.getText());
        assurance.setSouscripteur(m_txtSouscripteur.getText());
    }
    
    protected ChienAssurance createChienAssurance() {
        // The cast assumes the UI's module is a ModuleAnimaux.
        return ((ModuleAnimaux)m_moduleUI.getModule()).createChienAssurance();
    }
    
    private Date dateOrNow(Date date) {
        // Substitutes the current time for a missing date. It is used to default the date picker
        // when the form is cleared.
        if(date == null) {
            return new Date();
        }
        return date;
    }
    
    void setCurrentAssurance(ChienAssurance assurance) {
        m_assurance = assurance;
        // A non-null record fills every field from its values. A null record blanks the three text
        // fields and resets the date to now, so no stale values remain after a deletion.
        if(m_assurance != null) {
            m_date.setDate(assurance.getValidite());
            m_txtResponsabiliteCivile.setText(assurance.getNomAssurance());
            m_txtPoliceAssurance.setText(assurance.getNumPoliceAssur());
            m_txtSouscripteur.setText(assurance.getSouscripteur());
        } else {
            m_date.setDate(dateOrNow(null));
            m_txtResponsabiliteCivile.setText("");
            m_txtPoliceAssurance.setText("");
            m_txtSouscripteur.setText("");
        }
        
        m_btModifier.setEnabled(m_assurance != null);
        m_btSupprimer.setEnabled(m_assurance != null);
    }
    
    protected void initTableData() throws AnimauxException {
        InternalTableModel model = new InternalTableModel();
        // The model must be installed before the sort column is set, because the column comes from
        // this model. Column 0 is Validité, the only column given a comparator.
        m_table.setModel(model);
        m_table.setSortColumn(model.getColumn(0));
        m_table.setStyle(4);
        // With single selection, each selection change maps to one record, which the listener
        // pushes into the form.
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_table.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int idx = m_table.getSelectedRow();
                CustomTableModel m = (CustomTableModel)m_table.getModel();
                setCurrentAssurance((ChienAssurance)m.getRow(idx));
            }
        });
        // Loads rows only after the listener is attached.
        reloadData();
    }
    

    protected void reloadData() throws AnimauxException {
    	try {
    		((CustomTableModel)m_table.getModel()).chargeList(m_chienDangereux.getListChienAssurance());
    	} catch (DataAccessException e) {
    		// Both failure types are wrapped in AnimauxException with the same message, and the
    		// cause is kept.
    		throw new AnimauxException("Erreur lors de la récupération des certificats de responsabilité civile", e);
    	} catch (UnauthorizedOperationException e) {
    		throw new AnimauxException("Erreur lors de la récupération des certificats de responsabilité civile", e);
    	}
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        m_title = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolLabel13 = new LogipolLabel();
        m_txtResponsabiliteCivile = new LogipolTextField();
        logipolLabel11 = new LogipolLabel();
        m_txtPoliceAssurance = new LogipolTextField();
        logipolLabel12 = new LogipolLabel();
        m_date = new LogipolDatePicker();
        logipolLabel14 = new LogipolLabel();
        m_txtSouscripteur = new LogipolTextField();
        m_btAjouter = new LogipolButton();
        m_btModifier = new LogipolButton();
        m_btSupprimer = new LogipolButton();
        m_table = new LogipolTable();
        m_btFermer = new LogipolButton();

        setBackground(new java.awt.Color(255, 255, 255));
        // AbsoluteLayout uses fixed pixel positions. The form fields sit on the left, the three
        // action buttons in a column at x=308, and the table at y=152 with a height of 108.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_title.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 12)); // NOI18N
        m_title.setText("Titre");
        add(m_title, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));
        add(logipolHorizontalLine3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, -1));

        logipolLabel13.setText("Assurance Responsabilité Civile");
        add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, -1, -1));
        add(m_txtResponsabiliteCivile, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 290, -1));

        logipolLabel11.setText("N° police d'assurance");
        add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 65, -1, -1));
        add(m_txtPoliceAssurance, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, 290, -1));

        logipolLabel12.setText("Validité");
        add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 105, -1, -1));
        add(m_date, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 120, -1, -1));

        logipolLabel14.setText("Souscripteur");
        add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 105, -1, -1));
        add(m_txtSouscripteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 120, 275, -1));

        m_btAjouter.setText("Ajouter");
        m_btAjouter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btAjouterActionPerformed(evt);
            }
        });
        add(m_btAjouter, new org.netbeans.lib.awtextra.AbsoluteConstraints(308, 30, 90, -1));

        m_btModifier.setText("Modifier");
        m_btModifier.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btModifierActionPerformed(evt);
            }
        });
        add(m_btModifier, new org.netbeans.lib.awtextra.AbsoluteConstraints(308, 56, 90, -1));

        m_btSupprimer.setText("Supprimer");
        m_btSupprimer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btSupprimerActionPerformed(evt);
            }
        });
        add(m_btSupprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(308, 82, 90, -1));
        add(m_table, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 152, 390, 108));

        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btFermerActionPerformed(evt);
            }
        });
        add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 268, 90, -1));

    }

    private void m_btFermerActionPerformed(java.awt.event.ActionEvent evt) {
        // The dialog is hidden first and then disposed, which releases its window resources. The
        // pane cannot be shown again afterwards.
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    private void m_btSupprimerActionPerformed(java.awt.event.ActionEvent evt) {
        if(m_assurance != null) {
            try {
                // The form is cleared before reloading so it does not keep showing the removed
                // record. If the removal throws, the form and the table are left unchanged.
                m_chienDangereux.removeChienAssurance(m_assurance);
                setCurrentAssurance(null);
                reloadData();
            } catch (DataAccessException ex) {
                // Errors are only printed to the error stream, and the user sees no message.
                ex.printStackTrace();
            } catch (UnauthorizedOperationException e) {
            	e.printStackTrace();
			} catch (AnimauxException e) {
            	e.printStackTrace();
			}
        }
    }

    private void m_btModifierActionPerformed(java.awt.event.ActionEvent evt) {
        if(m_assurance != null) {
            // Modifies the selected object in place and asks the table to redraw only its row. No
            // reload or sort is triggered.
            updateAssurance(m_assurance);
            m_table.tableChanged(m_table.getSelectedRow());
        }
    }

    private void m_btAjouterActionPerformed(java.awt.event.ActionEvent evt) {
        if(m_chienDangereux != null) {
            try {
                // The record is filled from the form before it is added, so it is stored with the
                // form values. The reload runs before selectObject so that the new object is
                // present in the model when it is selected.
                ChienAssurance a = createChienAssurance();
                updateAssurance(a);
                m_chienDangereux.addChienAssurance(a);
                reloadData();
                m_table.selectObject(a);
                // Explicitly makes the new record current, which also enables Modifier and
                // Supprimer.
                setCurrentAssurance(a);
            } catch (DataAccessException ex) {
                ex.printStackTrace();
            } catch (UnauthorizedOperationException e) {
            	e.printStackTrace();
			} catch (AnimauxException e) {
            	e.printStackTrace();
			}
        }
    }
    
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel11;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel12;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel13;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel14;
    private com.telroren.logipol.component.swing.LogipolButton m_btAjouter;
    private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
    private com.telroren.logipol.component.swing.LogipolButton m_btModifier;
    private com.telroren.logipol.component.swing.LogipolButton m_btSupprimer;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_date;
    private com.telroren.logipol.component.swing.LogipolTable m_table;
    private com.telroren.logipol.component.swing.LogipolLabel m_title;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtPoliceAssurance;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtResponsabiliteCivile;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtSouscripteur;
    
    /**
     * Four-column model of ChienAssurance rows: validity date, subscriber, policy number and
     * insurer name. Only the date column has a comparator, which orders records through
     * UtilToolkit.compare on their validity dates.
     */
    class InternalTableModel extends CustomTableModel {
		private static final long serialVersionUID = -2203367436392344049L;
		
		/**
		 * Formats the validity column in the default locale's short date style.
		 */
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
    	
        InternalTableModel() {
            addColumn(new DefaultColumn(new LabelProviderAdapter() {
                public String getLabel(Object o) {
                    ChienAssurance a = (ChienAssurance)o;
                    return df.format(a.getValidite());
                }
            }, "Validité", new Comparator() {
                public int compare(Object o, Object t1) {
                    ChienAssurance a = (ChienAssurance)o;
                    ChienAssurance b = (ChienAssurance)t1;
                    return UtilToolkit.compare(a.getValidite(), b.getValidite());
                }
            }, 75));
            addColumn(new DefaultColumn(new LabelProviderAdapter() {
                public String getLabel(Object o) {
                    return ((ChienAssurance)o).getSouscripteur();
                }
            }, "Souscripteur", 150));
            addColumn(new DefaultColumn(new LabelProviderAdapter() {
                public String getLabel(Object o) {
                    return ((ChienAssurance)o).getNumPoliceAssur();
                }
            }, "N° police assurance", 150));
            addColumn(new DefaultColumn(new LabelProviderAdapter() {
                public String getLabel(Object o) {
                    return ((ChienAssurance)o).getNomAssurance();
                }
            }, "Responsabilité civile", 150));
 
            setMinimumRowCount(10);
        }    
    }
    
}
