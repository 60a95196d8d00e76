package app.attrs;

/** 테마 속성 리소스 ID 배열. */
public final class ThemeAttrs{
    /**
     * Holds four attribute resource IDs in ascending numeric order.
     */
    public static final int[] themeAttrs = {
        2130968851,
        2130968852,
        2130968856,
        2130969273
    };
}
