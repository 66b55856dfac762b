package com.torlanix.data.model.home;

/**
 * The ad of a home row.
 */
public class AdData {
    public Ad ad;

    /** An ad: its id, its picture and the page it links to. */
    public static class Ad {
        public String Id;
        public String LinkUrl;
        public Picture PicturePath;
    }

    public static class Picture {
        public String FullUrl;
    }
}
