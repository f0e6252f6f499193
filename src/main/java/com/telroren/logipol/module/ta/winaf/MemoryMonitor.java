/*
 * Swing panel showing how much of the JVM heap is allocated and used, refreshed by a background
 * thread. The inner Graph panel owns the thread: every sleepAmount milliseconds it calls display,
 * whose repaint leads to paint. paint reads Runtime free and total memory and draws a ten-block
 * gauge and a scrolling history into an offscreen image. Clicking the outer panel stops the thread
 * and swaps the graph for a settings panel; clicking again reads the interval from the text field,
 * restarts the thread and restores the graph. With the checkbox ticked, each tick also prints a
 * sample line to standard output.
 */
package com.telroren.logipol.module.ta.winaf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MemoryMonitor extends JPanel 
{

	private static final long serialVersionUID = -2139245337044417646L;
	private Graph graph;
	/**
	 * Settings panel built in the constructor but added only when a click swaps it in.
	 */
	JPanel controls;
	/**
	 * True while the settings panel is shown in place of the graph.
	 */
	boolean doControls;
	private JCheckBox dateStampCB;

	/**
	 * Starts with the graph shown but its thread not running; a caller must call start.
	 */
	public MemoryMonitor() {
		setLayout(new BorderLayout());
		setBorder(new TitledBorder(new EtchedBorder(), "Moniteur mèmoire"));
		graph = new Graph();
		controls = new JPanel();
		controls.setPreferredSize(new Dimension(135, 80));  
		JLabel label;
		Font f = new Font("serif", Font.PLAIN, 10);
		controls.add(label = new JLabel("Echantillonage"));
		label.setFont(f);
		label.setForeground(Color.black);
		controls.add(tf = new JTextField(Long.toString(graph.sleepAmount)));
		tf.setPreferredSize(new Dimension(45, 20));  
		controls.add(label = new JLabel("ms"));
		label.setFont(f);
		label.setForeground(Color.black);
		dateStampCB = new JCheckBox("Enregistrer les valeurs");
		dateStampCB.setFont(f);
		controls.add(dateStampCB);
		// Each click rebuilds the contents: removeAll, add one child, then validate and repaint so
		// the layout picks up the new child.
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				removeAll();
				doControls = !doControls; 
				if (doControls == true) { 
					graph.stop();
					add(controls);
				} 
				else {
					try {
						// If the text does not parse as a long, the exception is ignored and the
						// previous interval stays.
						graph.sleepAmount = Long.parseLong(tf.getText().trim());
					} catch(Exception ex) {}
					graph.start();
					add(graph);
				}
     
				validate();
				repaint();
			}
		});
		doControls = false; 
		add(graph);
	}
     
	public void display() 
	{ 
		graph.display();
	}

	public void start() 
	{ 
		graph.start();
	}

	public void stop() 
	{ 
		graph.stop(); 
	}

	public void setBackgroundGraph(Color c) 
	{ 
		graph.setBackground(c); 
	}
     
	JTextField tf;

	private class Graph extends JPanel implements Runnable 
	{
		private static final long serialVersionUID = 3165104858656823018L;
		/**
		 * The thread that run treats as current. run leaves its loop once this no longer refers to
		 * itself, which is how stop and a later start end an older thread.
		 */
		public Thread thread;
		/**
		 * Delay between refreshes in milliseconds. run reads it on every tick, so a new value
		 * takes effect after the current sleep.
		 */
		public long sleepAmount = 2000;
		private int w, h;
		private BufferedImage offscreenImage;
		private Graphics2D offscreen;
		private Font font = new Font("Times New Roman", Font.PLAIN, 11);
		private Runtime runtime = Runtime.getRuntime();
		/**
		 * Offset of the first vertical grid line. paint lowers it by one each frame so the grid
		 * scrolls left, and resets it to one column width when it reaches 0.
		 */
		private int columnInc;
		/**
		 * Past samples as y pixel coordinates, one slot per column of the graph area. ptNum counts
		 * the valid entries and is the index where the next sample is written.
		 */
		private int[] pts;
		private int ptNum;
		private int ascent, descent;
		private long freeMemory, totalMemory;
		private Rectangle graphOutlineRect = new Rectangle();
		private Rectangle2D mfRect = new Rectangle2D.Float();
		private Rectangle2D muRect = new Rectangle2D.Float();
		private Line2D graphLine = new Line2D.Float();
		private Color graphColor = new Color(46, 139, 87);
		private Color mfColor = new Color(0, 100, 0);
		private String usedStr;

        public Graph() {
        	setBackground(Color.black);
    	}

		public Dimension getMinimumSize() {
    		return getPreferredSize();
    	}
  
    	public Dimension getMaximumSize() {
    		return getPreferredSize();
    	}
  
    	public Dimension getPreferredSize() {
    		return new Dimension(135,80);
		}
  
    	/**
    	 * Recreates the offscreen image and font metrics only when the size differs from the last
    	 * call, then requests a repaint. paint draws nothing until this has created the image.
    	 */
    	private void display() {
        	Dimension d = getSize();
        	if (d.width != w || d.height != h) {
				w = d.width;
				h = d.height;
				offscreenImage = (BufferedImage)createImage(w, h);
				offscreen = offscreenImage.createGraphics();
				offscreen.setFont(font);
				FontMetrics fm = offscreen.getFontMetrics(font);
				ascent = fm.getAscent();
				descent = fm.getDescent();
			}
			repaint();
		}
   
		/**
		 * Redraws the whole offscreen image from fresh Runtime figures, then copies it to the
		 * screen in one drawImage call. On the first call there is no image yet, so it calls
		 * display and draws nothing.
		 */
		public void paint(Graphics g) {
			if (offscreen != null) {
				offscreen.setBackground(getBackground());
				offscreen.clearRect(0, 0, w, h);
				freeMemory = runtime.freeMemory();
				totalMemory = runtime.totalMemory();
	
				offscreen.setColor(Color.green);
				offscreen.drawString(
					String.valueOf(totalMemory/1024) + "K allouée",
					4.0f,
					ascent+0.5f
				);
				usedStr =
					String.valueOf((totalMemory - freeMemory)/1024) + "K utilisée";
				offscreen.drawString(usedStr, 4, h-descent);
				float textHeight = ascent + descent;
				// Leaves one text line at the top and one at the bottom; the gauge splits the rest
				// into ten blocks.
				float graphHeight = h - 2 * textHeight - 0.5f;
				float blockHeight = graphHeight / 10.0f;
				float blockWidth = 20.0f;
				offscreen.setColor(mfColor);
				// Number of the ten blocks, rounded down, drawn in the darker free colour.
				// Example: 30 MB free of 100 MB gives 3 free blocks on top and 7 used blocks
				// below.
				int mfH = (int)(((float)freeMemory/totalMemory) * 10.0f);
				int i = 0;
				while (i < mfH) {
					mfRect.setRect(5.0, textHeight + i * blockHeight, blockWidth, blockHeight-1.0f);
					offscreen.fill(mfRect);
					++i;
				}
				offscreen.setColor(Color.green);
				while (i < 10) {
					muRect.setRect(5.0, textHeight + i * blockHeight, blockWidth, blockHeight-1.0f);
					offscreen.fill(muRect);
					++i;
				}
				offscreen.setColor(graphColor);
				int x = 30;
				int y = (int)textHeight;
				int a = w-x-5;
				int b = (int)graphHeight;
				graphOutlineRect.setRect(x, y, a, b);
				offscreen.draw(graphOutlineRect);
				int h5 = b/10;
				for (i=y; i<=b+y; i+=h5) {
					graphLine.setLine(x, i, x+a, i);
					offscreen.draw(graphLine);
				}
				// Vertical grid lines are spaced a fifteenth of the graph width apart.
				int w5 = a/15;
				if (columnInc == 0) 
					columnInc = w5;
				for (i = x+columnInc; i<a+x; i+=w5) {
					graphLine.setLine(i, y, i, y+b);
					offscreen.draw(graphLine);
				}
				--columnInc;
				// On the first frame only the buffer is sized; no sample is recorded until the
				// next frame.
				if (pts == null) {
	  				pts = new int[a];
		 			ptNum = 0;
				}
				else {
					// After a resize, keeps every sample when ptNum fits the new width; otherwise
					// it keeps the last a slots of the old buffer and sets ptNum to a - 2. A frame
					// that resizes records no sample.
					if (pts.length != a) {
						int[] tmp = null;
						if (ptNum < a) {
							tmp = new int[ptNum];
							System.arraycopy(pts, 0, tmp, 0, tmp.length);
						}
						else {
							tmp = new int[a];
							System.arraycopy(pts, pts.length-tmp.length, tmp, 0, tmp.length);
							ptNum = tmp.length-2;
						}
						pts = new int[a];
						System.arraycopy(tmp, 0, pts, 0, tmp.length);
					}
					else {
						offscreen.setColor(Color.yellow);
						// Maps the free fraction onto the graph height, so more free memory puts
						// the point lower. The new sample is stored at ptNum, but only entries
						// before it are drawn, right-aligned to the graph's right border; equal
						// neighbours are drawn as single pixels.
						pts[ptNum] =
							(int)(y + b * ((float)freeMemory/totalMemory));
						for (i=0, x=x+a-ptNum; i<ptNum; ++i, ++x) {
							if (i != 0) {
								if (pts[i] != pts[i-1])
									offscreen.drawLine(x-1, pts[i-1], x, pts[i]);
								else
									offscreen.fillRect(x, pts[i], 1, 1);
							}
						}
						// When ptNum reaches two less than the buffer length, entries shift one
						// place left and ptNum is lowered. This keeps ptNum at most length - 2 and
						// makes the plot scroll left.
						if (ptNum+2 == pts.length) {
	      					for (int j = 1; j < ptNum; j++) {
	          					pts[j-1]=pts[j];
							}
							--ptNum;
						}
						else {
	    					++ptNum;
						}
					}
         		}
				g.drawImage(offscreenImage, 0, 0, this);
			}
			else {
				display();
			}
		}

		/**
		 * Starts a new low-priority thread on each call. An older thread still running sees thread
		 * pointing elsewhere and leaves its loop after its current sleep.
		 */
		public void start() {
			thread = new Thread(this);
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.setName("MemoryMonitor");
			thread.start();
		}

		/**
		 * Only clears thread; the running loop notices on its next check, so it can still finish
		 * one sleep.
		 */
		public synchronized void stop() {
			thread = null;
			notify();
		}

		/**
		 * Polls every 500 ms until the panel is on screen with a non-zero width. Then it refreshes
		 * every sleepAmount ms while it is still the current thread and the panel is showing. An
		 * interrupt ends the thread in either loop.
		 */
		public void run() {
			Thread me = Thread.currentThread();
			while(thread == me && !isShowing() || getSize().width == 0) {
				try {
					Thread.sleep(500);
					}  
				catch (InterruptedException e) {
					return; 
				}
			}
			while (thread == me && isShowing()) {
				display();
				try {
					Thread.sleep(sleepAmount);
					}  
				catch (InterruptedException e) {
					break; 
				}
				// Prints the time in ms and the free and total bytes read by the most recent
				// paint.
				if(MemoryMonitor.this.dateStampCB.isSelected())
					System.out.println(System.currentTimeMillis()+";"+freeMemory+";"+totalMemory);

			}
			thread = null;
		}
     
//   --------- End of inner class Graph ---------------
	} 
   
}
