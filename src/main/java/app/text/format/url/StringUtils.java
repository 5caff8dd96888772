/*
 * Joins path and query into a builder: "list" and "?page=" give "list?page=".
 */
package app.text.format.url;

public class StringUtils {

    /**
     * The path with the start of its query, ready for the values to be appended.
     */
    public static StringBuilder buildUrl(String path, String query) {
        return new StringBuilder(path).append(query);
    }
}
