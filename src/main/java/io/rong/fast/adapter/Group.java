/*
 * A group record with an id, a name and a list of child groups, forming a tree; leaf groups in the
 * tests carry a null list.
 */
package io.rong.fast.adapter;

import java.util.ArrayList;

public class Group {
    private String groupId;
    private String groupName;
    private ArrayList<Group> clazzs;

    public Group(String groupId, String groupName, ArrayList<Group> clazzs) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.clazzs = clazzs;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** The class groups of this group. */
    public ArrayList<Group> getClazzs() {
        return clazzs;
    }
}
