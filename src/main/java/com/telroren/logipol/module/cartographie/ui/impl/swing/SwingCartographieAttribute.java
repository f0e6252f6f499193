package com.telroren.logipol.module.cartographie.ui.impl.swing;

/**
 * Panel holding a borderless, read-only, non-focusable text pane that displays HTML given to
 * setHtml.
 */
public class SwingCartographieAttribute extends javax.swing.JPanel 
{
  private static final long serialVersionUID = 1L;
  
  //////////////////////
  // Swing Declarations
  //////////////////////
  private javax.swing.JTextPane m_text;
    
  /**
   * Creates new form SwingCartographieAttribute
   */
  public SwingCartographieAttribute() 
  {
    initComponents();
  }

  public void setHtml(String html)
  {
  	// The content type is set before the text so the string is parsed and rendered as HTML rather
  	// than shown as raw markup.
  	m_text.setContentType("text/html");
    m_text.setText(html);
  }
  
  //////////////////////////////
  // Initialiasation Composants
  //////////////////////////////
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    m_text = new javax.swing.JTextPane();

    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    setBackground(new java.awt.Color(255, 255, 255));
    setDoubleBuffered(false);
    m_text.setBorder(null);
    // Not editable and not focusable, so the pane only displays content and never takes keyboard
    // focus.
    m_text.setEditable(false);
    m_text.setAutoscrolls(false);
    m_text.setFocusCycleRoot(false);
    m_text.setFocusable(false);

    // Fixed width of 190; a height of -1 lets AbsoluteLayout use the pane's preferred height for
    // the current content.
    add(m_text, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 190, -1));

  }//GEN-END:initComponents
}
