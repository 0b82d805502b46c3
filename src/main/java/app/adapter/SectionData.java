/*
 * Holds one section's title and its array of drawable resource ids. The no-argument constructor
 * leaves both fields null.
 */
package app.adapter;

public class SectionData {

    private String title;
    private Integer[] items;

    public SectionData() {
    }

    public SectionData(String title, Integer[] items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public Integer[] getItems() {
        return items;
    }
}
