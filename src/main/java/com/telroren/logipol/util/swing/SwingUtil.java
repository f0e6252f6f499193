package com.telroren.logipol.util.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/*
 * The SwingUtil class consolidates a variety of small but useful utility methods
 *    pertaining to Swing GUI construction.
 */
public class SwingUtil {

   public static Point centerOn(Frame frame, Frame ref) {
     Point location = ref.getLocation();
     int w1 = frame.getWidth();
     int h1 = frame.getHeight();
     // Aligns the centres of the two frames, e.g. ref at (100,100) sized 800x600 with frame
     // 200x100 gives (100+400-100, 100+300-50) = (400,350). The result may be negative if frame is
     // larger than ref.
     Point centeredLoc = new Point(location.x + (ref.getWidth() / 2) - (w1 / 2), location.y + (ref.getHeight() / 2) - (h1 / 2));
     frame.setLocation(centeredLoc);
     return centeredLoc;
   }

   public static void centerOnScreen(Window window) {
     Dimension windowSize = window.getSize();
     Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
     // Centres on the default screen size; a window larger than the screen gets a negative origin.
     window.setLocation((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2);
   }

   /**
    * Swaps the two hex digits of each channel and then inverts it, e.g. red 0x12 becomes 0x21 and
    * then 255-33 = 222.
    */
   public static Color reverse(Color color) {
     int red = color.getRed();
     int green = color.getGreen();
     int blue = color.getBlue();
     red = 255 - (highestPart(red) + lowestPart(red) * 16);
     green = 255 - (highestPart(green) + lowestPart(green) * 16);
     blue = 255 - (highestPart(blue) + lowestPart(blue) * 16);
     // When every channel moved by less than 2, the result would look like the input, so each
     // channel is pushed to black or white instead, depending on whether it is above 100.
     if ((Math.abs(red - color.getRed()) < 2) && (Math.abs(green - color.getGreen()) < 2) && (Math.abs(blue - color.getBlue()) < 2)) {
       red = (red > 100) ? 0 : 255;
       green = (green > 100) ? 0 : 255;
       blue = (blue > 100) ? 0 : 255;
     }
     return new Color(red, green, blue);
   }

   private static int lowestPart(int val) {
     String hstr = Integer.toHexString(val);
     // Pads to two digits so that values below 16 still give two nibbles; channels are 0..255, so
     // the string never goes past two.
     for (; hstr.length() < 2; hstr = "0" + hstr) ;
     // Returns the first hex digit (the high nibble) despite the method name; reverse relies on
     // this pairing.
     return Integer.parseInt(hstr.substring(0, 1), 16);
   }

   private static int highestPart(int val) {
     String hstr = Integer.toHexString(val);
     for (; hstr.length() < 2; hstr = "0" + hstr) ;
     // Returns the second hex digit (the low nibble).
     return Integer.parseInt(hstr.substring(1, 2), 16);
   }

   /** Displays a frame as modal.
    * The frame must have already been created, and is presumed to be a "child" of 'own'.
    * The method is blocking until the frame is closed.
    *
    * @param frame  child dialog|frame about to be made modal
    * @param own  parent frame requestor of modality; the child "owner".
    */
   public static void showAsModal(final Frame frame, final Frame own) {
     // Disables the owner while the child is open and enables it again once the child has been
     // closed.
     frame.addWindowListener(new WindowAdapter() {
       public void windowOpened(WindowEvent e) {
         own.setEnabled(false);
       }

       public void windowClosed(WindowEvent e) {
         own.setEnabled(true);
         own.removeWindowListener(this);
         own.toFront();
       }
     });
     // Activating the owner brings a showing child back to front; once the child is gone this
     // listener removes itself.
     own.addWindowListener(new WindowAdapter() {
       public void windowActivated(WindowEvent e) {
         if (frame.isShowing()) {
           frame.setExtendedState(Frame.NORMAL);
           frame.toFront();
         }
         else {
           own.removeWindowListener(this);
         }
       }
     });
     frame.setVisible(true);
     try {
       // Blocks here while dispatching events until the frame stops showing, so the call returns
       // only after the child is hidden or closed.
       new EventPump(frame).start();
       own.setEnabled(true);
     }
     catch (Throwable e) {
       // Reflection failures are rethrown unchecked, so the method keeps its signature without
       // checked exceptions.
       throw new RuntimeException(e);
     }
   }

   /** Non-forking, blocking calls that read system events
    * until the frame is hidden.
    * Uses the java.awt.Conditional interface.
    */
   static class EventPump implements InvocationHandler {
     Frame frame;

     public EventPump(Frame frame) {
       this.frame = frame;
     }

     public Object invoke (Object proxy, Method method, Object[] args) throws Throwable {
       // Keep-pumping condition: true while the frame is showing, for any method called on the
       // proxy.
       return frame.isShowing() ? Boolean.TRUE : Boolean.FALSE;
     }

     public void start() throws Exception {
       Class clazz = Class.forName("java.awt.Conditional");
       Object cond = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] { clazz }, this);
       Method m = Class.forName("java.awt.EventDispatchThread").getDeclaredMethod("pumpEvents", new Class[] { clazz });
       m.setAccessible(true);
       // Must run on the event dispatch thread, because pumpEvents is called with the current
       // thread as its receiver.
       m.invoke(Thread.currentThread(), new Object[] { cond });
     }
   }

 } // End of class com.telroren.logipol.util.swing.SwingUtil
