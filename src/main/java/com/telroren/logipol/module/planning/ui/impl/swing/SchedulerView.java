/*
 * Swing calendar view that shows one column per ScheduleDay from an ISchedulerModel and lets the
 * user edit its periods with the mouse. A one-column table of hour labels is the row header and
 * scrolls vertically with a content table of 24 rows per day. Each content cell's renderer paints
 * the whole day column and shifts it so the cell shows only its own slice. CacheBucket computes
 * the period rectangles for each day and is invalidated by model change events, size changes and
 * drags. SchedulePeriodManipulator reads those rectangles to find the period under the pointer,
 * highlights it through HighlightController and moves its edges or its whole span in minuteStep
 * increments.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.model.PlaTypePlageHoraire;
import com.telroren.logipol.module.planning.ISchedulerModel;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.ScheduleDay;
import com.telroren.logipol.module.planning.SchedulePeriod;
import com.telroren.logipol.module.planning.SchedulerChangeEvent;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SchedulerView extends JPanel {

	private static final long serialVersionUID = 4083406758460398017L;

	/**
	 * Row header table with one row per hour; it shares its selection model with contentTable, so
	 * selecting a row selects the same hour in both tables.
	 */
	JTable firstColumn;
	JTable contentTable;
	JScrollPane scrollPane;

	/**
	 * Source of the days shown as columns; a column index is passed to getScheduleDayAt and
	 * indexOf as the model's day index.
	 */
	ISchedulerModel scheduleDayProvider;

	/**
	 * Read each time an hour label cell is rendered: an even or odd hour gets a label only when
	 * the matching flag is set.
	 */
	boolean showOddHour = true;
	boolean showEvenHour = true;
	/**
	 * Granularity in minutes of drag edits; mouseDragged rounds every move to a multiple of it,
	 * with at least one step for any non-zero move.
	 */
	int minuteStep = 5;
	/**
	 * When set, the model listener refits rows to the viewport after it rebuilds the columns.
	 */
	boolean autoFitRowHeight;

	/**
	 * Both table models return hourPerDay rows, so a day column spans that many rows; minutePerDay
	 * (1440 with these values) is the scale between minutes and column pixels.
	 */
	static int hourPerDay = 24;
	static int subdivisionPerHour = 2;

	static int subdivisionPerDay = subdivisionPerHour * hourPerDay;
	static int minutePerHour = 60;
	static int minutePerDay = minutePerHour * hourPerDay;
	static int minutePerSubdivision = minutePerHour / subdivisionPerHour;

	/**
	 * Applied to both tables so the hour rows line up; it also sets the column height used to
	 * place periods.
	 */
	int rowHeight = 20;

	TableCellRenderer firstColumnRenderer = new HourRenderer();
	TableCellRenderer scheduleDayRenderer = new ScheduleDayRenderer();

	HighlightController highlightController = new HighlightController();

	/**
	 * Maps each ScheduleDay to its CacheBucket; getCacheBucket creates an entry on first request.
	 */
	Map cacheBucket = new HashMap();

	SchedulePeriodManipulator schedulePeriodManipulator;

	/**
	 * Class loaded on first use so that scheduleDayRenderer can be registered as the default
	 * renderer for ScheduleDay values.
	 */
	static Class scheduleDayClass;

	/**
	 * The model must be set before initTable, which reads its day count and registers a listener
	 * on it.
	 */
	public SchedulerView(ISchedulerModel p) {
		scheduleDayProvider = p;
		setLayout(new BorderLayout());
		initTable();
	}

	public void setAutoFitRowHeight(boolean t) {
		autoFitRowHeight = t;
	}

	/**
	 * Divides the visible height by the 24 hourly rows, with a floor of 8 pixels: a 480-pixel
	 * viewport gives 20-pixel rows, and a 100-pixel one gives 8.
	 */
	public void autoFitRowHeight() {
		setRowHeight(Math.max((int) (scrollPane.getViewport().getViewRect().getHeight() / 24), 8));
	}

	public boolean isShowEvenHour() {
		return showEvenHour;
	}

	public void setShowEvenHour(boolean t) {
		showEvenHour = t;
	}

	public boolean isShowOddHour() {
		return showOddHour;
	}

	public void setShowOddHour(boolean t) {
		showOddHour = t;
	}

	/**
	 * The null checks let this run before initTable has created the tables; in that case only
	 * rowHeight is stored, and initTable applies it later.
	 */
	public void setRowHeight(int h) {
		rowHeight = h;

		if (firstColumn != null)
			firstColumn.setRowHeight(h);

		if (contentTable != null)
			contentTable.setRowHeight(h);
	}

	public ScheduleDay getScheduleDay(int col) {
		return scheduleDayProvider.getScheduleDayAt(col);
	}

	/**
	 * Every cell of a column returns that column's ScheduleDay, so the renderer gets the whole day
	 * and uses the row only to choose which slice to paint.
	 */
	protected TableModel createScheduleDayTableModel() {
		TableModel m = new AbstractTableModel() {

			private static final long serialVersionUID = 4218188324490504994L;

			public Object getValueAt(int row, int col) {
				return getScheduleDay(col);
			}

			public int getRowCount() {
				return hourPerDay;
			}

			public int getColumnCount() {
				return scheduleDayProvider.getScheduleDayCount();
			}

			public String getColumnName(int index) {
				return getScheduleDay(index).getLabel();
			}
		};

		return m;
	}

	/**
	 * Each row's value is its hour number, which HourRenderer formats.
	 */
	protected TableModel createFirstColumnTableModel() {
		TableModel m = new AbstractTableModel() {

			private static final long serialVersionUID = 7061938825898797994L;

			public Object getValueAt(int row, int col) {
				return new Integer(row);
			}

			public int getRowCount() {
				return hourPerDay;
			}

			public int getColumnCount() {
				return 1;
			}

			public String getColumnName(int index) {
				return "Horaires";
			}
		};

		return m;
	}

	/**
	 * Builds both tables, wires the model listener and the mouse manipulator, and assembles the
	 * scroll pane with the hour table as its row header.
	 */
	protected void initTable() {
		firstColumn = new JTable(createFirstColumnTableModel());
		firstColumn.setRowHeight(rowHeight);
		firstColumn.setAutoCreateColumnsFromModel(false);
		TableColumnModel colModel = firstColumn.getColumnModel();

		for (int i = 0; i < colModel.getColumnCount(); i++) {
			TableColumn column = colModel.getColumn(0);
			column.addPropertyChangeListener(new ColumnWidthChangeListener(firstColumn));
			column.setCellRenderer(firstColumnRenderer);
		}

		// With auto resize off, the hour column keeps its width, and the viewport size follows the
		// table's preferred size.
		firstColumn.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		firstColumn.setPreferredScrollableViewportSize(firstColumn.getPreferredSize());

		contentTable = new JTable(createScheduleDayTableModel());
		contentTable.setShowGrid(false);
		contentTable.setRowMargin(0);

		// Attaches the mouse listeners to contentTable here, so periods can be moved and resized
		// as soon as the view is built.
		activateSchedulePeriodManipulator();

		contentTable.setRowHeight(rowHeight);
		// With auto creation off, the listener below builds the columns, so each rebuilt column
		// gets scheduleDayRenderer and the default width.
		contentTable.setAutoCreateColumnsFromModel(false);

		// A null event, or an event without a day, means the set of days changed, so all columns
		// are rebuilt. An event for a single day only invalidates that day's cached rectangles,
		// and the next paint recomputes them.
		ISchedulerModel.IListener listener = new ISchedulerModel.IListener() {

			public void modelChange(SchedulerChangeEvent event) {
				ScheduleDay sd = event != null ? event.getScheduleDay() : null;

				if (sd == null) {
					contentTable.createDefaultColumnsFromModel();
					int defaultWidth = 75;
					TableColumnModel colModel = contentTable.getColumnModel();

					for (int i = 0; i < colModel.getColumnCount(); i++) {
						TableColumn column = colModel.getColumn(i);
						column.setCellRenderer(scheduleDayRenderer);
						column.setPreferredWidth(defaultWidth);
					}

					if (autoFitRowHeight)
						autoFitRowHeight();

				} else {

					CacheBucket bucket = getCacheBucket(sd);

					if (bucket != null) {
						bucket.invalidate();
					}
				}
			}
		};

		// Called once with null to create the initial columns before the listener is registered.
		listener.modelChange(null);

		scheduleDayProvider.addListener(listener);

		contentTable.setCellSelectionEnabled(true);

		contentTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		contentTable.setPreferredScrollableViewportSize(contentTable.getPreferredSize());
		contentTable.getTableHeader().setReorderingAllowed(false);

		scrollPane = new JScrollPane();
		scrollPane.setViewportView(contentTable);

		JTableHeader header = firstColumn.getTableHeader();
		scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, header);

		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		final JViewport jvRow = new JViewport();
		jvRow.setView(firstColumn);
		scrollPane.setRowHeader(jvRow);

		// Sharing the selection model keeps row selection identical in the hour column and the
		// content table.
		contentTable.setSelectionModel(firstColumn.getSelectionModel());

		// Keeps the content table scrolled vertically with the hour column.
		jvRow.addChangeListener(new ChangeListener() {

			public void stateChanged(final ChangeEvent e) {
				// Only y is copied, so the content's horizontal scroll position is kept.
				final Point changed = jvRow.getViewPosition();
				final Point current = scrollPane.getViewport().getViewPosition();
				current.y = changed.y;
				scrollPane.getViewport().setViewPosition(current);
			}
		});

		// Besides the per-column renderer, ScheduleDay is also mapped to the same renderer as the
		// table's default.
		contentTable.setDefaultRenderer((scheduleDayClass == null ? (scheduleDayClass =
				classForName("com.telroren.logipol.module.planning.ScheduleDay")) : scheduleDayClass), scheduleDayRenderer);

		scrollPane.setColumnHeader(null);
		scrollPane.setColumnHeaderView(null);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Returns the day's cache, creating an empty, invalid one on first request, so callers never
	 * receive null.
	 */
	public CacheBucket getCacheBucket(ScheduleDay sd) {
		CacheBucket b = (CacheBucket) cacheBucket.get(sd);

		if (b == null) {
			b = new CacheBucket(sd);
			cacheBucket.put(sd, b);
		}

		return b;
	}

	/**
	 * Measures from the top of row 0 to the bottom of the last row, spacing included; 24 rows of
	 * 20 pixels give 480. CacheBucket and mouseDragged use this length as one full day.
	 */
	public int getColumnHeight(int index) {
		Rectangle rect = contentTable.getCellRect(0, index, true);
		Rectangle last = contentTable.getCellRect(contentTable.getRowCount() - 1, index, true);

		int height = last.y + last.height - rect.y;
		return height;
	}

	public int getColumnWidth(int index) {
		return contentTable.getColumnModel().getColumn(index).getWidth();
	}

	/**
	 * Relies on column order matching model order, which holds because column reordering is turned
	 * off.
	 */
	public int getColumnIndex(ScheduleDay sd) {
		return scheduleDayProvider.indexOf(sd);
	}

	/**
	 * Turns a minute count into hours and minutes and omits zero parts: 90 gives "01h30min", 45
	 * gives "45min", 120 gives "02h" and 0 gives an empty string.
	 */
	private String format(int ihours) {
		int ih = ihours / 60;
		int im = ihours % 60;

		String txt = "";

		if (ih > 0) {
			String str = String.valueOf(ih);

			if (ih < 10)
				str = "0" + str;

			txt = str + "h";
		}

		if (im > 0) {
			if (im < 10)
				txt = txt + "0" + im;
			else
				txt = txt + im;

			txt = txt + "min";
		}

		return txt;
	}

	/**
	 * Formats a clock time with two-digit hours and shows minutes only when they are non-zero: (8,
	 * 0) gives "08h" and (14, 5) gives "14h05".
	 */
	private String format(int iH, int im) {
		String txt = String.valueOf(iH);

		if (iH < 10)
			txt = "0" + txt;

		txt = txt + "h";

		if (im > 0) {
			if (im < 10)
				txt = txt + "0" + im;
			else
				txt = txt + im;
		}

		return txt;
	}

	/**
	 * Creates the manipulator on first use and attaches its mouse listeners to contentTable.
	 */
	public void activateSchedulePeriodManipulator() {
		if (schedulePeriodManipulator == null)
			schedulePeriodManipulator = new SchedulePeriodManipulator();

		schedulePeriodManipulator.activate();
	}

	/**
	 * Removes the listeners; the manipulator and its state are kept for a later activate.
	 */
	public void deactivateSchedulePeriodManipulator() {
		if (schedulePeriodManipulator != null)
			schedulePeriodManipulator.deactivate();
	}

	/**
	 * Paints an hour label cell. getTableCellRendererComponent stores the label and cell size,
	 * then returns its Blackboard, on which this renderer is registered as drawable; draw uses the
	 * state left by the last such call.
	 */
	class HourRenderer implements TableCellRenderer, IDrawable {

		Blackboard blackboard;

		Rectangle2D.Double rectangle = new Rectangle2D.Double();

		AttributedString attributedString;

		Font font;

		Bounds bounds;

		int margin = 2;

		HourRenderer() {
			blackboard = new Blackboard();
			blackboard.addDrawable(this);
			bounds = new Bounds(blackboard.getEnv());
		}

		public Bounds getBounds() {

			return bounds;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			// The first-column model supplies the row number as an Integer.
			int hour = ((Integer) value).intValue();

			// The bold font is derived once from the table font and then reused.
			if (font == null) {
				font = table.getFont().deriveFont(Font.BOLD);
			}

			rectangle.width = table.getColumnModel().getColumn(column).getWidth();
			rectangle.height = table.getRowHeight();
			blackboard.setSize((int) rectangle.width, (int) rectangle.height);
			boolean doDisplay = false;

			// attributedString is set only for hours whose parity is enabled; when it is null,
			// draw skips the grey background and the label but still draws the tick marks.
			if (hour % 2 == 0) {
				if (isShowEvenHour())
					doDisplay = true;
			} else {
				if (isShowOddHour())
					doDisplay = true;
			}

			if (doDisplay) {
				String str = (hour < 10) ? "0" + hour : String.valueOf(hour);
				str = str + "h";
				attributedString = new AttributedString(str);
				attributedString.addAttribute(TextAttribute.FONT, font);
			} else
				attributedString = null;

			return blackboard;
		}

		public void draw(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;

			Color oldColor = g2.getColor();

			Font oldFont = g2.getFont();

			if (attributedString != null) {
				FontRenderContext frc = g2.getFontRenderContext();
				LineBreakMeasurer lineBreakMeasurer = new LineBreakMeasurer(attributedString.getIterator(), frc);
				// Width left for text after the margin on both sides and 5 pixels for the tick
				// marks.
				float formatWidth = (float) (rectangle.width - (2 * margin + 5));
				g2.setColor(Color.lightGray);
				g2.fill(rectangle);
				g2.setColor(Color.BLACK);

				// Only the first line that fits formatWidth is drawn; its bounds height is used as
				// the baseline, which places the text at the top of the cell.
				TextLayout textLayout = lineBreakMeasurer.nextLayout(formatWidth);
				double textYI = textLayout.getBounds().getHeight();
				textLayout.draw(g2, (float) rectangle.getMinX() + margin, (float) textYI);
			}

			// Three tick marks split the row into quarters, with a longer middle mark at the half
			// hour; in a 20-pixel row they sit at y 5, 10 and 15.
			double quart = rectangle.getHeight() / 4;

			line2D.x1 = rectangle.getWidth() - 5;
			line2D.y1 = quart;
			line2D.x2 = rectangle.getWidth() - 2;
			line2D.y2 = quart;
			g2.draw(line2D);

			line2D.x1 = rectangle.getWidth() - 7;
			line2D.y1 = quart + quart;
			line2D.x2 = rectangle.getWidth() - 2;
			line2D.y2 = line2D.y1;
			g2.draw(line2D);

			line2D.x1 = rectangle.getWidth() - 5;
			line2D.y1 = quart + quart + quart;
			line2D.x2 = rectangle.getWidth() - 2;
			line2D.y2 = line2D.y1;
			g2.draw(line2D);

			// Restores the color and font so that later painting with the same Graphics is not
			// affected.
			g2.setColor(oldColor);
			g2.setFont(oldFont);
		}

		Line2D.Double line2D = new Line2D.Double();
	}

	/**
	 * Paints one hour cell of a day column by drawing the whole column's period rectangles,
	 * shifted up by the cell's y so that only the part inside the cell shows.
	 */
	class ScheduleDayRenderer implements TableCellRenderer, IDrawable {

		Blackboard blackboard;

		Rectangle2D.Double columnRectangle = new Rectangle2D.Double();
		/**
		 * Table coordinates of the cell being painted; its y is the shift applied in draw.
		 */
		Rectangle cellRectangle = new Rectangle();

		Bounds bounds;

		Font font;

		/**
		 * Cache of the day being painted, set by getTableCellRendererComponent for the draw call
		 * that follows.
		 */
		CacheBucket currentBucket;

		/**
		 * Wide rounded outline drawn around highlighted periods.
		 */
		Stroke stroke = new BasicStroke(4.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

		ScheduleDayRenderer() {
			blackboard = new Blackboard();
			blackboard.addDrawable(this);
			bounds = new Bounds(blackboard.getEnv());
		}

		public Bounds getBounds() {
			return bounds;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			ScheduleDay sd = (ScheduleDay) value;

			cellRectangle = table.getCellRect(row, column, true);
			// Column reordering is disabled, so the model index also addresses the column in the
			// column model.
			int modelIndex = table.convertColumnIndexToModel(column);

			columnRectangle.width = table.getColumnModel().getColumn(modelIndex).getWidth();
			// The blackboard gets the size of the whole column rather than the cell, because
			// bucket rectangles are in column coordinates.
			columnRectangle.height = getColumnHeight(modelIndex);

			blackboard.setSize((int) columnRectangle.width, (int) columnRectangle.height);
			blackboard.setBackground(table.getBackground());

			if (font == null)
				font = table.getFont().deriveFont(Font.BOLD);

			currentBucket = getCacheBucket(sd);

			// A changed column width or height makes the cached rectangles stale, so the cache is
			// invalidated and rebuilt at the next draw.
			if (!currentBucket.isRegionMatching(columnRectangle))
				currentBucket.invalidate();

			return blackboard;
		}

		public void draw(Graphics g) {

			Bucket prevBucket = null;
			// If the rebuild throws, the error is printed and nothing is drawn for this cell.
			List buckets = Collections.EMPTY_LIST;
			try {
				buckets = currentBucket.buckets();
			} catch (PlanningException e1) {
				e1.printStackTrace();
			}

			Graphics2D g2 = (Graphics2D) g;

			FontRenderContext frc = g2.getFontRenderContext();
			// Moves the origin up by the cell's top so that rectangles in column coordinates land
			// in place; for row 8 with 20-pixel rows, a period at y 165 is drawn at y 5.
			g.translate(0, -cellRectangle.y);

			for (int c = 0; c < buckets.size(); c++) {
				Bucket b = (Bucket) buckets.get(c);
				Rectangle2D.Double rect = b.rectangle;

				// Only rectangles that overlap the cell's vertical range are painted, so a period
				// spanning several rows is drawn in parts by each of those cells.
				if (b.intersectsVertically(cellRectangle)) {
					g2.setColor(b.color);
					g2.fill(rect);

					g2.setColor(Color.BLACK);

					// Periods highlighted by hovering or clicking get a thick outline in a lighter
					// shade of their fill.
					if (highlightController.isHighlighted(b)) {
						Stroke old = g2.getStroke();
						g2.setStroke(stroke);
						g2.setColor(b.color.brighter());
						g2.draw(rect);
						g2.setStroke(old);
					}

					g2.setColor(Color.BLACK);
					SchedulePeriod sp = b.period;
					// The start time is drawn at the top-left of every period; the end time is
					// drawn only for the last bucket in the list.
					String txt = format(sp.getFromHour(), sp.getFromMinute());

					Font f = g2.getFont();
					Rectangle2D r2d = f.getStringBounds(txt, frc);
					g2.drawString(txt, (float) rect.x, (float) (rect.y + r2d.getHeight()));

					if (c == buckets.size() - 1)
						g2.drawString(format(sp.getToHour(), sp.getToMinute()), (float) rect.x, (float) (rect.y + rect.height)
								- 2);

					// The duration is shown in parentheses and centred, only when the rectangle is
					// taller than three text lines.
					if (rect.height > 3 * r2d.getHeight()) {
						Font oldFont = g2.getFont();

						if (derivedFont == null)
							derivedFont = oldFont.deriveFont(Font.BOLD);

						g2.setFont(derivedFont);

						int min = sp.getDuration();
						txt = "(" + format(min) + ")";
						// Measured with the non-bold font f, so the centring uses the regular text
						// width.
						r2d = f.getStringBounds(txt, frc);
						g2.drawString(txt, (float) (rect.x + (rect.width - r2d.getWidth()) / 2), (float) (rect.y + (rect.height + r2d
								.getHeight()) / 2));

						g2.setFont(oldFont);
					}
				}
			}

			// Undoes the translation for the rest of the painting.
			g.translate(0, cellRectangle.y);
		}

		Font derivedFont;

	}

	/**
	 * Keeps two highlight sets: marked holds the periods under the pointer and is refreshed on
	 * every move, while forced holds the last clicked period. Both are keyed by the bucket's
	 * period rather than the Bucket, because buildBuckets creates new Bucket objects on each
	 * rebuild; lookups therefore depend on SchedulePeriod's equals and hashCode.
	 */
	class HighlightController {

		Map marked = new HashMap();

		Map forced = new HashMap();

		/**
		 * A period counts as highlighted when it is in either set.
		 */
		public boolean isHighlighted(Bucket b) {
			if (marked.containsKey(b.period))
				return true;

			if (forced.containsKey(b.period))
				return true;

			return false;
		}

		public void clearMarked() {
			marked.clear();
		}

		public void clearForced() {
			forced.clear();
		}

		public void markHighlight(Bucket b) {
			marked.put(b.period, Boolean.TRUE);
		}

		public void unmarkHighlight(Bucket b) {
			marked.remove(b.period);
		}

		public void forceHighlight(Bucket b) {
			forced.put(b.period, Boolean.TRUE);
		}

		public void unforceHighlight(Bucket b) {
			forced.remove(b.period);
		}
	}

	/**
	 * Rectangles for the periods of one ScheduleDay, computed on demand in the pixel coordinates
	 * of its column. Model events, size changes and drags clear the valid flag, and buckets() then
	 * rebuilds the list from the day's current intervals.
	 */
	class CacheBucket {

		boolean valid;

		List _buckets;

		/**
		 * Width and height the buckets were built for; only these two fields are compared or set.
		 */
		Rectangle2D.Double _rectangle;

		ScheduleDay _scheduleDay;

		CacheBucket(ScheduleDay scheduleDay) {
			_scheduleDay = scheduleDay;

			_buckets = new ArrayList();
			_rectangle = new Rectangle2D.Double();
		}

		/**
		 * Only the size is compared, because the rectangles are relative to the column, and its
		 * position does not affect them.
		 */
		public boolean isRegionMatching(Rectangle2D.Double rectangle) {
			if (_rectangle.width == rectangle.width && _rectangle.height == rectangle.height)
				return true;

			return false;
		}

		public void setRegion(Rectangle2D.Double rectangle) {
			_rectangle.width = rectangle.width;
			_rectangle.height = rectangle.height;
		}

		/**
		 * Converts each interval's minutes to pixels at columnHeight / minutePerDay. With a
		 * 480-pixel column that is 1/3 pixel per minute, so a period from minute 480 to 570 gets y
		 * 160 and height 30; in a 75-pixel column it spans x 2 to 73.
		 */
		private void buildBuckets() throws PlanningException {
			int columnIndex = getColumnIndex(_scheduleDay);
			int columnHeight = getColumnHeight(columnIndex);
			int totalWidth = getColumnWidth(columnIndex);

			// Discards the old buckets and records the size used, so isRegionMatching holds until
			// the column is resized.
			_buckets.clear();
			_rectangle.width = totalWidth;
			_rectangle.height = columnHeight;
			double pixelPerMinute = (double) columnHeight / minutePerDay;
			List intervals = _scheduleDay.getIntervalList();

			for (int i = 0; i < intervals.size(); i++) {
				SchedulePeriod period = (SchedulePeriod) intervals.get(i);
				double dy = period.getTotalMinuteFrom() * pixelPerMinute;
				double dytop = period.getTotalMinuteTo() * pixelPerMinute;

				Bucket p = new Bucket();
				// The fill color comes from the period's category.
				PlaTypePlageHoraire plageHoraire = period.getCategory();
				p.setColor(plageHoraire.getCouleurTheme());
				p.debugLabel = plageHoraire.getLibelle() + " : " + period.getTotalMinuteFrom() + "->"
						+ period.getTotalMinuteTo();
				p.rectangle.y = dy;
				p.rectangle.height = dytop - dy;
				p.rectangle.x = 2;
				p.rectangle.width = totalWidth - 4;
				p.period = period;

				_buckets.add(p);
			}
		}

		public List buckets() throws PlanningException {
			// valid is set before building; if buildBuckets throws, the flag stays set, and later
			// calls return the partly built list until the next invalidate.
			if (!isValid()) {
				validate();
				buildBuckets();
			}

			return _buckets;
		}

		public boolean isValid() {
			return valid;
		}

		public void validate() {
			valid = true;
		}

		public void invalidate() {
			valid = false;
		}

		/**
		 * Collects the buckets whose vertical span comes within radius pixels of the point,
		 * optionally also requiring horizontal closeness; matches are appended to result, which is
		 * created when null.
		 */
		public List findBucketsAt(Point point, int radius, boolean orHorizontal, List result) throws PlanningException {
			if (result == null)
				result = new ArrayList(5);

			List buckets = buckets();

			for (int i = 0; i < buckets.size(); i++) {
				Bucket b = (Bucket) buckets.get(i);

				if (b.intersectsVertically(point, radius)) {
					if (orHorizontal) {
						if (b.intersectsHorizontally(point, radius))
							result.add(b);
					} else
						result.add(b);
				}
			}

			return result;
		}

		/**
		 * Returns the first bucket whose rectangle contains the point vertically, and also
		 * horizontally when asked, or null when there is none.
		 */
		public Bucket findBucketAt(Point point, boolean orHorizontal) throws PlanningException {
			List buckets = buckets();

			for (int i = 0; i < buckets.size(); i++) {
				Bucket b = (Bucket) buckets.get(i);

				if (b.containsVertically(point)) {
					if (orHorizontal) {
						if (b.containsHorizontally(point))
							return b;
					} else
						return b;
				}
			}

			return null;
		}


	}

	/**
	 * One period's rectangle in column coordinates, together with its fill color and its period.
	 */
	class Bucket {

		Rectangle2D.Double rectangle = new Rectangle2D.Double();

		Color color;

		String debugLabel;

		SchedulePeriod period;

		boolean valid;

		public void setColor(Color c) {
			color = c;
		}

		/**
		 * Touching edges count as overlapping: a range that ends exactly at this rectangle's top
		 * still intersects it.
		 */
		public boolean intersectsVertically(Rectangle2D.Double rect) {
			return rect.getMinY() <= rectangle.getMaxY() && rect.getMaxY() >= rectangle.getMinY();
		}

		public boolean intersectsVertically(Rectangle rect) {
			return rect.getMinY() <= rectangle.getMaxY() && rect.getMaxY() >= rectangle.getMinY();
		}

		public boolean containsVertically(Point point) {
			return point.getY() <= rectangle.getMaxY() && point.getY() >= rectangle.getMinY();
		}

		public boolean containsHorizontally(Point point) {
			return point.getX() <= rectangle.getMaxX() && point.getX() >= rectangle.getMinX();
		}

		/**
		 * True when the band from y - radius to y + radius overlaps the rectangle; with radius 5,
		 * a pointer 4 pixels below a period still hits it.
		 */
		public boolean intersectsVertically(Point point, double radius) {
			return point.getY() - radius <= rectangle.getMaxY() && point.getY() + radius >= rectangle.getMinY();
		}

		public boolean intersectsHorizontally(Point point, double radius) {
			return point.getX() - radius <= rectangle.getMaxX() && point.getX() + radius >= rectangle.getMinX();
		}

		/**
		 * Stricter than intersectsVertically, because the whole band must lie inside the
		 * rectangle. A pointer within radius of the top or bottom edge therefore fails this test,
		 * which is how the manipulator detects an edge.
		 */
		public boolean containsVertically(Point point, double radius) {
			return point.getY() - radius >= rectangle.getMinY() && point.getY() + radius <= rectangle.getMaxY();
		}

		public boolean containsHorizontally(Point point, double radius) {
			return point.getX() - radius <= rectangle.getMaxX() && point.getX() + radius >= rectangle.getMinX();
		}

	}

	/**
	 * Turns mouse input on contentTable into edits of the day under the pointer. A mouse move
	 * finds the buckets near the pointer and chooses between resizing an edge and moving a whole
	 * period, shown by the cursor. A press records the starting point, and each drag applies the
	 * rounded change in minutes to the ScheduleDay and rebuilds its rectangles.
	 */
	class SchedulePeriodManipulator {

		/**
		 * Model index of the column last hit by adjustContent; mouseDragged edits this day.
		 */
		int column;

		/**
		 * Buckets near the pointer, refilled on every move and every drag.
		 */
		List buckets;

		CacheBucket cacheBucket;

		Point refPoint;

		/**
		 * Pointer y at the previous drag step; each drag applies only the movement since then.
		 */
		int lastPoint;

		MouseMotionAdapter mouseMotionAdapter;

		MouseAdapter mouseAdapter;

		/**
		 * frontierModification is set when the pointer is near a period edge; when a single period
		 * is found, frontierModificationFrom selects its start edge instead of its end edge.
		 */
		boolean frontierModification,
		frontierModificationFrom;

		/**
		 * Hit tolerance in pixels for detecting edges and periods.
		 */
		int radius = 5;

		boolean doEdit = false;

		SchedulePeriodManipulator() {
			buckets = new ArrayList();
		}


		/**
		 * Repaints so that the updated hover highlight is shown.
		 */
		public void mouseMoved(MouseEvent e) {
			adjustContent(e);
			contentTable.repaint();
		}

		/**
		 * Clears the hover highlights, marks every bucket within radius of the pointer and chooses
		 * the mode. If any bucket does not fully contain the pointer band, the pointer is at an
		 * edge and gets a resize cursor; otherwise one bucket gives a move cursor, and none or
		 * several give the default cursor.
		 */
		private void adjustContent(MouseEvent e) {
			try {
				buckets.clear();

				Point rmp = e.getPoint();
				int rawIndex = contentTable.columnAtPoint(rmp);
				column = contentTable.convertColumnIndexToModel(rawIndex);

				cacheBucket = getCacheBucket(getScheduleDay(column));

				cacheBucket.findBucketsAt(rmp, radius, false, buckets);

				frontierModification = false;

				highlightController.clearMarked();

				for (int i = 0; i < buckets.size(); i++) {
					Bucket b = (Bucket) buckets.get(i);
					highlightController.markHighlight(b);

					if (!b.containsVertically(rmp, radius))
						frontierModification = true;
				}

				if (frontierModification) {
					if (buckets.size() == 1) {
						Bucket b = (Bucket) buckets.get(0);
						// With one bucket, a pointer within 2 * radius (10 pixels) of its top
						// selects the start edge; anywhere else selects the end edge.
						frontierModificationFrom = Math.abs(b.rectangle.y - rmp.y) < 2 * radius;
					}

					contentTable.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
				}

				else {
					if (buckets.size() == 1) {
						contentTable.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
					} else
						contentTable.setCursor(Cursor.getDefaultCursor());
				}
			} catch (PlanningException ex) {
				ex.printStackTrace();
			}
		}

		void stopEditing() {
			doEdit = true;
		}

		void startEditing(boolean newEditing) {
			doEdit = false;
		}

		/**
		 * Converts pointer movement to minutes using the full column height, then rounds the
		 * result to minuteStep.
		 */
		public void mouseDragged(MouseEvent e) {
			try {
				int newy = e.getY();
				double height = getColumnHeight(column);
				double minutePerPixel = minutePerDay / height;
				// With a 480-pixel column (3 minutes per pixel) and minuteStep 5, a 7-pixel drag
				// gives delta 21 with remainder 1, so idelta is 20; a 1-pixel drag gives delta 3
				// with remainder 3 > 2.5, so idelta is 5.
				int delta = (int) ((newy - lastPoint) * minutePerPixel);
				int imin = delta / minuteStep;
				float fmin = delta % minuteStep;
				int idelta = imin * minuteStep;

				if (Math.abs(fmin) > 0.5f * minuteStep) {
					if (delta > 0)
						idelta += minuteStep;
					else
						idelta -= minuteStep;
				}

				// Any non-zero delta moves at least one step, so a 2-minute delta still moves 5
				// minutes; a zero delta leaves idelta at 0.
				if (delta > 0)
					idelta = Math.max(idelta, minuteStep);
				else if (delta < 0)
					idelta = Math.min(idelta, -minuteStep);

				// Reset on each step so the next event measures only new movement.
				lastPoint = newy;
				ScheduleDay sd = getScheduleDay(column);

				// In edge mode, a single bucket has its start or end moved; with two buckets, at a
				// boundary shared by adjacent periods, the start of the second bucket in the list
				// is moved. Outside edge mode, a single bucket is shifted as a whole.
				if (frontierModification) {
					if (buckets.size() == 1) {
						Bucket b = (Bucket) buckets.get(0);

						if (frontierModificationFrom)
							sd.moveIntervalFrom(b.period, idelta);
						else {
							sd.moveIntervalTo(b.period, idelta);
						}
					}

					else if (buckets.size() == 2) {
						Bucket b = (Bucket) buckets.get(1);
						sd.moveIntervalFrom(b.period, idelta);
					}
				} else
				{
					if (buckets.size() == 1) {
						Bucket b = (Bucket) buckets.get(0);
						sd.translateInterval(b.period, idelta);
					}
				}

				// Invalidating forces buckets() to rebuild from the edited intervals, and
				// adjustContent picks buckets again at the new pointer position, so the next drag
				// step acts on the updated rectangles.
				cacheBucket.invalidate();
				adjustContent(e);
				contentTable.repaint();
			} catch (PlanningException ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Orders buckets by their periods' natural order, so that at a two-bucket boundary index 1
		 * is the second period in that order.
		 */
		Comparator bucketPeriodComparator = new Comparator() {

			public int compare(Object p1, Object p2) {
				Bucket b1 = (Bucket) p1;
				Bucket b2 = (Bucket) p2;
				return SchedulePeriod.naturalComparator.compare(b1.period, b2.period);
			}

		};

		/**
		 * Sorts the hovered buckets and records where the drag starts; lastPoint is the base for
		 * the first mouseDragged delta.
		 */
		public void mousePressed(MouseEvent e) {
			System.out.println("SchedulerView.SchedulePeriodManipulator.mousePressed()");
			System.out.println("  e=" + e);


			Collections.sort(buckets, bucketPeriodComparator);

			refPoint = e.getPoint();
			lastPoint = e.getY();

		}

		/**
		 * Clicking inside a period makes it the only forced highlight; clicking where no period is
		 * found keeps the previous one.
		 */
		public void mouseClicked(MouseEvent e) {
			System.out.println("SchedulerView.SchedulePeriodManipulator.mouseClicked()");
			System.out.println("  e=" + e);

			try {
				Point rmp = e.getPoint();
				int rawIndex = contentTable.columnAtPoint(rmp);
				int model = contentTable.convertColumnIndexToModel(rawIndex);

				cacheBucket = getCacheBucket(getScheduleDay(model));

				Bucket b = cacheBucket.findBucketAt(rmp, false);


				if (b != null) {
					highlightController.clearForced();
					highlightController.forceHighlight(b);
				}
			}

			catch (PlanningException ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * The adapters are created once and reused, so deactivate removes the same instances that
		 * were added here.
		 */
		private void activate() {
			if (mouseMotionAdapter == null) {
				mouseMotionAdapter = new MouseMotionAdapter() {

					public void mouseMoved(MouseEvent e) {
						SchedulePeriodManipulator.this.mouseMoved(e);
					}

					public void mouseDragged(MouseEvent e) {
						SchedulePeriodManipulator.this.mouseDragged(e);
					}
				};
			}

			if (mouseAdapter == null) {
				mouseAdapter = new MouseAdapter() {

					public void mousePressed(MouseEvent e) {
						SchedulePeriodManipulator.this.mousePressed(e);
					}

					public void mouseClicked(MouseEvent e) {
						SchedulePeriodManipulator.this.mouseClicked(e);
					}
				};
			}

			contentTable.addMouseMotionListener(mouseMotionAdapter);
			contentTable.addMouseListener(mouseAdapter);
		}

		private void deactivate() {
			if (mouseMotionAdapter != null)
				contentTable.removeMouseMotionListener(mouseMotionAdapter);

			if (mouseAdapter != null)
				contentTable.removeMouseListener(mouseAdapter);
		}
	}

	/**
	 * Refits the hour table's scrollable viewport size whenever its column's preferred width
	 * changes, so the row header follows the column width.
	 */
	private static final class ColumnWidthChangeListener implements PropertyChangeListener {

		JTable table;

		private ColumnWidthChangeListener(JTable table) {
			this.table = table;
		}

		public void propertyChange(PropertyChangeEvent evt) {
			if ("preferredWidth".equals(evt.getPropertyName())) {
				table.setPreferredScrollableViewportSize(table.getPreferredSize());
			}
		}
	}

	/**
	 * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
	 * carries it as its cause.
	 */
	static Class classForName(String clazz) {
		try {
			return Class.forName(clazz);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}
}
