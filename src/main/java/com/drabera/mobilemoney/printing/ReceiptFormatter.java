package com.drabera.mobilemoney.printing;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lays out receipt text for a printer with a fixed number of characters a line: rows of columns,
 * padded values and separator lines.
 */
public class ReceiptFormatter {

    private final int lineWidth;
    private final int cellWidth;
    private int[] columnWidths = new int[0];
    private int spacing;
    private int rightAlignedFrom;
    private final StringBuilder row = new StringBuilder();

    /**
     * @param lineWidth characters a printed line holds
     * @param cellWidth width padValue pads a value to
     */
    public ReceiptFormatter(Context context, int lineWidth, int cellWidth) {
        this.lineWidth = lineWidth;
        this.cellWidth = cellWidth;
    }

    /**
     * Sets the column layout of the rows that follow.
     *
     * @param columns          number of columns a row has
     * @param spacing          blanks put between two columns
     * @param rightAlignedFrom columns from this index on are aligned right, those before it left
     * @param wideFirstColumn  true: every column but the first is cellWidth wide and the first takes
     *                         the rest of the line; false: the line is shared equally
     */
    public void init(int columns, int spacing, int rightAlignedFrom, boolean wideFirstColumn) {
        this.spacing = spacing;
        this.rightAlignedFrom = rightAlignedFrom;
        columnWidths = new int[columns];
        int free = lineWidth - spacing * (columns - 1);
        for (int i = 0; i < columns; i++) {
            columnWidths[i] = wideFirstColumn ? cellWidth : free / columns;
        }
        if (wideFirstColumn && columns > 0) {
            columnWidths[0] = free - cellWidth * (columns - 1);
        }
    }

    /**
     * Appends one row built from the cells; a cell longer than its column is cut.
     */
    public void addRow(ArrayList<String> cells) {
        for (int i = 0; i < cells.size() && i < columnWidths.length; i++) {
            if (i > 0) {
                row.append(repeat(' ', spacing));
            }
            row.append(fit(cells.get(i), columnWidths[i], i >= rightAlignedFrom));
        }
    }

    public String getRow() {
        return row.toString();
    }

    public void reset() {
        row.setLength(0);
    }

    public String getSeparator() {
        return repeat('-', lineWidth);
    }

    /**
     * Pads the text to the whole line, centred or left aligned.
     */
    public String padText(String text, boolean centered) {
        String value = text == null ? "" : text;
        if (value.length() >= lineWidth) {
            return value;
        }
        int left = centered ? (lineWidth - value.length()) / 2 : 0;
        return repeat(' ', left) + value + repeat(' ', lineWidth - value.length() - left);
    }

    /**
     * Pads the value to cellWidth, left aligned or right aligned.
     */
    public String padValue(String value, boolean leftAligned) {
        String text = value == null ? "" : value;
        if (text.length() >= cellWidth) {
            return text;
        }
        String blanks = repeat(' ', cellWidth - text.length());
        return leftAligned ? text + blanks : blanks + text;
    }

    private static String fit(String value, int width, boolean rightAligned) {
        String text = value == null ? "" : value;
        if (text.length() >= width) {
            return text.substring(0, Math.max(width, 0));
        }
        String blanks = repeat(' ', width - text.length());
        return rightAligned ? blanks + text : text + blanks;
    }

    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        return builder.toString();
    }
}
