/*
 * A student record of name, avatar and a count, which the student list tests show as a badge that
 * hides at zero.
 */
package io.rong.fast.adapter;

public class Kid {
    private String kidName;
    private String avatar;
    private int count;

    public Kid(String kidName, String avatar, int count) {
        this.kidName = kidName;
        this.avatar = avatar;
        this.count = count;
    }

    public String getKidName() {
        return kidName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCount() {
        return count;
    }
}
