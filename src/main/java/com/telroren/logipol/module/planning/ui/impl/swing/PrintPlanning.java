package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.RDate;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.module.planning.Planning;
import com.telroren.logipol.module.planning.PlanningConfig;
import com.telroren.logipol.module.planning.PlanningException;
import com.telroren.logipol.module.planning.Task;
import com.telroren.logipol.module.planning.TaskList;
import com.telroren.logipol.module.planning.TaskOwner;
import com.telroren.logipol.module.planning.TaskOwnerNode;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * This class is responsible of generating in-memory image of planning for printing purpose.
 * Images are maintained in an java.awt.image.BufferedImage instance.
 *  
 */
class PrintPlanning {

    //
    // Constructor
    //

    /**
     * Constructor
     * 
     * @param planning
     *            Calling Planning instance.
     * @param taskListOwners
     *            List of TaskOwnerNode instance to draw.
     * @param days
     *            Array of date (i.e : day) to draw.
     */
    PrintPlanning(Planning planning, List taskListOwners, Date[] days) {
        this.planning = planning;
        this.taskListOwners = taskListOwners;
        this.days = days;
    }

    /**
     * A reference on planning.
     */
    Planning planning;

    //
    //  Data model 
    //

    /**
     * List of TaskOwnerNode instances.
     */
    List taskListOwners;

    /**
     * Array of date representing THE day.
     */
    Date[] days;

    //
    // Layout parameters
    //

    /**
     * Width of indentation space in pixels.
     */
    int indentSize = 8;

    /**
     * Width and height of icons in pixels.
     */
    int iconSize = 16;
 	
    /**
     * Margin in pixels.
     */
    int margin = 2;

    /**
     * Width in pixels of image.
     */
    int imageWidth = 790;

    /**
     * Height in pixelts of image.
     */
    int imageHeight = 540;

    /**
     * Height of a row in pixels.
     */
    int rowHeight = 18;

    /**
     * Width of column 2 to n.
     */
    int colWidth;

    /**
     * Width of column 1, owner info.
     */
    int firstColumnWidth;

    /**
     * Height of header (days display).
     */
    int headerHeight;

    /**
     * Height of footer (legend display).
     */
    int footerHeight;

    /**
     * NUmber of task list owners
     */
    int nbRow;

    /**
     * Number of row per page.
     */
    int nbRowPerPage;

    /**
     * Number of print page to generate ( = images).
     */
    int nbPage;

    /**
     * Size and position of larger column header.
     */
    Rectangle2D.Double headerMaxItemBounds;

    //
    // Internal structures 
    //

    /**
     * Collection of valid TaskOwnerNode instances, that is node with a non null root object,
     * extracted from the input collection.
     */
    List taskOwnerNodes;

    /**
     * Precomputed image list.
     */
    List outputImageList;

    //
    // Current page management context
    //

    /**
     * Number of current row.
     */
    int currentRow;

    /**
     * Number of current page.
     */
    int currentPage;

    /**
     * Pointer to next free row space in the current grid/page.
     * Value -1 indicates position before first row.
     */
    int currentPageRow = 0;

    /**
     * Number of row for the current page.
     */
    int currentPageNbRow = 0;

    /**
     * TaskOwner instance in current painting context.
     */
    TaskOwnerNode currentOwnerNode;

    /**
     * Index of the current day painted.
     */
    int currentDay; // index (i.e to access to days[])

    /**
     * Current graphics pack.
     */
    Graphics2D currentGraphics;

    /**
     * Color used for header rendering.
     */
    Color headerFontColor = Color.BLACK;

    /**
     * Color used for grid line rendering.
     */
    Color gridColor = Color.BLACK;

    /**
     * Strings used to display the day of week into printed header.
     */
    String[] dayOfWeekStr = {
        "Di", "Lu", "Ma", "Me", "Je", "Ve", "Sa"
    };

    /**
     * Set of buckets.
     */
    Map currentPageLegendBuckets = new HashMap();

    /**
     * Degree to radian factor.
     */
    double DEG2RAD = 0.017453292519943295; // 3.1415926535897932384626/180

    /**
     * Angle used for rotating texte into document header
     */
    double headerAngle = 45.0 * DEG2RAD;

    /**
     * Normal Font reference.
     */
    Font fontNormal;

    /**
     * Warning Font reference.
     */
    Font fontWarning;

    /**
     * Icons for the various task owner types.
     */
    ImageIcon agentIcon, brigadeIcon, equipageIcon;

    /**
     * Rendering component pool shared between all cell
     */
    Blackboard blackboard = new Blackboard();

    /**
     * TaskList instance rendering bounds.
     */
    Bounds bounds;

    /**
     * Number of tasks to draw in the current cell.
     */
    int taskCount = 0;

    /**
     * Task bucket, each containing Rectangle2D/Task pack for drawing.
     */
    PrintPlanning.RectBucket[] taskBuckets;

    /**
     * Normal border.
     */
    Border normalBorder = new LineBorder(Color.BLACK, 1);

    /**
     * When true draw overlay rectangle with overlayColor
     */
    boolean drawOverlay = false;

    /**
     * Overlay rectangle.
     */
    Rectangle2D.Double overlay = new Rectangle2D.Double();

    /**
     * Overlay color.
     */
    Color overlayColor = new Color(192, 192, 192, 125);

    /**
     * Vertical margin of task rectangles inside a cell.
     */
    int marginY = 0;

    /**
     * Temporary delta reference.
     */
    RDate tmpDlta;

    /**
     * Temporary number of minutes,
     */
    int tmpMinutes;

    /**
     * Number of minutes of a day / hours.
     */
    static int day2Minutes = 24 * 60;

    /**
     * Number of minutes of three days.
     */
    static int threeDays2Minutes = 3 * day2Minutes;

    /**
     * Class ref.
     */
    static Class agentClass;

    /**
     * Class ref.
     */
    static Class brigadeClass;

    /**
     * Class ref.
     */
    static Class equipageClass;

    //
    //
    // Methods.
    //
    //

    private void reset() {
    }

    /**
     * Release current brush.
     */
    private void release() {
        if (currentGraphics != null) {
            currentGraphics.dispose();
        }
        currentGraphics = null;
    }

    /**
     * Return the current brush.
     */
    private Graphics2D currentGraphics() {
        return currentGraphics;
    }

    /**
     * Prepare context for a new page (i.e image generation).
     */
    private void newPage() {
        if (currentGraphics != null) {
            currentGraphics.dispose();
        }
        BufferedImage currentImage = new BufferedImage(imageWidth,
                imageHeight,
                BufferedImage.TYPE_INT_ARGB);
        outputImageList.add(currentImage);
        currentGraphics = currentImage.createGraphics();
        currentGraphics.setColor(Color.WHITE);
        currentGraphics.fillRect(0, 0, imageWidth, imageHeight);

        // Don't forget to init brush... The very common bug!
        currentGraphics.setFont(getFontNormal());
        currentGraphics.setColor(java.awt.Color.BLACK);
        currentGraphics.setBackground(java.awt.Color.WHITE);

        // Rendering hints.
        currentGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        currentGraphics.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        currentGraphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        currentGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        currentGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    }

    /**
     * Getter of normal font used for rendering.
     */
    public Font getFontNormal() {
        if (fontNormal == null) {
            fontNormal = new Font("SansSerif", Font.PLAIN, 12);
        }
        return fontNormal;
    }

    /**
     * Getter of warning font used for rendering.
     */
    public Font getFontWarning() {
        if (fontWarning == null) {
            fontWarning = new Font("SansSerif", Font.BOLD, 12);
        }
        return fontWarning;
    }

    /**
     * Get the corresponding image list.
     * @param monitor progress monitor notified for each generated page
     */

    public List process(IProgressMonitor monitor) {
    	reset();
    	// A page, and so a Graphics2D, must exist before layout(), because layout measures text
    	// with currentGraphics.
    	newPage();
    	
        // 1 - layout.
        layout();

        // 2 - Draw grid header (day of week)
        drawHeader();

        // 3 - Smart manage row & pages
        adjustPageParameters();

        // 4 - Paint TaskList instances.
        currentPage = 1;
        // The monitor is told there are nbPage units of work but is advanced only when a new page
        // starts, so the last page is never reported with worked().
        monitor.beginTask("Génération des images ", nbPage);
        monitor.subTask(new StringBuffer().append("Page ").append(currentPage).append("/").append(nbPage).toString());
        for (currentRow = 0; currentRow < nbRow; currentRow++) {
            // When the page's last row index (nbRowPerPage - 1) has already been used, the page is
            // closed: its grid and legend are drawn, and a new image is started. The row pointer
            // is then reset to -1 and incremented just below, so each page starts at row 0.
            if (currentPageRow == nbRowPerPage - 1) {
                drawGrid();

                // New page.
                newPage();
                drawHeader();
                adjustPageParameters();
                currentPage++;
                monitor.worked(1);
                monitor.subTask(new StringBuffer().append("Page ").append(currentPage).append("/").append(nbPage).toString());
            }

            // currentPageRow starts at -1 after adjustPageParameters, so it must be incremented
            // before drawing.
            currentPageRow++;

            currentOwnerNode = (TaskOwnerNode) taskOwnerNodes.get(currentRow);

            drawRow();
        }

        // 6 - Release current
        drawGrid();

        release();

        return outputImageList;
    }

    /**
     * Update page parameter.
     */
    private void adjustPageParameters() {
    	// The legend is per page. Only icons and activity types used on this page are listed in
    	// its footer.
    	currentPageLegendBuckets.clear();
        currentPageRow = -1;
        // The grid of the last page is drawn only for the rows left. For example, with 50 rows and
        // 24 rows per page, the third page gets 2 rows.
        currentPageNbRow = Math.min(nbRow - currentRow, nbRowPerPage);
    }

    private void registerUseOf(Object tag, LegendBucket bucket) {
        currentPageLegendBuckets.put(tag, bucket);
    }

    /**
     * Layout page, compute column widths and alike.
     */
    private void layout() {
        // 1 - Layout header.
        Rectangle2D.Double bounds = new Rectangle2D.Double();
        Calendar c = Calendar.getInstance();

        Graphics2D g = currentGraphics();
        Font f = g.getFont();
        g.setFont(getFontWarning());
        FontMetrics fm = g.getFontMetrics();
        for (int i = 0; i < days.length; i++) {
            c.setTime(days[i]);
            String day = new StringBuffer().append(String.valueOf(c.get(Calendar.DAY_OF_MONTH))).append("/").append(String.valueOf(c.get(Calendar.MONTH) + 1)).toString();
            String dow = dayOfWeekStr[c.get(Calendar.DAY_OF_WEEK) - 1];
            String caption = new StringBuffer().append(dow).append(" ").append(day).toString();
            Rectangle2D b = fm.getStringBounds(caption, currentGraphics());
            bounds.add(b);
        }
        headerMaxItemBounds = bounds;

        // used for positionning grid.
        headerHeight = (int) Math.ceil(bounds.width * Math.sin(headerAngle) + bounds.height * Math.cos(headerAngle));

        // 2 - Layout first column.
        bounds = new Rectangle2D.Double();
        this.taskOwnerNodes = new ArrayList();

        for (int i = 0; i < taskListOwners.size(); i++) {
            TaskOwnerNode taskOwnerNode = (TaskOwnerNode) taskListOwners.get(i);
            // Nodes without a root object are neither drawn nor measured, so taskOwnerNodes can be
            // shorter than the input list.
            if (taskOwnerNode.getRootObject() == null) {
                continue;
            }

            this.taskOwnerNodes.add(taskOwnerNode);
            String label = taskOwnerNode.getLabel();
            if (label != null) {
                Rectangle2D b = fm.getStringBounds(label.trim(), currentGraphics());
                // The indent is added to the measured width, so indented labels get room.
                b.setRect(b.getX(), b.getY(), b.getWidth() + indentSize * indentOf(taskOwnerNode), b.getHeight());
                bounds.add(b);
            }
        }
        bounds.width += iconSize + margin;

        g.setFont(f);

        firstColumnWidth = (int) bounds.width + 2 * margin;
        // The day columns share what is left of the image width equally. Integer division can
        // leave up to days.length - 1 unused pixels on the right. An empty days array causes a
        // division by zero.
        colWidth = (imageWidth - firstColumnWidth) / days.length;

        // 3 - Layout footer (display legend).
        footerHeight = 2 * rowHeight + 2 * margin;

        // 4 - compute row count.
        int workingHeight = imageHeight - headerHeight - footerHeight;
        nbRow = taskOwnerNodes.size();
        // Per page, the rows fit between the header and the two-row legend footer. With an empty
        // owner list, nbRow and nbPage are 0 and only a single page with a header is produced.
        nbRowPerPage = workingHeight / rowHeight;
        nbPage = (int) Math.ceil(nbRow / (double) nbRowPerPage);
    }

    /**
     * Return icon for object.
     */
    private ImageIcon imageIconOf(TaskOwnerNode taskOwnerNode) {
        Object o = taskOwnerNode.getRootObject();
        if (o instanceof Agent) {
            if (agentIcon == null) {
                agentIcon = new ImageIcon(getClass().getResource("resources/agent16.png"));
            }

            // Each owner type is registered once per page under its Class key, so a type appears
            // only once in the legend whatever the number of rows.
            registerUseOf(agentClass == null ? (agentClass = class$("com.telroren.logipol.model.Agent")) : agentClass, new LegendBucket("Agent", agentIcon));
            return agentIcon;
        } else if (o instanceof Brigade) {
            if (brigadeIcon == null) {
                brigadeIcon = new ImageIcon(getClass().getResource("resources/brigade16.png"));
            }
            registerUseOf(brigadeClass == null ? (brigadeClass = class$("com.telroren.logipol.model.Brigade")) : brigadeClass, new LegendBucket("Brigade", brigadeIcon));
            return brigadeIcon;
        } else if (o instanceof Equipage) {
            if (equipageIcon == null) {
                equipageIcon = new ImageIcon(getClass().getResource("resources/equipage16.png"));
            }
            registerUseOf(equipageClass == null ? (equipageClass = class$("com.telroren.logipol.model.Equipage")) : equipageClass, new LegendBucket("Equipage", equipageIcon));
            return equipageIcon;
        } else {
            return null;
        }
    }

    /**
     * Return indentation number of TaskOwner instance.
     */
    private int indentOf(TaskOwnerNode node) {
        int lev = 0;
        node = node.getNodeParent();
        // The depth counts ancestors up to the first one with no root object or no parent. That
        // ancestor is not counted.
        while ((node != null) && (node.getRootObject() != null)) {
            lev++;
            node = node.getNodeParent();
        }
        return lev;
    }

    /**
     * Draw Angledly .
     */
    private void drawAngled(Graphics2D g,
                            TextLayout tl,
                            int x,
                            int y,
                            double angleInRad
    ) {
        // The transform is undone step by step in reverse order rather than saved and restored.
        // Any change here must stay symmetric, or later drawing shifts.
        g.translate(x, y);
        g.rotate(angleInRad);

        double lineWidth = tl.getBounds().getWidth();
        // Moving back by the text width makes the text end at (x, y), so the rotated captions hang
        // up and left of the grid line.
        g.translate(-lineWidth, 0);
        tl.draw(g, 0, 0);
        g.translate(lineWidth, 0);

        g.rotate(-angleInRad);
        g.translate(-x, -y);
    }

    /**
     * Draw Header.
     */
    private void drawHeader() {
        Calendar c = Calendar.getInstance();

        int x = firstColumnWidth;
        int y = headerHeight;

        Graphics2D g = currentGraphics();
        FontRenderContext frc = g.getFontRenderContext();
        Color c0 = g.getColor();

        for (int i = 0; i < days.length; i++) {
            c.setTime(days[i]);
            StringBuffer sb = new StringBuffer();
            sb.append(c.get(Calendar.DAY_OF_MONTH))
                    .append('/')
                    .append(c.get(Calendar.MONTH) + 1);
            sb.append(' ').append(dayOfWeekStr[c.get(Calendar.DAY_OF_WEEK) - 1]);
            AttributedString as = new AttributedString(sb.toString());
            as.addAttribute(TextAttribute.FONT, getFontWarning());
            TextLayout tl = new TextLayout(as.getIterator(), frc);
            g.setColor(headerFontColor);
            drawAngled(g, tl, x, y, headerAngle);

            x += colWidth;
        }

        g.setColor(c0);
    }

    /**
     * Draw grid part exepted column 0.
     */
    private void drawGrid() {
        int x = firstColumnWidth;
        int y = rowBaseLine(-1);
        int h = headerHeight + margin + currentPageNbRow * rowHeight;

        Calendar c = Calendar.getInstance();
        int dow = 0;

        Graphics2D g = currentGraphics();
        Color oc = g.getColor();
        Stroke os = g.getStroke();
        Stroke ts = new BasicStroke(2.0f);

        g.setColor(gridColor);
        // The loop runs days.length + 1 times to draw the closing right-hand border. On that extra
        // pass the calendar still holds the last day, so validDate stops the thick stroke.
        for (int i = 0; i <= days.length; i++) {
            boolean validDate = i < days.length;
            if (validDate) {
                c.setTime(days[i]);
            }
            dow = c.get(Calendar.DAY_OF_WEEK);

            g.drawLine(x, y,
                    (int) (x - headerMaxItemBounds.width * Math.cos(headerAngle)),
                    (int) (y - headerMaxItemBounds.width * Math.sin(headerAngle))
            );

            // Thick lines mark the week boundaries on the column separators: the left edges of
            // Saturday and Monday columns.
            if (validDate
                    && (dow == Calendar.SATURDAY || dow == Calendar.MONDAY)) {
                g.setStroke(ts);
            }
            g.drawLine(x, y, x, h - margin);
            g.setStroke(os);
            x += colWidth;
        }

        x = firstColumnWidth + days.length * colWidth;
        // Row -1 is the line under the header, so currentPageNbRow rows need currentPageNbRow + 1
        // horizontal lines.
        for (int i = -1; i < currentPageNbRow; i++) {
            y = rowBaseLine(i);
            g.drawLine(margin, y, x, y);
        }

        //-----------------------   
        // Draw footer.
        g.drawRoundRect(2 * margin,
                imageHeight - footerHeight + 2 * margin,
                imageWidth - 4 * margin,
                footerHeight - 3 * margin,
                2 * margin,
                2 * margin);
        g.setStroke(os);

        //-----------------------   
        // Draw legend, that is all buckets (see registerUseOf()).
        FontRenderContext frc = g.getFontRenderContext();
        float fx = 2 * margin;
        float fy = imageHeight - footerHeight + 2 * margin;

        for (Iterator iter = currentPageLegendBuckets.values().iterator(); iter.hasNext();) {
            LegendBucket b = (LegendBucket) iter.next();
            Icon icn = b.getIcon();
            String label = b.getLabel();

            // Create TextLayout.
            AttributedString as = new AttributedString(label.toString());
            as.addAttribute(TextAttribute.FONT, getFontNormal());
            TextLayout tl = new TextLayout(as.getIterator(), frc);
            Rectangle2D rect = tl.getBounds();

            //
            // Compute dx size need for drawing icon & label.
            //
            float dx = iconSize + (int) Math.ceil(rect.getWidth());

            //
            // Carriage return if needed.
            //
            if (fx + dx > imageWidth - 4 * margin) {
                fx = 2 * margin;
                fy += rowHeight;
            }

            //
            // Draw icon.
            //
            icn.paintIcon(null, g, (int) fx, (int) fy + margin);

            //
            // Draw label.
            //
            float dy = (float) (Math.max(rect.getHeight(), iconSize) + margin);
            tl.draw(g, fx + iconSize, fy + dy);

            //
            // next!
            //
            fx += dx + 2 * margin;

        }

        g.setColor(oc);
    }

    /**
     * Return baseline of pointed row.
     * @param row pointed row ( e [-1, currentPageNbRow [ )
     */
    private int rowBaseLine(int row) {
        return headerHeight + (row + 1) * rowHeight + margin;
    }

    /**
     * Draw Row.
     *
     */
    private void drawRow() {
        Graphics2D g = currentGraphics();
        FontRenderContext frc = g.getFontRenderContext();
        AffineTransform t0 = g.getTransform();
        Color c0 = g.getColor();

        int x = 0;
        int y = rowBaseLine(currentPageRow);
        int hDiff = (rowHeight - iconSize) / 2;

        //
        // 1 - draw TaskOwnerNode label & icon.
        //
        x = indentOf(currentOwnerNode) * indentSize;
        ImageIcon icn = imageIconOf(currentOwnerNode);
        // imageIconOf returns null for root objects that are not Agent, Brigade or Equipage, so
        // this call fails for any other owner type.
        icn.paintIcon(null, g, x, y - iconSize - hDiff);

        String label = currentOwnerNode.getLabel();
        if (label != null) {
            g.setColor(headerFontColor);

            AttributedString as = new AttributedString(label.trim());
            as.addAttribute(TextAttribute.FONT, getFontWarning());
            TextLayout tl = new TextLayout(as.getIterator(), frc);
            tl.draw(g, x + iconSize + margin, y - 2 * margin);
        }

        //
        // 2 - move graphic to first cell.
        //
        x = firstColumnWidth;
        // The origin is moved to the top-left corner of the first day cell. Each cell then paints
        // in local coordinates from (0,0) to (colWidth, rowHeight).
        g.translate(x, y - rowHeight);

        for (currentDay = 0; currentDay < days.length; currentDay++) {
            // Prepare renderer.
            prepareCellComponent();

            // Set clip (just the cell).
            g.setClip(0, 0, colWidth, rowHeight);

            // Paint.
            drawComponent(g);

            // Translate.
            g.translate(colWidth, 0);
        }

        // Reset.
        g.setTransform(t0);
        // The clip is reset to the whole image, because the cell loop left it on the last cell.
        g.setClip(0, 0, imageWidth, imageHeight);
        g.setColor(c0);
    }

    /**
     * Return the current TaskOwnerNode instance to paint.
     * @return A TaskOwnerNode instance.
     */
    private TaskOwnerNode currentOwnerNode() {
        return currentOwnerNode;
    }

    /**
     * Return current date to paint.
     * @return A Date instance.
     */
    private Date currentDate() {
        return days[currentDay];
    }

    private void prepareCellComponent() {
        TaskList taskList = null;
        TaskOwnerNode taskOwnerNode = currentOwnerNode();
        Date source = currentDate();
        try {
            taskList = planning.extractList(taskOwnerNode, source);
            PlanningConfig cfg = planning.getConfig();
            boolean p = false;
            TaskOwnerNode datamodelParent = taskOwnerNode.getNodeParent();

            TaskOwner vueParent = planning.getParent(taskOwnerNode, source);
            // p is true when the parent in the data model matches the parent the planning reports
            // for this date. They match when both references are the same (including both null) or
            // when their root objects compare equal.
            if (datamodelParent == vueParent) {
                p = true;
            } else if ((datamodelParent != null) && (vueParent != null)) {
                p = UtilToolkit.equals(datamodelParent.getRootObject(), vueParent.getRootObject());
            }

            //
            // If embellishment is available, set overlay arg else unset.
            //
            drawOverlay = cfg.isParentEmbellishmentDisplayed() && (taskOwnerNode.getRootObject() instanceof Agent);
            if (drawOverlay) {
                //
                // Check display mode.
                //
                if (cfg.getParentEmbellishmentMode() == PlanningConfig.EMBELLISHMENT_MODE_BORDER) {
                    marginY = 2;
                } else {
                    marginY = 0;
                }

                //
                // View parent, draw appropriately.
                //
                if (p) {
                    // The overlay flag is inverted by configuration: it marks either cells where
                    // the parent matches or cells where it does not, never both.
                    if (cfg.isParentEmbellishmentWhenNotParent()) {
                        drawOverlay = false;
                    }
                } else {
                    if (!cfg.isParentEmbellishmentWhenNotParent()) {
                        drawOverlay = false;
                    }
                }

                //
                // If embellishment is real, set overlay arg.
                //
                if (drawOverlay) {
                    overlayColor = cfg.getParentEmbellishmentColor();
                    overlay.height = rowHeight;
                    overlay.width = colWidth;
                }
            }

            //
            // Prepare component.
            //
            blackboard.setBorder(normalBorder);
            blackboard.setBackground(Color.WHITE);

            boolean drawTask = false;
            if (!p) {
                // If the model parent and the view parent differ, tasks are still drawn when there
                // is no model parent or the model parent node has no root object.
                drawTask = (datamodelParent == null) || (datamodelParent.getRootObject() == null);
            }

            if (drawTask || p || cfg.isNotParentCellDisplayed()) {
                buildTaskList(taskList, colWidth, source);
            } else {
                this.taskCount = 0;
            }
        } catch (PlanningException e) {
            this.taskCount = 0;
            e.printStackTrace();
        }
    }

    /**
     * Build, prepare all bounds for the passed list.
     */
    private void buildTaskList(TaskList list, int w, Date refDate)
        throws PlanningException {
        if ((list == null) || (list.getTaskCount() == 0)) {
            taskCount = 0;
            return;
        }

        Task task;
        PrintPlanning.RectBucket bucket;
        taskCount = list.getTaskCount();

        // Increase bucket array.
        if ((taskBuckets == null) || (taskBuckets.length < taskCount)) {
            taskBuckets = null;
            taskBuckets = new PrintPlanning.RectBucket[taskCount];
        }

        // Prepare construction.
        Date sod = planning.startOfDay(refDate);
        Date eod = planning.endOfDay(refDate);

        // internal management to compute bounds subdivision.
        Rectangle2D.Double u = new Rectangle2D.Double();
        int k = 0; // union indicator.
        int i = 0; // For taskLists.

        // QuickRef to plaging config
        int displayDayMode = planning.getConfig().getDisplayDayMode();

        //
        // First iteration, create rects.
        //
        for (int j0 = 0; j0 < list.getTaskCount(); j0++) {
            if (taskBuckets[i] == null) {
                taskBuckets[i] = new PrintPlanning.RectBucket();
            }
            bucket = taskBuckets[i];

            task = list.getTaskAt(j0);

            //
            // For display day modes 2 and 3, skip tasks whose
            // reference day is not the cell date.
            //
            if ((displayDayMode == PlanningConfig.DAY_MODE_FULL)
                    || (displayDayMode == PlanningConfig.DAY_MODE_SPLIT_OVERLAY)) {
                if (UtilToolkit.compareDate(task.getRefDay(), refDate) != 0) {
                    // Skipped tasks shrink taskCount and do not advance i, so buckets
                    // 0..taskCount-1 hold exactly the tasks that were kept.
                    taskCount--; // management for below.
                    continue;
                }
            }

            // Increase index.
            i++;

            // Adjust Rectangle2D instance.
            adjustBucket(bucket, sod, eod, w, task);

            // Adjust Y and Height if overlay.
            bucket.rect2D.y = marginY;
            bucket.rect2D.height -= 2 * marginY;

            //
            // Test bound intersection if need to do sub-task computation.
            //
            if ((displayDayMode == PlanningConfig.DAY_MODE_SPLIT)
                    || (displayDayMode == PlanningConfig.DAY_MODE_SPLIT_OVERLAY)) {
                // The union is seeded from the first task in the list (j0 == 0). If that task was
                // skipped by the day filter, this bucket holds a stale rectangle from an earlier
                // cell.
                if (j0 == 0) {
                    u.setRect(bucket.rect2D);
                } else {
                    if (u.intersects(bucket.rect2D)) {
                        // Rectangles whose edges only meet, within 0.2 pixel, do not count as an
                        // overlap. This keeps back-to-back tasks in one lane.
                        if ((Math.abs((u.x + u.width)
                                - bucket.rect2D.x)) > 0.2) {
                            k++;
                        }
                    }
                    u.add(bucket.rect2D);
                }
            }
        }

        int h = rowHeight;
        if (k > 0) {
            //
            // Second iteration, correction needed.
            //
            double h0 = (h - 2 * marginY) / (double) (k + 1);
            double y0 = marginY;

            i = 0;
            // The second pass walks the first taskCount buckets, which are exactly the tasks kept
            // in the first pass, in the same order, because skipped tasks never advanced i.
            for (int j = 0; j < taskCount; j++) {
                if (j == 0) {
                    u.setRect(taskBuckets[i].rect2D);
                } else {
                    if ((u.intersects(taskBuckets[i].rect2D))
                            && ((Math.abs((u.x + u.width)
                            - taskBuckets[i].rect2D.x)) > 0.2)) {
                        y0 += h0;
                    }
                    u.add(taskBuckets[i].rect2D);
                }
                taskBuckets[i].rect2D.y = y0;
                taskBuckets[i].rect2D.height = h0;
                i++;
            }
        }

        Dimension d = new Dimension(w, h);
        blackboard.setSize(d);
        blackboard.setPreferredSize(d);
        blackboard.setMinimumSize(d);
        blackboard.setMaximumSize(d);
    }

    private void drawComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Color oldColor = g2.getColor();

        // With a vertical task margin the overlay is painted first, as a band behind the tasks.
        // With no margin it is painted last, on top of them, so it stays visible.
        if (drawOverlay && (marginY > 0)) {
            g2.setColor(overlayColor);
            g2.fill(overlay);
        }

        for (int j = 0; j < taskCount; j++) {
            g2.setColor(taskBuckets[j].getColor());
            g2.fill(taskBuckets[j].rect2D);
        }

        if (drawOverlay && (marginY == 0)) {
            g2.setColor(overlayColor);
            g2.fill(overlay);
        }

        g2.setColor(oldColor);
    }

    /**
     * Adjust bucket bounds.
     */
    private void adjustBucket(PrintPlanning.RectBucket bucket,
                              Date sod,
                              Date eod,
                              int w,
                              Task task
    ) throws PlanningException {
        // Only display day mode 1 places tasks by time of day. Every other mode fills the whole
        // cell width.
        if (planning.getConfig().getDisplayDayMode() == PlanningConfig.DAY_MODE_SPLIT) {
            float factor = (float) w / (float) day2Minutes;

            // Compute X,Y before reorganisation.
            Date from = task.getAdjustedFrom();
            Date to = task.getAdjustedTo();

            // Adjust-1 (X)
            tmpDlta = RDate.delta(sod, from, tmpDlta);
            tmpMinutes = tmpDlta.toMinutes();
            // A task that starts before the start of the day would get a negative offset, so it is
            // pinned to the left edge of the cell.
            if (tmpMinutes < 0) {
                tmpMinutes = 0;
            }
            float x1 = tmpMinutes * factor;

            // Adjust-2 (width)
            tmpDlta = RDate.delta(to, eod, tmpDlta);
            tmpMinutes = tmpDlta.toMinutes();
            if (tmpMinutes < 0) {
                tmpMinutes = 0;
            }
            // x2 is measured back from the end of the day. With colWidth 100, factor is 100/1440,
            // so a task from 06:00 to 18:00 gives x1 = 25 and x2 = 75, a width of 50. Negative
            // deltas are clamped to 0, so tasks that run past either day boundary are cut at the
            // cell edge.
            float x2 = (day2Minutes - tmpMinutes) * factor;

            Rectangle2D.Double rect = bucket.rect2D;
            rect.x = x1;
            rect.y = 0;
            rect.height = rowHeight;
            rect.width = x2 - x1;
            bucket.task = task;
        } else {
            Rectangle2D.Double rect = bucket.rect2D;
            rect.x = 0;
            rect.y = 0;
            rect.height = rowHeight;
            rect.width = w;
            bucket.task = task;
        }
    }

    class LegendBucket {
        String label;
        Icon icon;
        Color color;

        LegendBucket(String label, Icon icon) {
            this.label = label;
            this.icon = icon;
        }

        LegendBucket(String label, Color color) {
            this.label = label;
            this.color = color;
        }

        public String getLabel() {
            return label;
        }

        public Icon getIcon() {
            // Activity types have a color but no icon, so they get a color swatch the size of a
            // task-owner icon.
            return (icon != null) ? icon : new ColorIcon(color);
        }
    }

    class ColorIcon implements Icon {
        Color color;

        public ColorIcon(Color color) {
            this.color = color;
        }

        /**
         * Getter of the property <tt>iconHeight</tt>
         * @return Returns the iconHeight.
         */
        public int getIconHeight() {
            return iconSize;
        }

        /**
         * Getter of the property <tt>iconWidth</tt>
         * @return Returns the iconWidth.
         */
        public int getIconWidth() {
            return iconSize;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color oldColor = g.getColor();
            g.setColor(color);
            g.fillRoundRect(x, y, getIconWidth(), getIconHeight(), 2, 2);
            g.setColor(oldColor);
        }
    }

    /**
     * Rectangle displaying bucket.
     */
    class RectBucket {
        Rectangle2D.Double rect2D = new Rectangle2D.Double();
        Task task;

        /**
         * Compute the color representing state of pointed Task instance.
         * @return The state color.
         */
        public Color getColor() {
            Object key;
            Color c = null;

            try {
                PlaActiviteType type = task.getType();
                if (type == null) {
                    c = planning.getConfig().getErrorColor();
                } else {
                	c = type.getCouleurTheme();
                        // Looking up a task color also registers its activity type in the page
                        // legend. This is why drawing a cell fills the footer of that page.
                        registerUseOf(type, new LegendBucket(type.getAbreviation(), c));                    
                }
            } catch (PlanningException e) {
                try {
                    c = planning.getConfig().getErrorColor();
                } catch (PlanningException e1) {
                    c = Color.RED;
                }
            }

            return c;
        }
    }

    /**
     * Load a class by name.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // A missing model class becomes an error rather than a checked exception, and the
            // original cause is kept.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
