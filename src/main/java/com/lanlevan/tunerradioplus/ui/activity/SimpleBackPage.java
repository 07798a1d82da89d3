/*
 * Maps each page number to a title string resource and to the fragment class that
 * SimplePageActivity creates for it; FAQ and POLICY both use TextPageFragment.
 */
package com.lanlevan.tunerradioplus.ui.activity;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.ui.fragment.AboutFragment;
import com.lanlevan.tunerradioplus.ui.fragment.FeedbackFragment;
import com.lanlevan.tunerradioplus.ui.fragment.TextPageFragment;

/**
 * The pages SimplePageActivity shows.
 */
public enum SimpleBackPage {
    ABOUT(1, R.string.about, AboutFragment.class),
    FAQ(2, R.string.faq, TextPageFragment.class),
    FEEDBACK(3, R.string.feedback, FeedbackFragment.class),
    POLICY(4, R.string.privacy_policy, TextPageFragment.class);

    private final int value;
    /**
     * A string resource id, not the text itself.
     */
    private final int title;
    private final Class<?> clz;

    SimpleBackPage(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }

    /**
     * Scans the constants in order; a value that no page has, such as 0, returns null, so the
     * values must stay unique.
     */
    public static SimpleBackPage getPageByValue(int value) {
        for (SimpleBackPage page : values()) {
            if (page.value == value) {
                return page;
            }
        }
        return null;
    }
}
