/*
 * Plain mutable holder filled through setters; value has no getter of its own and is read back
 * through getCount. The name stays null and the count 0 until set.
 */
package util;

/**
 * One blend item of the server's list: its name and how many frames it holds.
 */
public class AppItem {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * The value set by setValue: the number of frames of this item.
     */
    public int getCount() {
        return value;
    }
}
