/*
 * Builds a Swing panel that lists the messages of a MessagesValidationResult, and shows that panel
 * in a JOptionPane dialog. The static showValidationResult methods create the pane, can add an
 * extra message below it, and return the user's dialog choice. The constructor stores the result
 * and the flag before initComponent lays out the panel. initComponent puts a title label with the
 * object name at the top, then one label per message, wrapped near 400 pixels. Each label gets an
 * icon chosen by severity and a tooltip that adds the stack trace for levels above INFO. When
 * sub-results are shown, each one becomes a nested pane in its own tab. Icons are loaded on first
 * use and cached in a static map shared by every instance.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.ILogger;
import com.telroren.logipol.core.util.IMessage;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Un panneau permettant de visualiser un résultat de validation
 * 
 */
public class ValidationResultPane extends JPanel
{

    private static final long serialVersionUID = -587404726800612144L;
    
    /**
     * These message types have the same values as JOptionPane's ERROR, INFORMATION, WARNING and
     * PLAIN message types, because they are handed unchanged to showOptionDialog.
     */
    public static int ERROR_MESSAGE = 0;
    public static int INFORMATION_MESSAGE = 1;
    public static int WARNING_MESSAGE = 2;
    public static int PLAIN_MESSAGE = -1;
    
    /**
     * The option types (-1, 0, 1, 2) and the return values below have the same numbers as
     * JOptionPane's, so callers can compare the returned choice with either set.
     */
    public static final int DEFAULT_OPTION = -1;

    /**
     * Type d'option 'OUI'/'NON'
     */
    public static final int YES_NO_OPTION = 0;

    /**
     * Type d'option 'OUI'/'NON'/'ANNULER'
     */
    public static final int YES_NO_CANCEL_OPTION = 1;

    /**
     * Type d'option 'OK'/'ANNULER'
     */
    public static final int OK_CANCEL_OPTION = 2;
    
    /**
     * Return value from class method if YES is chosen.
     */
    public static final int YES_OPTION = 0;

    /**
     * Return value from class method if NO is chosen.
     */
    public static final int NO_OPTION = 1;

    /**
     * Return value from class method if CANCEL is chosen.
     */
    public static final int CANCEL_OPTION = 2;

    /**
     * Return value from class method if OK is chosen.
     */
    public static final int OK_OPTION = 0;
    
    /**
     * Return value from class method if the boite de dialog is closed.
     */
    public static final int CLOSED_OPTION = -1;    
    
    /**
     * Le resultat à afficher
     */
    protected MessagesValidationResult result;
    
    /**
     * Permet de définir si l'on affiche ou non le resultat des sous objects de manière séparée
     */
    private boolean showSubResult;
    
    /**
     * Affichage d'un résultat de validaton
     * @param parent le composant parent 'obligatoire'
     * @param title le titre de la boite 'obligatoire'
     * @param result le résultat 'obligatoire'
     */
    public static void showValidationResult(Component parent, String title, MessagesValidationResult result){
        // Uses ERROR_MESSAGE when the result has rejections and INFORMATION_MESSAGE otherwise,
        // with no extra message and sub-results in tabs. The button index returned by the dialog
        // is dropped here.
        showValidationResult(parent, title, result, result.hasRejections() ? ERROR_MESSAGE : INFORMATION_MESSAGE, DEFAULT_OPTION, 
                null, true);
    }
    
    /**
     * Permet d'afficher une boite de dialogue contenant le résultat d'une validation
     * @param parent le composant parent 'obligatoire'
     * @param title le titre de la boite 'obligatoire'
     * @param result le résultat 'obligatoire'
     * @param messageType 'info', message d'erreur ... 'obligatoire'
     * @param message message
     */
    public static int showValidationResult(Component parent, String title, MessagesValidationResult result, int messageType, int optionType
            , Object message, boolean showSubResult){
        // The validation pane is built first. When a message is given, the pane is wrapped in a
        // BorderLayout container with the message at SOUTH, so the message shows under the
        // results.
        JPanel panel = new ValidationResultPane(result, showSubResult);
        if(message != null){
            Icon icon = null;
            Component messageComponent;
            // A Component is shown as it is; any other object is turned into text with
            // String.valueOf and put in a JLabel.
            if(message instanceof Component){
                messageComponent = (Component)message; 
            }else{
                messageComponent = new JLabel(String.valueOf(message));
            }
            JPanel containerPane = new JPanel();
            containerPane.setLayout(new BorderLayout());
            containerPane.add(panel, BorderLayout.CENTER);
            containerPane.add(messageComponent, BorderLayout.SOUTH);
            panel = containerPane;
        }
        // With a null icon, JOptionPane uses its default icon for messageType. With null options,
        // the buttons come from optionType. The call returns the index of the chosen button, or
        // CLOSED_OPTION (-1) when the dialog is closed.
        return JOptionPane.showOptionDialog(parent, panel, title, optionType, messageType, null, null, null);            
    }
    
    /**
     * Constructeur
     */
    public ValidationResultPane(MessagesValidationResult result, boolean showSubResult)
    {
        this.result = result;
        this.showSubResult = showSubResult;
        // initComponent reads both fields, so they must be assigned before this call.
        initComponent();
    }
    
    /**
     * Construction du composant
     */
    protected void initComponent()
    {
        setLayout(new BorderLayout());
        JLabel nomObjetLabel = new JLabel();
        nomObjetLabel.setText(result.getObjectName());
        add(BorderLayout.NORTH, nomObjetLabel);

        // The custom border keeps 5 pixels of space on every side. It draws a two-pixel underline
        // in LOGIPOL_BLUE, two and three pixels above the bottom edge, leaving 2 pixels at each
        // end. It then puts the previous Graphics color back so later painting is not tinted.
        nomObjetLabel.setBorder(new Border(){

            Insets insets = new Insets(5, 5, 5, 5);

            public Insets getBorderInsets(Component c)
            {
                return insets;
            }

            public void paintBorder(Component c, Graphics g, int x, int y,
                    int width, int height)
            {
                Color currentColor = g.getColor();
                g.setColor(SwingConstants.LOGIPOL_BLUE);
                g.drawLine(x + 2, height - 2, x + width - 2, height - 2);
                g.drawLine(x + 2, height - 3, x + width - 2, height - 3);
                g.setColor(currentColor);
            }

            public boolean isBorderOpaque()
            {
                return true;
            }

        });
        
        nomObjetLabel.setForeground(SwingConstants.LOGIPOL_BLUE);  
        JPanel msgContainer = new JPanel();
        msgContainer.setLayout(new BoxLayout(msgContainer, BoxLayout.Y_AXIS));
        
        List objs = result.subResults();
        // When sub-results are hidden or there are none, the message column goes straight into
        // CENTER. Otherwise a tabbed pane with tabs at the bottom is used: the "Principal" tab
        // shows this result's own messages, then there is one tab per sub-result, named after its
        // object. Nested panes always pass true, so deeper sub-results nest again.
        if(!showSubResult || objs.size() <= 0){
            this.add(BorderLayout.CENTER, msgContainer);
        }else {
            JTabbedPane messages = new JTabbedPane(JTabbedPane.BOTTOM);
            add(BorderLayout.CENTER, messages);
            messages.add(msgContainer, "Principal");
            for(int i=0; i < objs.size(); i++){
                MessagesValidationResult msg = (MessagesValidationResult)objs.get(i);
                ValidationResultPane msgPannel = new ValidationResultPane(msg, true);
                messages.add(msgPannel, msg.getObjectName());
            }
        }
        List msgs = result.getContents();

        for (int i = 0; i < msgs.size(); i++)
        {

            IMessage msg = (IMessage) msgs.get(i);

            JLabel label = new JLabel();
            // Falls back to the message code when there is no default text.
            String txtMessage = msg.getDefaultMessage();
            if (txtMessage == null)
                txtMessage = msg.getCode();
            // On traite le 'wrap'
            String strDetail = txtMessage;
            // The width is measured with the label's own font. Only text wider than 400 pixels
            // goes through the wrapping loop.
            int w = SwingUtilities.computeStringWidth(label
                    .getFontMetrics(label.getFont()), txtMessage);
            if (w > 400)
            {
                StringBuffer buf = new StringBuffer();
                StringBuffer line = new StringBuffer();
                // The tokenizer splits on spaces and commas and returns the delimiters as tokens,
                // so they are kept in the text. Before each token is added, the current line is
                // measured. Once the line is already wider than 400 pixels, it is moved into buf
                // (after a newline when buf is not empty) and a new line starts. So each finished
                // line is the first run of tokens that goes past 400 pixels.
                StringTokenizer tok = new StringTokenizer(strDetail, " ,", true);
                while (tok.hasMoreTokens())
                {
                    int w1 = SwingUtilities.computeStringWidth(label
                            .getFontMetrics(label.getFont()), line.toString());
                    if (w1 > 400)
                    {
                        if (buf.length() > 0)
                            buf.append("\n");                       
                        buf.append(line.toString());
                        line = new StringBuffer();
                    }
                    line.append(tok.nextElement());
                }
                // Adds the tokens still pending as the last line.
                if(line.length() > 0){
                    if (buf.length() > 0)
                        buf.append("\n"); 
                    buf.append(line.toString());                    
                }
                strDetail = buf.toString();
            }
            // Every newline, from wrapping or already in the text, becomes <br> because the label
            // text is rendered as HTML.
            strDetail = strDetail.replaceAll("\n", "<br>");
            label.setText(txtMessage != null ? ("<html>" + strDetail
                    + "</html>") : "???");

            // The tooltip always starts with the full, unwrapped message in bold.
            String strToolTip = "<b>" + txtMessage + "</b>";
            ILogger.ILevel lvl = msg.getLevel();
            // The stack trace is added only when the level is strictly above INFO and a throwable
            // is attached.
            if (lvl.getSeverity() > ILogger.INFO.getSeverity())
            {
                Throwable t = msg.getThrowable();
                if (t != null)
                {
                    // Une exception est présente
                    StringWriter w1 = new StringWriter();
                    // printStackTrace writes through a PrintWriter into a StringWriter. The writer
                    // is flushed before the buffer is read, and line breaks become <br> for the
                    // HTML tooltip.
                    PrintWriter pw = new PrintWriter(w1);
                    t.printStackTrace(pw);
                    pw.flush();
                    String strStack = w1.getBuffer().toString();
                    strStack = strStack.replaceAll("\n", "<br>");
                    strToolTip += "<br>" + strStack;
                }
            }
            Icon icon = getIcon(lvl.getSeverity());
            label.setIcon(icon);
            label.setToolTipText("<html>" + strToolTip + "</html>");
            msgContainer.add(label);
        }
    }
    
    /**
     * ownClass is looked up once, on first use, and serves as the anchor for getResource. The
     * icons map caches icons under the keys "severe", "warning", "info" and "ok", and is shared by
     * all panes.
     */
    private static Class ownClass;   
    static Map icons = new HashMap();
    
    private Icon newIcon(String iconFile){
        Icon icon = null;
        if(ownClass == null){
            ownClass = loadClass("com.telroren.logipol.component.swing.ValidationResultPane");   
        }
        // A relative path is resolved against this class's package directory. A missing resource
        // gives a null URL, and then a null icon.
        URL url = ownClass.getResource(iconFile);
        if (url != null){
            icon = new ImageIcon(url);
        }
        return icon;
    }
    
    private Icon getIcon(long lev){
        Icon icon = null;
        // The thresholds are checked from the highest down, so the order matters. SEVERE or above
        // gets the critical icon, then WARNING, then INFO, and anything lower gets the ok icon. A
        // null icon stored for a missing file reads back as null, so that file is looked up again
        // on the next call.
        if(lev >= ILogger.SEVERE.getSeverity()){
            icon = (Icon)icons.get("severe");
            if(icon == null){
                icon = newIcon("resources/messagebox_critical.png");
                icons.put("severe", icon);
            }
        }else if(lev >= ILogger.WARNING.getSeverity()){
           icon = (Icon)icons.get("warning");
           if(icon == null){
               icon = newIcon("resources/messagebox_warning.png");
               icons.put("warning", icon);
           }            
        }else if(lev >= ILogger.INFO.getSeverity()){
            icon = (Icon)icons.get("info");
            if(icon == null){
                icon = newIcon("resources/messagebox_info.png");
                icons.put("info", icon);
            }                         
        }else{
            icon = (Icon)icons.get("ok");
            if(icon == null){
                icon = newIcon("resources/messagebox_ok.png");
                icons.put("ok", icon);
            }            
        }
        return icon;
    }    
    
    
    private static Class loadClass(String clazz){
        try
        {
            return Class.forName(clazz);
        }catch(ClassNotFoundException ex)
        {
            // Wraps the checked ClassNotFoundException as the cause of a NoClassDefFoundError, so
            // newIcon does not have to declare or catch it.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(ex);
        }
    }
}
