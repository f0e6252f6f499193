package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A list supporting a filter.
 *
 */
public class LogipolFilteredList extends JPanel {

   //Use to place the filter text component either on top of the list or under.
	public static final int BOTTOM = 1;
	public static final int TOP = 2;
   
   //The list model that filter the wrapped list's model.
   protected FilteredListModel m_filteredListModel;
   
   //As the name suggest, a list.
   private LogipolList m_logipolList;
   
   //The textfield component used to filter the list.
   private LogipolTextField m_logipolTextField;
   
   public void setFilterTextPosition(final int position) {
      
      // The field is removed first, so a BorderLayout region does not keep the field in both
      // positions.
      remove(m_logipolTextField);
                  
      if (position==TOP)
   	   add(m_logipolTextField, BorderLayout.NORTH);
   	else
   		add(m_logipolTextField, BorderLayout.SOUTH);
   	
	
   }
   
   public void grabFocus() {
   	m_logipolTextField.grabFocus();
   	// The caret is moved to the end, so characters forwarded from the list are appended to the
   	// existing filter text.
   	m_logipolTextField.setCaretPosition(m_logipolTextField.getText().length());   	
   }
   
    /**
     * The constructor.
     */
    public LogipolFilteredList() {
        
    	initComponents();
    	setForeground(SwingConstants.LOGIPOL_BLUE);
    	setFont(SwingConstants.LOGIPOL_FONT);
       
       // The down arrow moves focus into the list and selects its first row. It does nothing when
       // the filter matches no rows.
       m_logipolTextField.addKeyListener(new KeyListener() {
			   
			   public void keyTyped(KeyEvent e) {}
			
            public void keyReleased(KeyEvent e) {}
			
            public void keyPressed(KeyEvent e) {
				   if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode()==KeyEvent.VK_KP_DOWN) {
					   if (m_filteredListModel.getSize()>0) {
					      m_logipolList.grabFocus();
					      m_logipolList.setSelectedIndex(0);				   
					   }
					   
				   }
				}
			});
			
			// A letter or digit typed while the list has focus is added to the filter text, and
			// focus returns to the field, so the user can keep typing.
			m_logipolList.addKeyListener(new KeyListener() {
			   
			   public void keyTyped(KeyEvent e) {}
			
            public void keyReleased(KeyEvent e) {}
			
            public void keyPressed(KeyEvent e) {
				   char c = e.getKeyChar();
				   if (Character.isLetterOrDigit(c)) {
					   m_logipolTextField.setText(m_logipolTextField.getText()+c);
					   m_logipolTextField.grabFocus();
				   }
				}
			});
			
		
    }

    /**
     * Must be called before filterChanged, getFilteredValues or the ListDataListener methods are
     * used, since m_filteredListModel is null until then.
     */
    public void init(final ListModel listModel, final ILabelProvider labelProvider) {
    
	    m_filteredListModel = new FilteredListModel(listModel, labelProvider);
       // The model starts with the current field text, so text set before init is already applied.
       m_filteredListModel.setFilterString(m_logipolTextField.getText());
       
       m_logipolList.setListCellRenderer(new LabelRenderer(labelProvider));
       
       m_logipolList.setListModel(m_filteredListModel);
       m_logipolTextField.getDocument().addDocumentListener(new DocumentListener() {
			   public void changedUpdate(DocumentEvent e) {filterChanged();}
			   public void removeUpdate(DocumentEvent e) {filterChanged();}
			   public void insertUpdate(DocumentEvent e) {filterChanged();}			
			});
    }

	/**
	 * Key listeners are attached to both the list and the field, so callers see keys from
	 * whichever one has focus.
	 */
	public synchronized void addKeyListener(KeyListener l) {
		m_logipolList.addKeyListener(l);
		m_logipolTextField.addKeyListener(l);
	}

	public synchronized void removeKeyListener(KeyListener l) {
		m_logipolList.removeKeyListener(l);
		m_logipolTextField.removeKeyListener(l);
	}

    /**
     * Returns the values currently shown by the filtered list.
     * 
     * @see LogipolFilteredList#m_filteredListModel;
     */
    public List getFilteredValues() {
    
    	int size = m_filteredListModel.getSize();
    	// Returns a copy, so later filter changes do not alter the returned list.
    	List values = new ArrayList(size);
     
     	for (int i=0;i<size;i++) {
     	  values.add(m_filteredListModel.getElementAt(i));
     	}
    
    	return values;
    }
     
    public void setBackground(Color color) {
    	// Null checks are needed because JPanel's constructor calls these setters before
    	// initComponents has created the children.
    	if (m_logipolList!=null)
    	   m_logipolList.setBackground(color);
    	if (m_logipolTextField!=null)
	    	m_logipolTextField.setBackground(color); 	   
       super.setBackground(color);
    }

    public void setForeground(Color color) {
    	if (m_logipolList!=null)
    	   m_logipolList.setForeground(color);
    	if (m_logipolTextField!=null)
	    	m_logipolTextField.setForeground(color);   	
       super.setForeground(color);
    }
     
    public void setFont(Font font) {
    	if (m_logipolList!=null)
    	   m_logipolList.setFont(font);
    	if (m_logipolTextField!=null)
	    	m_logipolTextField.setFont(font);   	
       super.setFont(font);
    }
     
    /**
     * Filter the list with the new filter string
     * 
     * @see LogipolFilteredList#m_logipolTextField;
     * @see LogipolFilteredList#m_filteredListModel;
     */
    protected void filterChanged() {
        
        try {
        	// The selection is cleared first, so a row index from the old filter does not point at
        	// a different row in the new one.
        	clearSelection();
            Document document = m_logipolTextField.getDocument();
            String filterString = document.getText(0, document.getLength());            
            m_filteredListModel.setFilterString(filterString);
        } catch (BadLocationException e) {
            // This should never happen
            e.printStackTrace();
        }                    
    }

    /**
     * Set the filter of the listModel
     * 
     * @param filterString
     */
    public void setFilterString(final String filterString) {
        
        // Setting the text fires the document listener, which reapplies the filter once init has
        // run.
        m_logipolTextField.setText(filterString);
        
    }
     
    /**
     * Add a ListDataListener on the FilteredListModel
     * 
     * @param listener
     */
    public void addListDataListener(ListDataListener listener) {
       
        m_filteredListModel.addListDataListener(listener);
    }
     
    /**
     * Remove el ListDataListener on the FilteredListModel
     * 
     * @param listener
     */
    public void removeListDataListener(ListDataListener listener) {
       
        m_filteredListModel.removeListDataListener(listener);
    }
    
    /**
     * Add a ListSelectionListener on the containing JList
     * 
     * @see LogipolFilteredList#m_logipolList;
     * @param listener
     */
    public void addListSelectionListener(ListSelectionListener listener) {
       
        m_logipolList.addListSelectionListener(listener);
    }
    
    /**
     * Add a MouseListener on the containing JList
     * 
     * @see LogipolFilteredList#m_logipolList;
     * @param listener
     */
    public void addMouseListener(MouseListener listener) {
       
        m_logipolList.addMouseListener(listener);
    }
    
    /**
     * Remove the ListSelectionListener listener
     * 
     * @see LogipolFilteredList#m_logipolList;     * 
	 * @see javax.swing.JList#removeListSelectionListener(ListSelectionListener)
     */
    public void removeListSelectionListener(ListSelectionListener listener) {
       
        m_logipolList.removeListSelectionListener(listener);
    }
    
    /**
     * Remove the MouseListener listener
     * 
     * @see LogipolFilteredList#m_logipolList;     * 
	 * @see javax.swing.JList#removeMouseListener(MouseListener)
     */
    public void removeMouseListener(MouseListener listener) {
       
        m_logipolList.removeMouseListener(listener);
    }
 
    /**
     * Return all the selected values of the list.
     * 
     * @see LogipolFilteredList#m_logipolList;
     * @return the selected elements, empty if no element is selected
     */
    public Object[] getSelectedValues() {
       
        return m_logipolList.getSelectedValues();
    }
    
    /**
     * Return one selected value of the list.
     * 
     * @see LogipolFilteredList#m_logipolList;
     * @return the selected element, null if no element is selected
     */
    public Object getSelectedValue() {
       
        return m_logipolList.getSelectedValue();
    }
    
    public void clearSelection() {
    	
    	   m_logipolList.clearSelection();
    }
    
    /**
     * Set the selection mode of the list.
     * 
     * @see LogipolFilteredList#m_logipolList;
     * @see javax.swing.ListSelectionModel#SINGLE_SELECTION
     * @see javax.swing.ListSelectionModel#SINGLE_INTERVAL_SELECTION
     * @see javax.swing.ListSelectionModel#MULTIPLE_INTERVAL_SELECTION
     */
    public void setSelectionMode(final int selectionMode) {
       
        m_logipolList.setSelectionMode(selectionMode);
    }
     
    private void initComponents() {

        m_logipolList = new LogipolList();
        m_logipolTextField = new LogipolTextField();
         
        setLayout(new BorderLayout());
        setBackground(new Color(255, 255, 255));
         
        add(m_logipolList, BorderLayout.CENTER);
        // Below the list is the default position. setFilterTextPosition can move the field.
        add(m_logipolTextField, BorderLayout.SOUTH);
                         
    }
}
