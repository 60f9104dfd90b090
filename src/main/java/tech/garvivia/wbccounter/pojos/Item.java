/*
 * Carries the three display strings of one report row, set only in the constructor; the header row
 * uses it too, holding the column titles instead of values.
 */
package tech.garvivia.wbccounter.pojos;

public class Item {
    private String cellType;
    private String cellCount;
    private String percentage;

    public Item(String cellType, String cellCount, String percentage) {
        this.cellType = cellType;
        this.cellCount = cellCount;
        this.percentage = percentage;
    }

    public String getCellType() {
        return cellType;
    }

    public String getCellCount() {
        return cellCount;
    }

    public String getPercentage() {
        return percentage;
    }
}
