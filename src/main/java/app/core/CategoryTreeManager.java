package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the shop's category tree as the server last sent it.
 */
public final class CategoryTreeManager {

    private static final CategoryTreeManager instance = new CategoryTreeManager();

    /** Request type that asks the server for the tree, and the key of its answer. */
    static final int REQUEST_CATEGORIES = 9101;
    static final String KEY_CATEGORIES = "com.torlanix.extra.categories";

    List<CategoryItem> categories = new ArrayList<>();

    public static CategoryTreeManager getInstance() {
        return instance;
    }
}
