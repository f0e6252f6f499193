/*
 * Wraps a JComboBox in a component that passes each action and item event to its ChangeListeners,
 * and forwards most combo box methods to the inner box. Once a label provider is set, a search
 * button appears at the east edge. That button, or a letter or digit typed in the box, builds a
 * popup on first use; the popup holds a filtered list over the box's current model. A double click
 * or Enter in that list writes the choice back into the combo box, which in turn fires the change
 * listeners.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class LogipolComboBox extends LogipolComponent implements FocusListener
{
	private static final long serialVersionUID = -3861970128349664326L;

	private JComboBox m_comboBox;
	/**
	 * Set once the search popup is built, so initSearchComponent builds it at most once;
	 * m_filteredList and m_popup stay null until then.
	 */
	private boolean m_searchPartInitialized = false;
	private JPopupMenu m_popup;
	private LogipolFilteredList m_filteredList;
	/**
	 * Null until setLabelProvider is called; while it is null, typing and the search button do
	 * nothing.
	 */
	private ILabelProvider m_labelProvider;
	/**
	 * Created on the first setLabelProvider call and reused by later calls.
	 */
	private JButton m_button;
	
	

	public LogipolComboBox()
	{
		m_comboBox = new JComboBox()
		{			
			private static final long serialVersionUID = -8630475919426684963L;
			
			// True only while doLayout runs, so getSize reports the real width when the box lays
			// out its own children.
			private boolean layingOut = false;
			
			public void doLayout()
			{
				try
				{
					layingOut = true;
					super.doLayout();
				}
				finally
				{
					layingOut = false;
				}
			}
			
			public Dimension getSize()
			{
				// Lets the drop-down list be at least as wide as the preferred width
				Dimension dim = super.getSize();
				if(!layingOut) dim.width = Math.max(dim.width, getPreferredSize().width);
				return dim;
			}
			
		};
		m_comboBox.setMaximumRowCount(8);
		m_comboBox.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_comboBox.setFont(SwingConstants.LOGIPOL_FONT);
		m_comboBox.setEditable(false);
		
		// Action and item events both fire the change listeners, so one selection change can reach
		// them more than once.
		m_comboBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				fireStateChanged();
			}			
		});
		
		m_comboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				fireStateChanged();
			}
		});
		
		m_comboBox.addKeyListener(new KeyListener()
		{
			public void keyTyped(KeyEvent e)
			{
			}
			
			public void keyReleased(KeyEvent e)
			{
			}
			
			public void keyPressed(KeyEvent e)
			{
				char chr = e.getKeyChar();
				// Only letters and digits start a search; arrows, space and control keys are left
				// alone.
				if(chr == KeyEvent.CHAR_UNDEFINED || !Character.isLetterOrDigit(chr) || Character.isWhitespace(chr)) return;
				initSearchComponent();
				// Still null when no label provider is set, or when the box was disabled on the
				// first attempt.
				if(m_filteredList == null) return;
				// The typed character becomes the whole filter, e.g. pressing 'b' filters on "b".
				m_filteredList.setFilterString(String.valueOf(chr));
				activateSearchPopup();
			}
		});
		addFocusListener(this);
		setFocusable(true);
		m_comboBox.setFocusable(true);
		setFocusCycleRoot(false);
		
		setLayout(new BorderLayout());
		
		add(m_comboBox, BorderLayout.CENTER);
		
	}
	
	/**
	 * Builds the filtered list and its popup the first time it is called with a label provider set
	 * and the box enabled; later calls return at once. The list's mouse and key handlers are the
	 * only path from the popup back to the combo box selection.
	 */
	private void initSearchComponent()
	{
		if(m_searchPartInitialized || m_labelProvider==null || !m_comboBox.isEnabled()) return;
		m_searchPartInitialized = true;
		
		m_filteredList = new LogipolFilteredList();
		m_filteredList.setFilterTextPosition(LogipolFilteredList.TOP);
		m_filteredList.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// A double click on a row selects that row in the combo box and closes the popup;
				// single clicks only move the list selection.
				if(e.getClickCount()==2)
				{					
					Object o = m_filteredList.getSelectedValue();
					if(o!=null)
					{
						m_comboBox.setSelectedItem(o);
						m_popup.setVisible(false);
					}
				}
			}			
		});
		
		m_filteredList.addKeyListener(new KeyListener()
		{
			public void keyTyped(KeyEvent e)
			{
				keyPressed(e);
			}
			
			public void keyReleased(KeyEvent e)
			{				
			}
			
			public void keyPressed(KeyEvent e)
			{				
				if(e.getKeyCode()==KeyEvent.VK_ENTER)
				{
					Object o = m_filteredList.getSelectedValue();
					// With nothing selected, Enter still accepts the result when exactly one value
					// passes the filter; with none or several, it does nothing.
					if(o==null)
					{
						List lst = m_filteredList.getFilteredValues();
						if(lst.size()==1) o=lst.get(0);
						lst.clear();
					}
					if(o!=null)
					{
						m_comboBox.setSelectedItem(o);
						m_popup.setVisible(false);
					}
				}				
			}
		});
		m_filteredList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_popup = new JPopupMenu();
		m_popup.setLightWeightPopupEnabled(true);
		m_popup.add(m_filteredList);		
		m_popup.setBorder(BorderFactory.createEmptyBorder());
	}
	
	/**
	 * Refills the list from the current model on every call, so items added since the last search
	 * are included. Callers must run initSearchComponent first, because m_filteredList is only set
	 * there.
	 */
	protected void activateSearchPopup()
	{
		if(m_labelProvider==null || !m_comboBox.isEnabled()) return;
		m_filteredList.init(m_comboBox.getModel(), m_labelProvider);
		Dimension size = m_popup.getPreferredSize();
		// Width matches this component and height stays as preferred. Since getPreferredSize now
		// returns that width, x works out to 0, e.g. a width of 180 gives 180 - 180 = 0, placing
		// the popup at the box's top-left corner.
		m_popup.setPreferredSize(new Dimension(this.getWidth(),size.height));
		int x = this.getWidth()-(int)m_popup.getPreferredSize().getWidth();
		m_popup.show(this,x,0);
		// Focus is requested after pending events have run and the popup is showing, so the next
		// keys go to the filtered list.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_filteredList.setFocusable(true);
				m_filteredList.grabFocus();
			}
		});
	}

	/**
	 * Stores the provider used by the search list and, when asked, also renders the combo items
	 * with it. It then places the search button at the east edge; repeated calls remove and re-add
	 * the same button instead of creating another.
	 */
	public void setLabelProvider(ILabelProvider labelProvider,boolean setRenderer)
	{
		m_labelProvider = labelProvider;
		
		if(setRenderer) setRenderer(new LabelRenderer(m_labelProvider));
		
		if(m_button == null)
		{
			// The icon is loaded from resources/search.gif, relative to this class's package.
			m_button = new JButton(new ImageIcon(getClass().getResource("resources/search.gif")));
			m_button.setMargin(new Insets(0,0,0,0));
			m_button.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Clicks are ignored unless the button is actually on screen.
					if (!m_button.isShowing() || !m_button.isVisible()) return;
					initSearchComponent();
					activateSearchPopup();
				}
			});
			m_button.setFocusable(false);
			// Starts in the same enabled state as the inner combo box, which is what isEnabled
			// reports.
			m_button.setEnabled(isEnabled());
		}
		else this.remove(m_button);
		this.add(m_button,BorderLayout.EAST);
		validate();
	}
	
	protected JComboBox getInnerComboBox()
	{
		return m_comboBox;
	}

	public void addActionListener(ActionListener listener)
	{
		m_comboBox.addActionListener(listener);
	}

	public void removeActionListener(ActionListener listener)
	{
		m_comboBox.removeActionListener(listener);		
	}
	
	public void setListItems(List items)
	{
		// The model is built from a copy of the list's contents, so later changes to items do not
		// reach the box; DefaultComboBoxModel selects the first item when there is one.
		DefaultComboBoxModel model = new DefaultComboBoxModel(items.toArray());
		m_comboBox.setModel(model);
	}

	public int getItemCount()
	{
		return m_comboBox.getItemCount();
	}

	public Object getItemAt(int index)
	{
		return m_comboBox.getItemAt(index);
	}
	
	public void setSelectedIndex(int selectedIndex)
	{
		// Indexes at or past the model size are ignored; -1 still reaches JComboBox and clears the
		// selection.
		if(selectedIndex<m_comboBox.getModel().getSize()) m_comboBox.setSelectedIndex(selectedIndex);
	}

	public void setSelectedItem(Object anObject)
	{
		m_comboBox.setSelectedItem(anObject);
	}

	public ComboBoxModel getModel()
	{
		return m_comboBox.getModel();
	}

	public void setModel(ComboBoxModel aModel)
	{
		m_comboBox.setModel(aModel);
	}

	public ListCellRenderer getRenderer()
	{
		return m_comboBox.getRenderer();
	}

	public void setRenderer(ListCellRenderer aRenderer)
	{
		m_comboBox.setRenderer(aRenderer);
	}

	public Object getSelectedItem()
	{
		return m_comboBox.getSelectedItem();
	}

	public void addItem(Object anObject)
	{
		m_comboBox.addItem(anObject);
	}

	public void addItemListener(ItemListener listener)
	{
		m_comboBox.addItemListener(listener);
	}

	public ItemListener[] getItemListeners()
	{
		return m_comboBox.getItemListeners();
	}

	public int getSelectedIndex()
	{
		return m_comboBox.getSelectedIndex();
	}

	/**
	 * Reports the inner box's state, not this wrapper's own flag; setEnabled below likewise
	 * changes only the inner box and the button.
	 */
	public boolean isEnabled()
	{
		return m_comboBox.isEnabled();
	}

	public void setEnabled(boolean enabled)
	{
		m_comboBox.setEnabled(enabled);
		if(m_button!=null) m_button.setEnabled(enabled);
	}

	public Point getToolTipLocation(MouseEvent event)
	{
		return m_comboBox.getToolTipLocation(event);
	}

	public String getToolTipText()
	{
		return m_comboBox.getToolTipText();
	}

	public String getToolTipText(MouseEvent event)
	{
		return m_comboBox.getToolTipText(event);
	}

	public void setToolTipText(String text)
	{
		m_comboBox.setToolTipText(text);
	}

	public void focusGained(FocusEvent e)
	{
		// Passes focus straight to the inner combo box, so keyboard input reaches its key
		// listener.
		m_comboBox.requestFocusInWindow();
	}

	public void focusLost(FocusEvent e)
	{
		
	}
}
