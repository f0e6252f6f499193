/*
 * Builds a two-list chooser panel. The left list holds items not chosen and the right list the
 * chosen ones, and arrow buttons or double-clicks move items between them. Each side is both a
 * DefaultListModel on screen and a plain java.util.List, and every move updates both so they stay
 * in step. setList must run before the user moves anything, because the handlers read
 * m_vNotSelected and m_vSelected, which are null until then. getListSelected then hands back the
 * chosen items.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolList;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ComponentListToList
    extends JPanel  {
  private static final long serialVersionUID = 1L;
  /**
   * This is the same List object the caller gave setList, so moves change the caller's list
   * directly.
   */
  private List m_vNotSelected;
  /**
   * This is the caller's selected list itself. It gets every move and is what getListSelected
   * returns.
   */
  private List m_vSelected;

  public ComponentListToList() {
    initComponents();
  }

  /**
   * Fills the left model from in_vNotSelected. Then each item of in_vListSelected is removed from
   * the left model and from in_vNotSelected and appended on the right. Example: not selected [A,
   * B, C] and selected [B] give left [A, C] and right [B], and the caller's first list becomes [A,
   * C]. A selected item absent from the first list still shows on the right. For duplicates, only
   * the first equal element is removed.
   */
  public void setList(List in_vNotSelected,List in_vListSelected,ListCellRenderer in_cellRenderer)
  {
    m_vNotSelected=in_vNotSelected;
    DefaultListModel model=new DefaultListModel();
    for (int i=0;i<m_vNotSelected.size();i++)
    {
      model.addElement(m_vNotSelected.get(i));
    }
    m_listNotSelected.setListModel(model);
    m_listNotSelected.setListCellRenderer(in_cellRenderer);

    m_vSelected=in_vListSelected;
    DefaultListModel model2=new DefaultListModel();
    for (int i=0;i<m_vSelected.size();i++)
    {
      Object tmpObjet=m_vSelected.get(i);
      ((DefaultListModel)m_listNotSelected.getListModel()).removeElement(tmpObjet);
      m_vNotSelected.remove(tmpObjet);
      model2.addElement(tmpObjet);
    }
    m_listSelected.setListModel(model2);
    m_listSelected.setListCellRenderer(in_cellRenderer);
  }

  /**
   * Returns the live list, not a copy.
   */
  public List getListSelected()
  {
    return m_vSelected;
  }

  private void initComponents()
  {
    m_listNotSelected = new LogipolList();
    m_listSelected = new LogipolList();
    m_btRemoveAll = new LogipolButton();
    m_btAdd = new LogipolButton();
    m_btRemove = new LogipolButton();
    m_btAddAll = new LogipolButton();
    // Fixed positions: left list at x 5, a 30-wide button column at x 305, and right list at x
    // 342, each list 295 by 120.
    setLayout(new AbsoluteLayout());
    setBackground(new Color(255, 255, 255));
    m_listNotSelected.setListCellRenderer(null);
    m_listNotSelected.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        listNotSelectedMouseClicked(evt);
      }
    });

    add(m_listNotSelected, new AbsoluteConstraints(5, 5, 295, 120));

    m_listSelected.setListCellRenderer(null);
    m_listSelected.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        listSelectedMouseClicked(evt);
      }
    });

    add(m_listSelected, new AbsoluteConstraints(342, 5, 295, 120));

    m_btRemoveAll.setToolTipText(
        "D\u00e9place tous les \u00e9l\u00e9ments vers la gauche");
    // getResource returns null if the gif is missing from the classpath, and the ImageIcon
    // constructor then fails. Building the panel therefore needs all four icons.
    m_btRemoveAll.setIcon(new ImageIcon(getClass().getResource("" +
        "/com/telroren/logipol/module/cartographie/ui/impl/swing/" +
        "resources/backward_nav2.gif")));
        m_btRemoveAll.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            btRemoveAllActionPerformed(evt);
          }
        });

        // Height -1 keeps the button at its preferred height. The buttons stack at y 10, 40, 70
        // and 100.
        add(m_btRemoveAll, new AbsoluteConstraints(305, 100, 30, -1));

        m_btAdd.setToolTipText("D\u00e9place un \u00e9lement vers la droite");
        m_btAdd.setIcon(new ImageIcon(getClass().getResource("" +
            "/com/telroren/logipol/module/cartographie/ui/impl/swing/" +
            "resources/forward_nav.gif")));
        m_btAdd.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            btAddActionPerformed(evt);
          }
        });

        add(m_btAdd, new AbsoluteConstraints(305, 10, 30, -1));

        m_btRemove.setToolTipText(
            "D\u00e9place un \u00e9l\u00e9ment vers la gauche");
        m_btRemove.setIcon(new ImageIcon(getClass().getResource("" +
            "/com/telroren/logipol/module/cartographie/ui/impl/swing/" +
            "resources/backward_nav.gif")));
        m_btRemove.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            btRemoveActionPerformed(evt);
          }
        });

        add(m_btRemove, new AbsoluteConstraints(305, 70, 30, -1));

        m_btAddAll.setToolTipText(
            "D\u00e9place tous les \u00e9l\u00e9ments vers la droite");
        m_btAddAll.setIcon(new ImageIcon(getClass().getResource("" +
            "/com/telroren/logipol/module/cartographie/ui/impl/swing/" +
            "resources/forward_nav2.gif")));
        m_btAddAll.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            btAddAllActionPerformed(evt);
          }
        });

        add(m_btAddAll, new AbsoluteConstraints(305, 40, 30, -1));

      }

      /**
       * Only a click count of exactly 2 moves the highlighted right items back to the left, doing
       * what btRemoveActionPerformed does.
       */
      private void listSelectedMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
          Object[] tmpSelected = m_listSelected.getSelectedValues();
          if (tmpSelected != null) {
            for (int i = 0; i < tmpSelected.length; i++) {
              Object tmpObj = tmpSelected[i];
              ( (DefaultListModel) m_listSelected.getListModel()).removeElement(
                  tmpObj);
              m_vSelected.remove(tmpObj);
              ( (DefaultListModel) m_listNotSelected.getListModel()).
                  addElement(tmpObj);
              m_vNotSelected.add(tmpObj);
            }
          }
        }
      }


      /**
       * A double-click moves the highlighted left items to the right, as btAddActionPerformed
       * does.
       */
      private void listNotSelectedMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
          Object[] tmpNotSelected = m_listNotSelected.getSelectedValues();
          if (tmpNotSelected != null) {
            for (int i = 0; i < tmpNotSelected.length; i++) {
            Object tmpObj = tmpNotSelected[i];
            ( (DefaultListModel) m_listSelected.getListModel()).addElement(
                tmpObj);
            m_vSelected.add(tmpObj);
            ( (DefaultListModel) m_listNotSelected.getListModel()).
                removeElement(
                tmpObj);
            m_vNotSelected.remove(tmpObj);
          }
        }
      }
    }



    /**
     * Appends each highlighted left item to the right side, in the order getSelectedValues gives
     * them. A null array does nothing.
     */
    private void btAddActionPerformed(ActionEvent evt) {
      Object[] tmpNotSelected = m_listNotSelected.getSelectedValues();
      if (tmpNotSelected != null) {
        for (int i = 0; i < tmpNotSelected.length; i++) {
          Object tmpObj = tmpNotSelected[i];
          ( (DefaultListModel) m_listSelected.getListModel()).addElement(
              tmpObj);
          m_vSelected.add(tmpObj);
          ( (DefaultListModel) m_listNotSelected.getListModel()).removeElement(
              tmpObj);
          // tmpObj has static type Object, so List.remove(Object) runs and removal is by equals,
          // never by index, even for Integer items.
          m_vNotSelected.remove(tmpObj);
        }
      }
    }

    private void btAddAllActionPerformed(ActionEvent evt) {

      // Always reads index 0. With left [A, B], A moves, i goes back, then B moves, so the right
      // side gains A then B.
      for (int i = 0; i < m_vNotSelected.size(); i++) {
        Object tmpObj = m_vNotSelected.get(i);
        ( (DefaultListModel) m_listSelected.getListModel()).addElement(
            tmpObj);
        m_vSelected.add(tmpObj);
        ( (DefaultListModel) m_listNotSelected.getListModel()).removeElement(
            tmpObj);
        m_vNotSelected.remove(tmpObj);
        // the element was removed, so the next one is again at index 0
        i--;

      }

    }


    /**
     * Highlighted items go to the end of the left side, not back to their earlier positions.
     */
    private void btRemoveActionPerformed(ActionEvent evt) {
      Object[] tmpSelected = m_listSelected.getSelectedValues();
      if (tmpSelected != null) {
        for (int i = 0; i < tmpSelected.length; i++) {
        Object tmpObj = tmpSelected[i];
        ( (DefaultListModel) m_listSelected.getListModel()).removeElement(
            tmpObj);
        m_vSelected.remove(tmpObj);
        ( (DefaultListModel) m_listNotSelected.getListModel()).addElement(
            tmpObj);
        m_vNotSelected.add(tmpObj);
      }
    }
  }

  private void btRemoveAllActionPerformed(ActionEvent evt) {
    // Drains m_vSelected from index 0 until empty, appending each item to the left side in order.
    for (int i = 0; i < m_vSelected.size(); i++) {
      Object tmpObj = m_vSelected.get(i);
      ( (DefaultListModel) m_listSelected.getListModel()).removeElement(
          tmpObj);
      m_vSelected.remove(tmpObj);
      ( (DefaultListModel) m_listNotSelected.getListModel()).
          addElement(
          tmpObj);
      m_vNotSelected.add(tmpObj);
      // the element was removed, so the next one is again at index 0
      i--;
    }
  }
  // Variables declaration - do not modify
  private com.telroren.logipol.component.swing.LogipolButton m_btAdd;
  private com.telroren.logipol.component.swing.LogipolButton m_btAddAll;
  private com.telroren.logipol.component.swing.LogipolButton m_btRemove;
  private com.telroren.logipol.component.swing.LogipolButton m_btRemoveAll;
  private com.telroren.logipol.component.swing.LogipolList m_listNotSelected;
  private com.telroren.logipol.component.swing.LogipolList m_listSelected;
  // End of variables declaration
}
