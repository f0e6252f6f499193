/*
 * A two-list picker panel: the left list shows items not yet chosen, the right list shows chosen
 * ones, and arrow buttons or double clicks move items between them. Each move updates the Swing
 * list model and the matching caller-supplied java.util.List together, so both sides stay in step.
 * setList must run before any move, because the handlers use the two lists and the
 * DefaultListModel instances it installs. The caller's lists are stored by reference and changed
 * in place, and getListSelected returns that same selected list.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolList;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class ComponentListToListTypeHabitation extends JPanel
{	
	private static final long serialVersionUID = 1L;

	/**
	 * Caller's list of unchosen items, kept equal in content to the left list model; null until
	 * setList.
	 */
	private List m_vNotSelected;
	/**
	 * Caller's list of chosen items, kept equal in content to the right list model; null until
	 * setList.
	 */
	private List m_vSelected;
	
	
	 //////////////////////
	// Swing Declarations
	//////////////////////

	private LogipolButton m_btAdd ;
  private LogipolButton m_btAddAll ;
  private LogipolButton m_btRemove ;
  private LogipolButton m_btRemoveAll ;
	private LogipolList m_listNotSelected ;
  private LogipolList m_listSelected ;

  /** Creates new form ComponentListToListTypeHabitation */
  public ComponentListToListTypeHabitation()
	{
  	super();
    initComponents();
  }

  /**
   * Both lists must be non-null since size() is called on each. Any element of vSelected is taken
   * out of the left side by equals-based removal, so an item in both lists ends up only on the
   * right. Example: vNotSelected [A,B,C] and vSelected [B] give left [A,C], right [B], and
   * vNotSelected becomes [A,C].
   */
  public void setList(List vNotSelected, List vSelected, ListCellRenderer listCellRenderer)
  {
  	// Les éléments non sélectionnés
  	this.m_vNotSelected = vNotSelected;
  	
  	DefaultListModel listModelNotSelected = new DefaultListModel();
  	for(int i = 0; i < m_vNotSelected.size(); i++)
  	{
  		listModelNotSelected.addElement(m_vNotSelected.get(i));
  	}
  	m_listNotSelected.setListModel(listModelNotSelected);
  	m_listNotSelected.setListCellRenderer(listCellRenderer);
  	

  	// Les éléments sélectionnées
  	this.m_vSelected = vSelected;
  	DefaultListModel listModelSelected = new DefaultListModel();
  	for(int i = 0; i < m_vSelected.size(); i++)
  	{
  		Object object = m_vSelected.get(i);
  		
  		((DefaultListModel)m_listNotSelected.getListModel()).removeElement(object);
  		// Removing from the caller's list too keeps it matching the left model after the overlap
  		// is resolved.
  		m_vNotSelected.remove(object);
  		listModelSelected.addElement(object);
  	}
  	m_listSelected.setListModel(listModelSelected);
  	m_listSelected.setListCellRenderer(listCellRenderer);
  }
  
  /**
   * Retourne la liste des éléments sélectionnés
   * @return
   */
  public List getListSelected()
  {
  	// Returns the list given to setList as changed by later moves, not a copy, so the caller reads
  	// the current choice.
  	return m_vSelected;
  }
  
	 //////////////////////////////////
	// Initialisation des composants
  ///////////////////////////////////

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    m_listNotSelected = new LogipolList();
    m_listSelected = new LogipolList();
    m_btRemoveAll = new LogipolButton();
    m_btAdd = new LogipolButton();
    m_btRemove = new LogipolButton();
    m_btAddAll = new LogipolButton();

    // Absolute layout: the lists sit at x 0 and x 240, and the buttons form a column at x 210
    // stacked at y 5, 30, 55 and 80 (add, add all, remove, remove all).
    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    setBackground(new java.awt.Color(255, 255, 255));
    // Renderer is left unset here; setList supplies the real one for both lists.
    m_listNotSelected.setListCellRenderer(null);
    m_listNotSelected.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        listNotSelectedMouseClicked(evt);
      }
    });

    add(m_listNotSelected, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 205, 105));

    m_listSelected.setListCellRenderer(null);
    m_listSelected.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        listSelectedMouseClicked(evt);
      }
    });

    add(m_listSelected, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 0, 200, 105));

    m_btRemoveAll.setToolTipText("Déplace tous les éléments vers la gauche");
    // Icons are loaded from the classpath by absolute resource path, relative to the classpath
    // root.
    m_btRemoveAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/backward_nav2.gif")));
    m_btRemoveAll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btRemoveAllActionPerformed(evt);
      }
    });

    add(m_btRemoveAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 80, 25, 20));

    m_btAdd.setToolTipText("Déplace un élément vers la droite");
    m_btAdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/forward_nav.gif")));
    m_btAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btAddActionPerformed(evt);
      }
    });

    add(m_btAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 5, 25, 20));

    m_btRemove.setToolTipText("Déplace un élément vers la gauche");
    m_btRemove.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/backward_nav.gif")));
    m_btRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btRemoveActionPerformed(evt);
      }
    });

    add(m_btRemove, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 55, 25, 20));

    m_btAddAll.setToolTipText("Déplace tous les éléments vers la droite");
    m_btAddAll.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/module/cartographie/ui/impl/swing/resources/forward_nav2.gif")));
    m_btAddAll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btAddAllActionPerformed(evt);
      }
    });

    add(m_btAddAll, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 30, 25, 20));

  }//GEN-END:initComponents

  ////////////////////////////////
  // Liaison Interface
  ////////////////////////////////
  
  private void listSelectedMouseClicked(MouseEvent e)//GEN-FIRST:event_listSelectedMouseClicked
  {//GEN-HEADEREND:event_listSelectedMouseClicked
  	// Only a double click moves items; single clicks just change the selection. All selected
  	// right-hand values are appended to the end of the left side.
  	if(e.getClickCount() == 2)
  	{
  		Object[] list = m_listSelected.getSelectedValues();
  		// Null check before looping over the selection; an empty array skips the loop.
  		if(list != null)
  		{
    		for(int i = 0; i < list.length; i++)
    		{
    			Object object = list[i];
    			
          ((DefaultListModel)m_listSelected.getListModel()).removeElement(object);
          m_vSelected.remove(object);
          ((DefaultListModel)m_listNotSelected.getListModel()).addElement(object);
          m_vNotSelected.add(object);
    		}
  		}
  	}
  	
  }//GEN-LAST:event_listSelectedMouseClicked

  private void listNotSelectedMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_listNotSelectedMouseClicked
  {//GEN-HEADEREND:event_listNotSelectedMouseClicked
		// Mirror of the right-list handler: on a double click, every selected left-hand value is
		// appended to the right side, in selection order.
		if(evt.getClickCount() == 2)
		{
			Object[] list = m_listNotSelected.getSelectedValues();
			if(list != null)
			{
  			for(int i = 0; i < list.length; i++)
  			{
  				Object object = list[i];
  				
          ((DefaultListModel)m_listSelected.getListModel()).addElement(object);
          m_vSelected.add(object);
          ((DefaultListModel)m_listNotSelected.getListModel()).removeElement(object);
          m_vNotSelected.remove(object);
  			}
			}
		}
  }//GEN-LAST:event_listNotSelectedMouseClicked

  private void btAddAllActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btAddAllActionPerformed
  {//GEN-HEADEREND:event_btAddAllActionPerformed
    // Each pass reads index 0, moves that element, and resets i so the loop starts over on the
    // shrunk list; it ends when the list is empty. Example: [A,B,C] moves A, then B, then C, so
    // the right side receives A,B,C in order.
    for(int i = 0; i < m_vNotSelected.size(); i++)
    {
			Object object = m_vNotSelected.get(i);
			
      ((DefaultListModel)m_listSelected.getListModel()).addElement(object);
      m_vSelected.add(object);
      ((DefaultListModel)m_listNotSelected.getListModel()).removeElement(object);
      m_vNotSelected.remove(object);
      // Without the reset, incrementing i while the list shrinks would skip every other element.
      i = -1;
    }
  }//GEN-LAST:event_btAddAllActionPerformed

  private void btAddActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btAddActionPerformed
  {//GEN-HEADEREND:event_btAddActionPerformed
		// Moves each selected left-hand value to the end of the right side, updating both models
		// and both caller lists.
		Object[] list = m_listNotSelected.getSelectedValues();
		if(list != null)
		{
			for(int i = 0; i < list.length; i++)
			{
				Object object = list[i];
				
        ((DefaultListModel)m_listSelected.getListModel()).addElement(object);
        m_vSelected.add(object);
        ((DefaultListModel)m_listNotSelected.getListModel()).removeElement(object);
        m_vNotSelected.remove(object);
			}
		}
  }//GEN-LAST:event_btAddActionPerformed

  private void btRemoveActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btRemoveActionPerformed
  {//GEN-HEADEREND:event_btRemoveActionPerformed
  	// Moves each selected right-hand value to the end of the left side, updating both models and
  	// both caller lists.
  	Object[] list = m_listSelected.getSelectedValues();
  	if(list != null)
  	{
  		for(int i = 0; i < list.length; i++)
  		{
  			Object object = list[i];
				
        ((DefaultListModel)m_listSelected.getListModel()).removeElement(object);
        m_vSelected.remove(object);
        ((DefaultListModel)m_listNotSelected.getListModel()).addElement(object);
        m_vNotSelected.add(object);
  		}
  	}
  }//GEN-LAST:event_btRemoveActionPerformed

  
  private void btRemoveAllActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btRemoveAllActionPerformed
  {//GEN-HEADEREND:event_btRemoveAllActionPerformed
    // Same restart-from-zero loop as add all, moving every chosen element back to the left in
    // order.
    for(int i = 0; i < m_vSelected.size(); i++)
    {
			Object object = m_vSelected.get(i);
			
      ((DefaultListModel)m_listSelected.getListModel()).removeElement(object);
      m_vSelected.remove(object);
      ((DefaultListModel)m_listNotSelected.getListModel()).addElement(object);
      m_vNotSelected.add(object);
      
      i = -1;
    }
  }//GEN-LAST:event_btRemoveAllActionPerformed
  
  
}
