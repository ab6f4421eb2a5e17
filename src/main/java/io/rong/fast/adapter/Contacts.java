/*
 * A read-only contact record (name, phone number, avatar and type) fixed at construction; the
 * tests pass empty or null avatars and types such as PARENT and TEACHER.
 */
package io.rong.fast.adapter;

public class Contacts {
    private String name;
    private String phoneNumber;
    private String avatar;
    private String type;

    public Contacts(String name, String phoneNumber, String avatar, String type) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.avatar = avatar;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }
}
